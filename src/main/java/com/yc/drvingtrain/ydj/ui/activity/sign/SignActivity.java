/*
 * Collects a name, phone number, verification code and household type for a class sign-up and
 * submits them through SignPresenter. Tapping the code view checks the phone number, starts a
 * 60-second countdown, builds a six-digit code locally into sb and codeSb, and posts it as an SMS
 * text over OkHttp in the background. Submitting runs check(), which compares the typed code with
 * codeSb and rejects it once the countdown has ended, then hands a parameter map to the presenter.
 * A success reply with request id 19 and error code 0 closes the screen.
 */
package com.yc.drvingtrain.ydj.ui.activity.sign;

import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.presenter.activity_presenter.sign_presenter.SignPresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.utils.JudgeUtils;
import com.yc.drvingtrain.ydj.utils.RegularUtils;
import com.yc.drvingtrain.ydj.utils.ToastUtil;
import com.yc.drvingtrain.ydj.utils.dialog.DialogBuild;
import com.yc.drvingtrain.ydj.utils.photo.ActionSheetDialog;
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

/**
 * 功能：报名页面
 */

public class SignActivity extends BaseActivity<CallBack, SignPresenter> implements CallBack {


    /**
     * 班型信息
     */
    private TextView classInfo_tv;
    /**
     * 学校信息
     */
    private TextView schoolName_tv;
    /**
     * Submit trigger, handled in widgetClick by PostSignInfo.
     */
    private TextView onlySubmit_tv;

    /**
     * Code request view; its text shows the countdown, and it stops taking clicks while the timer
     * runs.
     */
    private TextView Code_tv;
    /**
     * 姓名
     */
    private EditText Name_tv;
    /**
     * 手机
     */
    private EditText Phone_tv;
    /**
     * Where the user types the received code, compared against codeSb in check().
     */
    private EditText Verification_tv;
    /**
     * Shows the chosen household type; change_sex sets it, and PostSignInfo maps its text to
     * typeID.
     */
    private TextView hukou_type;
    private Button Submit_btn;

    /**
     * A 60-second countdown, created in initData; it must exist before the code view is first
     * tapped, because widgetClick calls timer.start().
     */
    private CountDownTimer timer;
    /**
     * Holds the generated digits while the SMS text is built. It is reset before each new code and
     * emptied after the gateway answers code "200".
     */
    private StringBuilder sb = new StringBuilder();
    /**
     * The code that the user's input must match. It stays null until the first request and is set
     * to "" when the countdown finishes, so a stale code can no longer match.
     */
    private String codeSb;
    /**
     * True only after a countdown has run out, and set back to false on the next tick. check()
     * uses it to reject expired codes.
     */
    private boolean isFinish = false;
    /**
     * Household type sent to the server: "0" for 本地 and "1" for anything else.
     */
    String typeID;

    @Override
    protected void initData() {
        setData();
        // Ticks every 1000 ms for 60000 ms. For example, 42000 ms left shows as "42秒".
        timer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                isFinish = false;
                Code_tv.setText(millisUntilFinished / 1000 + "秒");
                // Detaches the click listener on each tick, so repeated taps cannot restart the
                // timer or send another code.
                Code_tv.setOnClickListener(null);
            }

