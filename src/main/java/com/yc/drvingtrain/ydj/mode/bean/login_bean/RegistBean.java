/*
 * Holds a registration result as a BaseBean with one nested DataBean of public fields; both
 * classes are Serializable.
 */
package com.yc.drvingtrain.ydj.mode.bean.login_bean;

import com.yc.drvingtrain.ydj.mode.bean.BaseBean;

import java.io.Serializable;

/**
 * 功能：注册成功后的bean类
 */
public class RegistBean extends BaseBean implements Serializable {

    /**
     * Null until assigned, with no accessor to guard it.
     */
    public DataBean data;

    public static class DataBean implements Serializable {
        public int ID;
        public String username;
        public String password;
        public String pic;
        public String createtime;
    }
}
