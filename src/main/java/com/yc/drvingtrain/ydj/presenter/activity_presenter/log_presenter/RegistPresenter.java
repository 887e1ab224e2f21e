/*
 * Both methods take a String-valued map and wrap it with a new ReqTag, id 18 for registPost and 19
 * for getRegistCode. Each forwards the map with the current view to its HttpUtils method.
 */
package com.yc.drvingtrain.ydj.presenter.activity_presenter.log_presenter;

import android.content.Context;

import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.network.HttpUtils;
import com.yc.drvingtrain.ydj.presenter.BasePresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;

import java.util.Map;

public class RegistPresenter extends BasePresenter<CallBack> {
    private final HttpUtils httpUtils;

    public RegistPresenter(Context context) {
        this.httpUtils = new HttpUtils(context);
    }

    public void registPost(Map<String, String> map) {
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(18);
        httpUtils.getRegistData(reqTag, map, getView());
    }

    public void getRegistCode(Map<String, String> map) {
        ReqTag reqTag = new ReqTag();
        // Same id and HttpUtils call as ConfirmationPresenter.getRegistCode.
        reqTag.setReqId(19);
        httpUtils.getCodeData(reqTag, map, getView());
    }

}
