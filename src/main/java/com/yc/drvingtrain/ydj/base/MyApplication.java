package com.yc.drvingtrain.ydj.base;

import android.app.Application;

import com.yc.drvingtrain.ydj.ui.ApplicationCallBack;
import com.yc.drvingtrain.ydj.ui.activity.MainActivity;
import com.yc.drvingtrain.ydj.utils.ReservoirUtils;

public class MyApplication extends Application implements ApplicationCallBack {
    /** 按手机方向算出的画面旋转角度，学习拍照时用 */
    public static int mRotate;
    public static int mRotateNew;

    @Override
    public void onCreate() {
        super.onCreate();
        ReservoirUtils.init(this);
        // MainActivity 启动时回调 agreeSuccess，须在它之前注册
        MainActivity.setOnApplicationListener(this);
    }

    /**
     * 用户已同意隐私政策并进入主页。第三方 SDK 应在此之后初始化，本工程没有需要初始化的 SDK。
     */
    @Override
    public void agreeSuccess() {
    }
}
