package com.yc.drvingtrain.ydj.ui.activity.sign;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.presenter.activity_presenter.TestPresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.utils.FragmentFactory;
import com.yc.drvingtrain.ydj.xian.R;

/**
 * 驾校详情：概况、教练、班型、评价，各页按启动时的 driverId、driveType（字符串）加载
 */
public class SchoolDetailsActivity extends BaseActivity<CallBack, TestPresenter> implements CallBack {
    private TextView survey;
    private TextView teacher;
    private TextView classType;
    private TextView pingjia;

    @Override
    public void initView() {
        survey = $findById(R.id.schoolSurvey_tv);
        teacher = $findById(R.id.schoolTeacher_tv);
        classType = $findById(R.id.schoolClassType_tv);
        pingjia = $findById(R.id.schoolPingjia_tv);
        setTitle("驾校详情");
        setLeft_tv();
    }

    @Override
    protected void initData() {
        setReplse_llView(1);
    }

    @Override
    protected void setListener() {
        survey.setOnClickListener(this);
        teacher.setOnClickListener(this);
        classType.setOnClickListener(this);
        pingjia.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        setReplse_llView(v == teacher ? 2 : v == classType ? 3 : v == pingjia ? 4 : 1);
    }

    private void setReplse_llView(int type) {
        survey.setSelected(type == 1);
        teacher.setSelected(type == 2);
        classType.setSelected(type == 3);
        pingjia.setSelected(type == 4);
        Bundle bundle = new Bundle();
        // tag 1：概况从服务器取
        bundle.putInt("tag", 1);
        // 评价页按驾校（driverID）
        bundle.putInt("driverID", Integer.parseInt(getIntent().getStringExtra("driverId")));
        getSupportFragmentManager().beginTransaction().replace(R.id.replse_ll, FragmentFactory.getFragment(type, bundle)).commit();
    }

    @Override
    public int getLayout() {
        return R.layout.schooldetails_activity;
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
    public void success(ReqTag tag, BaseBean bean) {

    }

    @Override
    public void fail(ReqTag tag, String msg) {

    }
}
