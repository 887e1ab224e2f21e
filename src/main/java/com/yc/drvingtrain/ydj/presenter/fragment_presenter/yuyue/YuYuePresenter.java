/*
 * Holds the given Context and an HttpUtils built from it for the booking screen, but defines no
 * request methods of its own.
 */
package com.yc.drvingtrain.ydj.presenter.fragment_presenter.yuyue;

import android.content.Context;

import com.yc.drvingtrain.ydj.mode.network.HttpUtils;
import com.yc.drvingtrain.ydj.presenter.BasePresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;

/**
 * 类描述：预约
 */
public class YuYuePresenter extends BasePresenter<CallBack> {
    private HttpUtils httpUtils;
    private Context context;
    public YuYuePresenter(Context context){
        this.context = context;
        httpUtils = new HttpUtils(context);
    }
}
