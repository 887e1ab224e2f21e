/*
 * Holds two lists of question ids, wrong and right, behind getters and setters. Both lists are
 * null until set. The two nested types have the same shape but are separate classes, so an entry
 * of one type cannot be placed in the other list.
 */
package com.yc.drvingtrain.ydj.mode.bean.home_bean;

import com.yc.drvingtrain.ydj.mode.bean.BaseBean;

import java.util.List;

public class WrongRightListBean extends BaseBean {


    private List<WrongListsBean> wrongLists;
    private List<RightListsBean> rightLists;

    public List<WrongListsBean> getWrongLists() {
        return wrongLists;
    }

    public void setWrongLists(List<WrongListsBean> wrongLists) {
        this.wrongLists = wrongLists;
    }

    public List<RightListsBean> getRightLists() {
        return rightLists;
    }

    public void setRightLists(List<RightListsBean> rightLists) {
        this.rightLists = rightLists;
    }

    public static class WrongListsBean {
        /**
         * questionId : 14
         */

        public int questionId;

        public int getQuestionId() {
            return questionId;
        }

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }
    }

    public static class RightListsBean {
        /**
         * questionId : 14
         */

        public int questionId;

        public int getQuestionId() {
            return questionId;
        }

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }
    }

}
