/*
 * Holds a list of study video entries as public fields, each mixing int ids and counts with text
 * values.
 */
package com.yc.drvingtrain.ydj.mode.bean.home_bean;

import com.yc.drvingtrain.ydj.mode.bean.BaseBean;

import java.util.List;

public class StudyVideoList extends  BaseBean {
    public List<DataBean> data;

    public static class DataBean {
        /**
         * curId : 1
         * videoId : 3
         * CoursePath : /www/wwwroot/SCO/drivertrain/Others/Courseware/2020/tingjinghuanjing2-11.mp4
         * Courseware : 停静环境精讲
         * CoursewareType : 1
         * studyStatus : 正在学习
         * PlayCount : 120
         * Score : 11
         * ImagePath : /www/wwwroot/SCO/drivertrain/Others/ImagePath/FuShengXiaoShi-2-1.jpg
         * Duration : 28:31
         * IntCourseware : 高速环境驾驶
         * Changing : 1
         */
        public int curId;
        public int videoId;
        public String CoursePath;
        public String Courseware;
        public int CoursewareType;
        public String studyStatus;
        public int PlayCount;
        /**
         * Score is a string here (11 in the sample) while PlayCount is an int, so numeric use of
         * Score needs parsing.
         */
        public String Score;
        public String ImagePath;
        /**
         * Duration is text such as 28:31, not a number, unlike the int Duration in VideoListBean.
         * Turning it into seconds requires splitting on the colon and parsing both parts.
         */
        public String Duration;
        public String IntCourseware;
        /**
         * Changing is an int (1 in the sample), so checks compare it against a number rather than
         * a boolean.
         */
        public int Changing;

    }
}
