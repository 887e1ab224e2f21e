package com.yc.drvingtrain.ydj.wedget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 做题页的翻页容器，每页一道题。
 */
public class ReaderViewPager extends ViewPager {

    public ReaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
