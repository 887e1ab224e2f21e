/*
 * Shows the details of one class type and passes them on to the sign-up screen. initData sends the
 * classId extra to ClassDetailPresenter. The reply comes back through success with request id 24,
 * and setData then fills the labels, stores the phone number and builds the Bundle that the sign
 * button hands to SignActivity. Both buttons read state set in setData, so they only have
 * something to work with once that reply has arrived.
 */
package com.yc.drvingtrain.ydj.ui.activity.sign;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.bean.sign.ClassTypeDetailsBean;
import com.yc.drvingtrain.ydj.presenter.fragment_presenter.sign.ClassDetailPresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 班型详情界面
 */
public class ClassTypeDetailsActiivty extends BaseActivity<CallBack, ClassDetailPresenter> implements CallBack {


    /**
     * 班型名称
     */
    private TextView classType_name;
    /**
     * 学校名称
     */
    private TextView schoolName_tv;
    /**
     * 地址 schoolAddress_tv
     */
    private TextView schoolAddress_tv;
    /**
     * 学费 cost_tv
     */
    private TextView cost_tv;
    /**
     * 付款方式
     */
    private TextView PayType_tv;
    /**
     * 备注
     */
    private TextView beizhu_tv;
    /**
     * 费用说明
     */
    private TextView costExplain_tv;
    /**
     * 服务说明
     */
    private TextView serviceExplain_tv;
    /**
     * Tapping this starts SignActivity with bundle.
     */
    private TextView classType_Sign_tv;
    private TextView signNum_tv;
    private Button phone_btn;
    /**
     * Set only in setData, so it stays null until the details arrive; until then the dial button
     * does nothing.
     */
    private String phone;
    /**
     * Built in setData. Its keys ClassName, SeAddress, classinfoid and teacherId are the ones
     * SignActivity reads from its intent.
     */
    private Bundle bundle = null;

    @Override
    protected void initData() {
        getHttpData();
    }

    @Override
    public void initView() {
        classType_name = $findById(R.id.classType_name);
        schoolName_tv = $findById(R.id.schoolName_tv);
        schoolAddress_tv = $findById(R.id.schoolAddress_tv);
        cost_tv = $findById(R.id.cost_tv);
        PayType_tv = $findById(R.id.PayType_tv);
        beizhu_tv = $findById(R.id.beizhu_tv);
        costExplain_tv = $findById(R.id.costExplain_tv);
        serviceExplain_tv = $findById(R.id.serviceExplain_tv);
        classType_Sign_tv = $findById(R.id.classType_Sign_tv);
        signNum_tv = $findById(R.id.signNum_tv);
        phone_btn = $findById(R.id.phone_btn);
        setTitle("班型详情");
        setLeft_tv();
    }

    /**
     * Each label gets a fixed Chinese prefix, and the Bundle stores the label text as shown,
     * prefix included. For example, StandardPrice holds "学费：￥" followed by the price, not the bare
     * number. SeAddress holds the car-type line from schoolAddress_tv.
     */
    private void setData(ClassTypeDetailsBean.DataBean bean) {
        bundle = new Bundle();
        classType_name.setText(bean.getClassName() + "");
        schoolAddress_tv.setText("所属班型:" + bean.getCarTypeName());
        schoolName_tv.setText("所属驾校:" + bean.getSeBName());
        signNum_tv.setText("已有" + bean.getSignNum() + "人报名");
        cost_tv.setText("学费：￥" + bean.getStandardPrice());
        PayType_tv.setText("付费方式：" + bean.getPayMentPattern());
        bundle.putString("ClassName", classType_name.getText().toString());
        bundle.putString("schoolName_tv", schoolName_tv.getText().toString());
        bundle.putString("SeAddress", schoolAddress_tv.getText().toString());
        bundle.putString("StandardPrice", cost_tv.getText().toString());
        bundle.putString("PayMentPattern", PayType_tv.getText().toString());
        bundle.putString("classinfoid", bean.getCalssid() + "");
        //报名教师
        bundle.putString("teacherId", this.getIntent().getStringExtra("teacherId"));

        // Html.fromHtml strips the markup, so the fee and service descriptions show as plain text.
        String s1 = Html.fromHtml(bean.getChargeDescribe()).toString();
        costExplain_tv.setText(TextUtils.isEmpty(s1) ? "" : s1);

        String s2 = Html.fromHtml(bean.getClassIntro()).toString();
        serviceExplain_tv.setText(!TextUtils.isEmpty(s2) ? s2 : "");

        // Kept for the dial button; each new details reply replaces it.
        phone = bean.getPhone();
    }

    /**
     * Only the classId extra from the calling screen is sent; the result arrives later in success.
     */
    private void getHttpData() {
        Map<String, Object> map = new HashMap<>();
        map.put("classId", this.getIntent().getStringExtra("classId"));
        getPresenter().getClassDetails(map);
    }

    @Override
    public ClassDetailPresenter creatPresenter() {
        return new ClassDetailPresenter(this);
    }

    @Override
    public CallBack careatView() {
        return this;
    }

    @Override
    protected void setListener() {
        classType_Sign_tv.setOnClickListener(this);
        phone_btn.setOnClickListener(this);
    }


    @Override
    public int getLayout() {
        return R.layout.class_type_details;
    }

    @Override
    public void widgetClick(View v) {
        // bundle is whatever setData last built; before the details load it is still null.
        if (v == classType_Sign_tv) {
            $startActivity(SignActivity.class, bundle);
        }

        if (v == phone_btn) {
            // An empty or null phone means the details have not loaded or have no number, so the
            // tap is ignored.
            if (TextUtils.isEmpty(phone)) return;
            call(phone);
        }
    }

    private void call(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in; the user still has to place the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    @Override
    public void success(ReqTag tag, BaseBean bean) {
        // Only request id 24 is treated as the details reply; replies with other ids are ignored.
        if (tag.getReqId() == 24) {
            ClassTypeDetailsBean detailsBean = (ClassTypeDetailsBean) bean;
            setData(detailsBean.getData());
        }
    }

    @Override
    public void fail(ReqTag tag, String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bundle is only created once the details have loaded
        if (bundle != null) {
            bundle.clear();
        }
    }
}
