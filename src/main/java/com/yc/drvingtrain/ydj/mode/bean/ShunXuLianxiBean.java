/*
 * Carries a list of question records, each with its list of answer options, held in public fields
 * plus one accessor pair for the outer list. The outer class and both nested types implement
 * Serializable, because Java serialization throws NotSerializableException when it reaches any
 * element type that does not.
 */
package com.yc.drvingtrain.ydj.mode.bean;

import java.io.Serializable;
import java.util.List;

public class ShunXuLianxiBean extends BaseBean implements Serializable {
    /**
     * The field is public and also reached through getData and setData, so both paths share one
     * list. It is null until something assigns it.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return this.data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One question record. Values that look numeric, such as counts, percent and errorCount, are
     * held as strings, so they must be parsed before any arithmetic.
     */
    public static class DataBean implements Serializable {
        public int chapterId;
        public String counts;
        public int CurriculumId;
        public int FileType;
        public String ImagePath;
        public int isCollect;
        public int KnowledgeType;
        public String QuesTitle;
        public int QuesType;
        public int QuestionId;
        public String VideoPath;
        public List<QuestionitemsBean> questionitems;
        public String mSelectedMaps;
        public String ownerAnswerPositionValueMap;
        public String percent;
        public int rownumber;
        public int score;
        public int tiType;
        public String type;
        public String errorCount;
        public String imgUrl;
        public String mSelectedQuestionId;
        public String QuestionAnalysis;

        /**
         * One answer option. IsCorrect is held as an int rather than a boolean, so checks must
         * compare it against a number.
         */
        public static class QuestionitemsBean implements Serializable {
            public int id;
            public int IsCorrect;
            public int QuestionId;
            public String QuestionItem;
            public String questionNum;
        }
    }
}
