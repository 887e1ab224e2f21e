/*
 * Wraps one string value. getData turns an unset or null value into "", so callers need no null
 * check before calling length or equals.
 */
package com.yc.drvingtrain.ydj.mode.bean;

public class ReBean extends BaseBean {

    public void setData(String data) {
        this.data = data;
    }

    public String getData() {
        return data == null?"":data;
    }

    private String data;
}
