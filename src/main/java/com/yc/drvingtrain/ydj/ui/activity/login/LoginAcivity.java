/*
 * Runs the account login screen. It restores the last typed user name from SpUtils and lets the
 * user reveal the password with a checkbox. Once the consent checkbox is ticked and local checks
 * pass, it sends the user name and password through LoginPresenter. The activity is its own
 * CallBack, so the presenter reports back through success or fail. A successful login copies the
 * first LoginBean record into SpUtils keys, sets isLogin to 1, starts MainActivity and finishes
 * this screen.
 */
package com.yc.drvingtrain.ydj.ui.activity.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.bean.login_bean.LoginBean;
import com.yc.drvingtrain.ydj.presenter.activity_presenter.log_presenter.LoginPresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.ui.activity.MainActivity;
import com.yc.drvingtrain.ydj.utils.SpUtils;
import com.yc.drvingtrain.ydj.utils.ToastUtil;
import com.yc.drvingtrain.ydj.wedget.ChangEditPassText;
import com.yc.drvingtrain.ydj.wedget.ClearEditText;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.HashMap;
import java.util.Map;

public class LoginAcivity extends BaseActivity<CallBack, LoginPresenter> implements CallBack {
    private TextView privacy_Policy, service_Protocol;
    private CheckBox check_box;
    private ClearEditText loginUserName_et;  //用户名
    private ChangEditPassText login_passwod_ett; //用户密码
    private Button login_btn;  //登陆按钮
    private TextView forgetPass_tv; //忘记密码
    private TextView register_tv; //注册
    private CheckBox login_cb;
    /**
     * Holds the password last read by loginPost. Nothing else in this class reads it.
     */
    private String pass;


