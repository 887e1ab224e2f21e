/*
 * Screen for the user's profile details. initView looks up two labels (user name and sex) and six
 * editable fields (phone, card id, address, school, driving type and password) from its layout,
 * then adds the base class's left title action. No data is loaded and no listener is set, and the
 * presenter callbacks are empty, so the fields show only what the layout itself holds.
 */
package com.yc.drvingtrain.ydj.ui.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.presenter.activity_presenter.TestPresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.xian.R;

/**
 * The activity is its own CallBack view and hands itself to the TestPresenter it creates.
 */
public class InformationAmodifyActivity extends BaseActivity<CallBack, TestPresenter> implements CallBack {

    private TextView UserName_tv;
    private TextView sex_tv;
    private EditText phone_tv;
    private EditText CardId_tv;
    private EditText address_tv;
    private EditText school_tv;
    private EditText drivingType_tv;
    private EditText amodifyPass_tv;


    @Override
    public void initView() {
        UserName_tv = $findById(R.id.UserName_tv);
        sex_tv = $findById(R.id.sex_tv);
        phone_tv = $findById(R.id.phone_tv);
        CardId_tv = $findById(R.id.CardId_tv);
        address_tv = $findById(R.id.address_tv);
        school_tv = $findById(R.id.school_tv);
        drivingType_tv = $findById(R.id.drivingType_tv);
        amodifyPass_tv = $findById(R.id.amodifyPass_tv);
        setLeft_tv();
    }

    @Override
    protected void initData() {

    }

    @Override
    public TestPresenter creatPresenter() {
        return new TestPresenter(this);
    }

    @Override
    protected void setListener() {

    }

    @Override
    public CallBack careatView() {
        return this;
    }

    @Override
    public int getLayout() {
        // initView searches this layout, so every id it looks up must exist in
        // informationamodify_activity.
        return R.layout.informationamodify_activity;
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
