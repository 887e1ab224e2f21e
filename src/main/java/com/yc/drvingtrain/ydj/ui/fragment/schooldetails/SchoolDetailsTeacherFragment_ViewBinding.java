/*
 * Assigns the fragment's empty field from the R.id.empty view in the given root and clears it on
 * unbind.
 */
package com.yc.drvingtrain.ydj.ui.fragment.schooldetails;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.drvingtrain.ydj.xian.R;

public class SchoolDetailsTeacherFragment_ViewBinding implements Unbinder {
  private SchoolDetailsTeacherFragment target;

  public SchoolDetailsTeacherFragment_ViewBinding(SchoolDetailsTeacherFragment target,
      View source) {
    this.target = target;

    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SchoolDetailsTeacherFragment target = this.target;
    // unbind works once: target is nulled, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
  }
}
