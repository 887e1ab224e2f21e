/*
 * Holds a list of curriculum entries as public fields.
 */
package com.yc.drvingtrain.ydj.mode.bean.home_bean;

import com.yc.drvingtrain.ydj.mode.bean.BaseBean;

import java.util.List;

public class VideoListBean extends BaseBean  {

    public List<DataBean> data;

    public static class DataBean {
        /**
         * curId : 1
         * Curriculum : 车辆基本操作
         * CurriculumType : 2
         * ImagePath : /www/wwwroot/SCO/drivertrain/
         * Duration : 320
         * Intcurriculum : 车辆基本操作
         * Changing : 1
         */

        public int curId;
        public String Curriculum;
        public int CurriculumType;
        public String ImagePath;
        /**
         * Duration here is an int (320 in the sample), whereas StudyVideoList holds Duration as
         * text such as 28:31, so the two cannot be compared without conversion.
         */
        public int Duration;
        public String Intcurriculum;
        public int Changing;
    }
}
