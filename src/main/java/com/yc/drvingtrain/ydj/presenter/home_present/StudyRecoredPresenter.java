/*
 * Fetches the two record lists, exam records (id 272) and video study records (id 273), through
 * one final HttpUtils built from the constructor's Context. Each call passes a new ReqTag, the
 * caller's map and getView() straight through.
 */
package com.yc.drvingtrain.ydj.presenter.home_present;

import android.content.Context;

import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.network.HttpUtils;
import com.yc.drvingtrain.ydj.presenter.BasePresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;

import java.util.Map;

/**
 * 类描述：断点学习记录的P
 */
public class StudyRecoredPresenter extends BasePresenter<CallBack> {
    private final HttpUtils httpUtils;

    public StudyRecoredPresenter(Context context) {
        httpUtils = new HttpUtils(context);
    }
    //获取考试列表
    public void getExamRecordList(Map<String, Object> map) {
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(272);
        httpUtils.getExamRecordList(reqTag, map, getView());
    }

    //获取视频学习记录
    public void getVideoRecordList(Map<String, Object> map) {
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(273);
        httpUtils.getVideoRecordList(reqTag, map, getView());
    }

}
