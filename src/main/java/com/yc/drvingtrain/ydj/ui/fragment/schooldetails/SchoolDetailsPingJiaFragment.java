/*
 * Fragment that only inflates R.layout.schooldetails_pingjia_fragment with a TestPresenter. Every
 * lifecycle and callback method here is empty, so it loads no data and handles no clicks or
 * results.
 */
package com.yc.drvingtrain.ydj.ui.fragment.schooldetails;

import android.view.View;

import com.yc.drvingtrain.ydj.base.BaseFragment;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.presenter.activity_presenter.TestPresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.xian.R;

public class SchoolDetailsPingJiaFragment extends BaseFragment<CallBack, TestPresenter> implements CallBack {
    @Override
    protected void setLinstener() {

    }

    @Override
    public TestPresenter creatPresenter() {
        // The presenter is created, but nothing in this class calls it.
        return new TestPresenter(getActivity());
    }

    @Override
    public CallBack careatView() {
        return this;
    }

    @Override
    public int getLayout() {
        return R.layout.schooldetails_pingjia_fragment;
    }

    @Override
    public void initView() {


    }

    @Override
    public void initData() {


    }

    @Override
    public void success(ReqTag tag, BaseBean bean) {

    }

    @Override
    public void fail(ReqTag tag, String msg) {

    }

    @Override
    public void onClick(View v) {

    }

}