            @Override
            public void onFinish() {
                isFinish = true;
                codeSb = "";
                Code_tv.setText("重新获取");
                // Restores this activity as the listener, so widgetClick handles the next tap.
                Code_tv.setOnClickListener(SignActivity.this);
            }
        };
    }

    private void setData() {
        setTextViewData(classInfo_tv, getIntent().getStringExtra("ClassName"));
        setTextViewData(schoolName_tv, getIntent().getStringExtra("SeAddress") + "");
    }

    private void setTextViewData(TextView textView, String content) {
        // A null extra is shown as empty text instead.
        textView.setText(content == null ? "" : content);
    }

    @Override
    public void initView() {

        setTitle("报名");
        setLeft_tv();
        classInfo_tv = $findById(R.id.classInfo_tv);
        schoolName_tv = $findById(R.id.schoolName_tv);
        onlySubmit_tv = $findById(R.id.onlySubmit_tv);
        Code_tv = $findById(R.id.Code_tv);
        Name_tv = $findById(R.id.Name_tv);
        Phone_tv = $findById(R.id.Phone_tv);
        Verification_tv = $findById(R.id.Verification_tv);
        hukou_type = $findById(R.id.hukou_type);

        // Name input keeps only characters accepted by filter, up to 6 characters in all.
        Name_tv.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(6)});
        // With sign false and decimal true, only digits and a decimal point can be typed.
        Phone_tv.setKeyListener(new DigitsKeyListener(false, true));
        Verification_tv.setKeyListener(new DigitsKeyListener(false, true));
    }

    @Override
    protected void setLeft_tv() {
        left_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back asks for confirmation first, since the entered data is lost. Only the
                // confirm button calls finish().
                new DialogBuild(SignActivity.this).
                        cancelText("取消")
                        .sureText("确定")
                        .message("返回将无法保存报名信息确定返回？")
                        .setCancelOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).
                        setSureOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        }).build().show();
            }
        });
        super.setLeft_tv();
    }


    @Override
    public SignPresenter creatPresenter() {
        return new SignPresenter(this);
    }

    @Override
    public CallBack careatView() {
        return this;
    }

    @Override
    protected void setListener() {
        // All three views route to widgetClick through this activity.
        onlySubmit_tv.setOnClickListener(this);
        Code_tv.setOnClickListener(this);
        hukou_type.setOnClickListener(this);
    }

    @Override
    public int getLayout() {
        return R.layout.sign_activity;
    }

    @Override
    public void widgetClick(View v) {
        if (v == onlySubmit_tv) {
            PostSignInfo();
        }

        if (v == Code_tv) {//获取验证码
            Map map = new HashMap();
            final String phone = Phone_tv.getText().toString();
            if (phone.length() < 1) {
                ToastUtil.show(SignActivity.this, "手机号为空", 1);
                return;
            }

            if (!RegularUtils.isTelPhoneNumber(phone)) {
                showShortToast("手机号码有误");
                return;
            }
            // The countdown starts before the SMS request, so it starts even if sending later
            // fails.
            timer.start();
            // start a fresh code, even if the previous send did not succeed
            sb.setLength(0);
            SecureRandom rand = new SecureRandom();
            for (int i = 0; i < 6; i++) {
                // nextInt(9) yields 0 to 8, so each of the six characters is one of those digits.
                int tmp = rand.nextInt(9);
                sb.append(tmp);
            }
            // The code is saved before sending, so check() can match it even after sendMsg clears
            // sb.
            codeSb = sb.toString();
            sendMsg(phone);

        }
        if (v == hukou_type) {
            change_sex();
        }
    }

    private void sendMsg(final String phone) {

        // The text is built from sb before the request is queued, so later changes to sb do not
        // affect this message.
        String msg = "您正在进行驾培公众平台报名, 验证码为 " + sb.toString() + "请及时填写您收到的验证码，如非本人操作，请忽略此短信";
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        formBodyBuilder.add("account", "YOUR_SMS_ACCOUNT");
        formBodyBuilder.add("password", "YOUR_SMS_PASSWORD");
        formBodyBuilder.add("mobiles", phone);
        formBodyBuilder.add("extno", "11111");
        formBodyBuilder.add("content", msg);
        Request request = new Request.Builder().url("http://api.shuyuanwl.com:8080/api/sms/send").post(formBodyBuilder.build()).build();
        // enqueue runs the request off the main thread. A network failure does nothing here: the
        // countdown keeps going and codeSb stays valid.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, and it must be JSON with a "code" field.
                // Otherwise getString throws and the exception is only printed.
                String string = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    String code = jsonObject.getString("code");
                    if (code.equals("200")) {
                        sb.delete(0, sb.length());
                        // onResponse runs on an OkHttp worker thread, so the Toast is posted back
                        // to the UI thread.
                        runOnUiThread(() -> Toast.makeText(getApplicationContext(), "验证码已发送，有效时间为1分钟", Toast.LENGTH_LONG).show());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public void change_sex() {
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder();
        dialog.setTitle("选择户籍");
        // The dialog cannot be dismissed by the back key, so the user has to pick an item or use
        // its cancel control.
        dialog.setCancelable(false);
        dialog.addSheetItem("本地", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                hukou_type.setText("本地");
            }
        }).addSheetItem("外地", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                hukou_type.setText("外地");
            }
        }).show();
    }

    /**
     * 提交报名信息
     */
    private void PostSignInfo() {
        Map<String, Object> map = new HashMap<>();
        //传过来的教练id
        String teacherId = "";
        try {
            // A missing extra leaves teacherId null. TextUtils.isEmpty then skips the teacherid
            // parameter.
            teacherId = this.getIntent().getStringExtra("teacherId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (check()) {
            String name = Name_tv.getText().toString();
            String phone = Phone_tv.getText().toString();
            String code = Verification_tv.getText().toString();
            String household = hukou_type.getText().toString();
            // Only the exact text 本地 maps to "0". Any other text, including 外地, maps to "1".
            if (household.equals("本地")) {typeID = "0";}
            else {typeID = "1";}

            // A second phone check using JudgeUtils, run after check() has already applied
            // RegularUtils.
            if (!JudgeUtils.isMobileNO(phone)) {
                ToastUtil.show(SignActivity.this, "手机号码不正确", 2);
                return;
            }
            map.put("name", name);
            map.put("mobilephone", phone);
            map.put("code", code);
            map.put("classinfoid", this.getIntent().getStringExtra("classinfoid"));
            if (!TextUtils.isEmpty(teacherId)) {
                map.put("teacherid", teacherId);
            }
            map.put("remark", "");
            map.put("houseHoldType", typeID);//户籍
            // The result arrives asynchronously in success or fail.
            getPresenter().AddPreRegistration(map);
        }

    }

    private boolean check() {
        String name = Name_tv.getText().toString();
        String phone = Phone_tv.getText().toString();
        String code = Verification_tv.getText().toString();
        String household = hukou_type.getText().toString();
        // Checks run in a fixed order and stop at the first failure, so the user sees one message
        // at a time.
        if (name.length() < 1) {
            ToastUtil.show(SignActivity.this, "请输入姓名！", 2);
            return false;
        } else if (phone.length() < 1) {
            ToastUtil.show(SignActivity.this, "请输入手机号！", 2);
            return false;
        }
        if (!RegularUtils.isTelPhoneNumber(phone)) {
            showShortToast("手机号码有误");
            return false;
        } else if (code.length() < 1) {
            ToastUtil.show(SignActivity.this, "请输入验证码！", 2);
            return false;
        }

        // After the countdown ends, even the right code is refused until a new one is requested.
        if (isFinish) {
            showShortToast("验证码已经失效，请重新发送验证码");
            return false;
        }

        // If no code was ever requested, codeSb is null and equals returns false, so submission is
        // refused.
        if (!code.equals(codeSb)) {
            showShortToast("请填写正确的验证码");
            return false;
        }
        if (household.length() < 1) {
            ToastUtil.show(SignActivity.this, "请输入户籍！", 2);
            return false;
        }


        return true;
    }

    @Override
    public void success(ReqTag tag, BaseBean bean) {
        // Only request id 19 is handled. The screen closes only when errorcode is 0.
        if (tag.getReqId() == 19) {
            if (bean.errorcode == 0) {
                ToastUtil.showLong(this, "报名成功");
                finish();
            }
        }
    }

    @Override
    public void fail(ReqTag tag, String msg) {

    }

    /**
     * 只能输入中文及中文标点
     */
    InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // If any inserted character fails isChinese, the whole insertion is dropped by
            // returning "". For example, pasting "张a" adds nothing. Returning null keeps the input
            // unchanged.
            for (int i = start; i < end; i++) {
                if (!isChinese(source.charAt(i))) {
                    return "";
                }
            }
            return null;
        }
    };

    public static boolean isChinese(char a) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(a);
        // Accepts CJK ideographs, Chinese and general punctuation, and the halfwidth/fullwidth
        // block, which also includes fullwidth Latin letters and digits.
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.GENERAL_PUNCTUATION
                || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
    }


}
