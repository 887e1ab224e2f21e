/*
 * Sends the favourites-screen requests: the collected-question list (id 24), a collect change for
 * one question (id 25) and one question's details (id 32). Each method builds a new ReqTag and
 * passes it, the caller's map and getView() to one final HttpUtils made in the constructor.
 */
package com.yc.drvingtrain.ydj.presenter.home_present;

import android.content.Context;

import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.network.HttpUtils;
import com.yc.drvingtrain.ydj.presenter.BasePresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;

import java.util.Map;

/**
 * 类描述：我的收藏的P
 */
public class CollectPresenter extends BasePresenter<CallBack> {
    private final HttpUtils httpUtils;

    public CollectPresenter(Context context) {
        httpUtils = new HttpUtils(context);
    }

    //获取收藏的驾校的题目列表
    public void getCollectionQuestions(Map<String, Object> map) {
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(24);
        httpUtils.getCollectionQuestions(reqTag, map, getView());
    }

    //删除收藏题目
    public void addQuestionCollect(Map<String, Object> map) {
        ReqTag reqTag = new ReqTag();
        // The map goes through unchanged; the id 25 tag is the only thing this method adds.
        reqTag.setReqId(25);
        httpUtils.addQuestionCollect(reqTag, map, getView());
    }

    //获取题目详情
    public void addQuestionInfo(Map<String, Object> map) {
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(32);
        httpUtils.addQuestionInfo(reqTag, map, getView());
    }


}
