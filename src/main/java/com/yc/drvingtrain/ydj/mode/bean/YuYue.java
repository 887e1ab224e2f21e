/*
 * Holds a list of bookable lesson entries. Each DataBean exposes public fields that are read and
 * written directly, with no accessors.
 */
package com.yc.drvingtrain.ydj.mode.bean;

import java.util.List;

public class YuYue extends BaseBean {

    public List<DataBean> data;

    public static class DataBean {
        /**
         * id : 2
         * rownumber : 1
         * teacherId : 0
         * teacherName : 老司机
         * DriveYear : 练车5年
         * TeachYear : 教车五年
         * Score : 99
         * courseContent : 课程介绍内容
         * courseType : 科目二
         * courseDate : 1582646400000
         * courseStartTime : 1582205220000
         * coursePrice : 50
         * courseTimeSlot : 8:00-11:00
         * appointmentCount : 0
         * appointmentId : 1
         * AppointmentInfo :
         * Appointment : 0
         */
        public int id;
        public int rownumber;
        public int teacherId;
        public String teacherName;
        public String DriveYear;
        public String TeachYear;
        /**
         * Score is a string while coursePrice is an int, so comparing or summing scores needs
         * parsing first.
         */
        public String Score;
        public String courseContent;
        public String courseType;
        /**
         * Both time values must stay long. The sample value 1582646400000 is far above int's
         * maximum of 2147483647.
         */
        public long courseDate;
        public long courseStartTime;
        public int coursePrice;
        public String courseTimeSlot;
        public int appointmentCount;
        public int appointmentId;
        public String Mobilephone;
        public String TechPic;
        public String AppointmentInfo;
        public int Appointment;

    }
}
