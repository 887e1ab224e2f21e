/*
 * Forwards one request: getStudyAndUn builds a new ReqTag with id 21 and passes it, the caller's
 * query map and the view held by BasePresenter to the HttpUtils method of the same name.
 */
package com.yc.drvingtrain.ydj.presenter.activity_presenter.home;

import android.content.Context;

import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.network.HttpUtils;
import com.yc.drvingtrain.ydj.presenter.BasePresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;

import java.util.Map;

public class StudyVideoListPresenter extends BasePresenter<CallBack> {
    private final HttpUtils httpUtils;

    public StudyVideoListPresenter(Context context) {
        this.httpUtils = new HttpUtils(context);
    }

    public void getStudyAndUn(Map<String, Object> querys){
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(21);
        httpUtils.getStudyAndUn(reqTag, querys, getView());
    }
}
