/*
 * Collects a feedback title, body and contact number, checks them on submit, and sends them
 * through AdvicePrenster. The checks run in a fixed order: title present, body length, contact
 * present, then phone format. The first check that fails shows a toast and stops the submit. The
 * presenter reports back through the CallBack methods of this same activity, because careatView
 * returns this. A reply tagged 64 with errorcode 0 closes the screen.
 */
package com.yc.drvingtrain.ydj.ui.activity.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.presenter.me_present.AdvicePrenster;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.utils.RegularUtils;
import com.yc.drvingtrain.ydj.utils.ToastUtil;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈
 */
public class AdviceActivity extends BaseActivity<CallBack, AdvicePrenster> implements CallBack {
    private EditText mEtAdvice;
    private EditText mEtContent;
    private EditText mEtMobile;
    private Button submit_btn;

    @Override
    public void initView() {
        setTitle("意见反馈");
        setLeft_tv();
        submit_btn = findViewById(R.id.submit_btn);
        mEtAdvice = findViewById(R.id.et_advice);
        mEtContent = findViewById(R.id.et_content);
        // All four views must exist in activity_advice before setListener attaches the click
        // handler to submit_btn.
        mEtMobile = findViewById(R.id.et_mobile);
    }

    @Override
    protected void setRight_tv111() {
        super.setRight_tv111();
        right_tv1.setText("历史");
        right_tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.submit_btn:
                String advice = mEtAdvice.getText().toString().trim();
                if (TextUtils.isEmpty(advice)) {
                    ToastUtil.showLong(this, "请填写建议或咨询");
                    return;
                }
                String content = mEtContent.getText().toString().trim();
                int length = content.length();
                // Length is counted in chars of the trimmed body, so 14 characters are refused and
                // anything from 15 to 150 passes.
                if (length < 15) {
                    ToastUtil.showLong(this, "填写的内容不能少于15个字");
                    return;
                }
                if (length > 150) {
                    ToastUtil.showLong(this, "填写的内容不能大于150个字");
                    return;
                }
                String mobile = mEtMobile.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.showLong(this, "联系方式不能为空");
                    return;
                }

                // An empty contact has already been caught above, so this toast only covers a
                // non-empty number that fails the format check.
                if (!RegularUtils.isTelPhoneNumber(mobile)) {
                    showShortToast("手机号码有误");
                    return;
                }


                // Keys title, content and contact are the fields the presenter receives; values
                // are typed Object to fit its map.
                Map<String, Object> params = new HashMap<>();
                params.put("title", advice);
                params.put("content", mEtContent.getText().toString());
                params.put("contact", mobile);
                getPresenter().addFeedBack(params);

                break;
        }
    }

    @Override
    public void success(ReqTag tag, BaseBean bean) {
        // Only the reply tagged 64 is handled, and only errorcode 0 shows the success toast and
        // finishes; any other code leaves the form open with no message.
        if (tag.getReqId() == 64) {
            if (bean.errorcode == 0) {
                ToastUtil.showLong(this, "提交成功");
                finish();
            }
        }
    }

    /**
     * Failures do nothing, so the form stays filled and can be submitted again.
     */
    @Override
    public void fail(ReqTag tag, String msg) {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_advice;
    }

    @Override
    public CallBack careatView() {
        return this;
    }

    @Override
    public AdvicePrenster creatPresenter() {
        return new AdvicePrenster(this);
    }

    @Override
    protected void setListener() {
        // Only the submit button is wired to widgetClick, so the switch needs just the one case.
        submit_btn.setOnClickListener(this);
    }
}
