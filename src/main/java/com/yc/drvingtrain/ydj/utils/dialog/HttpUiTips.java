package com.yc.drvingtrain.ydj.utils.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yc.drvingtrain.ydj.xian.R;

/**
 * 网络请求时的加载框，同一时间只显示一个
 */
public class HttpUiTips {

    private static ProgressDialog dialog;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void showDialog(final Context context, final String text) {
        // 在子线程调用时切到主线程显示
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showDialog(context, text);
                }
            });
            return;
        }
        dismissDialog(context);
        dialog = new ProgressDialog(context, R.style.CustomDialog, text);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void dismissDialog(Context context) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
