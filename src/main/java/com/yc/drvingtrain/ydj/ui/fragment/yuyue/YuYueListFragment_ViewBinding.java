/*
 * Binds the fragment's single ry_yuyue field to its layout view and clears it on unbind. A missing
 * or wrongly typed view makes the lookup throw.
 */
package com.yc.drvingtrain.ydj.ui.fragment.yuyue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.drvingtrain.ydj.xian.R;

public class YuYueListFragment_ViewBinding implements Unbinder {
  private YuYueListFragment target;

  public YuYueListFragment_ViewBinding(YuYueListFragment target, View source) {
    this.target = target;

    target.ry_yuyue = Utils.findRequiredViewAsType(source, R.id.ry_yuyue, "field 'ry_yuyue'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    YuYueListFragment target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ry_yuyue = null;
  }
}
