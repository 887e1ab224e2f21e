/*
 * Holds one DataBean of public fields: string counters and texts plus an int checkState. data is
 * null until assigned.
 */
package com.yc.drvingtrain.ydj.mode.bean.home_bean;

import com.yc.drvingtrain.ydj.mode.bean.BaseBean;

public class HomeNumBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public String studyTimes;
        public String totalTimes;
        public String simulateScore;
        public int checkState;
        public String creditHoursToBeSubmitted;
        public String checkText;
    }
}
