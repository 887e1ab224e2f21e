/*
 * Wraps one teacher record in a public data field on top of BaseBean. The static nested DataBean
 * exposes public fields, with price and score as double and the year values as strings.
 */
package com.yc.drvingtrain.ydj.mode.bean.sign;

import com.yc.drvingtrain.ydj.mode.bean.BaseBean;

public class TeacherDetailsBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public int teacherId;   //教练id
        public String TeacherName;
        public String  Description;
        public String DriveYear;
        public String TechPic;
        public String TeachYear;
        public String Mobilephone;
        public String driverName;
        public double RecommendPrice;
        public int SignNum;
        public double Score;
    }

}
