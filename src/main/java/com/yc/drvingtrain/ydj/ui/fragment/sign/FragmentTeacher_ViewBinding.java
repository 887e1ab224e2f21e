/*
 * Binds the fragment's seven view fields to views looked up by id in the inflated root and sets
 * them back to null on unbind.
 */
package com.yc.drvingtrain.ydj.ui.fragment.sign;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yc.drvingtrain.ydj.xian.R;

public class FragmentTeacher_ViewBinding implements Unbinder {
  private FragmentTeacher target;

  public FragmentTeacher_ViewBinding(FragmentTeacher target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted field name is used in that error.
    target.ry_yuyue = Utils.findRequiredViewAsType(source, R.id.sign_lv, "field 'ry_yuyue'", ListView.class);
    target.smartRefresh_Layout = Utils.findRequiredViewAsType(source, R.id.smartRefresh_Layout, "field 'smartRefresh_Layout'", SmartRefreshLayout.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tv_price'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score1, "field 'tv_score'", TextView.class);
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign1, "field 'tv_sign'", TextView.class);
    target.ivPrice = Utils.findRequiredViewAsType(source, R.id.iv_price1, "field 'ivPrice'", ImageView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FragmentTeacher target = this.target;
    // Unbind can run only once per binding; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding on to destroyed views.
    target.ry_yuyue = null;
    target.smartRefresh_Layout = null;
    target.tv_price = null;
    target.tv_score = null;
    target.tv_sign = null;
    target.ivPrice = null;
    target.empty = null;
  }
}
