/*
 * Checkout screen for choosing a payment method. ButterKnife fills the annotated fields and wires
 * the click handler when initView calls bind. Tapping the WeChat, Alipay or UnionPay row checks
 * only that row's box. The presenter callbacks and the other lifecycle hooks are left empty.
 */
package com.yc.drvingtrain.ydj.ui.activity.yuyue;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.presenter.activity_presenter.TestPresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.xian.R;

/*
* 支付
* */
public class PaymentActivity extends BaseActivity<CallBack, TestPresenter> implements CallBack {


    /**
     * These fields are assigned by PaymentActivity_ViewBinding during bind and set back to null by
     * its unbind.
     */
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;
    @BindView(R.id.cb_weixin)
    CheckBox cbWeixin;
    @BindView(R.id.rl_weixin)
    RelativeLayout rlWeixin;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.cb_zhifubao)
    CheckBox cbZhifubao;
    @BindView(R.id.rl_ali)
    RelativeLayout rlAli;
    @BindView(R.id.iv_yinlian)
    ImageView ivYinlian;
    @BindView(R.id.cb_yinlian)
    CheckBox cbYinlian;
    @BindView(R.id.rl_yinlian)
    RelativeLayout rlYinlian;
    @BindView(R.id.btn_pay)
    Button btnPay;

    @Override
    public void initView() {
        // Binds the annotated fields and the @OnClick handler against this activity's window.
        ButterKnife.bind(this);
        setTitle("收银台");
        setLeft_tv();
    }


    @Override
    public int getLayout() {
        return R.layout.payment_activity;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void widgetClick(View v) {

    }


    @Override
    public TestPresenter creatPresenter() {
        return new TestPresenter(this);
    }

    @Override
    public CallBack careatView() {
        return this;
    }

    @Override
    public void success(ReqTag reqTag, BaseBean data) {

    }

    @Override
    public void fail(ReqTag reqTag, String str) {

    }

    /**
     * Acts like a radio group: 1 checks WeChat, 2 Alipay, 3 UnionPay, and any other value unchecks
     * all three.
     */
    private void setSelect(int type){
        cbWeixin.setChecked(type==1);
        cbZhifubao.setChecked(type == 2);
        cbYinlian.setChecked(type==3);
    }
    /**
     * The binding class attaches this handler to the three rows and the pay button; only the row
     * ids change the selection.
     */
    @OnClick({R.id.rl_weixin, R.id.rl_ali, R.id.rl_yinlian, R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_ali:
                setSelect(2);
                break;
            case R.id.rl_weixin:
                setSelect(1);
                break;
            case R.id.rl_yinlian:
                setSelect(3);
                break;
        }
    }
}
