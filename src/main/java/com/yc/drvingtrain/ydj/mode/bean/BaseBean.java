package com.yc.drvingtrain.ydj.mode.bean;

/**
 * 接口返回的公共部分：errorcode 为 0 表示成功，message 为提示信息
 */
public class BaseBean {
    public int errorcode;
    public String message;
}
