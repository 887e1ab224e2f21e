/*
 * Binds the three RelativeLayout fields of PrivacyXieYiActivity to their views by id, and clears
 * them again on unbind.
 */
package com.yc.drvingtrain.ydj.ui.activity.me;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.drvingtrain.ydj.xian.R;

public class PrivacyXieYiActivity_ViewBinding implements Unbinder {
  private PrivacyXieYiActivity target;

  public PrivacyXieYiActivity_ViewBinding(PrivacyXieYiActivity target) {
    // With only an activity given, the lookup starts from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyXieYiActivity_ViewBinding(PrivacyXieYiActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails here instead of
    // leaving a null field.
    target.rl_privacy_policy_setting = Utils.findRequiredViewAsType(source, R.id.rl_privacy_policy_setting, "field 'rl_privacy_policy_setting'", RelativeLayout.class);
    target.rl_privacy_policy = Utils.findRequiredViewAsType(source, R.id.rl_privacy_policy, "field 'rl_privacy_policy'", RelativeLayout.class);
    target.rl_third_sdk = Utils.findRequiredViewAsType(source, R.id.rl_third_sdk, "field 'rl_third_sdk'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PrivacyXieYiActivity target = this.target;
    // A second unbind throws, because the first call already cleared target; after unbind the
    // activity's three fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_privacy_policy_setting = null;
    target.rl_privacy_policy = null;
    target.rl_third_sdk = null;
  }
}
