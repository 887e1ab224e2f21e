/*
 * Issues the study home page requests through one final HttpUtils built from the given Context:
 * chapter introductions, the timing parameter, study-record reporting, the course info list and
 * the class hours shown per section. Each method makes a fresh ReqTag with a distinct id and
 * passes it, the caller's map and the current view from getView().
 */
package com.yc.drvingtrain.ydj.presenter.home_present;

import android.content.Context;

import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.network.HttpUtils;
import com.yc.drvingtrain.ydj.presenter.BasePresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;

import java.util.Map;

/**
 * 类描述：学习首页
 */
public class StudyHomePresenter extends BasePresenter<CallBack> {
    private final HttpUtils httpUtils;

    public StudyHomePresenter(Context context) {
        httpUtils = new HttpUtils(context);
    }

    //获取章节介绍
    public void getCoursewareSection(Map<String, Object> map) {
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(23);
        httpUtils.getCoursewareSection(reqTag, map, getView());
    }

    //获取CC视频的录制类型
    public void getTimingParam(Map<String, Object> map) {
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(36);
        httpUtils.getTimingParam(reqTag, map, getView());
    }

    //上报学习记录
    public void addStudyRecordNew(Map<String, Object> map) {
        ReqTag reqTag = new ReqTag();
        // Uses the same HttpUtils call and id 35 as
        // SuperPlayerCoursewarePresenter.addStudyRecordNew, so both screens report study records
        // through one request shape.
        reqTag.setReqId(35);
        httpUtils.addStudyRecordNew(reqTag, map, getView());
    }

    //课程信息列表
    public void getCourseInfoList(Map<String, Object> map) {
        ReqTag reqTag = new ReqTag();
        // Id 38 and the HttpUtils call match SuperPlayerCoursewarePresenter.getCourseInfoList.
        reqTag.setReqId(38);
        httpUtils.getCourseInfoList(reqTag, map, getView());
    }

    //获取小节课程显示的课时
    public void getNeedAppendOnlineClassHours(Map<String, Object> map) {
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(39);
        httpUtils.getNeedAppendOnlineClassHours(reqTag, map, getView());
    }

}
