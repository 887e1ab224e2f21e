/*
 * Carries a list of teacher entries in a public data field on top of BaseBean. Each DataBean
 * inherits from SortModel, so the members SortModel declares come with every entry alongside these
 * public fields.
 */
package com.yc.drvingtrain.ydj.mode.bean.sign;

import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.yuyue.SortModel;

import java.util.List;

/**
 * 机构id获取教练 列表
 */
public class TeacherListBean extends BaseBean {
    /**
     * Score : 评分
     * teacherId : id
     * DriveYear : 几年驾龄
     * TeachYear : 教龄
     * SignNum : 已报数
     * RecommendPrice : 推荐价格
     */

    public List<DataBean> data;


    public static class DataBean extends SortModel {
        public int seq;
        /**
         * A string here, while TeacherDetailsBean keeps its score as a double.
         */
        public String Score;
        public int teacherId;
        public String DriveYear;
        public String TechPic;
        public String TeacherName;
        public String TeachYear;
        public int SignNum;
        public int RecommendPrice;

    }
}
