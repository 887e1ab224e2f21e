/*
 * Butter Knife view binding for CancelYuYueFragment. The constructor finds three required views by
 * id in the inflated layout and stores them in the fragment's package-visible fields. unbind
 * clears them again and allows only one call per binding.
 */
package com.yc.drvingtrain.ydj.ui.fragment.yuyue;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yc.drvingtrain.ydj.xian.R;

/**
 * 已取消预约
 */
public class CancelYuYueFragment_ViewBinding implements Unbinder {
  private CancelYuYueFragment target;

  @UiThread
  public CancelYuYueFragment_ViewBinding(CancelYuYueFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.ry_yuyue = Utils.findRequiredViewAsType(source, R.id.ry_yuyue, "field 'ry_yuyue'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    target.smartRefresh_Layout = Utils.findRequiredViewAsType(source, R.id.smartRefresh_yuyue, "field 'smartRefresh_Layout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelYuYueFragment target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ry_yuyue = null;
    target.empty = null;
    target.smartRefresh_Layout = null;
  }
}
