/*
 * Binds MyFragment's view fields to views found by id in the source view, and sends clicks on
 * fifteen of them to target.onViewClicked. The constructor finds each view and casts it to its
 * field's type. For each clickable view it keeps the view in a private field so unbind can remove
 * the listener later. unbind is meant to run once: it clears all nineteen bound fields on the
 * fragment, removes every listener and drops the stored views. A second call throws.
 */
package com.yc.drvingtrain.ydj.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.drvingtrain.ydj.xian.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private MyFragment target;

  /**
   * Each of these fields holds one clickable view so unbind can clear its listener. The
   * constructor sets all fifteen.
   */
  private View view7f0904f7;
  private View view7f0901e2;
  private View view7f090333;
  private View view7f090332;
  private View view7f090341;
  private View view7f09033b;
  private View view7f090338;
  private View view7f09033c;
  private View view7f090340;
  private View view7f090335;
  private View view7f09031b;
  private View view7f090323;
  private View view7f090334;
  private View view7f09031e;
  private View view7f09031f;

  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws and includes the description text if the id is missing from source.
    // A layout that lacks any of these ids therefore fails when it is bound, not at first use.
    view = Utils.findRequiredView(source, R.id.userName_tv, "field 'userNameTv' and method 'onViewClicked'");
    target.userNameTv = Utils.castView(view, R.id.userName_tv, "field 'userNameTv'", TextView.class);
    view7f0904f7 = view;
    // Every listener calls the same onViewClicked. The fragment must tell the views apart by v's
    // id. The debouncing listener filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A view with no click handler is found and cast in one call. If the view in the layout has a
    // different type, this throws.
    target.car_type_tv = Utils.findRequiredViewAsType(source, R.id.car_type_tv, "field 'car_type_tv'", TextView.class);
    target.telephone = Utils.findRequiredViewAsType(source, R.id.telephone, "field 'telephone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'onViewClicked'");
    target.iv_head = Utils.castView(view, R.id.iv_head, "field 'iv_head'", ImageView.class);
    view7f0901e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rl_UpDataPass = Utils.findRequiredViewAsType(source, R.id.rl_updataPass, "field 'rl_UpDataPass'", RelativeLayout.class);
    target.rl_news = Utils.findRequiredViewAsType(source, R.id.rl_news, "field 'rl_news'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rl_search' and method 'onViewClicked'");
    target.rl_search = Utils.castView(view, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    view7f090333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_record, "field 'rl_record' and method 'onViewClicked'");
    target.rl_record = Utils.castView(view, R.id.rl_record, "field 'rl_record'", RelativeLayout.class);
    view7f090332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zxing, "field 'rl_zxing' and method 'onViewClicked'");
    target.rl_zxing = Utils.castView(view, R.id.rl_zxing, "field 'rl_zxing'", LinearLayout.class);
    view7f090341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_version_update, "field 'rl_version_update' and method 'onViewClicked'");
    target.rl_version_update = Utils.castView(view, R.id.rl_version_update, "field 'rl_version_update'", RelativeLayout.class);
    view7f09033b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_study, "field 'rl_study' and method 'onViewClicked'");
    target.rl_study = Utils.castView(view, R.id.rl_study, "field 'rl_study'", RelativeLayout.class);
    view7f090338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field rl_Exam is bound to the view with id rl_video, so the field name and the id
    // differ. Code that uses rl_Exam gets the rl_video view.
    view = Utils.findRequiredView(source, R.id.rl_video, "field 'rl_Exam' and method 'onViewClicked'");
    target.rl_Exam = Utils.castView(view, R.id.rl_video, "field 'rl_Exam'", RelativeLayout.class);
    view7f09033c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rl_ysxy = Utils.findRequiredViewAsType(source, R.id.rl_ysxy, "field 'rl_ysxy'", RelativeLayout.class);
    target.rl_share = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rl_share'", RelativeLayout.class);
    target.rl_sign = Utils.findRequiredViewAsType(source, R.id.rl_sign, "field 'rl_sign'", RelativeLayout.class);
    target.rl_school = Utils.findRequiredViewAsType(source, R.id.rl_school, "field 'rl_school'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_zhuxiao, "field 'rl_zhuxiao' and method 'onViewClicked'");
    target.rl_zhuxiao = Utils.castView(view, R.id.rl_zhuxiao, "field 'rl_zhuxiao'", RelativeLayout.class);
    view7f090340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.version_num = Utils.findRequiredViewAsType(source, R.id.version_num, "field 'version_num'", TextView.class);
    // view_titlebar is kept as a plain View, with no cast.
    target.view_titlebar = Utils.findRequiredView(source, R.id.view_titlebar, "field 'view_titlebar'");
    // The fragment has no fields for these five views; they only get click handling. The stored
    // view is therefore the only reference unbind has to them.
    view = Utils.findRequiredView(source, R.id.rl_setting, "method 'onViewClicked'");
    view7f090335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onViewClicked'");
    view7f09031b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_opinion, "method 'onViewClicked'");
    view7f090323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_server, "method 'onViewClicked'");
    view7f090334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clean, "method 'onViewClicked'");
    view7f09031e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_close, "method 'onViewClicked'");
    view7f09031f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local before this.target is cleared, so the fragment's fields below
    // can still be reached.
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these references lets the views be collected once the view hierarchy is gone, even
    // if the fragment object lives on.
    target.userNameTv = null;
    target.car_type_tv = null;
    target.telephone = null;
    target.iv_head = null;
    target.rl_UpDataPass = null;
    target.rl_news = null;
    target.rl_search = null;
    target.rl_record = null;
    target.rl_zxing = null;
    target.rl_version_update = null;
    target.rl_study = null;
    target.rl_Exam = null;
    target.rl_ysxy = null;
    target.rl_share = null;
    target.rl_sign = null;
    target.rl_school = null;
    target.rl_zhuxiao = null;
    target.version_num = null;
    target.view_titlebar = null;

    // Removing each listener drops the anonymous class that holds the fragment, so the view no
    // longer keeps the fragment alive.
    view7f0904f7.setOnClickListener(null);
    view7f0904f7 = null;
    view7f0901e2.setOnClickListener(null);
    view7f0901e2 = null;
    view7f090333.setOnClickListener(null);
    view7f090333 = null;
    view7f090332.setOnClickListener(null);
    view7f090332 = null;
    view7f090341.setOnClickListener(null);
    view7f090341 = null;
    view7f09033b.setOnClickListener(null);
    view7f09033b = null;
    view7f090338.setOnClickListener(null);
    view7f090338 = null;
    view7f09033c.setOnClickListener(null);
    view7f09033c = null;
    view7f090340.setOnClickListener(null);
    view7f090340 = null;
    view7f090335.setOnClickListener(null);
    view7f090335 = null;
    view7f09031b.setOnClickListener(null);
    view7f09031b = null;
    view7f090323.setOnClickListener(null);
    view7f090323 = null;
    view7f090334.setOnClickListener(null);
    view7f090334 = null;
    view7f09031e.setOnClickListener(null);
    view7f09031e = null;
    view7f09031f.setOnClickListener(null);
    view7f09031f = null;
  }
}
