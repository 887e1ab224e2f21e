/*
 * Carries one DataBean of four public int counters on top of BaseBean; each counter is 0 until
 * set.
 */
package com.yc.drvingtrain.ydj.mode.bean.myfragment_bean;

import com.yc.drvingtrain.ydj.mode.bean.BaseBean;

public class AppointMentLearnTime extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public int absentNum;
        public int restHours;
        public int sumHours;
        public int usedHours;

    }
}
