/*
 * updatePost puts id 17 in a new ReqTag and sends it, the String-valued map and the current view
 * to HttpUtils.upadtePassword.
 */
package com.yc.drvingtrain.ydj.presenter.activity_presenter.log_presenter;

import android.content.Context;

import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.network.HttpUtils;
import com.yc.drvingtrain.ydj.presenter.BasePresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;

import java.util.Map;

public class ModifyPassWordPresenter extends BasePresenter<CallBack> {
    private HttpUtils httpUtils;
    private Context context;

    public ModifyPassWordPresenter(Context context) {
        this.httpUtils = new HttpUtils(context);
        this.context = context;

    }

    public void updatePost(Map<String, String> map) {
        ReqTag reqTag = new ReqTag();
        // Id 17 is also the one LoginPresenter uses, but each presenter holds its own HttpUtils.
        reqTag.setReqId(17);
        httpUtils.upadtePassword(reqTag, map, getView());
    }

}
