/*
 * Uses the same layout as the other appointment beans: a public data list of static DataBean
 * entries whose fields are read directly. Unset numbers read as 0 and unset strings as null.
 */
package com.yc.drvingtrain.ydj.mode.bean.yuyue;

import com.yc.drvingtrain.ydj.mode.bean.BaseBean;

import java.util.List;

public class IsYuYueAppointmentBean extends BaseBean {


    public List<DataBean> data;

    public static class DataBean {

        public int studentId;
        public int CourseID;
        public int teacherId;
        public int appointid;
        public String iseva;
        public int courseType;
        public int coursePrice;
        public long courseDate;
        public String courseTimeSlot;
        public String courseContent;
        public String Pic;
        public String TeacherName;
        public long courseBeginDateTime;
        public long courseEndDateTime;
    }
}
