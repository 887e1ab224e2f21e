package com.yc.drvingtrain.ydj.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.yc.drvingtrain.ydj.data.StudyVideoInfo;
import com.yc.drvingtrain.ydj.mode.bean.home_bean.CollectedListBean;
import com.yc.drvingtrain.ydj.mode.bean.home_bean.WrongRightListBean;

/**
 * 本地对象缓存（引导页标记、收藏/对错题集合、未上传的视频学习记录），以 json 存在单独的文件里
 */
public class ReservoirUtils {
    private static final String GUIDE = "SP_GUIDE";
    private static final String STUDY_VIDEO_INFO = "SP_STUDYVIDEOINFO_";
    private static final Gson GSON = new Gson();
    private static SharedPreferences sp;

    /**
     * 在 Application.onCreate 中调用
     */
    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("reservoir", Context.MODE_PRIVATE);
    }

    private static void put(String key, Object object) {
        if (object == null) {
            sp.edit().remove(key).apply();
        } else {
            sp.edit().putString(key, GSON.toJson(object)).apply();
        }
    }

    private static <T> T get(String key, Class<T> cls) {
        String json = sp.getString(key, null);
        return json == null ? null : GSON.fromJson(json, cls);
    }

    public static boolean getGuide(boolean defaultValue) {
        return sp.getBoolean(GUIDE, defaultValue);
    }

    public static void setGuide(boolean guide) {
        sp.edit().putBoolean(GUIDE, guide).apply();
    }

    /**
     * 没有存过时返回空的集合对象
     */
    public static CollectedListBean getCollectedInfo(String key) {
        CollectedListBean bean = get(key, CollectedListBean.class);
        return bean == null ? new CollectedListBean() : bean;
    }

    public static void setCollectedInfo(String key, CollectedListBean bean) {
        put(key, bean);
    }

    public static void removeCollectedInfo(String key) {
        put(key, null);
    }

    public static WrongRightListBean getWrongRightInfo(String key) {
        WrongRightListBean bean = get(key, WrongRightListBean.class);
        return bean == null ? new WrongRightListBean() : bean;
    }

    public static void setWrongRightInfo(String key, WrongRightListBean bean) {
        put(key, bean);
    }

    public static StudyVideoInfo getStudyVideoInfo(String userId) {
        return get(STUDY_VIDEO_INFO + userId, StudyVideoInfo.class);
    }

    public static void setStudyVideoInfo(StudyVideoInfo info, String userId) {
        put(STUDY_VIDEO_INFO + userId, info);
    }
}
