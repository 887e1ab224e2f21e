/*
 * Fetches news data by passing the caller's map to HttpUtils, tagged with id 64, and hands the
 * attached view in as the callback. A new tag is made on each call, so separate requests never
 * share one.
 */
package com.yc.drvingtrain.ydj.presenter.me_present;

import android.content.Context;

import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.network.HttpUtils;
import com.yc.drvingtrain.ydj.presenter.BasePresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;

import java.util.Map;

public class NewsPresenter extends BasePresenter<CallBack> {
   private final HttpUtils httpUtils;

   public NewsPresenter(Context context) {
      httpUtils = new HttpUtils(context);
   }
   public void getNewsData(Map<String, Object> params) {
      ReqTag reqTag = new ReqTag();
      reqTag.setReqId(64);
      httpUtils.getNewsData(reqTag, params, getView());

   }
}
