/*
 * Sends the two requests of the evaluation screen through one HttpUtils built from the
 * constructor's Context: one reads an evaluation list and one submits an evaluation. Each call
 * builds a new ReqTag with its own id, 272 or 273. It passes that tag, the caller's map and
 * whatever getView() returns at that moment to HttpUtils.
 */
package com.yc.drvingtrain.ydj.presenter.activity_presenter.sign_presenter;

import android.content.Context;

import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.network.HttpUtils;
import com.yc.drvingtrain.ydj.presenter.BasePresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;

import java.util.Map;

/**
 * 类描述：评价和报名presenter
 */
public class EvaluateSignPresenter extends BasePresenter<CallBack> {
    private HttpUtils httpUtils;

    public EvaluateSignPresenter(Context context) {
        httpUtils = new HttpUtils(context);
    }

    /**
     * 获取评价列表
     */
    public void getStudentEvaluate(Map<String, Object> map) {
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(272);
        httpUtils.getStudentEvaluate(reqTag, map, getView());
    }

    /**
     * 评价课程
     */
    public void checkStudentEvaluateOne(Map<String, Object> map) {
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(273);
        httpUtils.checkStudentEvaluateOne(reqTag, map, getView());
    }
}
