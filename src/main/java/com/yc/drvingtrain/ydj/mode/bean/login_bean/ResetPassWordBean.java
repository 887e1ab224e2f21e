/*
 * Adds one private string, data, with no getter or setter in this class.
 */
package com.yc.drvingtrain.ydj.mode.bean.login_bean;

import com.yc.drvingtrain.ydj.mode.bean.BaseBean;

/**
 * 功能：重置密码成功后的bean
 */
public class ResetPassWordBean extends BaseBean {
   private String data;
}
