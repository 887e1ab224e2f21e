/*
 * Runs the sign-up screen, which collects a phone number, an SMS code, a password entered twice
 * and an agreement checkbox. Tapping the code label checks the phone, starts a 60-second
 * countdown, makes a six-digit code on the device and posts it to an SMS gateway over HTTP.
 * Tapping the register button runs chained checks and hands the form to RegistPresenter. When the
 * presenter reports success, the screen stores user fields with SpUtils and closes. The countdown,
 * the click handler and the network callback share sb, codeSb and isFinish, and initData must
 * create the timer before the code label can be tapped.
 */
package com.yc.drvingtrain.ydj.ui.activity.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.bean.login_bean.RegistBean;
import com.yc.drvingtrain.ydj.presenter.activity_presenter.log_presenter.RegistPresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.utils.RegularUtils;
import com.yc.drvingtrain.ydj.utils.SpUtils;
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
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity<CallBack,RegistPresenter> implements CallBack{

    private ClearEditText phone_et;
    private EditText register_Code_et,pass_et,confirmPass_et;
    private Button regist_btn;
    private CheckBox cb;
    private TextView tvXie;
    /**
     * Collects the digits of the generated code. sendMsg reads it for the message text, and it is
     * emptied once the gateway confirms; codeSb keeps the copy that postRegist compares against.
     */
    private StringBuilder sb = new StringBuilder();
    private TextView yanzhengCode_tv;//获取验证码
    private CountDownTimer timer;
    /**
     * Becomes true when the countdown ends, and postRegist then refuses any entered code.
     */
    private boolean isFinish = false;
    private  String codeSb;
    @Override
    protected void initData() {
        // 60000 ms with 1000 ms ticks updates the label about once a second, e.g. 59000 ms left
        // shows "59秒".
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) { //循环执行，一次一秒
                isFinish = false;
                yanzhengCode_tv.setText((millisUntilFinished / 1000)+"秒");
                // Removing the listener while counting stops repeated taps from starting another
                // timer or code; onFinish attaches it again.
                yanzhengCode_tv.setOnClickListener(null);
            }

            @Override
            public void onFinish() {
                isFinish = true;
                // Clearing codeSb means an expired code can no longer match the entered one.
                codeSb = "";
                yanzhengCode_tv.setText("重新获取");
                yanzhengCode_tv.setOnClickListener(RegisterActivity.this);
            }
        };
    }

    @Override
    protected void setListener() {
        regist_btn.setOnClickListener(this);
        yanzhengCode_tv.setOnClickListener(this);
        tvXie.setOnClickListener(this);
    }
    @Override
    public void initView() {
        phone_et = $findById(R.id.registUserName_et);
        register_Code_et = $findById(R.id.register_Code_ett);
        pass_et = $findById(R.id.register_passwod_ett);
        confirmPass_et = $findById(R.id.confirmPass_et);
        regist_btn = $findById(R.id.regist_btn);
        cb = $findById(R.id.cb);
        tvXie = $findById(R.id.tv_xie);
        yanzhengCode_tv = $findById(R.id.yanzhengCode_tv);
        setTitle("注册");
        setLeft_tv();
    }
    @Override
    public RegistPresenter creatPresenter() {

        return new RegistPresenter(this);
    }
    @Override
    public CallBack careatView() {
        return this;
    }
    @Override
    public void widgetClick(View v) {
       // These are three separate ifs rather than else-if, but each compares v with a different
       // view, so at most one branch runs per click.
       if (v == regist_btn){
           postRegist();
       }if (v == yanzhengCode_tv){
           String phone = phone_et.getText().toString();
           if (validateString(phone)){
               showShortToast("手机号码不能为空");
           }else {
               if (!RegularUtils.isTelPhoneNumber(phone)){
                   showShortToast("手机号码有误");
               }else {
                   // The countdown starts before the request is sent, so the label stays disabled
                   // for the minute whatever the gateway answers.
                   timer.start();
                   SecureRandom random = new SecureRandom();
                   // Six draws of nextInt(9) each give a digit from 0 to 8 and are appended to sb,
                   // e.g. "305712".
                   for (int i = 0; i <6;i++) {
                       int r = random.nextInt(9);
                       sb.append(r);
                   }
                   // The copy is taken here because onResponse may clear sb before the user
                   // submits.
                   codeSb = sb.toString();
                 sendMsg(phone);
               }
           }
       } if (v == tvXie){

            Bundle bundle = new Bundle();
            // The agreement page address and its title travel to UserXieYiActivity in the Bundle.
            bundle.putString("URL","https://docs.qq.com/doc/DSk5tQWpTY3RISFFz");
            bundle.putString("title","用户服务协议");
            $startActivity(UserXieYiActivity.class,bundle);

       }
    }

    private void sendMsg(String phone) {
        // sb still holds the code at this point, because it is only cleared in the response
        // callback.
        String string = "您正在进行驾培公众平台用户注册, 验证码为 "+sb.toString()+"请及时填写您收到的验证码，如非本人操作，请忽略此短信";

        OkHttpClient client = new OkHttpClient();
        FormBody.Builder rbuilder = new FormBody.Builder();
        rbuilder.add("account","YOUR_SMS_ACCOUNT");//账号
        rbuilder.add("password","YOUR_SMS_PASSWORD");//密码
        rbuilder.add("mobiles",phone);//手机号
        rbuilder.add("extno","11111");//扩展号
        rbuilder.add("content",string);//发送内容
        RequestBody requestBody = rbuilder.build();
        Request build = new Request.Builder()
                .url("http://api.shuyuanwl.com:8080/api/sms/send")
                .post(requestBody)
                .build();

        // enqueue runs the call off the main thread, and both callbacks arrive on an OkHttp worker
        // thread.
        client.newCall(build).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
               String string1 = response.body().string();
                try {
                    JSONObject obj = new JSONObject(string1);
                    // The reply is parsed as JSON, and only a "code" string of "200" counts as
                    // sent. Any other value shows nothing and leaves sb as it is, while a missing
                    // key or an unparsable body throws JSONException, which is caught below.
                    String code = obj.getString("code");
                    if (code.equals("200")){
                        sb.delete(0,sb.length());
                        // Toasts must be shown on the UI thread, so the call is posted with
                        // runOnUiThread.
                        runOnUiThread(() -> Toast.makeText(getApplicationContext(), "验证码已发送，有效时间为1分钟", Toast.LENGTH_LONG).show());

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });

    }

    /**
     * 发送注册请求
     */
    private void postRegist() {
        // The checks run in a fixed order, and the first failure shows a toast and stops. E.g.
        // with a valid phone, entered "123456" and codeSb "305712", the user sees "请填写正确的验证码" and
        // the password is never examined.
        String phone = phone_et.getText().toString();
        String code = register_Code_et.getText().toString();
        String pass = pass_et.getText().toString();
        String confirmPass = confirmPass_et.getText().toString();
        if (validateString(phone)){
            showShortToast("手机号不能为空");
        }else {
            if (!RegularUtils.isTelPhoneNumber(phone)){
                showLongToast("手机号码有误");
            }else {
                if (validateString(code)){
                    showShortToast("验证码不能为空");
                }else {
                    // Expiry is checked before the comparison, so a late submit reports the
                    // expired code rather than a wrong one.
                    if (isFinish){
                        showShortToast("验证码已经失效，请重新发送验证码");
                    }else {
                        if (!code.equals(codeSb)){
                           showShortToast("请填写正确的验证码");
                        }else {
                            if (validateString(pass)){
                                showShortToast("密码不能为空");
                            }else {
                                // Length must lie in 6..12 inclusive before ispsd runs; e.g. 5 or
                                // 13 characters are rejected here.
                                if (pass.length() < 6){
                                    showShortToast("密码长度不能少于6位");
                                }else {
                                    if (pass.length() > 12){
                                        showShortToast("密码长度不能大于12位”");
                                    }else {
                                        if (!RegularUtils.ispsd(pass)){
                                            showShortToast("密码格式不正确，请输入6~12位字母与数字混合密码");
                                        }else {
                                            if (validateString(confirmPass)){
                                                showShortToast("确认密码不能为空");
                                            }else {
                                                if (!pass.equals(confirmPass)){
                                                    showShortToast("两次输入密码不一致");
                                                }else {
                                                    if (!cb.isChecked()){
                                                        showShortToast("您还未接受使用协议");
                                                    }else {
                                                        //发送注册请求
                                                        Map<String,String> map = new HashMap<>();
                                                        // The map goes to RegistPresenter.registPost, and
                                                        // the presenter reports back through success or fail
                                                        // on this activity, since it was built with this as
                                                        // its view.
                                                        map.put("userName",phone);
                                                        map.put("code",code);
                                                        map.put("passWord",pass);

                                                        getPresenter().registPost(map);
                                                    }
                                                }
                                            }

                                        }
                                    }
                                }

                            }
                        }
                    }

                }
            }
        }
    }

    @Override
    public void success(ReqTag reqTag, BaseBean bean) {
       // Only the request with id 18 is handled here, and other tags are ignored.
       if (reqTag.getReqId() == 18){
           SpUtils.put(this,"UserName",phone_et.getText().toString());
           // The cast relies on the bean for id 18 being a RegistBean.
           RegistBean registBean = (RegistBean) bean;
           SpUtils.put(this,"Pic",registBean.data.pic);
           // Concatenating with "" stores the numeric ID as a string.
           SpUtils.put(this,"userId",registBean.data.ID + "");
           finish();
       }
    }

    private boolean validateString(String s) {
        // Returns true when s is empty, so a true result means the field is missing; a null s
        // would throw.
        return s.length() > 0 ? false : true;

    }

    @Override
    public void fail(ReqTag reqTag, String mesage) {

    }

    @Override
    public int getLayout() {
        return R.layout.register_activity;
    }
}
