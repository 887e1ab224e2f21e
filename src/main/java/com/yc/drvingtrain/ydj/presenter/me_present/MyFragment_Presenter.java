/*
 * Backs the profile screen: fetches user data (25), confirms sign-in (32), queries sign-in records
 * (33 or 34) and signs the student in (35). Each method builds a fresh ReqTag and forwards the map
 * and the attached view to HttpUtils. The view's callbacks branch on the tag id.
 */
package com.yc.drvingtrain.ydj.presenter.me_present;

import android.content.Context;

import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.network.HttpUtils;
import com.yc.drvingtrain.ydj.presenter.BasePresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;

import java.util.Map;

public class MyFragment_Presenter extends BasePresenter<CallBack> {

   private final HttpUtils httpUtils;

   public MyFragment_Presenter(Context context) {
      httpUtils = new HttpUtils(context);
   }

   public void getMeData(Map<String, Object> params) {
      ReqTag reqTag = new ReqTag();
      reqTag.setReqId(25);
      httpUtils.getMe(reqTag, params, getView());

   }

   public void SigninConfirm(Map<String, Object> params) {
      ReqTag reqTag = new ReqTag();
      reqTag.setReqId(32);
      httpUtils.SigninConfirm(reqTag, params, getView());

   }

   public void selectSignRecord(Map<String, Object> params) {
      ReqTag reqTag = new ReqTag();
      reqTag.setReqId(33);
      httpUtils.selectSignRecord(reqTag, params, getView());

   }
   /**
    * Calls the same record query as selectSignRecord but tags it 34, so the view can handle this
    * repeat query separately from the first.
    */
   public void selectSignRecordAgain(Map<String, Object> params) {
      ReqTag reqTag = new ReqTag();
      reqTag.setReqId(34);
      httpUtils.selectSignRecord(reqTag, params, getView());

   }

   public void stuSignIn(Map<String, Object> params) {
      ReqTag reqTag = new ReqTag();
      reqTag.setReqId(35);
      httpUtils.stuSignIn(reqTag, params, getView());

   }
}
