package com.yc.drvingtrain.ydj.wedget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 做题页底部上拉的答题卡面板，即 com.sothree.slidinguppanel 的面板；PanelState 与 PanelSlideListener 沿用其定义。
 */
public class SlidingUpPanelLayout extends com.sothree.slidinguppanel.SlidingUpPanelLayout {

    public SlidingUpPanelLayout(Context context) {
        super(context);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
