/*
 * Fills each row of the appointment list with fixed teacher, time, content and price text, and
 * passes taps on the row's appointment view to an optional callback. getViewHolder wraps a row
 * view in a YuYueHoldView, and setItemData casts the holder back to that type, so these two
 * methods must stay paired. The item object given to setItemData is never read. The holder hides
 * two right-hand views once, when it is built.
 */
package com.yc.drvingtrain.ydj.ui.adapter.yuyue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.yc.drvingtrain.ydj.ui.adapter.SuperBaseAdapter;
import com.yc.drvingtrain.ydj.wedget.ImageViewPlus;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.List;

/**
 * 用户预约页面
 *
 */
public class YuYueAdapter extends SuperBaseAdapter {
    /**
     * Receives appointment taps. It stays null when the two-argument constructor is used, and then
     * taps do nothing.
     */
    private getItemViewLinstener linstener;

    public YuYueAdapter(Context context, List arrayList) {
        super(context, arrayList);
    }

    public YuYueAdapter(Context context, List list, getItemViewLinstener linstener) {
        super(context, list);
        this.linstener = linstener;
    }

    /**
     * The callback gets the tapped view and the row position that was captured when the row was
     * last bound.
     */
    public interface getItemViewLinstener {
        void getItemView(View view, int position);
    }

    @Override
    public void setItemData(Object o, Object ViewHolder, int position) {
        // The cast works only for holders created by getViewHolder below. Any other holder type
        // throws ClassCastException.
        YuYueHoldView utils = (YuYueHoldView) ViewHolder;

        utils.teacherNmae.setText("王大锤");
        utils.courseTime.setText("课程时间：3-20 4444");
        utils.corseContent.setText("课程内容：0322232223fwew");
        utils.pricer.setText("￥ 8888.00普通班型");

        utils.appointment_tv.setBackground(context.getResources().getDrawable(R.drawable.prefence_schoolyes_shape));
        // A new listener is set on every bind. This keeps the captured position equal to the row a
        // recycled view currently shows.
        utils.appointment_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This check covers the constructor that takes no listener.
                if (linstener != null) {
                    linstener.getItemView(v, position);
                }
            }
        });
    }

    @Override
    public Object getViewHolder(View convertView) {
        return new YuYueHoldView(convertView);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.yuyue_fragment_adapter;
    }

    private class YuYueHoldView {
        private TextView teacherNmae, courseTime, corseContent, pricer, appointment_tv;
        private ImageViewPlus img;

        public YuYueHoldView(View view) {
            teacherNmae = (TextView) view.findViewById(R.id.imtem_left_tv);
            courseTime = (TextView) view.findViewById(R.id.item_center_tv1);
            corseContent = (TextView) view.findViewById(R.id.item_center_tv2);
            pricer = (TextView) view.findViewById(R.id.item_center_tv3);
            appointment_tv = (TextView) view.findViewById(R.id.imte_right_tv2);
            img = (ImageViewPlus) view.findViewById(R.id.imtem_left_iv);
            // imte_right_tv3 and imte_right_tv1 are hidden here only. setItemData never changes
            // their visibility, so they stay invisible each time the view is reused.
            view.findViewById(R.id.imte_right_tv3).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.imte_right_tv1).setVisibility(View.INVISIBLE);
        }
    }


}
