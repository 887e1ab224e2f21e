/*
 * Handles password recovery by SMS code, checking each form field before handing the reset request
 * to the presenter. Tapping the code label checks the phone number, starts a 60-second countdown,
 * builds a six-digit code in the shared builder sb and copies it to codeSb, then posts it by
 * OkHttp to an SMS service. The countdown's end sets isFinish and blanks codeSb, so an expired
 * code is refused at submission. The submit button runs postRegist, which passes phone, code and
 * new password to the presenter; success with request id 32 shows the returned message and closes
 * the screen. The timer is built in initData and started in widgetClick, so initData must have run
 * before the first tap.
 */
package com.yc.drvingtrain.ydj.ui.activity.login;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.bean.login_bean.ResetPassWordBean;
import com.yc.drvingtrain.ydj.presenter.activity_presenter.log_presenter.ConfirmationPresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.utils.RegularUtils;
import com.yc.drvingtrain.ydj.utils.ToastUtil;
import com.yc.drvingtrain.ydj.wedget.ChangEditPassText;
import com.yc.drvingtrain.ydj.wedget.ClearEditText;
import com.yc.drvingtrain.ydj.xian.R;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmationActivity extends BaseActivity<CallBack, ConfirmationPresenter> implements CallBack {

    private ClearEditText phone_et;
    private EditText register_Code_et;
    private ChangEditPassText register_passwod_ett;
    private ChangEditPassText confirmPass_et;
    private Button regist_btn;
    private TextView yanzhengCode_tv;
    private CheckBox cb_register_1;
    private CheckBox cb_register_2;

    /**
     * While this countdown runs, the code label shows the remaining seconds and has no click
     * listener, so no second code can be requested.
     */
    private CountDownTimer timer;

    /**
     * Holds the digits of the code being sent and is read by sendMsg for the SMS text; only the
     * success branch of the SMS response clears it.
     */
    private final StringBuilder sb = new StringBuilder();
    /**
     * Starts false, so a submission made before any code was requested passes the expiry check and
     * is then refused by the comparison with codeSb, which is still null.
     */
    private boolean isFinish = false;
    /**
     * Reset to an empty string when the countdown ends; an empty string can never match, because
     * postRegist already refuses an empty typed code.
     */
    private String codeSb;// 生成的验证码

    @Override
    protected void initData() {

        timer = new CountDownTimer(60000, 1000) { // 60秒计时

            @Override
            public void onTick(long millisUntilFinished) {
                // Reset on every tick so that a restarted countdown makes the newly sent code
                // valid again.
                isFinish = false;
                yanzhengCode_tv.setText(millisUntilFinished / 1000 + "秒");
                yanzhengCode_tv.setOnClickListener(null);
            }

            @Override
            public void onFinish() {
                isFinish = true;
                // Blanking the stored code here is what makes an expired code fail in postRegist
                // even if isFinish were ignored.
                codeSb = "";
                yanzhengCode_tv.setText("重新获取");
                yanzhengCode_tv.setOnClickListener(ConfirmationActivity.this);
            }

        };

    }

    @Override
    public void initView() {

        cb_register_1 = (CheckBox) $findById(R.id.cb_register_1);
        cb_register_2 = (CheckBox) $findById(R.id.cb_register_2);
        phone_et = (ClearEditText) $findById(R.id.registUserName_et);
        register_Code_et = (EditText) $findById(R.id.register_Code_ett);
        register_passwod_ett = (ChangEditPassText) $findById(R.id.register_passwod_ett);
        confirmPass_et = (ChangEditPassText) $findById(R.id.confirmPass_et);
        regist_btn = (Button) $findById(R.id.regist_btn);
        yanzhengCode_tv = (TextView) $findById(R.id.yanzhengCode_tv);

        setTitle("");
        setLeft_tv();

        // Shows the show/hide checkbox only while the password field has text; clearing the field
        // hides it again.
        register_passwod_ett.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(register_passwod_ett.getText().toString())) {
                    cb_register_1.setVisibility(View.GONE);
                } else {
                    cb_register_1.setVisibility(View.VISIBLE);
                }
            }
        });
        // Checked shows the password as plain text; unchecked masks it again.
        cb_register_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //显示密码
                    register_passwod_ett.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //隐藏密码
                    register_passwod_ett.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        confirmPass_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(confirmPass_et.getText().toString())) {
                    cb_register_2.setVisibility(View.GONE);
                } else {
                    cb_register_2.setVisibility(View.VISIBLE);
                }
            }
        });
        cb_register_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //显示密码
                    confirmPass_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //隐藏密码
                    confirmPass_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    @Override
    public ConfirmationPresenter creatPresenter() {
        return new ConfirmationPresenter(this);
    }

    @Override
    public CallBack careatView() {
        return this;
    }

    @Override
    public int getLayout() {
        return R.layout.confirmation_activity;
    }

    @Override
    protected void setListener() {
        // The activity itself is the click listener for both views, and widgetClick tells them
        // apart by reference.
        regist_btn.setOnClickListener(this);
        yanzhengCode_tv.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        // 发送验证码
        if (v == yanzhengCode_tv) {
            String inputPhone = phone_et.getText().toString();
            // validateString returns true for an empty string, so true here means the field was
            // left blank.
            if (validateString(inputPhone)) {
                showShortToast("手机号码不能为空");
                return;
            }
            if (!RegularUtils.isTelPhoneNumber(inputPhone)) {
                showShortToast("手机号码有误");
                return;
            }
            // The countdown starts before the code is built, so the label is disabled even if
            // sending fails.
            timer.start();
            Random random = new SecureRandom();
            // Six rounds of nextInt(9), each giving a digit from 0 to 8, build a code such as
            // "305817".
            for (int i = 0; i < 6; i++) {
                int digit = random.nextInt(9);
                sb.append(digit);
            }
            // The snapshot taken here is what postRegist compares against, independent of later
            // changes to sb.
            codeSb = sb.toString();
            sendMsg(inputPhone);
        }


        if (v == regist_btn) {
            // 提交修改密码
            postRegist();
        }
    }

    private void sendMsg(String inputPhone) {

        // The SMS text takes the code from sb, which at this point still holds the six digits just
        // built.
        String mess = "您正在进行驾培公众平台找回密码, 验证码为 " + sb.toString() + "请及时填写您收到的验证码，如非本人操作，请忽略此短信";
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder params = new FormBody.Builder();
        params.add("account", "YOUR_SMS_ACCOUNT");//登录帐号
        params.add("password", "YOUR_SMS_PASSWORD");//登录密码
        params.add("mobiles", inputPhone);//手机号码
        params.add("extno", "11111");//子号
        params.add("content", mess);//短信内容
        Request request = new Request.Builder().url("http://api.shuyuanwl.com:8080/api/sms/send").post(params.build()).build();
        // The request runs asynchronously; its callbacks run off the UI thread, hence
        // runOnUiThread for the toast.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response body can be read only once, so it is taken into a string before
                // parsing.
                String string = response.body().string();
                try {
                    JSONObject obj = new JSONObject(string);
                    // getString throws JSONException if the key "code" is absent, which the catch
                    // below logs.
                    String error = obj.getString("code");

                    if (error.equals("200")) {
                        // Clearing sb after a confirmed send lets the next request build a fresh
                        // six digits instead of appending to these.
                        sb.delete(0, sb.length());
                        runOnUiThread(() -> Toast.makeText(getApplicationContext(), "验证码已发送，有效时间为1分钟", Toast.LENGTH_LONG).show());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 提交修改密码请求
     */
    private void postRegist() {
        // Checks run in a fixed order and stop at the first failure, each showing its own toast.
        String inPhone = phone_et.getText().toString();

        String code = register_Code_et.getText().toString();
        String modifyPs = register_passwod_ett.getText().toString();
        String confirm = confirmPass_et.getText().toString();

        if (validateString(inPhone)) {
            showShortToast("手机号不能为空");
            return;
        }
        if (!RegularUtils.isTelPhoneNumber(inPhone)) {
            showLongToast("手机号码有误");
            return;
        }
        if (validateString(code)) {
            showShortToast("验证码不能为空");
            return;
        }
        // Expiry is checked before the comparison, so an expired code gets the resend message
        // rather than the wrong-code one.
        if (isFinish) {
            showShortToast("验证码已经失效，请重新发送验证码");
            return;
        }
        // With codeSb "305817", typing "305817" passes, and typing "30581" is refused.
        if (!code.equals(codeSb)){
            showShortToast("请填写正确的验证码");
            return;
        }
        if (validateString(modifyPs)) {
            showShortToast("密码不能为空");
            return;
        }
        // Accepted lengths are 6 to 12 inclusive: "abc12" (5) and "abc1234567890" (13) are refused
        // here, "abc123" goes on to the format check.
        if (modifyPs.length() < 6) {
            showShortToast("密码长度不能少于6位");
            return;
        }
        if (modifyPs.length() > 12) {
            showShortToast("密码长度不能大于12位”");
            return;
        }
        if (!RegularUtils.ispsd(modifyPs)) {
            showShortToast("密码格式不正确，请输入6~12位字母与数字混合密码");
            return;
        }

        // After this emptiness check the next checks test modifyPs again; confirm is tested only
        // for being empty and for equality with modifyPs.
        if (validateString(confirm)) {
            showShortToast("确认密码不能为空");
            return;
        }
        if (modifyPs.length() < 6) {
            showShortToast("密码长度不能少于6位");
            return;
        }
        if (modifyPs.length() > 12) {
            showShortToast("密码长度不能大于12位”");
            return;
        }
        if (!RegularUtils.ispsd(modifyPs)) {
            showShortToast("密码至少有一位字母或数字");
            return;
        }
        if (!modifyPs.equals(confirm)) {
            showShortToast("两次输入密码不一致");
            return;
        }

        // These keys are the parameter names the presenter's confirmPassword receives.
        Map<String, Object> params = new HashMap<>();
        params.put("mobilePhone", inPhone);
        params.put("code", code);
        params.put("newsPwd", modifyPs);
        getPresenter().confirmPassword(params);

    }

    /**
     * Only length zero counts as empty, so a field holding just spaces is treated as filled in.
     */
    private boolean validateString(String string) {
        if (string.length() <= 0) {
            return true;
        }
        return false;
    }


    @Override
    public void success(ReqTag what, BaseBean data) {
        // Request id 32 is the only case handled; results with other ids are ignored.
        switch (what.getReqId()) {
            case 32:
                ResetPassWordBean resetPassWordBean = (ResetPassWordBean) data;
                ToastUtil.show(this, resetPassWordBean.message, 2);
                // The activity closes right after showing the server's message, returning to the
                // previous screen.
                finish();
                break;
        }
    }

    @Override
    public void fail(ReqTag what, String data) {

    }
}
