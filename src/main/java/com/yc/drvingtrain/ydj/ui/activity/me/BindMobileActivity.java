/*
 * Runs the screen for changing the bound mobile number: the user enters the current number, a new
 * number and an SMS code. Tapping the code view checks the new number, starts a 60-second
 * countdown, builds a six-digit code kept in codeSb and posts it in an SMS through an OkHttp form
 * request. Tapping the submit button checks the current number against the one saved in SpUtils,
 * then the new number and the code, and hands a profile map to UpdateInfo_Presenter, which answers
 * through success or fail. On success the new number replaces the stored one and the screen
 * closes. The countdown and the submit check share state: when the timer ends, onFinish sets
 * isFinish and empties codeSb.
 */
package com.yc.drvingtrain.ydj.ui.activity.me;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.presenter.me_present.UpdateInfo_Presenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.utils.RegularUtils;
import com.yc.drvingtrain.ydj.utils.SpUtils;
import com.yc.drvingtrain.ydj.utils.ToastUtil;
import com.yc.drvingtrain.ydj.wedget.ClearEditText;
import com.yc.drvingtrain.ydj.xian.R;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class BindMobileActivity extends BaseActivity<CallBack, UpdateInfo_Presenter> implements CallBack {
    /**
     * Collects the digits of the code being built; it is emptied only when the SMS gateway answers
     * with code 200.
     */
    private StringBuilder sb = new StringBuilder();
    /**
     * phone_et holds the current number and pass_et holds the new one, as postRegist reads them.
     */
    private ClearEditText phone_et;
    private ClearEditText pass_et;
    private Button regist_btn;
    private TextView yanzhengCode_tv;
    /**
     * Copy of the sent code that the typed code must equal; onFinish sets it to "" when the
     * countdown ends.
     */
    private String codeSb;
    private CountDownTimer timer;
    private EditText register_Code_et;
    /**
     * True once the countdown has run out; postRegist then rejects any code.
     */
    private boolean isFinish = false;

    @Override
    protected void initData() {
        // Counts 60 000 ms in 1 000 ms steps, so each sent code stays valid for one minute.
        timer = new CountDownTimer(60000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long l) {
                // Reset on every tick, so restarting the countdown makes a new code usable again;
                // a tick with l = 59999 shows "59秒".
                isFinish = false;
                //发送验证码后，按钮不可点击，显示倒计时。
                yanzhengCode_tv.setText(l / 1000 + "秒");
                yanzhengCode_tv.setOnClickListener(null);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onFinish() {
                isFinish = true;
                // With codeSb empty, no typed code can match after expiry.
                codeSb = "";
                //倒计时结束后，设置重新获取按钮和点击事件。
                yanzhengCode_tv.setText("重新获取");
                yanzhengCode_tv.setOnClickListener(BindMobileActivity.this);
            }
        };

    }

    @Override
    public void initView() {
        phone_et = (ClearEditText) $findById(R.id.registUserName_et);
        register_Code_et = (EditText) $findById(R.id.register_Code_ett);
        pass_et = (ClearEditText) $findById(R.id.register_passwod_ett);
        regist_btn = (Button) $findById(R.id.regist_btn);
        yanzhengCode_tv = (TextView) $findById(R.id.yanzhengCode_tv);
        setTitle("更换手机号");
        setLeft_tv();

    }

    @Override
    public void widgetClick(View view) {
        if (view == regist_btn) {
            postRegist();
        }
        if (view == yanzhengCode_tv) {
            // Checks the new number from pass_et, then makes sure it differs from the number typed
            // in phone_et before sending.
            String phone_str = pass_et.getText().toString();
            if (validateString(phone_str)) {
                showShortToast("手机号码不能为空");
                return;
            }
            if (!RegularUtils.isTelPhoneNumber(phone_str)) {
                showShortToast("手机号码有误");
                return;
            }
            String oldPhone = phone_et.getText().toString();
            if (phone_str.equals(oldPhone)) {
                showLongToast("换绑的新手机号不能与旧手号相同");
                return;
            }
            // The countdown starts before the request is sent, so the view stops taking clicks
            // even if the send fails.
            timer.start();
            SecureRandom random = new SecureRandom();
            for (int i = 0; i < 6; i++) {
                // nextInt(9) gives a digit from 0 to 8, so six draws such as 3, 0, 8, 1, 5, 2 give
                // "308152".
                int num = random.nextInt(9);
                sb.append(num);
            }
            codeSb = sb.toString();
            sendMsg(phone_str);
        }

    }

    private void sendMsg(String phone) {
        // The message carries sb's digits, which equal codeSb at this point.
        String content = "您正在进行驾培公众平台用户换绑手机号, 验证码为 " + sb.toString() + "请及时填写您收到的验证码，如非本人操作，请忽略此短信";
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("account", "SMS_ACCOUNT_PLACEHOLDER");
        formBody.add("password", "SMS_PASSWORD_PLACEHOLDER");
        formBody.add("mobiles", phone);
        formBody.add("extno", "11111");
        formBody.add("content", content);
        Request request = new Request.Builder()
                .url("http://api.shuyuanwl.com:8080/api/sms/send")
                .post(formBody.build())
                .build();
        // enqueue runs the request off the main thread, and its callbacks arrive on an OkHttp
        // worker thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body once; a body that is not JSON, or has no "code",
                // ends in the JSONException branch.
                String json = response.body().string();
                try {
                    JSONObject object = new JSONObject(json);
                    String code = object.getString("code");
                    if (code.equals("200")) {
                        sb.delete(0, sb.length());
                        // A toast has to be shown on the UI thread, hence runOnUiThread.
                        runOnUiThread(() -> Toast.makeText(getApplicationContext(), "验证码已发送，有效时间为1分钟", Toast.LENGTH_LONG).show());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The checks run in a fixed order and the first failure shows a toast and stops: old number
     * present, well-formed and equal to the saved "mobilephone"; new number present, well-formed
     * and different; code present, not expired and equal to codeSb.
     */
    private void postRegist() {
        String oldPhone_str = phone_et.getText().toString();
        String codeStr = register_Code_et.getText().toString();
        String newPhone_str = pass_et.getText().toString();
        String oldPhone = (String) SpUtils.get(this, "mobilephone", "");
        if (validateString(oldPhone_str)) {
            showShortToast("手机号不能为空");
            return;
        }
        if (!RegularUtils.isTelPhoneNumber(oldPhone_str)) {
            showLongToast("手机号码有误");
            return;
        }
        if (!oldPhone_str.equals(oldPhone)) {
            showLongToast("旧的手机号输入不正确，请重新输入");
            return;
        }
        if (validateString(newPhone_str)) {
            showShortToast("手机号不能为空");
            return;
        }
        if (!RegularUtils.isTelPhoneNumber(newPhone_str)) {
            showLongToast("手机号码有误");
            return;
        }
        if (oldPhone_str.equals(newPhone_str)) {
            showLongToast("换绑的新手机号不能与旧手号相同");
            return;
        }
        if (validateString(codeStr)) {
            showShortToast("验证码不能为空");
            return;
        }
        if (isFinish) {
            showShortToast("验证码已经失效，请重新发送验证码");
            return;
        }
        if (!codeStr.equals(codeSb)) {
            showShortToast("请填写正确的验证码");
            return;
        }
        updataInfo(newPhone_str);
    }

    private void updataInfo(String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", (String) SpUtils.get(this, "userId", ""));
        // The launching intent must carry "name", "sex" and "driverTypeName" extras; without
        // extras, or without "sex", these lines throw.
        String name = getIntent().getExtras().getString("name");
        String sex = getIntent().getExtras().getString("sex");
        String type = getIntent().getExtras().getString("driverTypeName");
        map.put("name", name);
        map.put("mobilePhone", phone);
        // "男" maps to "1"; any other value, for example "女", maps to "2".
        map.put("sex", sex.equals("男") ? "1" : "2");
        map.put("driverTypeName", type);
        getPresenter().updataInfo(map);
    }

    /**
     * Returns true for an empty string, so callers read true as missing input; a null string would
     * throw.
     */
    private boolean validateString(String str) {
        if (str.length() > 0)
            return false;

        return true;
    }

    @Override
    public void success(ReqTag tag, BaseBean baseBean) {
        // Only request id 39 is handled; the new number is saved from pass_et, so the next change
        // is checked against it.
        if (tag.getReqId() == 39) {
            ToastUtil.showLong(this, "换绑成功");
            SpUtils.put(this, "mobilephone", pass_et.getText().toString());
            finish();
        }
    }

    @Override
    public void fail(ReqTag tag, String msg) {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_bind_mobile;
    }

    @Override
    public CallBack careatView() {
        return this;
    }

    @Override
    public UpdateInfo_Presenter creatPresenter() {
        return new UpdateInfo_Presenter(this);
    }

    @Override
    protected void setListener() {
        regist_btn.setOnClickListener(this);
        // onTick later removes this listener and onFinish restores it.
        yanzhengCode_tv.setOnClickListener(this);
    }


}
