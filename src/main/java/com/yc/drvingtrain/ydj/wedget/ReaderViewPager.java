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

    /**
     * 翻页放到下一轮消息：多选题在选项重新绑定（测量、布局页面）时才发出答题结果，这时不能增删页面
     */
    @Override
    public void setCurrentItem(int item) {
        post(() -> super.setCurrentItem(item));
    }
}
