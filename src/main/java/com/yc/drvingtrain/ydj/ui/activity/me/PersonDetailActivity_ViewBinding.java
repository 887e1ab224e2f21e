/*
 * Connects PersonDetailActivity's annotated fields and click handler to the views of its layout.
 * The constructor looks up each required view by id, casts it into the matching field of the
 * target, and wires six views to onViewClicked through DebouncingOnClickListener. It keeps those
 * six views so that unbind can remove their listeners and clear every field it set.
 */
package com.yc.drvingtrain.ydj.ui.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.drvingtrain.ydj.xian.R;

/**
 * Holds the bound activity and the six clicked views between construction and unbind.
 */
public class PersonDetailActivity_ViewBinding implements Unbinder {
  private PersonDetailActivity target;

  /**
   * Kept so unbind can detach this view's listener; each of the six view fields has the same role.
   */
  private View view2131296738;

  private View view2131297050;

  private View view2131297052;

  private View view2131297057;

  private View view2131297078;

  private View view2131297415;

  public PersonDetailActivity_ViewBinding(PersonDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public PersonDetailActivity_ViewBinding(final PersonDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes ButterKnife throw an IllegalStateException naming the description string,
    // so layout and activity must stay in step.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    view2131296738 = view;
    // Repeated clicks that arrive before the previous one has been cleared are dropped, then the
    // click is passed on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    target.tvUserSex = Utils.findRequiredViewAsType(source, R.id.tv_userSex, "field 'tvUserSex'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_IdCard, "field 'tvIdCard'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvStudent = Utils.findRequiredViewAsType(source, R.id.tv_student, "field 'tvStudent'", TextView.class);
    target.tvIdType = Utils.findRequiredViewAsType(source, R.id.tv_IdType, "field 'tvIdType'", TextView.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rlName, "field 'rlName'", RelativeLayout.class);
    target.submit_btn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submit_btn'", Button.class);
    // This view and the four below get only a click listener, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.rl_sex, "method 'onViewClicked'");
    view2131297078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mobile, "method 'onViewClicked'");
    view2131297057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_IdCard, "method 'onViewClicked'");
    view2131297050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onViewClicked'");
    view2131297052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_carType_layout, "method 'onViewClicked'");
    view2131297415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonDetailActivity target = this.target;
    // A second call fails here, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a failure part way through still blocks a repeat
    // call.
    this.target = null;

    target.ivHead = null;
    target.tvUserName = null;
    target.tvUserSex = null;
    target.tvMobile = null;
    target.tvIdCard = null;
    target.tvAddress = null;
    target.tvStudent = null;
    target.tvIdType = null;
    target.rlName = null;
    target.submit_btn = null;

    // Removing each listener stops the views from keeping a reference to the activity after
    // unbind.
    view2131296738.setOnClickListener(null);
    view2131296738 = null;
    view2131297078.setOnClickListener(null);
    view2131297078 = null;
    view2131297057.setOnClickListener(null);
    view2131297057 = null;
    view2131297050.setOnClickListener(null);
    view2131297050 = null;
    view2131297052.setOnClickListener(null);
    view2131297052 = null;
    view2131297415.setOnClickListener(null);
    view2131297415 = null;
  }
}
