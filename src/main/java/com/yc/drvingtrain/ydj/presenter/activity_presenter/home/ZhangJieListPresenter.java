/*
 * Sends a single request: getSecondConfigInfo puts id 21 in a new ReqTag and hands it, the query
 * map and the view BasePresenter holds when the call runs to HttpUtils.getSecondConfigInfo.
 */
package com.yc.drvingtrain.ydj.presenter.activity_presenter.home;

import android.content.Context;

import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.network.HttpUtils;
import com.yc.drvingtrain.ydj.presenter.BasePresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;

import java.util.Map;

public class ZhangJieListPresenter extends BasePresenter<CallBack> {
    private final HttpUtils httpUtils;

    public ZhangJieListPresenter(Context context) {
        this.httpUtils = new HttpUtils(context);
    }

    public void getSecondConfigInfo(Map<String, Object> querys){
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(21);
        httpUtils.getSecondConfigInfo(reqTag, querys, getView());
    }
}
