/*
 * Sends the two list requests of the driving-school screen, one for schools and one for coaches,
 * through one HttpUtils built from the constructor's Context. Each call creates a new ReqTag with
 * its own id, 22 or 23, and passes the caller's map and the current view from getView().
 */
package com.yc.drvingtrain.ydj.presenter.fragment_presenter.sign;

import android.content.Context;

import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.network.HttpUtils;
import com.yc.drvingtrain.ydj.presenter.BasePresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;

import java.util.Map;

/**
 * 类描述：驾校信息界面
 */
public class DriveSchoolePresenter extends BasePresenter<CallBack> {
    private HttpUtils httpUtils;

    public DriveSchoolePresenter(Context context) {
        httpUtils = new HttpUtils(context);
    }

    /**
     * 获取驾校数据
     */
    public void driveShcoolList(Map<String, Object> map) {
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(22);
        httpUtils.getDriveSchoolList(reqTag, map, getView());
    }

    /**
     * 获取教练数据
     */
    public void teacherList(Map<String, Object> map) {
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(23);
        httpUtils.getTeacherList(reqTag, map, getView());
    }
}
