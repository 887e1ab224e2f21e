/*
 * Holds one Data object of five string counters and a score. Data is a non-static inner class, so
 * each instance is bound to an enclosing HomeBean and needs one to be created.
 */
package com.yc.drvingtrain.ydj.mode.bean.home_bean;

import com.yc.drvingtrain.ydj.mode.bean.BaseBean;

import java.io.Serializable;

public class HomeBean extends BaseBean {


    public Data data;

    public class Data implements Serializable {
        public String studyTimes;
        public String totalTimes;
        public String totalOnlineVedio;
        public String studyOnlineVedio;
        public String simulateScore;

    }
}
