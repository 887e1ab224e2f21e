/*
 * Serves the sequential-practice and past-exam screens with four requests: the question list,
 * collecting a question, past-exam data and a check of whether the school's questions changed.
 * Each request gets a new ReqTag with a distinct id (24, 25, 32, 51). It is sent with the caller's
 * map through one final HttpUtils built from the constructor's Context.
 */
package com.yc.drvingtrain.ydj.presenter.home_present;

import android.content.Context;

import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.network.HttpUtils;
import com.yc.drvingtrain.ydj.presenter.BasePresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;

import java.util.Map;

/**
 * 类描述：顺序练习&历年真题。。
 */
public class ShunXuLianPresenter extends BasePresenter<CallBack> {
    private final HttpUtils httpUtils;

    public ShunXuLianPresenter(Context context) {
        httpUtils = new HttpUtils(context);
    }

    //获取顺序练习的题目列表
    public void getDataDate(Map<String, Object> map) {
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(24);
        // getView() is read when the call runs, so the callback is whatever view is attached at
        // that moment.
        httpUtils.getDatiHttpUtils(reqTag, map, getView());
    }

    //收藏题目
    public void addQuestionCollect(Map<String, Object> map) {
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(25);
        httpUtils.addQuestionCollect(reqTag, map, getView());
    }

    //获取历年真题的数据
    public void getDifficultQuestions(Map<String, Object> map) {
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(32);
        httpUtils.getDifficultQuestions(reqTag, map, getView());
    }

    //获驾校题是否变化
    public void getQuestionsIsChange(Map<String, Object> map) {
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(51);
        httpUtils.getQuestionsIsChange(reqTag, map, getView());
    }

}
