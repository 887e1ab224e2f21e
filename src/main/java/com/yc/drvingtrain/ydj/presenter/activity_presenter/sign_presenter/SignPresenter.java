/*
 * Sends the sign-up requests through one HttpUtils made from the given Context: getting a
 * registration code and submitting pre-registration data. Each call tags its request with a
 * distinct ReqTag id and passes the current view from getView().
 */
package com.yc.drvingtrain.ydj.presenter.activity_presenter.sign_presenter;

import android.content.Context;

import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.network.HttpUtils;
import com.yc.drvingtrain.ydj.presenter.BasePresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;

import java.util.Map;

/**
 * 类描述：报名Presenter
 */
public class SignPresenter extends BasePresenter<CallBack> {
    private HttpUtils httpUtils;

    public SignPresenter(Context context) {
        httpUtils = new HttpUtils(context);
    }

    /**
     * 获取注册的验证码
     */
    public void getRegistCode(Map<String, String> map) {
        ReqTag reqTag = new ReqTag();
        // The code request is tagged 36 and takes a map of String values, unlike the
        // pre-registration call, which takes String to Object.
        reqTag.setReqId(36);
        httpUtils.getCodeData(reqTag, map, getView());
    }

    /**
     * 提交预报名信息
     */
    public void AddPreRegistration(Map<String, Object> map) {
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(19);
        httpUtils.AddPreRegistration(reqTag, map, getView());
    }

}
