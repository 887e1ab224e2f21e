package com.yc.drvingtrain.ydj.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Glide 加载图片
 */
public class GildeUtils {

    public static void loadImageView(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    /**
     * 加载中和失败时显示 placeholder
     */
    public static void loadImageViewLoding(Context context, String path, ImageView imageView, int placeholder) {
        Glide.with(context).load(path).placeholder(placeholder).error(placeholder).into(imageView);
    }
}
