/*
 * Requests class-type detail data. getClassDetails wraps the caller's map in a request tagged with
 * id 24. It passes that request and the view returned by getView() to an HttpUtils made from the
 * constructor's Context.
 */
package com.yc.drvingtrain.ydj.presenter.fragment_presenter.sign;

import android.content.Context;

import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.network.HttpUtils;
import com.yc.drvingtrain.ydj.presenter.BasePresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;

import java.util.Map;

/**
 * 类描述：班型详情Presenter
 */
public class ClassDetailPresenter extends BasePresenter<CallBack> {
    private Context context;
    private HttpUtils httpUtils;

    public ClassDetailPresenter(Context context) {
        this.context = context;
        httpUtils = new HttpUtils(context);
    }

    /**
     * 获取班型详情数据
     */
    public void getClassDetails(Map<String, Object> map) {
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(24);
        httpUtils.getClassDetailsData(reqTag, map, getView());
    }
}
