package com.yc.drvingtrain.ydj.ui.activity.sign;

import android.view.View;

import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.presenter.activity_presenter.TestPresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.ui.fragment.sign.FragmentTeacher;
import com.yc.drvingtrain.ydj.xian.R;

/**
 * 报名：教练列表（FragmentTeacher）
 */
public class SignTeacherActivity extends BaseActivity<CallBack, TestPresenter> implements CallBack {

    @Override
    public void initView() {
        setTitle("教练");
        setLeft_tv();
    }

    @Override
    protected void initData() {
        getSupportFragmentManager().beginTransaction().replace(R.id.teacher_fl, new FragmentTeacher()).commit();
    }

    @Override
    protected void setListener() {

    }

    @Override
    public int getLayout() {
        return R.layout.sign_teacher_activity;
    }

    @Override
    public TestPresenter creatPresenter() {
        return new TestPresenter(this);
    }

    @Override
    public CallBack careatView() {
        return this;
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void success(ReqTag tag, BaseBean bean) {

    }

    @Override
    public void fail(ReqTag tag, String msg) {

    }
}
