/*
 * Holds a list of courseware entries whose DataBean keeps private fields behind getters and
 * setters that only store and return the value. It has the same fields as
 * GetCoursewareBean.DataBean except that it carries courseid where that class carries wareId.
 * Numeric-looking values such as allTime (4613 in the sample) are strings, while id, orde,
 * playPoint, playTime, statusCode and videosource are numbers.
 */
package com.yc.drvingtrain.ydj.mode.bean.home_bean;

import com.yc.drvingtrain.ydj.mode.bean.BaseBean;

import java.util.List;

public class GetCoursewareBean2 extends BaseBean {


    /**
     * id : 1
     * allTime : 4613
     * CoursePath : \Others\Courseware\2020\xinyongguanli-91.mp4
     * Courseware : 信用管理
     * CoursewareCode : XinYongGuanLi
     * ImagePath : /www/wwwroot/SCO/drivertrain/Others/ImagePath/XinYongGuanLi.jpg
     * IntCourseware : 信用管理
     */
    public List<DataBean> data;

    public static class DataBean {
        /**
         * id : 1
         * allTime : 4613
         * CoursePath : \Others\Courseware\2020\xinyongguanli-91.mp4
         * Courseware : 信用管理
         * CoursewareCode : XinYongGuanLi
         * ImagePath : /www/wwwroot/SCO/drivertrain/Others/ImagePath/XinYongGuanLi.jpg
         * IntCourseware : 信用管理
         */

        private int id;
        /**
         * Kept as text. Parse it before arithmetic, for example Integer.parseInt("4613") gives
         * 4613. A non-numeric value would throw NumberFormatException there.
         */
        private String allTime;
        /**
         * The sample path uses backslashes while ImagePath uses forward slashes. Joining either
         * onto another path needs the separator handled.
         */
        private String CoursePath;
        private String Courseware;
        private String CoursewareCode;
        private String CoursewarePlatform;
        private String ImagePath;
        private String IntCourseware;
        /**
         * Present only in this entry type, not in GetCoursewareBean.DataBean, so code that reads
         * courseid cannot take the other bean.
         */
        private String courseid;
        private int videosource;

        /**
         * dataduration is text while playPoint and playTime are numbers, so mixing them in one
         * calculation requires parsing dataduration first.
         */
        private String dataduration;
        private int orde;
        private int playPoint;
        /**
         * The only long field in the entry. Narrowing it to int would corrupt any value above
         * 2147483647.
         */
        private long playTime;
        private int statusCode;
        /**
         * statusCode and statusName are set independently, and nothing here keeps the two
         * consistent.
         */
        private String statusName;

        public String getAllTime() {
            return allTime;
        }

        public void setAllTime(String allTime) {
            this.allTime = allTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCoursePath() {
            return CoursePath;
        }

        public void setCoursePath(String CoursePath) {
            this.CoursePath = CoursePath;
        }

        public String getCourseware() {
            return Courseware;
        }

        public void setCourseware(String Courseware) {
            this.Courseware = Courseware;
        }

        public String getCoursewareCode() {
            return CoursewareCode;
        }

        public void setCoursewareCode(String CoursewareCode) {
            this.CoursewareCode = CoursewareCode;
        }

        public String getCoursewarePlatform() {
            return CoursewarePlatform;
        }

        public void setCoursewarePlatform(String CoursewarePlatform) {
            this.CoursewarePlatform = CoursewarePlatform;
        }

        public String getImagePath() {
            return ImagePath;
        }

        public void setImagePath(String ImagePath) {
            this.ImagePath = ImagePath;
        }

        public String getIntCourseware() {
            return IntCourseware;
        }

        public void setIntCourseware(String IntCourseware) {
            this.IntCourseware = IntCourseware;
        }

        /**
         * Returns the raw string, which is null if setCourseid was never called.
         */
        public String getCourseid() {
            return courseid;
        }

        public void setCourseid(String courseid) {
            this.courseid = courseid;
        }

        public String getDataduration() {
            return dataduration;
        }

        public void setDataduration(String dataduration) {
            this.dataduration = dataduration;
        }

        public int getOrde() {
            return orde;
        }

        public void setOrde(int orde) {
            this.orde = orde;
        }

        public int getPlayPoint() {
            return playPoint;
        }

        public void setPlayPoint(int playPoint) {
            this.playPoint = playPoint;
        }

        /**
         * Returns 0 if setPlayTime was never called.
         */
        public long getPlayTime() {
            return playTime;
        }

        public void setPlayTime(long playTime) {
            this.playTime = playTime;
        }

        public int getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(int statusCode) {
            this.statusCode = statusCode;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public int getVideosource() {
            return videosource;
        }

        public void setVideosource(int videosource) {
            this.videosource = videosource;
        }
    }

}
