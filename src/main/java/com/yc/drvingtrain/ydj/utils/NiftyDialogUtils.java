package com.yc.drvingtrain.ydj.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * 提示框：button2 文字为空时只显示一个按钮，只能点按钮关闭
 */
public class NiftyDialogUtils {

    public static void showDialog(Context context, String title, String message, String button1, String button2,
                                  DialogInterface.OnClickListener listener1, DialogInterface.OnClickListener listener2) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(button1, listener1);
        if (!TextUtils.isEmpty(button2)) {
            builder.setNegativeButton(button2, listener2);
        }
        builder.show();
    }
}
