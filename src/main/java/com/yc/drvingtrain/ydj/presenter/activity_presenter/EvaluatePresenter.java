/*
 * Sends the two evaluation requests for a view. Each method wraps the caller's query map with a
 * new ReqTag holding a fixed id. It then hands the tag, the map and the view that BasePresenter
 * holds at call time to HttpUtils.
 */
package com.yc.drvingtrain.ydj.presenter.activity_presenter;

import android.content.Context;

import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.network.HttpUtils;
import com.yc.drvingtrain.ydj.presenter.BasePresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;

import java.util.Map;

public class EvaluatePresenter extends BasePresenter<CallBack> {
    private HttpUtils httpUtils;

    public EvaluatePresenter(Context context) {
        this.httpUtils = new HttpUtils(context);
    }

    public void videoEvaluate(Map<String, Object> querys) {
        ReqTag reqTag = new ReqTag();
        // Ids 272 and 273 keep the tags of the two requests distinct.
        reqTag.setReqId(272);
        httpUtils.videoEvaluate(reqTag, querys, getView());
    }

    public void studentEvaluate(Map<String, Object> querys) {
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(273);
        httpUtils.studentEvaluate(reqTag, querys, getView());
    }
}
