/*
 * Wraps a list of DataBean rows, each holding times, courseware, learning type, subject, train
 * type and a row number, behind getters and setters. getData never returns null: when no list has
 * been set, it hands back a fresh empty ArrayList, so callers can iterate without a null check.
 * That empty list is not stored, so adding to it does not change the bean; call setData to keep a
 * list.
 */
package com.yc.drvingtrain.ydj.mode.bean.myfragment_bean;

import com.yc.drvingtrain.ydj.mode.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class HourseQueryListBean extends BaseBean {


    private List<DataBean> data;

    public List<DataBean> getData() {
        // Example: after setData(null), getData().size() is 0, and a second call returns a
        // different empty list.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * ActualTime and RealTime are doubles, so fractional values are kept. BeginTime is a plain
         * string and is not parsed here.
         */
        private double ActualTime;
        private String BeginTime;
        private String Courseware;
        private int LearningType;
        private double RealTime;
        private int Subject;
        private String TrainType;
        private int rownumber;

        public double getActualTime() {
            return ActualTime;
        }

        public void setActualTime(double actualTime) {
            ActualTime = actualTime;
        }

        public String getBeginTime() {
            return BeginTime;
        }

        public void setBeginTime(String beginTime) {
            BeginTime = beginTime;
        }

        public String getCourseware() {
            return Courseware;
        }

        public void setCourseware(String courseware) {
            Courseware = courseware;
        }

        public int getLearningType() {
            return LearningType;
        }

        public void setLearningType(int learningType) {
            LearningType = learningType;
        }

        public double getRealTime() {
            return RealTime;
        }

        public void setRealTime(double realTime) {
            RealTime = realTime;
        }

        public int getSubject() {
            return Subject;
        }

        public void setSubject(int subject) {
            Subject = subject;
        }

        public String getTrainType() {
            return TrainType;
        }

        public void setTrainType(String trainType) {
            TrainType = trainType;
        }

        public int getRownumber() {
            return rownumber;
        }

        public void setRownumber(int rownumber) {
            this.rownumber = rownumber;
        }
    }
}
