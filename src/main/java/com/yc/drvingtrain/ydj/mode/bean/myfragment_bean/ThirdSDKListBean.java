/*
 * Holds five string fields, name, gnType, useMd, dataType and yszc, on top of BaseBean. Each is
 * read and written through a plain getter and setter with no checks or defaults.
 */
package com.yc.drvingtrain.ydj.mode.bean.myfragment_bean;

import com.yc.drvingtrain.ydj.mode.bean.BaseBean;

public class ThirdSDKListBean extends BaseBean {

    /**
     * All five fields start as null, and their getters return null until set.
     */
    private String name;
    private String gnType;
    private String useMd;
    private String dataType;
    private String yszc;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGnType() {
        return gnType;
    }

    public void setGnType(String gnType) {
        this.gnType = gnType;
    }

    public String getUseMd() {
        return useMd;
    }

    public void setUseMd(String useMd) {
        this.useMd = useMd;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getYszc() {
        return yszc;
    }

    public void setYszc(String yszc) {
        this.yszc = yszc;
    }
}
