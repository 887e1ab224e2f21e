/*
 * Lists, collects and deletes wrong questions. Each method passes the query map unchanged to
 * HttpUtils, together with a new ReqTag holding a per-method id and the view BasePresenter holds
 * at call time.
 */
package com.yc.drvingtrain.ydj.presenter.activity_presenter.home;

import android.content.Context;

import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.network.HttpUtils;
import com.yc.drvingtrain.ydj.presenter.BasePresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;

import java.util.Map;

public class ErrorPresenter extends BasePresenter<CallBack> {
    private final HttpUtils httpUtils;

    public ErrorPresenter(Context context) {
        this.httpUtils = new HttpUtils(context);
    }

    public void getWrongQuestions(Map<String, Object> querys) {
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(21);
        httpUtils.getWrongQuestions(reqTag, querys, getView());
    }

    public void addQuestionCollect(Map<String, Object> querys){
        ReqTag reqTag = new ReqTag();
        // Id 25 differs from the 37 that SimulationPresenter uses for the same addQuestionCollect
        // call, so the id follows the presenter, not the HttpUtils method.
        reqTag.setReqId(25);
        httpUtils.addQuestionCollect(reqTag, querys, getView());
    }

    public void deleteWrongQuestions(Map<String, Object> querys){
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(32);
        httpUtils.deleteWrongQuestions(reqTag, querys, getView());
    }
}
