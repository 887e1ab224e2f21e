/*
 * Holds a list of evaluation entries, each with public fields for the text, the user name, the
 * time, a picture path and an overall rating.
 */
package com.yc.drvingtrain.ydj.mode.bean.home_bean;

import com.yc.drvingtrain.ydj.mode.bean.BaseBean;

import java.util.List;

public class EvaluateBean extends BaseBean {

    public List<DataBean> data;

    public static class DataBean {
        /**
         * content : laoshi
         * EvaluateTime : 1582119130000
         * Pic : ~/Images/1599049599_physician.jpg
         * Overall : 5
         */
        public String content;
        public String UserName;
        /**
         * Kept as long because sample values such as 1582119130000 exceed the int range.
         */
        public long EvaluateTime;
        public String Pic;
        public int Overall;
    }
}
