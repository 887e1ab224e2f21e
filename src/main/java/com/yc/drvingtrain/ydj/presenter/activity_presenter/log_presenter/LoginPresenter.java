/*
 * Single call: loginPost tags the String-valued map with a new ReqTag of id 17 and passes it, with
 * the view BasePresenter holds at call time, to HttpUtils.getLoginData.
 */
package com.yc.drvingtrain.ydj.presenter.activity_presenter.log_presenter;

import android.content.Context;

import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.network.HttpUtils;
import com.yc.drvingtrain.ydj.presenter.BasePresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;

import java.util.Map;

public class LoginPresenter extends BasePresenter<CallBack> {
    private HttpUtils httpUtils;

    public LoginPresenter(Context context) {
        this.httpUtils = new HttpUtils(context);
    }

    public void loginPost(Map<String, String> map) {
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(17);
        httpUtils.getLoginData(reqTag, map, getView());
    }
}
