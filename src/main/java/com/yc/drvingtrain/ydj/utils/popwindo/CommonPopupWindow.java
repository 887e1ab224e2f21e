package com.yc.drvingtrain.ydj.utils.popwindo;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 通用 PopupWindow，用 Builder 设置布局、宽高、动画和点外部是否关闭
 */
public class CommonPopupWindow extends PopupWindow {

    private CommonPopupWindow(Builder builder) {
        super(builder.context);
        View view = LayoutInflater.from(builder.context).inflate(builder.layoutResId, null);
        setContentView(view);
        setWidth(builder.width != 0 ? builder.width : ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(builder.height != 0 ? builder.height : ViewGroup.LayoutParams.WRAP_CONTENT);
        if (builder.animationStyle != 0) {
            setAnimationStyle(builder.animationStyle);
        }
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(builder.touchable);
        if (builder.listener != null) {
            builder.listener.getChildView(view, builder.layoutResId);
        }
    }

    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    public static class Builder {
        private final Context context;
        private int layoutResId, width, height, animationStyle;
        private boolean touchable = true;
        private ViewInterface listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.touchable = touchable;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        public CommonPopupWindow create() {
            return new CommonPopupWindow(this);
        }
    }
}
