package com.yc.drvingtrain.ydj.mode.bean;

/**
 * 视频平台学员注册返回，data.courseId 在请求播放码时带上
 */
public class VideoRegisterBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String courseId;

        public String getCourseId() {
            return courseId;
        }
    }
}
