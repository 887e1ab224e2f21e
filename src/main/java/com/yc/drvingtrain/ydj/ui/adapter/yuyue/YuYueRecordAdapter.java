/*
 * Fills booking-record rows that use the yuyue_fragment_adapter layout. Which of three right-hand
 * views are visible depends on one tag for the whole adapter, not on each item. setTag chooses the
 * state (1, 2 or 3), setItemData applies it to every row, and a tap on the middle right view opens
 * PaymentActivity. Item data is not written to any view here.
 */
package com.yc.drvingtrain.ydj.ui.adapter.yuyue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.yc.drvingtrain.ydj.ui.activity.yuyue.PaymentActivity;
import com.yc.drvingtrain.ydj.ui.adapter.SuperBaseAdapter;
import com.yc.drvingtrain.ydj.wedget.ImageViewPlus;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.List;

/**
 *预约记录页面的数据填充
 *
 */
public class YuYueRecordAdapter extends SuperBaseAdapter {
    /**
     * One state for the whole adapter, 1 by default. It is read on each bind, so rows already
     * bound keep their old visibility until they are bound again.
     */
    private int tag=1;
    public void setTag(int tag){
        this.tag=tag;
    }
    public YuYueRecordAdapter(Context context, List arrayList) {
        super(context, arrayList);
    }


    @Override
    public void setItemData(Object o, Object ViewHolder, int position) {
        YuYueRecorddHoldView utils = (YuYueRecorddHoldView) ViewHolder;
        // The item and position are ignored, so every row gets the same visibility.
        setChangTv(utils,tag);
    }

    /**
     * Each known state sets all three views, so a recycled row carries nothing over from its last
     * state. Example: pos 3 leaves only tv2 visible. Any value other than 1, 2 or 3 leaves
     * visibility as it was, but the click listener is still attached.
     */
    private void setChangTv(YuYueRecorddHoldView utils,int pos) {
        if (pos == 1) {//进行中
            utils.item_right_tv1.setVisibility(View.VISIBLE);
            utils.item_right_tv2.setVisibility(View.VISIBLE);
            utils.item_right_tv3.setVisibility(View.VISIBLE);
        }
        if (pos == 2) {//预约中
            utils.item_right_tv1.setVisibility(View.INVISIBLE);
            utils.item_right_tv2.setVisibility(View.VISIBLE);
            utils.item_right_tv3.setVisibility(View.VISIBLE);
        }
        if (pos == 3) {//已完成
            utils.item_right_tv1.setVisibility(View.INVISIBLE);
            utils.item_right_tv2.setVisibility(View.VISIBLE);
            utils.item_right_tv3.setVisibility(View.INVISIBLE);
        }

        // The listener is set whatever pos is. It starts PaymentActivity with the adapter's
        // context and passes no data about the row.
        utils.item_right_tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, PaymentActivity.class));
            }
        });


    }

    @Override
    public Object getViewHolder(View convertView) {
        return new YuYueRecorddHoldView(convertView);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.yuyue_fragment_adapter;
    }

    private class YuYueRecorddHoldView {
        private TextView teacherNmae, courseTime, corseContent, pricer, item_right_tv1,item_right_tv2,item_right_tv3;
        private ImageViewPlus img;

        public YuYueRecorddHoldView(View view) {
            teacherNmae = (TextView) view.findViewById(R.id.imtem_left_tv);
            courseTime = (TextView) view.findViewById(R.id.item_center_tv1);
            corseContent = (TextView) view.findViewById(R.id.item_center_tv2);
            pricer = (TextView) view.findViewById(R.id.item_center_tv3);
            item_right_tv1 = (TextView) view.findViewById(R.id.imte_right_tv1);
            img = (ImageViewPlus) view.findViewById(R.id.imtem_left_iv);
            item_right_tv2 = (TextView) view.findViewById(R.id.imte_right_tv2);
            item_right_tv3= (TextView) view.findViewById(R.id.imte_right_tv3);
        }
    }


}
