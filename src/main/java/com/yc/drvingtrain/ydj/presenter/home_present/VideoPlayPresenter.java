/*
 * Sends the video playback requests through one final HttpUtils built from the constructor's
 * Context: uploading a study photo, reporting a video record, reading evaluation tags, listing
 * studied and unstudied courses and an evaluation check. Each method builds a fresh ReqTag with a
 * distinct id (16, 18, 19, 21, 22) and passes it with the caller's map and getView().
 */
package com.yc.drvingtrain.ydj.presenter.home_present;

import android.content.Context;

import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.network.HttpUtils;
import com.yc.drvingtrain.ydj.presenter.BasePresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;

import java.util.Map;

/**
 * 类描述：视频播放的P
 */
public class VideoPlayPresenter extends BasePresenter<CallBack> {
    private final HttpUtils httpUtils;

    public VideoPlayPresenter(Context context) {
        this.httpUtils = new HttpUtils(context);
    }

    //视频播放照片上传接口
    public void addStudyPhoto(Map<String, Object> map) {
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(16);
        httpUtils.addStudyPhoto(reqTag, map, getView());
    }

    //视频上报学习记录
    public void addVideoRecord(Map<String, Object> map) {
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(18);
        httpUtils.addVideoRecord(reqTag, map, getView());
    }

    //评价标签
    public void getVideoEvaluate(Map<String, Object> map) {
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(19);
        httpUtils.getVideoEvaluate(reqTag, map, getView());
    }

    //获取未学和已学课程列表接口
    public void getStudyAndUn(Map<String, Object> map) {
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(21);
        httpUtils.getStudyAndUn(reqTag, map, getView());
    }

    /**
     * Tagged 22, this call forwards the map unchanged to checkVideoEvaluateOne together with the
     * view attached at call time.
     */
    public void checkVideoEvaluateOne(Map<String, Object> map) {
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(22);
        httpUtils.checkVideoEvaluateOne(reqTag, map, getView());
    }

}
