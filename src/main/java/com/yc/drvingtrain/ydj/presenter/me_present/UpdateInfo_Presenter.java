/*
 * Sends profile updates: a photo change tagged 64 and an info change tagged 39. Each goes through
 * the presenter's own HttpUtils with the attached view as the callback, which uses the tag id to
 * tell which update answered.
 */
package com.yc.drvingtrain.ydj.presenter.me_present;

import android.content.Context;

import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.network.HttpUtils;
import com.yc.drvingtrain.ydj.presenter.BasePresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;

import java.util.Map;

public class UpdateInfo_Presenter extends BasePresenter<CallBack> {

   private final HttpUtils httpUtils;

   public UpdateInfo_Presenter(Context context) {
      httpUtils = new HttpUtils(context);
   }

   public void updataPhoto(Map<String, Object> params) {
      ReqTag reqTag = new ReqTag();
      reqTag.setReqId(64);
      httpUtils.UpdatePhoto(reqTag, params, getView());

   }
   public void updataInfo(Map<String, Object> params) {
      ReqTag reqTag = new ReqTag();
      reqTag.setReqId(39);
      httpUtils.UpdateInfo(reqTag, params, getView());

   }
}
