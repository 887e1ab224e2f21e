/*
 * Assigns YuYueRecordActivity's tab_title and viewPager from a root view, and clears them again on
 * unbind. No click listeners are attached.
 */
package com.yc.drvingtrain.ydj.ui.activity.yuyue;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.yc.drvingtrain.ydj.wedget.NoScrollViewPager;
import com.yc.drvingtrain.ydj.xian.R;

public class YuYueRecordActivity_ViewBinding implements Unbinder {
    private YuYueRecordActivity target;

    public YuYueRecordActivity_ViewBinding(YuYueRecordActivity target) {
        // Uses the window's decor view as the root, so ids anywhere in the content layout resolve.
        this(target, target.getWindow().getDecorView());
    }

    public YuYueRecordActivity_ViewBinding(YuYueRecordActivity target, View source) {
        this.target = target;

        target.tab_title = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tab_title'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    }

    @Override
    public void unbind() {
        YuYueRecordActivity target = this.target;
        // Calling unbind twice throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tab_title = null;
        target.viewPager = null;
    }
}
