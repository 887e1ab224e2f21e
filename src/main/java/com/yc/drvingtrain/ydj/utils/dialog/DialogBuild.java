/*
 * Builder for a confirm-style Dialog: setters store title, message, button texts, listeners and
 * cancelability and return the builder for chaining, then build() fills a layout and wraps it in a
 * Dialog. By default the layout is inflated from custom_dialog_layout with the CustomDialog theme;
 * a supplied layout must carry the same view ids. Only texts that are non-blank after trimming are
 * set and made visible, and divider lines appear depending on which button texts exist.
 */
package com.yc.drvingtrain.ydj.utils.dialog;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.TextView;

import com.yc.drvingtrain.ydj.xian.R;

public class DialogBuild {
    private Context context;
    private int themeResId;
    private boolean cancelable = true;
    private CharSequence title;
    private CharSequence message;
    private CharSequence sureText;
    private CharSequence cancelText;
    private View.OnClickListener cancelClickListener;
    private View.OnClickListener sureClickListener;
    private View layout;

    public DialogBuild(Context context, int themeResId, View layout) {
        this.context = context;
        this.themeResId = themeResId;
        this.layout = layout;
    }

    public DialogBuild(Context context, int themeResId) {
        // Inflates with a null parent, so the root's own layout params are dropped and build()
        // supplies width and height.
        this(context, themeResId, ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_dialog_layout, null));
    }

    public DialogBuild(Context context) {
        this(context, R.style.CustomDialog);
    }

    public DialogBuild setCancelable(Boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogBuild title(CharSequence title) {
        this.title = title;
        return this;
    }

    public DialogBuild message(CharSequence message) {
        this.message = message;
        return this;
    }

    public DialogBuild cancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public DialogBuild sureText(CharSequence sureText) {
        this.sureText = sureText;
        return this;
    }

    public DialogBuild setSureOnClickListener(View.OnClickListener sureClickListener) {
        this.sureClickListener = sureClickListener;
        return this;
    }

    public DialogBuild setCancelOnClickListener(View.OnClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
        return this;
    }


    public Dialog build() {
        final Dialog dialog = new Dialog(context, themeResId);
        dialog.setCancelable(cancelable);
        // The view is added at full width and content height; the window width itself is set at
        // the end of build().
        dialog.addContentView(layout, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setText(title, R.id.title);
        setText(message, R.id.message);
        setText(cancelText, R.id.cancel);
        setText(sureText, R.id.sure);
        // line2 shows when at least one button has text; line, between the buttons, only when both
        // do.
        if (isValid(cancelText) || isValid(sureText)) {
            layout.findViewById(R.id.line2).setVisibility(View.VISIBLE);
        }
        if (isValid(cancelText) && isValid(sureText)) {
            layout.findViewById(R.id.line).setVisibility(View.VISIBLE);
        }
        // Without a title, the message text is set to 16dip.
        if (!isValid(title)) {
            //没title时，调整一下message的大小为title适合
            ((TextView) layout.findViewById(R.id.message)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        }
        final TextView textView = (TextView) layout.findViewById(R.id.message);
        //单行时居中显示
        textView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (textView.getLineCount() == 1) {
                    textView.setGravity(Gravity.CENTER);
                }
                return true;
            }
        });

        // Each wrapper runs the caller's listener and then dismisses; with no listener, build
        // attaches nothing, so the button does nothing from this code.
        if (sureClickListener != null) {
            layout.findViewById(R.id.sure).setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    sureClickListener.onClick(v);
                    dialog.dismiss();
                }
            });
        }
        if(cancelClickListener!=null){
            layout.findViewById(R.id.cancel).setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    cancelClickListener.onClick(v);
                    dialog.dismiss();
                }
            });
        }

        //设置Dialog的宽度
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Window width is 80% of the screen width in pixels, truncated: 1080 gives 864.
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        dialog.getWindow().setAttributes(params);
        return dialog;
    }

    private void setText(CharSequence text, int resId) {
        if (isValid(text)) {
            TextView v = (TextView) layout.findViewById(resId);
            v.setText(text);
            v.setVisibility(View.VISIBLE);
        }
    }

    private boolean isValid(CharSequence str) {
        // Blank means null or only whitespace, so a string of spaces counts as missing.
        return str != null && !"".equals(str.toString().trim());
    }
}
