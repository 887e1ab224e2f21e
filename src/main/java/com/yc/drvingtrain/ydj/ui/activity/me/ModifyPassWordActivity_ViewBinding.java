/*
 * Connects ModifyPassWordActivity to its views. The constructor looks up the three password fields
 * and the button under the given root, stores them in the activity's fields, and attaches a
 * debouncing click listener that calls onViewClicked. unbind reverses this by clearing the fields
 * and the listener, and it may run only once.
 */
package com.yc.drvingtrain.ydj.ui.activity.me;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.drvingtrain.ydj.wedget.ClearEditText;
import com.yc.drvingtrain.ydj.xian.R;

/**
 * ModifyPassWordActivity_ViewBinding
 * 修改密码
 */

public class ModifyPassWordActivity_ViewBinding implements Unbinder {
    private ModifyPassWordActivity target;

    private View view7f090292;

    public ModifyPassWordActivity_ViewBinding(ModifyPassWordActivity target) {
        // With no root given, the activity's window decor view is searched, so the activity's
        // content must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ModifyPassWordActivity_ViewBinding(final ModifyPassWordActivity target, View source) {
        this.target = target;

        View view;
        target.odlPass_et1 = Utils.findRequiredViewAsType(source, R.id.oldPass_et, "field 'odlPass_et1'", ClearEditText.class);
        target.newsPass_et1 = Utils.findRequiredViewAsType(source, R.id.newsPass_et, "field 'newsPass_et1'", ClearEditText.class);
        target.confirmPass_et1 = Utils.findRequiredViewAsType(source, R.id.confirmPass_et, "field 'confirmPass_et1'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.modify_btn, "field 'modify_btn' and method 'onViewClicked'");
        target.modify_btn = Utils.castView(view, R.id.modify_btn, "field 'modify_btn'", Button.class);
        // The button is kept here so that unbind can still remove its click listener after the
        // activity's field has been cleared.
        view7f090292 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ModifyPassWordActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.odlPass_et1 = null;
        target.newsPass_et1 = null;
        target.confirmPass_et1 = null;
        target.modify_btn = null;

        view7f090292.setOnClickListener(null);
        view7f090292 = null;
    }
}
