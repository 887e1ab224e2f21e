/*
 * Connects ShoppingCarActivity's annotated fields to views found under a root view, and forwards
 * clicks on the amount text and the settle button to onViewClicked. The one-argument constructor
 * uses the window's decor view as that root. The two clickable views are kept in fields so that
 * unbind can detach their listeners, and unbind also nulls the activity fields.
 */
package com.yc.drvingtrain.ydj.ui.activity.yuyue;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.drvingtrain.ydj.xian.R;

public class ShoppingCarActivity_ViewBinding implements Unbinder {
    private ShoppingCarActivity target;

    /**
     * These hold the views that carry click listeners, so unbind can reach them after the activity
     * fields are cleared.
     */
    private View view7f090486;
    private View view7f0900ba;

    public ShoppingCarActivity_ViewBinding(ShoppingCarActivity target) {
        // The decor view is the root of the activity window, so every id in the content layout can
        // be found under it.
        this(target, target.getWindow().getDecorView());
    }

    public ShoppingCarActivity_ViewBinding(final ShoppingCarActivity target, View source) {
        this.target = target;

        View view;
        // Throws an exception naming the field when the id is missing from source or the view is
        // not a CheckBox.
        target.childrenCb = Utils.findRequiredViewAsType(source, R.id.children_cb, "field 'childrenCb'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_amount, "field 'tvAmount' and method 'onViewClicked'");
        target.tvAmount = Utils.castView(view, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        view7f090486 = view;
        // The debouncing listener drops a repeated click that arrives before the previous one has
        // been handled, so a double tap triggers onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_settle, "field 'btnSettle' and method 'onViewClicked'");
        target.btnSettle = Utils.castView(view, R.id.btn_settle, "field 'btnSettle'", Button.class);
        view7f0900ba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShoppingCarActivity target = this.target;
        // A second unbind is treated as an error instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.childrenCb = null;
        target.tvAmount = null;
        target.btnSettle = null;

        // Removing the listener also releases the anonymous listener's reference to the activity.
        view7f090486.setOnClickListener(null);
        view7f090486 = null;
        view7f0900ba.setOnClickListener(null);
        view7f0900ba = null;
    }
}
