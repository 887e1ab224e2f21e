/*
 * Shows a static about screen: the base activity inflates activity_about and initView sets the
 * title and left button, with no presenter, view callback or data load.
 */
package com.yc.drvingtrain.ydj.ui.activity.me;

import android.view.View;

import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.presenter.BasePresenter;
import com.yc.drvingtrain.ydj.xian.R;

public class AboutMyActivity extends BaseActivity {
    @Override
    public void initView() {
        setTitle("关于我们");
        setLeft_tv();
    }

    @Override
    public void widgetClick(View view) {

    }

    @Override
    public BasePresenter creatPresenter() {
        // Returning null means there is no presenter; nothing on this screen calls getPresenter.
        return null;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_about;
    }

    @Override
    public Object careatView() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }


}
