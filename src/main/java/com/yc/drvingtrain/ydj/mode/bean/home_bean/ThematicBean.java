/*
 * Holds one DataBean of question statistics: a list of typed entries with their counts, one group
 * of counts keyed by single, multi and judge, and one group keyed by pic, animate and text.
 */
package com.yc.drvingtrain.ydj.mode.bean.home_bean;

import com.yc.drvingtrain.ydj.mode.bean.BaseBean;

import java.util.List;

public class ThematicBean extends BaseBean  {
    public DataBean data;

    public static class DataBean {
        /**
         * All three references are null until filled, and every int count is 0 until set.
         */
        public List<QuesTypeBean> quesType;
        public ContentQuesCountsBean contentQuesCounts;
        public TypeQuesCountsBean typeQuesCounts;

        public static class TypeQuesCountsBean {
            public int picCount;
            public int animateCount;
            public int textCount;
        }

        public static class ContentQuesCountsBean {
            public int singleCount;
            public int multiCount;
            public int judgeCount;
        }

        public static class QuesTypeBean {
            public String SecondMark;
            public int counts;
            public String secondname;
        }
    }


}
