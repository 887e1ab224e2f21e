package com.yc.drvingtrain.ydj.utils.glide;

import android.app.Application;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Glide 显示网络图片，加载中和失败时显示 defaultRes
 */
public class ShowImageUtils {

    public static void showImageView(Application context, int defaultRes, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes).into(imageView);
    }

    /**
     * 圆形图片
     */
    public static void showImageViewToCircle(Application context, int defaultRes, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes).circleCrop().into(imageView);
    }
}
