/*
 * A ButterKnife binding looks up the fragment's list view and empty view in the given root, then
 * nulls both and drops the target on unbind.
 */
package com.yc.drvingtrain.ydj.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.drvingtrain.ydj.xian.R;

public class YuYueFragment_ViewBinding implements Unbinder {
  private YuYueFragment target;

  public YuYueFragment_ViewBinding(YuYueFragment target, View source) {
    this.target = target;

    target.yuyue_lv = Utils.findRequiredViewAsType(source, R.id.yuyue_lv, "field 'yuyue_lv'", ListView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    YuYueFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yuyue_lv = null;
    target.empty = null;
  }
}
