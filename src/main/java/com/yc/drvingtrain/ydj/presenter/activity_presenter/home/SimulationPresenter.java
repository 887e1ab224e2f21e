/*
 * Calls HttpUtils' getSimulateQuestions, addExamRecord and addQuestionCollect. Each wraps the
 * caller's query map with a new ReqTag carrying a fixed id and forwards it together with the view
 * BasePresenter holds when the method runs.
 */
package com.yc.drvingtrain.ydj.presenter.activity_presenter.home;

import android.content.Context;

import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.network.HttpUtils;
import com.yc.drvingtrain.ydj.presenter.BasePresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;

import java.util.Map;

public class SimulationPresenter extends BasePresenter<CallBack> {
    private final HttpUtils httpUtils;

    public SimulationPresenter(Context context) {
        this.httpUtils = new HttpUtils(context);
    }

    public void getSimulateQuestions(Map<String, Object> querys) {
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(21);
        httpUtils.getSimulateQuestions(reqTag, querys, getView());
    }

    public void addExamRecord(Map<String, Object> querys){
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(25);
        httpUtils.addExamRecord(reqTag, querys, getView());
    }

    public void addQuestionCollect(Map<String, Object> querys){
        ReqTag reqTag = new ReqTag();
        // Uses 37 where ErrorPresenter uses 25 for the same HttpUtils call.
        reqTag.setReqId(37);
        httpUtils.addQuestionCollect(reqTag, querys, getView());
    }
}
