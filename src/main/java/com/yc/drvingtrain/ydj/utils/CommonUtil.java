package com.yc.drvingtrain.ydj.utils;

import android.hardware.Camera;

/**
 * 通用工具
 */
public class CommonUtil {

    /**
     * 能打开并读取相机参数即视为相机可用（权限被拒或被占用时打开失败）
     */
    public static boolean isCameraCanUse() {
        Camera camera = null;
        try {
            camera = Camera.open();
            camera.getParameters();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }
}
