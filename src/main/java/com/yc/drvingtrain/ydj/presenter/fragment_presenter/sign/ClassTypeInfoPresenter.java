/*
 * Requests the class-type list. getClassTypeInfo tags the call with ReqTag id 33 and forwards the
 * caller's map and the current view from getView() to getClassTypeList on an HttpUtils built from
 * the constructor's Context.
 */
package com.yc.drvingtrain.ydj.presenter.fragment_presenter.sign;

import android.content.Context;

import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.network.HttpUtils;
import com.yc.drvingtrain.ydj.presenter.BasePresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;

import java.util.Map;

/**
 * 类描述：班型Presenter
 */
public class ClassTypeInfoPresenter extends BasePresenter<CallBack> {
    private Context context;
    private HttpUtils httpUtils;

    public ClassTypeInfoPresenter(Context context) {
        this.context = context;
        httpUtils = new HttpUtils(context);
    }

    /**
     * 获取班型数据
     */
    public void getClassTypeInfo(Map<String, Object> map) {
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(33);
        httpUtils.getClassTypeList(reqTag, map, getView());
    }
}
