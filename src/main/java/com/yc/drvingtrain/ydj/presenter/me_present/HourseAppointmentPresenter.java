/*
 * Sends four course-appointment requests: checking completion, checking booking status, cancelling
 * and deleting. Each call wraps the caller's parameter map with a distinct request id (41, 48, 49,
 * 50) and passes the attached view as the callback. One view can therefore route all four
 * responses by the tag's id.
 */
package com.yc.drvingtrain.ydj.presenter.me_present;

import android.content.Context;

import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.network.HttpUtils;
import com.yc.drvingtrain.ydj.presenter.BasePresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;

import java.util.Map;

public class HourseAppointmentPresenter extends BasePresenter<CallBack> {
    private final HttpUtils httpUtils;

    public HourseAppointmentPresenter(Context context) {
        httpUtils = new HttpUtils(context);
    }

    public void getIsFinish(Map<String, Object> params) {
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(41);
        httpUtils.getIsFinishCourse(reqTag, params, getView());

    }

    public void getIsYuYue(Map<String, Object> params) {
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(48);
        httpUtils.getIsYuYue(reqTag, params, getView());

    }

    public void getIsCancel(Map<String, Object> params) {
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(49);
        // Id 49 marks the cancel response, which keeps it apart from the delete response tagged
        // 50.
        httpUtils.getCourseCanlce(reqTag, params, getView());

    }

    public void deleteCourseAppointment(Map<String, Object> params) {
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(50);
        httpUtils.deleteCourseAppointment(reqTag, params, getView());

    }
}
