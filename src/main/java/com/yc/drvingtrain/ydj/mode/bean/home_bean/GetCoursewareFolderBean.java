package com.yc.drvingtrain.ydj.mode.bean.home_bean;

import com.yc.drvingtrain.ydj.mode.bean.BaseBean;

import java.util.List;

/**
 * 课件目录（章节）列表
 */
public class GetCoursewareFolderBean extends BaseBean {

    public List<DataBean> data;

    public static class DataBean {
        private int id;
        private String allTime;
        private String directoryName;
        private String imagePath;
        private int studyWareSize;   //已学课件数
        private int wareSize;        //课件总数
        private int statusCode;      //1 已观看 0 观看中 -1 未观看
        private String lastStudyWareName;

        public int getId() {
            return id;
        }

        public String getAllTime() {
            return allTime;
        }

        public String getDirectoryName() {
            return directoryName;
        }

        public String getImagePath() {
            return imagePath;
        }

        public int getStudyWareSize() {
            return studyWareSize;
        }

        public int getWareSize() {
            return wareSize;
        }

        public int getStatusCode() {
            return statusCode;
        }

        public String getLastStudyWareName() {
            return lastStudyWareName;
        }
    }
}
