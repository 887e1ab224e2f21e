/*
 * Binds the views of SuperPlayerActivity's layout to its fields and releases them again. A
 * constructor finds each view by id under a root view, checks its type and assigns it to the
 * matching field of the target. unbind later sets the same fields back to null. The binding holds
 * the target until unbind, which can run only once.
 */
package com.yc.drvingtrain.ydj.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.yc.drvingtrain.ydj.xian.R;

public class SuperPlayerActivity_ViewBinding implements Unbinder {
  private SuperPlayerActivity target;

  @UiThread
  public SuperPlayerActivity_ViewBinding(SuperPlayerActivity target) {
    // With no explicit root, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuperPlayerActivity_ViewBinding(SuperPlayerActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent or the view has
    // another type.
    target.tab_title = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tab_title'", TabLayout.class);
    target.superplayer_rl_player = Utils.findRequiredViewAsType(source, R.id.superplayer_rl_player, "field 'superplayer_rl_player'", RelativeLayout.class);
    target.introduce_layout = Utils.findRequiredViewAsType(source, R.id.introduce_layout, "field 'introduce_layout'", LinearLayout.class);
    target.courseware_empty = Utils.findRequiredViewAsType(source, R.id.courseware_empty, "field 'courseware_empty'", LinearLayout.class);
    target.zhang_title_name = Utils.findRequiredViewAsType(source, R.id.zhang_title_name, "field 'zhang_title_name'", TextView.class);
    target.all_time = Utils.findRequiredViewAsType(source, R.id.all_time, "field 'all_time'", TextView.class);
    target.jj_content = Utils.findRequiredViewAsType(source, R.id.jj_content, "field 'jj_content'", TextView.class);
    target.show_image = Utils.findRequiredViewAsType(source, R.id.show_image, "field 'show_image'", ImageView.class);
    target.kejian_listview = Utils.findRequiredViewAsType(source, R.id.kejian_listview, "field 'kejian_listview'", ListView.class);
    target.mSuperPlayerView = Utils.findRequiredViewAsType(source, R.id.superVodPlayerView, "field 'mSuperPlayerView'", SuperPlayerView.class);
    target.playey_bt = Utils.findRequiredViewAsType(source, R.id.playey_bt, "field 'playey_bt'", ImageView.class);
    target.coverImage = Utils.findRequiredViewAsType(source, R.id.coverImage, "field 'coverImage'", ImageView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperPlayerActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_title = null;
    target.superplayer_rl_player = null;
    target.introduce_layout = null;
    target.courseware_empty = null;
    target.zhang_title_name = null;
    target.all_time = null;
    target.jj_content = null;
    target.show_image = null;
    target.kejian_listview = null;
    target.mSuperPlayerView = null;
    target.playey_bt = null;
    target.coverImage = null;
    target.loading = null;
  }
}
