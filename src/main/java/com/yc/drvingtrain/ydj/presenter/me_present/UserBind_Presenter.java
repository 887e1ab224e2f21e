/*
 * Binds the user's account (id 40) and reloads the user's data (id 25, the same request and id the
 * profile presenter uses). Both answers reach the attached view, which branches on the tag id.
 */
package com.yc.drvingtrain.ydj.presenter.me_present;

import android.content.Context;

import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.network.HttpUtils;
import com.yc.drvingtrain.ydj.presenter.BasePresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;

import java.util.Map;

public class UserBind_Presenter extends BasePresenter<CallBack> {
    private final HttpUtils httpUtils;

    public UserBind_Presenter(Context context) {
        httpUtils = new HttpUtils(context);
    }

    public void UserBind(Map<String, Object> params) {
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(40);
        httpUtils.userBing(reqTag, params, getView());
    }

    public void getMeData(Map<String, Object> params) {
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(25);
        httpUtils.getMe(reqTag, params, getView());

    }
}
