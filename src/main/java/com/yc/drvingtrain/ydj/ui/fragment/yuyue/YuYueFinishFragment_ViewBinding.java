/*
 * Binds the fragment's three @BindView fields to views in its inflated layout and clears them
 * again on unbind. Utils.findRequiredViewAsType throws if a view id is missing or has the wrong
 * type.
 */
package com.yc.drvingtrain.ydj.ui.fragment.yuyue;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yc.drvingtrain.ydj.xian.R;

public class YuYueFinishFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set back to null by unbind, which is how a second unbind is
   * detected.
   */
  private YuYueFinishFragment target;

  public YuYueFinishFragment_ViewBinding(YuYueFinishFragment target, View source) {
    this.target = target;

    target.ry_yuyue = Utils.findRequiredViewAsType(source, R.id.ry_yuyue, "field 'ry_yuyue'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    target.smartRefresh_Layout = Utils.findRequiredViewAsType(source, R.id.smartRefresh_yuyue, "field 'smartRefresh_Layout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    YuYueFinishFragment target = this.target;
    // Unbinding twice fails here instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ry_yuyue = null;
    target.empty = null;
    target.smartRefresh_Layout = null;
  }
}
