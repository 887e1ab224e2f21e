package com.yc.drvingtrain.ydj.data;

import java.io.Serializable;

/**
 * 本地保存、尚未上传的一次视频学习记录。多个视频时 videoId、playPoint、isFinish、chapterid 为逗号分隔的同序列表
 */
public class StudyVideoInfo implements Serializable {
    private String userId;
    private String studentId;
    private String videoId;
    private String subjectId;
    private String driverType;
    private String playPoint;
    private String studyTime;
    private String isFinish;
    private String chapterid;
    private String beginTime;
    private String endTime;
    private String driveSchoolId;
    private String driveSchoolName;
    private String stuNum;
    private String uploadurl;
    private String idcard;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getDriverType() {
        return driverType;
    }

    public void setDriverType(String driverType) {
        this.driverType = driverType;
    }

    public String getPlayPoint() {
        return playPoint;
    }

    public void setPlayPoint(String playPoint) {
        this.playPoint = playPoint;
    }

    public String getStudyTime() {
        return studyTime;
    }

    public void setStudyTime(String studyTime) {
        this.studyTime = studyTime;
    }

    public String getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(String isFinish) {
        this.isFinish = isFinish;
    }

    public String getChapterid() {
        return chapterid;
    }

    public void setChapterid(String chapterid) {
        this.chapterid = chapterid;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDriveSchoolId() {
        return driveSchoolId;
    }

    public void setDriveSchoolId(String driveSchoolId) {
        this.driveSchoolId = driveSchoolId;
    }

    public String getDriveSchoolName() {
        return driveSchoolName;
    }

    public void setDriveSchoolName(String driveSchoolName) {
        this.driveSchoolName = driveSchoolName;
    }

    public String getStuNum() {
        return stuNum;
    }

    public void setStuNum(String stuNum) {
        this.stuNum = stuNum;
    }

    public String getUploadurl() {
        return uploadurl;
    }

    public void setUploadurl(String uploadurl) {
        this.uploadurl = uploadurl;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }
}
