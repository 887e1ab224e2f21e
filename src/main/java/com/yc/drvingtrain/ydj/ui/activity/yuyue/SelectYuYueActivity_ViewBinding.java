/*
 * Binds SelectYuYueActivity's views for ButterKnife. It looks up the list view and attaches
 * debounced listeners on the Cancel and OK buttons that call onViewClicked. It keeps those two
 * views so unbind can detach the listeners, then clears the list field. unbind may be called only
 * once.
 */
package com.yc.drvingtrain.ydj.ui.activity.yuyue;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.drvingtrain.ydj.xian.R;

public class SelectYuYueActivity_ViewBinding implements Unbinder {
    private SelectYuYueActivity target;

    private View view7f0900ae;
    private View view7f0900b6;

    public SelectYuYueActivity_ViewBinding(SelectYuYueActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectYuYueActivity_ViewBinding(final SelectYuYueActivity target, View source) {
        this.target = target;

        // Throws if lv_user is missing from the layout or is not a ListView.
        target.lvUser = Utils.findRequiredViewAsType(source, R.id.lv_user, "field 'lvUser'", ListView.class);
        View view;
        // Cancel and OK get click bindings only, with no field, so they are kept just for unbind.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        view7f0900ae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
        view7f0900b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        SelectYuYueActivity target = this.target;
        // A second unbind fails fast because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvUser = null;

        // Removing the listeners drops the anonymous classes, which hold a reference to the
        // activity, from the buttons.
        view7f0900ae.setOnClickListener(null);
        view7f0900ae = null;
        view7f0900b6.setOnClickListener(null);
        view7f0900b6 = null;
    }
}
