package com.yc.drvingtrain.ydj.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.yc.drvingtrain.ydj.data.StudyVideoInfo;

/**
 * 版本信息与视频学习记录的组装
 */
public class DeviceUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 单次学习记录；调用方把当前用户 id 传了两次（userId、uid），记录取 userId
     */
    public static StudyVideoInfo setVideoRecord(String idcard, String studentId, String driverType, String chapterid,
                                                String beginTime, String endTime, String isFinish, String playPoint,
                                                String userId, String uid, String videoId, String stuNum,
                                                String studyTime, String subjectId, String uploadurl) {
        StudyVideoInfo info = new StudyVideoInfo();
        info.setIdcard(idcard);
        info.setStudentId(studentId);
        info.setDriverType(driverType);
        info.setChapterid(chapterid);
        info.setBeginTime(beginTime);
        info.setEndTime(endTime);
        info.setIsFinish(isFinish);
        info.setPlayPoint(playPoint);
        info.setUserId(userId);
        info.setVideoId(videoId);
        info.setStuNum(stuNum);
        info.setStudyTime(studyTime);
        info.setSubjectId(subjectId);
        info.setUploadurl(uploadurl);
        return info;
    }

    /**
     * 本次学习的全部课件记录（各课件的值逗号分隔），带驾校信息，待上传
     */
    public static StudyVideoInfo setAllStudyVideoData(String driveSchoolName, String driveSchoolId, String driverType,
                                                      String chapterid, String beginTime, String endTime, String isFinish,
                                                      String playPoint, String idcard, String studentId, String userId,
                                                      String videoId, String stuNum, String studyTime, String subjectId,
                                                      String uploadurl) {
        StudyVideoInfo info = setVideoRecord(idcard, studentId, driverType, chapterid, beginTime, endTime, isFinish,
                playPoint, userId, userId, videoId, stuNum, studyTime, subjectId, uploadurl);
        info.setDriveSchoolName(driveSchoolName);
        info.setDriveSchoolId(driveSchoolId);
        return info;
    }
}
