package com.yc.drvingtrain.ydj.utils;

import android.content.Context;

/**
 * 安装包信息
 */
public class ApkUtil {

    /**
     * 当前应用的版本名，如 1.1.9
     */
    public static String getEclipseVersionInfo(Context context) {
        return DeviceUtils.getVersionName(context);
    }
}
