/*
 * Binds PaymentActivity's views for ButterKnife. The constructor finds each required view under
 * the source root and assigns it to the activity's field. The three payment rows and the pay
 * button also get debounced click listeners that call onViewClicked. It keeps references to those
 * four views so unbind can remove their listeners. unbind clears every field and works only once
 * per binding.
 */
package com.yc.drvingtrain.ydj.ui.activity.yuyue;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.drvingtrain.ydj.xian.R;

public class PaymentActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private PaymentActivity target;

    /**
     * These four views are kept only so unbind can detach their click listeners.
     */
    private View view7f09033d;
    private View view7f09031d;
    private View view7f09033e;
    private View view7f0900b7;

    public PaymentActivity_ViewBinding(PaymentActivity target) {
        // Searches from the window's decor view, so the layout must already be set when binding
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
        target.ivWeixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
        target.cbWeixin = Utils.findRequiredViewAsType(source, R.id.cb_weixin, "field 'cbWeixin'", CheckBox.class);
        View view;
        // A view that has both a field and a click binding is looked up once, cast into the field,
        // then given the listener.
        view = Utils.findRequiredView(source, R.id.rl_weixin, "field 'rlWeixin' and method 'onViewClicked'");
        target.rlWeixin = Utils.castView(view, R.id.rl_weixin, "field 'rlWeixin'", RelativeLayout.class);
        view7f09033d = view;
        // ButterKnife's debouncing listener ignores a click that follows another too closely, then
        // passes the clicked view to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
        target.cbZhifubao = Utils.findRequiredViewAsType(source, R.id.cb_zhifubao, "field 'cbZhifubao'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.rl_ali, "field 'rlAli' and method 'onViewClicked'");
        target.rlAli = Utils.castView(view, R.id.rl_ali, "field 'rlAli'", RelativeLayout.class);
        view7f09031d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.ivYinlian = Utils.findRequiredViewAsType(source, R.id.iv_yinlian, "field 'ivYinlian'", ImageView.class);
        target.cbYinlian = Utils.findRequiredViewAsType(source, R.id.cb_yinlian, "field 'cbYinlian'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.rl_yinlian, "field 'rlYinlian' and method 'onViewClicked'");
        target.rlYinlian = Utils.castView(view, R.id.rl_yinlian, "field 'rlYinlian'", RelativeLayout.class);
        view7f09033e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The pay button follows the same pattern, so its clicks also reach onViewClicked.
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
        target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
        view7f0900b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        PaymentActivity target = this.target;
        // A second unbind fails fast because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAmount = null;
        target.nameTv = null;
        target.ll1 = null;
        target.ivWeixin = null;
        target.cbWeixin = null;
        target.rlWeixin = null;
        target.ivAlipay = null;
        target.cbZhifubao = null;
        target.rlAli = null;
        target.ivYinlian = null;
        target.cbYinlian = null;
        target.rlYinlian = null;
        target.btnPay = null;

        // Removing the listeners drops the anonymous classes, which hold a reference to the
        // activity, from the views.
        view7f09033d.setOnClickListener(null);
        view7f09033d = null;
        view7f09031d.setOnClickListener(null);
        view7f09031d = null;
        view7f09033e.setOnClickListener(null);
        view7f09033e = null;
        view7f0900b7.setOnClickListener(null);
        view7f0900b7 = null;
    }
}
