/*
 * Queries training hours in two forms by sending the caller's map through HttpUtils: id 274 for
 * learned time and 275 for booked learning time. The attached view receives both responses and
 * tells them apart by that id.
 */
package com.yc.drvingtrain.ydj.presenter.me_present;

import android.content.Context;

import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.network.HttpUtils;
import com.yc.drvingtrain.ydj.presenter.BasePresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;

import java.util.Map;

public class HourseQueryPressenter extends BasePresenter<CallBack> {

   private final HttpUtils httpUtils;

   public HourseQueryPressenter(Context context) {
      httpUtils = new HttpUtils(context);

   }

   public void getLearnTimeNew(Map<String, Object> params) {
      ReqTag reqTag = new ReqTag();
      reqTag.setReqId(274);
      httpUtils.getLearnTimeNew(reqTag, params, getView());

   }

   public void getAppointTime(Map<String, Object> params) {
      ReqTag reqTag = new ReqTag();
      reqTag.setReqId(275);
      httpUtils.getAppointMentLearnTime(reqTag, params, getView());

   }

}
