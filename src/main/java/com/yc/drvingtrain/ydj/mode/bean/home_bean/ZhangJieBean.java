/*
 * Holds a list of chapter entries, each with an int number, a Curriculum name and an int curId.
 */
package com.yc.drvingtrain.ydj.mode.bean.home_bean;

import com.yc.drvingtrain.ydj.mode.bean.BaseBean;

import java.util.List;

public class ZhangJieBean extends BaseBean  {

    public List<DataBean> data;

    public static class DataBean {
        public int number;
        public String Curriculum;
        public int curId;
    }
}
