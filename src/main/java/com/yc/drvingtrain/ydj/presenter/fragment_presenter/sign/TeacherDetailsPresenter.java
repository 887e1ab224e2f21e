/*
 * Requests coach detail data. getTeacherDetails tags the call with ReqTag id 34 and forwards the
 * caller's map and getView() to an HttpUtils made from the given Context.
 */
package com.yc.drvingtrain.ydj.presenter.fragment_presenter.sign;

import android.content.Context;

import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.network.HttpUtils;
import com.yc.drvingtrain.ydj.presenter.BasePresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;

import java.util.Map;

/**
 * 类描述：教练详情界面
 */
public class TeacherDetailsPresenter extends BasePresenter<CallBack>{
    private HttpUtils httpUtils;
    public TeacherDetailsPresenter(Context context){
        httpUtils = new HttpUtils(context);
    }

    /**
     * 获取教练详情数据
     */
    public void getTeacherDetails(Map<String, Object> map){
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(34);
        httpUtils.getTeacherDetails(reqTag, map, getView());
    }
}
