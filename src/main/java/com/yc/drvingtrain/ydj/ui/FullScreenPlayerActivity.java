/*
 * Supplies the landscape video layout as an activity with no presenter or view callback. Both
 * factory methods return null, and every setup and click hook is empty.
 */
package com.yc.drvingtrain.ydj.ui;

import android.view.View;

import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.presenter.BasePresenter;
import com.yc.drvingtrain.ydj.xian.R;

public class FullScreenPlayerActivity extends BaseActivity {
    @Override
    public Object careatView() {
        return null;
    }

    @Override
    public BasePresenter creatPresenter() {
        return null;
    }

    @Override
    public int getLayout() {
        return R.layout.sample_video_land;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void widgetClick(View view) {

    }
}
