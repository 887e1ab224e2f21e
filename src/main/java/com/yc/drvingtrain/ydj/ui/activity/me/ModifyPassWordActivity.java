/*
 * Lets the user change their password. ButterKnife binds three input fields and a button, and the
 * click handler reads and trims the fields. checkData validates them in a fixed order and shows
 * one toast per failure; only a passing set is sent as a map to
 * ModifyPassWordPresenter.updatePost. The presenter reports back through success, which on request
 * id 17 shows the server message and closes the screen. fail does nothing, so on failure the user
 * stays on the form.
 */
package com.yc.drvingtrain.ydj.ui.activity.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.presenter.activity_presenter.log_presenter.ModifyPassWordPresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.utils.RegularUtils;
import com.yc.drvingtrain.ydj.utils.SpUtils;
import com.yc.drvingtrain.ydj.utils.ToastUtil;
import com.yc.drvingtrain.ydj.wedget.ClearEditText;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码
 */

public class ModifyPassWordActivity extends BaseActivity<CallBack,ModifyPassWordPresenter> implements CallBack {
    @BindView(R.id.oldPass_et)
    ClearEditText odlPass_et1;
    @BindView(R.id.newsPass_et)
    ClearEditText newsPass_et1;
    @BindView(R.id.confirmPass_et)
    ClearEditText confirmPass_et1;
    @BindView(R.id.modify_btn)
    Button modify_btn;

    @Override
    public void initView() {
        // Binding fills the annotated fields and wires modify_btn to onViewClicked, so it must run
        // before any of them is used.
        ButterKnife.bind(this);
        ButterKnife.bind(this);

        setTitle("修改密码");
        setLeft_tv();
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected void initData() {

    }

    @Override
    public ModifyPassWordPresenter creatPresenter() {
        return new ModifyPassWordPresenter(this);
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void success(ReqTag tag, BaseBean bean) {
        // Only request id 17 is handled; a reply with any other tag leaves the screen open.
        if(tag.getReqId()==17) {
            ToastUtil.show(this,bean.message, 2);
            finish();
        }
    }

    @Override
    public void fail(ReqTag tag, String msg) {

    }

    @OnClick(R.id.modify_btn)
    public void onViewClicked() {
        // Values are trimmed, so leading or trailing spaces never reach the checks or the request.
        String odlpass = odlPass_et1.getText().toString().trim();
        String newspass = newsPass_et1.getText().toString().trim();
        String confirmpass = confirmPass_et1.getText().toString().trim();
        if(checkData(odlpass,newspass,confirmpass)) {
            Map<String,String> map = new HashMap<>();
            // The confirmed value is sent as the new password; checkData has already required it
            // to equal the new password field.
            map.put("newsPwd",confirmpass);
            map.put("oldPwd",odlpass);
            // The phone number is read from the "mobilephone" preference, with an empty string
            // passed as the default.
            map.put("mobilePhone",(String)SpUtils.get(this,"mobilephone",""));
            getPresenter().updatePost(map);
        }
    }

    /**
     * Returns at the first failing rule, so the user sees one message at a time. For example, old
     * "abc123" and new "abc12" stop at the six-character minimum before the format, match or
     * same-as-old checks run.
     */
    private boolean checkData(String odlpass, String newspass, String confirmpass) {
        if (TextUtils.isEmpty(odlpass)) {
            showShortToast( "旧密码不能为空");
            return false;
        }
        if (TextUtils.isEmpty(newspass)) {
            showShortToast( "新密码不能为空");
            return false;
        }
        if (newspass.length()<6) {
            showShortToast( "密码长度不能少于6位");
            return false;
        }
        if (newspass.length()>12) {
            showShortToast( "密码长度不能大于12位”");
            return false;
        }
        if (!RegularUtils.ispsd(newspass)) {
            showShortToast( "密码格式不正确，请输入6~12位字母与数字混合密码");
            return false;
        }
        if (TextUtils.isEmpty(confirmpass)) {
            showShortToast( "请再次输入密码");
            return false;
        }
        if (!confirmpass.equals(newspass)) {
            showShortToast( "两次输入的密码必须相同");
            return false;
        }
        if (confirmpass.equals(odlpass)) {
            showShortToast( "新密码不能与旧密码相同");
            return false;
        }
        return true;
    }



    @Override
    public CallBack careatView() {
        return this;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_modify_pw;
    }
}