    @Override
    protected void onResume() {//恢复保存的用户名并清空密码
        super.onResume();
        // The stored name comes from the watcher on the user name field, which saves every edit.
        String username = (String) SpUtils.get(this, "UserName", "");
        loginUserName_et.setText(username);
        // Clearing the password fires its watcher, which hides the reveal checkbox. Unchecking
        // that box switches back to masked input if it was revealed, so each return to this screen
        // starts hidden.
        login_passwod_ett.setText(null);
        login_cb.setChecked(false);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView() {
        check_box = (CheckBox) $findById(R.id.check_box);
        privacy_Policy = (TextView) $findById(R.id.privacy_Policy);
        service_Protocol = (TextView) $findById(R.id.service_Protocol);
        loginUserName_et = (ClearEditText) $findById(R.id.loginUserName_et);
        login_passwod_ett = (ChangEditPassText) $findById(R.id.login_passwod_ett);
        login_btn = (Button) $findById(R.id.login_btn);
        forgetPass_tv = (TextView) $findById(R.id.forgetPass_tv);
        register_tv = (TextView) $findById(R.id.register_tv);
        login_cb = (CheckBox) $findById(R.id.cb_login);
        // INVISIBLE rather than GONE keeps the item's space in the bar layout.
        left_tv.setVisibility(View.INVISIBLE);
        setTitle("示例驾培");

        loginUserName_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Saves on every change, including the setText in onResume. The user name
                // therefore persists even without a login attempt.
                SpUtils.put(LoginAcivity.this, "UserName", loginUserName_et.getText().toString());
            }
        });
        login_passwod_ett.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The reveal checkbox is shown only while the password field has text; an empty
                // field hides it.
                if (TextUtils.isEmpty(login_passwod_ett.getText().toString())) {
                    login_cb.setVisibility(View.GONE);
                } else {
                    login_cb.setVisibility(View.VISIBLE);
                }
            }
        });
        login_cb.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //明文
                    login_passwod_ett.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //暗文
                    login_passwod_ett.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    @Override
    public LoginPresenter creatPresenter() {
        // The presenter is handed this activity, which is also the CallBack returned by
        // careatView.
        return new LoginPresenter(this);
    }

    @Override
    protected void setListener() {
        forgetPass_tv.setOnClickListener(this);
        register_tv.setOnClickListener(this);
        login_btn.setOnClickListener(this);
        privacy_Policy.setOnClickListener(this);
        service_Protocol.setOnClickListener(this);
    }

    @Override
    public CallBack careatView() {
        return this;
    }

    @Override
    public void widgetClick(View view) {
        if (view == forgetPass_tv) {
            $startActivity(ConfirmationActivity.class);
        }
        if (view == register_tv) {
            $startActivity(RegisterActivity.class);
        }
        if (view == login_btn) {
            // The login request goes out only when the consent box is ticked. Otherwise a toast
            // asks the user to read and accept both documents.
            if (check_box.isChecked()) {
                loginPost();
            } else ToastUtil.showShort(this, "请阅读和勾选同意用户服务协议和隐私政策");

        }
        if (view == service_Protocol) {
            // Same URL and title bundle shape as the links in GuideActivity.
            Bundle bundle = new Bundle();
            bundle.putString("URL", "https://docs.qq.com/doc/DSk5tQWpTY3RISFFz");
            bundle.putString("title", "用户服务协议");
            $startActivity(UserXieYiActivity.class, bundle);
        }
        if (view == privacy_Policy) {
            Bundle bundle = new Bundle();
            bundle.putString("URL", "https://docs.qq.com/doc/DSmFZb3VLS2h0bVBU");
            bundle.putString("title", "隐私政策");
            $startActivity(UserXieYiActivity.class, bundle);
        }
    }

    private void loginPost() {
        String m_strUserName = loginUserName_et.getText().toString();
        pass = login_passwod_ett.getText().toString();
        // Checks run in order, and each returns early with a long toast: empty name, then the one
        // hard-coded account when isZhuXiao equals 1, then empty password. Length is not trimmed,
        // so a name of only spaces passes.
        if (m_strUserName.length() <= 0) {
            showLongToast("账号不能为空");
            return;
        }
        // The int cast needs isZhuXiao to be stored as an Integer. The default 0 lets this check
        // pass when the key is absent.
        if (m_strUserName.equals("000000200001010000") && (int) SpUtils.get(this, "isZhuXiao", 0) == 1) {
            showLongToast("该账号已注销");
            return;
        }
        if (pass.length() <= 0) {
            showLongToast("密码不能为空");
            return;
        }
        // userName and passWord are the parameter keys handed to LoginPresenter.loginPost.
        Map<String, String> params = new HashMap<>();
        params.put("userName", m_strUserName);
        params.put("passWord", pass);
        getPresenter().loginPost(params);
    }

    @Override
    public void success(ReqTag tag, BaseBean baseBean) {

        // Only request id 17 is unpacked; for any other tag the method still starts MainActivity
        // and finishes. The branch reads data.get(0), so the response needs at least one record.
        if (tag.getReqId() == 17) {
            LoginBean bean = (LoginBean) baseBean;
            // Numeric fields such as StudentId, BranchSchoolId, userId and userSex are
            // concatenated with an empty string, so they are stored as text. CoursewarePlatform is
            // also written under the key coursewarePlatform further down.
            SpUtils.put(this, "CoursewarePlatform", bean.data.get(0).CoursewarePlatform);
            SpUtils.put(this, "DriveSchoolId", bean.data.get(0).DriveSchoolId);
            SpUtils.put(this, "Pic", bean.data.get(0).userPic);
            SpUtils.put(this, "StudentId", bean.data.get(0).StudentId + "");
            SpUtils.put(this, "UploadStatus", bean.data.get(0).UploadStatus);
            SpUtils.put(this, "driveSchoolName", bean.data.get(0).driveSchoolName);
            SpUtils.put(this, "drivetype", bean.data.get(0).drivetype);
            SpUtils.put(this, "drivetypename", bean.data.get(0).drivetypename);
            SpUtils.put(this, "gid", bean.data.get(0).gid);
            SpUtils.put(this, "BranchSchoolId", bean.data.get(0).BranchSchoolId + "");
            SpUtils.put(this, "idcardno", bean.data.get(0).idcardno);
            SpUtils.put(this, "inscode", bean.data.get(0).inscode);
            SpUtils.put(this, "studenName", bean.data.get(0).studenName);
            SpUtils.put(this, "stuNum", bean.data.get(0).stuNum);
            SpUtils.put(this, "userAddress", bean.data.get(0).userAddress);
            SpUtils.put(this, "mobilephone", bean.data.get(0).mobilephone);
            SpUtils.put(this, "userDriveTypeName", bean.data.get(0).userDriveTypeName);//该人学车类型
            SpUtils.put(this, "userAddress", bean.data.get(0).userAddress);
            SpUtils.put(this, "userId", bean.data.get(0).userId + "");
            SpUtils.put(this, "userName", bean.data.get(0).userName);
            SpUtils.put(this, "userSex", bean.data.get(0).userSex + "");//性别
            SpUtils.put(this, "ClassInfoId", bean.data.get(0).ClassInfoId);
            SpUtils.put(this, "TeacherId", bean.data.get(0).TeacherId);
            SpUtils.put(this, "studentPic", bean.data.get(0).studentPic);
            SpUtils.put(this, "coursewarePlatform", bean.data.get(0).CoursewarePlatform);
            // studentMobilephone and Account are written only when non-null. When the response
            // omits them, any earlier value under those keys stays in place.
            if (bean.data.get(0).studentMobilephone != null) {
                SpUtils.put(this, "studentMobilephone", bean.data.get(0).studentMobilephone);
            }
            if (bean.data.get(0).Account != null) {
                SpUtils.put(this, "Account", bean.data.get(0).Account);
            }
            // isLogin is stored as the integer 1. AuthorizationCode falls back to an empty string
            // when null.
            SpUtils.put(this, "isLogin", 1);
            SpUtils.put(this, "AuthorizationCode", bean.data.get(0).AuthorizationCode != null ? bean.data.get(0).AuthorizationCode : "");
        }
        // finish removes the login screen, so going back from MainActivity does not return here.
        $startActivity(MainActivity.class);
        finish();
    }

    @Override
    public void fail(ReqTag tag, String s) {
        // The error text from the presenter is shown as is. Input fields are left untouched so the
        // user can retry.
        showShortToast(s);
    }

    @Override
    public int getLayout() {
        return R.layout.login_activity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
