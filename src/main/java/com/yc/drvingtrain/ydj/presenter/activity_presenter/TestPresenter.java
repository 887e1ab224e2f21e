/*
 * Issues three requests through one HttpUtils built from the constructor's context. Each method
 * makes its own ReqTag with its own id, so calls share no tag. Each passes the view that
 * BasePresenter holds when the method runs.
 */
package com.yc.drvingtrain.ydj.presenter.activity_presenter;

import android.content.Context;

import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.network.HttpUtils;
import com.yc.drvingtrain.ydj.presenter.BasePresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;

import java.util.Map;

public class TestPresenter extends BasePresenter<CallBack> {
    private final HttpUtils httpUtils;

    public TestPresenter(Context context) {
        this.httpUtils = new HttpUtils(context);
    }

    public void getSimulateInfo(Map<String, Object> querys) {
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(272);
        httpUtils.getSimulateInfo(reqTag, querys, getView());
    }

    public void getFirstPageDatasNew(Map<String, Object> querys) {
        ReqTag reqTag = new ReqTag();
        // Id 17 is the same one HomePresenter.getFirstPageDatasNew uses, so both presenters tag
        // this request the same way.
        reqTag.setReqId(17);
        httpUtils.getFirstPageDatasNew(reqTag, querys, getView());
    }

    public void getTransitionPage(Map<String, Object> querys){
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(16);
        httpUtils.getTransitionPage(reqTag, querys, getView());
    }
}
