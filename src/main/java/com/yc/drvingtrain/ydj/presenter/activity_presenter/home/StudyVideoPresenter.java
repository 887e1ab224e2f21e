/*
 * Wraps the caller's query map with a new ReqTag of id 21, the id several presenters here share.
 * It forwards both with the current view to HttpUtils.getVideoList, through an HttpUtils built
 * once from the constructor's context.
 */
package com.yc.drvingtrain.ydj.presenter.activity_presenter.home;

import android.content.Context;

import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.network.HttpUtils;
import com.yc.drvingtrain.ydj.presenter.BasePresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;

import java.util.Map;

public class StudyVideoPresenter extends BasePresenter<CallBack> {
    private final HttpUtils httpUtils;

    public StudyVideoPresenter(Context context) {
        this.httpUtils = new HttpUtils(context);
    }

    public void getVideoList(Map<String, Object> querys){
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(21);
        httpUtils.getVideoList(reqTag, querys, getView());
    }
}
