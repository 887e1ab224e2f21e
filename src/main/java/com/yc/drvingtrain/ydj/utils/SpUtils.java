package com.yc.drvingtrain.ydj.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * SharedPreferences 存取，值的类型由默认值决定
 */
public class SpUtils {
    private static final String FILE_NAME = "drvingtrain_data";
    private static final Gson GSON = new Gson();
    /**
     * 登录时写入的用户资料，退出登录时清掉；账号名、注销标记、题库版本和做题记录保留
     */
    private static final String[] LOGIN_KEYS = {"isLogin", "AuthorizationCode", "CoursewarePlatform", "coursewarePlatform",
            "DriveSchoolId", "Pic", "StudentId", "UploadStatus", "driveSchoolName", "drivetype", "drivetypename", "gid",
            "BranchSchoolId", "idcardno", "inscode", "studenName", "stuNum", "userAddress", "mobilephone", "userDriveTypeName",
            "userId", "userName", "userSex", "ClassInfoId", "TeacherId", "studentPic", "studentMobilephone", "Account",
            "FamilyAddress", "downloadCode"};

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * null 删除该键；String/Integer/Boolean/Float/Long 按类型保存，其它对象存为 json
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, GSON.toJson(object));
        }
        editor.apply();
    }

    /**
     * 默认值为 Class 时读出 json 存的对象，没有则为 null
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        String json = sp.getString(key, null);
        return json == null ? null : GSON.fromJson(json, (Class<?>) defaultObject);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    /**
     * 清除全部数据（撤回隐私授权）
     */
    public static void clear(Context context) {
        sp(context).edit().clear().apply();
    }

    /**
     * 注销账号：清除全部数据，只留注销标记
     */
    public static void clearData(Context context) {
        int isZhuXiao = (int) get(context, "isZhuXiao", 0);
        sp(context).edit().clear().putInt("isZhuXiao", isZhuXiao).apply();
    }

    /**
     * 退出登录：清除登录用户资料
     */
    public static void clearDataLoginOut(Context context) {
        SharedPreferences.Editor editor = sp(context).edit();
        for (String key : LOGIN_KEYS) {
            editor.remove(key);
        }
        editor.apply();
    }

    public static void putHashMapData(Context context, String key, Map<?, ?> map) {
        put(context, key, map == null ? null : GSON.toJson(map));
    }

    /**
     * json 的键是数字时还原为 Long（视频 id），否则为 String
     */
    @SuppressWarnings("unchecked")
    public static <K, V> Map<K, V> getHashMapData(Context context, String key, Class<V> clsV) {
        Map<K, V> map = new HashMap<>();
        String json = sp(context).getString(key, null);
        if (json == null) {
            return map;
        }
        for (Map.Entry<String, JsonElement> entry : new JsonParser().parse(json).getAsJsonObject().entrySet()) {
            String k = entry.getKey();
            map.put((K) (k.matches("-?\\d+") ? (Object) Long.valueOf(k) : k), GSON.fromJson(entry.getValue(), clsV));
        }
        return map;
    }
}
