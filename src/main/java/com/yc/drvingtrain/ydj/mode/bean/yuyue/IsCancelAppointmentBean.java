/*
 * Holds a list of appointment entries in a public data field on top of BaseBean. Its DataBean has
 * the same field set as the entries in IsFinishAppointmentBean and IsYuYueAppointmentBean. The
 * types are still separate, so an entry of one cannot be assigned to another.
 */
package com.yc.drvingtrain.ydj.mode.bean.yuyue;

import com.yc.drvingtrain.ydj.mode.bean.BaseBean;

import java.util.List;

public class IsCancelAppointmentBean extends BaseBean {


    public List<DataBean> data;

    public static class DataBean {
        /**
         * iseva : 是否评论 1为评论
         * courseType : 课程类型
         * coursePrice : 课程价格
         * courseDate : 课程日期
         * courseTimeSlot : 课程时间段
         * courseContent : 课程内容
         * courseBeginDateTime : 课程开始时间
         * courseEndDateTime : 课程结束时间
         */

        public int studentId;
        public int CourseID;
        public int teacherId;
        public int appointid;
        /**
         * Held as a string, so compare it as text rather than as an int.
         */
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
