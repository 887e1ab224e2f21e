package com.yc.drvingtrain.ydj.mode.bean;

/**
 * 人脸比对结果：result 为 1 表示比对通过，faceUrl 为本次照片地址，msg 为提示信息
 */
public class PeoperFaceBean {
    private int result;
    private String faceUrl;
    private String msg;

    public int getResult() {
        return result;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getMsg() {
        return msg;
    }
}
