/*
 * Adds one public string payload, data, to what BaseBean holds.
 */
package com.yc.drvingtrain.ydj.mode.bean.login_bean;

import com.yc.drvingtrain.ydj.mode.bean.BaseBean;

/**
 * 功能：验证码成功后的bean
 */
public class CodeBean extends BaseBean {
    public String data;
}
