/*
 * Sends the video courseware player's seven requests through one HttpUtils built from the given
 * Context: personal data, courseware, course registration, the video code, study-record reporting,
 * the course info list and the timing parameter. Each method creates a new ReqTag with its own id.
 * It passes that tag, the caller's params or map unchanged and getView() to the matching HttpUtils
 * method.
 */
package com.yc.drvingtrain.ydj.presenter.home_present;

import android.content.Context;

import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.network.HttpUtils;
import com.yc.drvingtrain.ydj.presenter.BasePresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;

import java.util.Map;

/**
 * 封装网络请求
 */
public class SuperPlayerCoursewarePresenter extends BasePresenter<CallBack> {
    private HttpUtils httpUtils;

    public SuperPlayerCoursewarePresenter(Context context) {
        httpUtils = new HttpUtils(context);
    }

    //个人数据
    public void getMeData(Map<String, Object> params) {
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(80);
        // Id 80 is used only by this request within this class.
        httpUtils.getMe(reqTag, params, getView());
    }

    //获取课件
    public void getCourseware(Map<String, Object> params) {
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(23);
        httpUtils.getCourseware(reqTag, params, getView());
    }

    //课程登记
    public void collegeRegistration(Map<String, Object> params) {
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(25);
        httpUtils.collegeRegistration(reqTag, params, getView());
    }

    //获取cc视频的code
    public void getCCVideoCode(Map<String, Object> params) {
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(24);
        httpUtils.getCCVideoCode(reqTag, params, getView());
    }


    //上报学习记录
    public void addStudyRecordNew(Map<String, Object> map) {
        ReqTag reqTag = new ReqTag();
        // Shares both the HttpUtils call and id 35 with StudyHomePresenter.addStudyRecordNew.
        reqTag.setReqId(35);
        httpUtils.addStudyRecordNew(reqTag, map, getView());
    }

    //课程信息列表
    public void getCourseInfoList(Map<String, Object> map) {
        ReqTag reqTag = new ReqTag();
        // Shares the call and id 38 with StudyHomePresenter.getCourseInfoList.
        reqTag.setReqId(38);
        httpUtils.getCourseInfoList(reqTag, map, getView());
    }

    //获取CC视频的录制类型
    public void getTimingParam(Map<String, Object> map) {
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(39);
        httpUtils.getTimingParam(reqTag, map, getView());
    }

}
