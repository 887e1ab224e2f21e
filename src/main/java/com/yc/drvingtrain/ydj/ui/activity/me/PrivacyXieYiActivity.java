/*
 * Privacy agreement menu with three rows. One opens the privacy policy in the shared agreement
 * viewer, passing a URL and a title in a Bundle; one opens the privacy and permission settings
 * screen; one opens the third-party SDK list. ButterKnife injects the views in initView, and
 * setListener attaches the click listeners.
 */
package com.yc.drvingtrain.ydj.ui.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.presenter.me_present.MyFragment_Presenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.ui.activity.login.UserXieYiActivity;
import com.yc.drvingtrain.ydj.xian.R;

public class PrivacyXieYiActivity extends BaseActivity<CallBack, MyFragment_Presenter> implements CallBack {
    /**
     * These fields are package-private so the binding class can assign them directly by name.
     */
    @BindView(R.id.rl_privacy_policy_setting)
    RelativeLayout rl_privacy_policy_setting;
    @BindView(R.id.rl_privacy_policy)
    RelativeLayout rl_privacy_policy;
    @BindView(R.id.rl_third_sdk)
    RelativeLayout rl_third_sdk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        setLeft_tv();
        setTitle("隐私协议");
        // The three annotated fields stay null until this bind call, so setListener and anything
        // else that touches them must run after it.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public MyFragment_Presenter creatPresenter() {
        return new MyFragment_Presenter(this);
    }


    @Override
    public void success(ReqTag reqTag, BaseBean baseBean) {

    }

    @Override
    public void fail(ReqTag reqTag, String msg) {

    }


    @Override
    protected void setListener() {
        rl_privacy_policy.setOnClickListener(this);
        rl_privacy_policy_setting.setOnClickListener(this);
        rl_third_sdk.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.rl_privacy_policy:
                // The viewer receives its content under the keys URL and title, and these must
                // match the keys the viewer reads.
                Bundle bundle = new Bundle();
                bundle.putString("URL", "https://docs.qq.com/doc/DSmFZb3VLS2h0bVBU");
                bundle.putString("title", "隐私政策");
                $startActivity(UserXieYiActivity.class, bundle);

                break;

            case R.id.rl_privacy_policy_setting:
                // The settings screen is started with request code 125, which differs from the 124
                // that the settings screen uses for its own child.
                $startActivityForResult(PrivacyPermissionSettingsActivity.class, 125);
                break;
            case R.id.rl_third_sdk:
                $startActivity(ThirdSDKListActivity.class);
                break;
        }

    }

    @Override
    public int getLayout() {
        return R.layout.activity_privacy_xieyi;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public CallBack careatView() {
        return this;
    }

}
