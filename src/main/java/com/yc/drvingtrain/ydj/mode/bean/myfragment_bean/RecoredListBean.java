/*
 * Wraps a list of DataBean records, each with a long ExamTime, ids, a score, a subject and a train
 * type, behind getters and setters. Two getters substitute defaults for null: getData returns a
 * new empty ArrayList and getTrainType returns an empty string. Callers can therefore use either
 * result without a null check.
 */
package com.yc.drvingtrain.ydj.mode.bean.myfragment_bean;

import com.yc.drvingtrain.ydj.mode.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class RecoredListBean extends BaseBean {


    private List<DataBean> data;

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public List<DataBean> getData() {
        // The substituted list is not stored, so items added to it are lost; use setData to keep
        // them.
        return data == null ? new ArrayList<>() : data;
    }

    public static class DataBean {

        private long ExamTime;
        private int Id;
        private int Score;
        private int Subject;
        private String TrainType;
        private int UserId;

        public long getExamTime() {
            return ExamTime;
        }

        public void setExamTime(long ExamTime) {
            this.ExamTime = ExamTime;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getScore() {
            return Score;
        }

        public void setScore(int Score) {
            this.Score = Score;
        }

        public int getSubject() {
            return Subject;
        }

        public void setSubject(int Subject) {
            this.Subject = Subject;
        }

        public String getTrainType() {
            // Example: with TrainType never set, getTrainType().length() is 0 instead of throwing
            // a NullPointerException.
            return TrainType == null ? "" : TrainType;
        }

        public void setTrainType(String TrainType) {
            this.TrainType = TrainType;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }
    }
}
