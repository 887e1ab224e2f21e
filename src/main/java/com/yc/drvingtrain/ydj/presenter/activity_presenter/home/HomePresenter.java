/*
 * Drives the home screen's network calls. Each of the eight methods builds a new ReqTag with a
 * fixed id and passes it, the caller's query map and the current view to a matching HttpUtils
 * method. The eight ids are distinct from one another within this presenter. The presenter keeps
 * no state besides its HttpUtils, so it imposes no order on these calls.
 */
package com.yc.drvingtrain.ydj.presenter.activity_presenter.home;

import android.content.Context;

import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.network.HttpUtils;
import com.yc.drvingtrain.ydj.presenter.BasePresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;

import java.util.Map;

public class HomePresenter extends BasePresenter<CallBack> {
    private final HttpUtils httpUtils;

    public HomePresenter(Context context) {
        this.httpUtils = new HttpUtils(context);
    }

    public void getMeData(Map<String, Object> querys) {
        ReqTag reqTag = new ReqTag();
        // The public name differs from the HttpUtils method it calls, getMe.
        reqTag.setReqId(25);
        httpUtils.getMe(reqTag, querys, getView());
    }

    public void getFirstPageDatasNew(Map<String, Object> querys) {
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(17);
        httpUtils.getFirstPageDatasNew(reqTag, querys, getView());
    }

    public void getDataDate(Map<String, Object> querys) {
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(24);
        // Forwards to getDatiHttpUtils, a name that does not match this method's own.
        httpUtils.getDatiHttpUtils(reqTag, querys, getView());
    }

    public void getQuestionsIsChange(Map<String, Object> querys){
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(51);
        httpUtils.getQuestionsIsChange(reqTag, querys, getView());
    }

    public void stuSignIn(Map<String, Object> querys) {
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(35);
        httpUtils.stuSignIn(reqTag, querys, getView());
    }

    public void selectSignRecord(Map<String, Object> querys){
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(33);
        httpUtils.selectSignRecord(reqTag, querys, getView());
    }

    public void SigninConfirm(Map<String, Object> querys){
        ReqTag reqTag = new ReqTag();
        // ErrorPresenter.deleteWrongQuestions and ConfirmationPresenter.confirmPassword also use
        // id 32. Ids are unique only within one presenter.
        reqTag.setReqId(32);
        httpUtils.SigninConfirm(reqTag, querys, getView());
    }

    public void addStudyRecordNew(Map<String, Object> querys) {
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(131);
        httpUtils.addStudyRecordNew(reqTag, querys, getView());
    }
}
