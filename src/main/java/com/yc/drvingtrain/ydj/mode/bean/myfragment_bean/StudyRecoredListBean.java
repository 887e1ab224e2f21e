/*
 * Wraps a list of DataBean rows behind getters and setters. The row fields match those of
 * HourseQueryListBean.DataBean, yet the two are separate types and cannot be swapped. getData
 * guards against null by returning a new empty ArrayList. The row getters return fields as stored,
 * so getBeginTime, getCourseware and getTrainType can return null.
 */
package com.yc.drvingtrain.ydj.mode.bean.myfragment_bean;

import com.yc.drvingtrain.ydj.mode.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class StudyRecoredListBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        // Example: before any setData call, getData().isEmpty() is true. The returned list is not
        // kept, so adding to it leaves the bean unchanged.
        return data == null ? new ArrayList<>() :data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Numeric fields default to 0 and strings to null until set. ActualTime and RealTime are
         * doubles and keep fractions.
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

        public void setActualTime(double ActualTime) {
            this.ActualTime = ActualTime;
        }

        public String getBeginTime() {
            return BeginTime;
        }

        public void setBeginTime(String BeginTime) {
            this.BeginTime = BeginTime;
        }

        public String getCourseware() {
            return Courseware;
        }

        public void setCourseware(String Courseware) {
            this.Courseware = Courseware;
        }

        public int getLearningType() {
            return LearningType;
        }

        public void setLearningType(int LearningType) {
            this.LearningType = LearningType;
        }

        public double getRealTime() {
            return RealTime;
        }

        public void setRealTime(double RealTime) {
            this.RealTime = RealTime;
        }

        public int getSubject() {
            return Subject;
        }

        public void setSubject(int Subject) {
            this.Subject = Subject;
        }

        public String getTrainType() {
            // Unlike RecoredListBean.DataBean, this getter has no empty-string fallback and
            // returns null when unset.
            return TrainType;
        }

        public void setTrainType(String TrainType) {
            this.TrainType = TrainType;
        }

        public int getRownumber() {
            return rownumber;
        }

        public void setRownumber(int rownumber) {
            this.rownumber = rownumber;
        }
    }
}
