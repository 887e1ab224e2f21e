/*
 * Wraps a list of school entries in a public data field on top of BaseBean. DataBean is a
 * non-static inner class, so each instance is tied to an enclosing DirveSchoolBean; its public
 * fields are read and written directly.
 */
package com.yc.drvingtrain.ydj.mode.bean.sign;

import com.yc.drvingtrain.ydj.mode.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class DirveSchoolBean extends BaseBean {

    public List<DataBean> data;

    /**
     * Photo : 相册列表第一张，也就是首页展示的
     * Score : 评分
     * Latitude : 纬度
     * Longitude : 经度
     * PhotoAlbum : 相册
     */

    public  class DataBean implements Serializable {
        public int seq;
        public int driverId;  //id
        public String Name;
        public int SignNum;
        public int RecommendPrice;
        /**
         * Kept as a string, so numeric use needs parsing.
         */
        public String Score; //评分
        public double Latitude;
        public double Longitude;
        public String PhotoAlbum;
        public String Photo;
        public int driveType;
    }
}
