package com.yc.drvingtrain.ydj.utils;

import android.content.Context;

/**
 * RecyclerView 分割线（系统 listDivider），orientation 同 LinearLayoutManager
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
