/*
 * Holds a list of evaluation entries behind a private data field with a getter and setter, on top
 * of BaseBean. Each DataBean entry keeps a long time value, a name, an int rating, a picture
 * string and text. Its getters return the fields as stored, so unset strings come back as null and
 * unset numbers as 0.
 */
package com.yc.drvingtrain.ydj.mode.bean.sign;

import com.yc.drvingtrain.ydj.mode.bean.BaseBean;

import java.util.List;

/**
 * 获取 班制评价列表
 */
public class SchoolEvaluateBean extends BaseBean {

    /**
     *  "Evaluatetime": "评论时间","Name": "学生姓名","Pic": "头像","Overall": "评分","content": "内容"
     */

    private List<DataBean> data;

    /**
     * Returns null until data is set; there is no empty-list fallback.
     */
    public  List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private long Evaluatetime;
        private String Name;
        private int Overall;
        private String Pic;
        private String content;

        public long getEvaluatetime() {
            return Evaluatetime;
        }

        public void setEvaluatetime(long evaluatetime) {
            Evaluatetime = evaluatetime;
        }

        /**
         * Unlike ClassTypeDetailsBean, there is no null-to-empty conversion here, so callers must
         * handle null.
         */
        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public int  getOverall() {
            return Overall;
        }

        public void setOverall(int overall) {
            Overall = overall;
        }

        public String getPic() {
            return Pic;
        }

        public void setPic(String pic) {
            Pic = pic;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
