package com.yc.drvingtrain.ydj.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yc.drvingtrain.ydj.xian.R;

/**
 * 提示弹窗：普通确认框、登录过期框、分享下载框
 */
public class AlertDialogView {

    public static class Builder {
        private final Context context;
        private CharSequence title, message, positiveText, negativeText;
        private DialogInterface.OnClickListener positiveListener, negativeListener;
        private DialogInterface.OnClickListener closeClick, downClick, wxClick, qqClick;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int title) {
            this.title = context.getText(title);
            return this;
        }

        public Builder setMessage(int message) {
            this.message = context.getText(message);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            positiveText = context.getText(text);
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            negativeText = context.getText(text);
            negativeListener = listener;
            return this;
        }

        public Builder setCloseClick(DialogInterface.OnClickListener listener) {
            closeClick = listener;
            return this;
        }

        public Builder setDownClick(DialogInterface.OnClickListener listener) {
            downClick = listener;
            return this;
        }

        public Builder setWxClick(DialogInterface.OnClickListener listener) {
            wxClick = listener;
            return this;
        }

        public Builder setQqClick(DialogInterface.OnClickListener listener) {
            qqClick = listener;
            return this;
        }

        public AlertDialog create() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message);
            if (positiveText != null) {
                builder.setPositiveButton(positiveText, positiveListener);
            }
            if (negativeText != null) {
                builder.setNegativeButton(negativeText, negativeListener);
            }
            return builder.create();
        }

        /**
         * 登录过期弹窗，只能点按钮重新登录
         */
        public AlertDialog createSignLogin() {
            AlertDialog dialog = create();
            dialog.setCancelable(false);
            return dialog;
        }

        /**
         * 分享弹窗，message 为下载二维码图片地址
         */
        public Dialog createShare() {
            Dialog dialog = new Dialog(context, R.style.CustomDialog);
            View view = View.inflate(context, R.layout.dialog_alert_share, null);
            dialog.setContentView(view);
            Glide.with(context).load(message).into((ImageView) view.findViewById(R.id.iv_share_code));
            bind(dialog, view, R.id.iv_share_close, closeClick);
            bind(dialog, view, R.id.tv_share_down, downClick);
            bind(dialog, view, R.id.tv_share_wx, wxClick);
            bind(dialog, view, R.id.tv_share_qq, qqClick);
            return dialog;
        }

        private void bind(final Dialog dialog, View view, int id, final DialogInterface.OnClickListener listener) {
            if (listener == null) {
                return;
            }
            view.findViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(dialog, v.getId());
                }
            });
        }
    }
}
