/*
 * Holds a public list of DataBean items. Only the items implement Serializable; NewsBean itself
 * does not.
 */
package com.yc.drvingtrain.ydj.mode.bean.myfragment_bean;

import com.yc.drvingtrain.ydj.mode.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class NewsBean extends BaseBean {


    public List<DataBean> data;

    public static class DataBean implements Serializable{
        public long Cdate;
        public int rownumber;
        public String Ncontent;
        public String Ntitle;
        /**
         * A plain boolean that is false until set.
         */
        public boolean isRed;

    }
}
