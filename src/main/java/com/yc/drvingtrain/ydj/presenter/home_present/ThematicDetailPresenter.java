/*
 * Collects a question from the topic detail screen. addQuestionCollect tags the request with
 * ReqTag id 25 and passes it, the caller's map and getView() to a final HttpUtils built from the
 * constructor's Context.
 */
package com.yc.drvingtrain.ydj.presenter.home_present;

import android.content.Context;

import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.network.HttpUtils;
import com.yc.drvingtrain.ydj.presenter.BasePresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;

import java.util.Map;

/**
 * 类描述：专题详情的P
 */
public class ThematicDetailPresenter extends BasePresenter<CallBack> {
    private final HttpUtils httpUtils;
    public ThematicDetailPresenter(Context context) {
        httpUtils = new HttpUtils(context);
    }

    //收藏题目
    public void addQuestionCollect(Map<String, Object> map) {
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(25);
        httpUtils.addQuestionCollect(reqTag, map, getView());
    }
}
