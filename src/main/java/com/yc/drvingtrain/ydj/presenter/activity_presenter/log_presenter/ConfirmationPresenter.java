/*
 * Calls HttpUtils.getCodeData and confirationPassword through an HttpUtils made from the
 * constructor's context. Each call is tagged by a new ReqTag with a fixed id and goes out with the
 * current view.
 */
package com.yc.drvingtrain.ydj.presenter.activity_presenter.log_presenter;

import android.content.Context;

import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.network.HttpUtils;
import com.yc.drvingtrain.ydj.presenter.BasePresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;

import java.util.Map;

public class ConfirmationPresenter extends BasePresenter<CallBack> {
    private HttpUtils httpUtils;

    public ConfirmationPresenter(Context context) {
        this.httpUtils = new HttpUtils(context);
    }

    /**
     * Takes a String-valued map, unlike confirmPassword's Object map. It uses the same id 19 as
     * RegistPresenter.getRegistCode.
     */
    public void getRegistCode(Map<String, String> map) {
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(19);
        httpUtils.getCodeData(reqTag, map, getView());
    }

    public void confirmPassword(Map<String, Object> map){
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(32);
        httpUtils.confirationPassword(reqTag, map, getView());
    }

}
