/*
 * Requests driving-school detail data. getSchoolDetails builds a ReqTag with id 37 and hands it,
 * the caller's map and the view from getView() to an HttpUtils built from the given Context.
 */
package com.yc.drvingtrain.ydj.presenter.fragment_presenter.sign;

import android.content.Context;

import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.network.HttpUtils;
import com.yc.drvingtrain.ydj.presenter.BasePresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;

import java.util.Map;

/**
 * 类描述：驾校详情页间
 */
public class DriveSchooleDetailsPresenter extends BasePresenter<CallBack>{
    private HttpUtils httpUtils;

    public DriveSchooleDetailsPresenter(Context context) {
        httpUtils = new HttpUtils(context);
    }


    /**
     * 获取驾校详情数据
     */
    public void getSchoolDetails(Map<String, Object> map){
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(37);
        httpUtils.getSchoolDetails(reqTag, map, getView());
    }
}
