package com.yc.drvingtrain.ydj.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.yc.drvingtrain.ydj.ui.activity.login.LoginAcivity;

import java.util.Stack;

/**
 * Activity 栈管理
 */
public class AppManager {
    private static final Stack<Activity> activityStack = new Stack<>();

    public static void addActivity(Activity activity) {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            if (activityStack.get(i).isFinishing()) {
                activityStack.remove(i);
            }
        }
        activityStack.add(activity);
    }

    public static void finishAllActivity() {
        for (Activity activity : activityStack) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 结束除 activity 外的所有界面
     */
    public static void finishAllToMainActivity(Activity activity) {
        activityStack.remove(activity);
        finishAllActivity();
        activityStack.add(activity);
    }

    /**
     * 结束所有界面并打开登录页
     */
    public static void finishAllToLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginAcivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        finishAllActivity();
    }

    /**
     * 退出应用
     */
    public static void ExitApp(Context context) {
        finishAllActivity();
        Process.killProcess(Process.myPid());
    }
}
