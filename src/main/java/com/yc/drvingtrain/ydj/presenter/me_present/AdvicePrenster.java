/*
 * Sends a feedback submission through the presenter's own HttpUtils, tagged with id 64, and hands
 * the attached view in as the callback for success or failure.
 */
package com.yc.drvingtrain.ydj.presenter.me_present;

import android.content.Context;

import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.network.HttpUtils;
import com.yc.drvingtrain.ydj.presenter.BasePresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;

import java.util.Map;

public class AdvicePrenster extends BasePresenter<CallBack> {
   private final HttpUtils httpUtils;

   public AdvicePrenster(Context context) {
      httpUtils = new HttpUtils(context);
   }

   public void addFeedBack(Map<String, Object> params) {
      ReqTag reqTag = new ReqTag();
      // The view's callbacks get this tag back, and the id is how they tell responses apart.
      reqTag.setReqId(64);
      httpUtils.addFeedBack(reqTag, params, getView());

   }
}
