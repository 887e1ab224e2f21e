/*
 * Settings screen whose seven rows all lead to the same place. initView looks up each
 * RelativeLayout row and registers the activity as its click listener. widgetClick then sends a
 * click on any of those ids to the app's system settings page through EasyPermissionHelper. The
 * presenter is created, but its success and fail callbacks are empty and no data is loaded.
 */
package com.yc.drvingtrain.ydj.ui.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.presenter.me_present.MyFragment_Presenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.xian.R;
import com.zyq.easypermission.EasyPermissionHelper;

/**
 * 权限设置
 */
public class PermissionSettingsActivity extends BaseActivity<CallBack, MyFragment_Presenter> implements CallBack {

    private RelativeLayout rl_permisson_setting1;
    private RelativeLayout rl_permisson_setting2;
    private RelativeLayout rl_permisson_setting3;
    private RelativeLayout rl_permisson_setting4;
    private RelativeLayout rl_permisson_setting5;
    private RelativeLayout rl_permisson_setting6;
    private RelativeLayout rl_permisson_setting7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setLeft_tv();
        setTitle("权限设置");

        // Each id must exist in activity_permisson_settings, and each view found is cast to
        // RelativeLayout.
        rl_permisson_setting1 = (RelativeLayout) $findById(R.id.rl_permisson_setting1);
        rl_permisson_setting2 = (RelativeLayout) $findById(R.id.rl_permisson_setting2);
        rl_permisson_setting3 = (RelativeLayout) $findById(R.id.rl_permisson_setting3);
        rl_permisson_setting4 = (RelativeLayout) $findById(R.id.rl_permisson_setting4);
        rl_permisson_setting5 = (RelativeLayout) $findById(R.id.rl_permisson_setting5);
        rl_permisson_setting6 = (RelativeLayout) $findById(R.id.rl_permisson_setting6);
        rl_permisson_setting7 = (RelativeLayout) $findById(R.id.rl_permisson_setting7);

        // Clicks on all seven rows go to this activity, and widgetClick tells them apart by view
        // id.
        rl_permisson_setting1.setOnClickListener(this);
        rl_permisson_setting2.setOnClickListener(this);
        rl_permisson_setting3.setOnClickListener(this);
        rl_permisson_setting4.setOnClickListener(this);
        rl_permisson_setting5.setOnClickListener(this);
        rl_permisson_setting6.setOnClickListener(this);
        rl_permisson_setting7.setOnClickListener(this);

    }

    @Override
    protected void initData() {

    }

    @Override
    public MyFragment_Presenter creatPresenter() {
        return new MyFragment_Presenter(this);
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void success(ReqTag tag, BaseBean bean) {

    }

    @Override
    public void fail(ReqTag tag, String msg) {

    }

    @Override
    public CallBack careatView() {
        return this;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_permisson_settings;
    }

    @Override
    public void widgetClick(View v) {
        // All seven ids share one branch, so every row opens the same settings page; any other id
        // reaches default and does nothing.
        switch (v.getId()) {
            case R.id.rl_permisson_setting1:
            case R.id.rl_permisson_setting2:
            case R.id.rl_permisson_setting3:
            case R.id.rl_permisson_setting4:
            case R.id.rl_permisson_setting5:
            case R.id.rl_permisson_setting6:
            case R.id.rl_permisson_setting7:
                //打开应用的系统设置页
                EasyPermissionHelper.getInstance().goToAppSettings(2048);
                break;
            default:
                break;
        }
    }


    /**
     * onResume only calls the base class, so nothing on this screen is refreshed when the user
     * returns from the system settings page.
     */
    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
