/*
 * Wraps a list of DataBean entries behind plain getters and setters with no checks. Each entry
 * holds an image string, a display time, an id, a jump-connection string and remarks.
 */
package com.yc.drvingtrain.ydj.mode.bean.login_bean;

import com.yc.drvingtrain.ydj.mode.bean.BaseBean;

import java.util.List;

public class TransitionPageBean extends BaseBean {

    private List<DataBean> data;

    /**
     * Returns the stored list itself, which may be null. Unlike HourseQueryListBean, it does not
     * substitute an empty list.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Each field keeps its Java default, null or 0, until its setter is called.
     */
    public static class DataBean {

        private String contentImg;
        /**
         * Stored as a bare int; this class fixes no unit for it.
         */
        private int displayTime;
        private int id;
        private String jumpConnection;
        private String remarks;

        public String getContentImg() {
            return contentImg;
        }

        public void setContentImg(String contentImg) {
            this.contentImg = contentImg;
        }

        public int getDisplayTime() {
            return displayTime;
        }

        public void setDisplayTime(int displayTime) {
            this.displayTime = displayTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getJumpConnection() {
            return jumpConnection;
        }

        public void setJumpConnection(String jumpConnection) {
            this.jumpConnection = jumpConnection;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }
    }
}
