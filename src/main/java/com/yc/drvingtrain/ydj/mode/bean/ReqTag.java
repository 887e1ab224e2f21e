package com.yc.drvingtrain.ydj.mode.bean;

/**
 * 请求标记，回调里用 reqId 区分是哪个请求
 */
public class ReqTag {
    private int reqId;

    public int getReqId() {
        return reqId;
    }

    public void setReqId(int reqId) {
        this.reqId = reqId;
    }
}
