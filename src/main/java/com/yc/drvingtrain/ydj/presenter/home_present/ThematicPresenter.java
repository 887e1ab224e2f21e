/*
 * Fetches the second-level topic list. getSpecialSecondConfig tags the request with ReqTag id 24
 * and hands it, the caller's map and the current view from getView() to a final HttpUtils built
 * from the given Context.
 */
package com.yc.drvingtrain.ydj.presenter.home_present;

import android.content.Context;

import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.network.HttpUtils;
import com.yc.drvingtrain.ydj.presenter.BasePresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;

import java.util.Map;

/**
 * 类描述：专题界面的P
 */
public class ThematicPresenter extends BasePresenter<CallBack> {
    private final HttpUtils httpUtils;

    public ThematicPresenter(Context context) {
        httpUtils = new HttpUtils(context);
    }

    //获取二级专题列表
    public void getSpecialSecondConfig(Map<String, Object> map) {
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(24);
        httpUtils.getSpecialSecondConfig(reqTag, map, getView());
    }

}
