/*
 * Holds one DataBean of four int exam settings as public fields. data is null, and every setting
 * is 0, until filled.
 */
package com.yc.drvingtrain.ydj.mode.bean.home_bean;

import com.yc.drvingtrain.ydj.mode.bean.BaseBean;

import java.io.Serializable;

public class ExaminationBean extends BaseBean {
    public DataBean data;

    public static class DataBean implements Serializable {
        public int PageDuration;
        public int maxTime;
        public int TrainIsPassFration;
        public int ValidActualTime;
    }

}
