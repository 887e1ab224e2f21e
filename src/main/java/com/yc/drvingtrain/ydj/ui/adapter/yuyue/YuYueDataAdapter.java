/*
 * Shows a list of date strings and marks as selected only the row whose position equals tag, so
 * the TextView can draw a selected style. setTag changes the highlighted position. Rows already on
 * screen change only when setItemData runs for them again.
 */
package com.yc.drvingtrain.ydj.ui.adapter.yuyue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.yc.drvingtrain.ydj.ui.adapter.SuperBaseAdapter;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.List;

/**
 * 预约日期适配器
 */
public class YuYueDataAdapter extends SuperBaseAdapter {
    /**
     * The selected position starts at 0, so the first date is highlighted. A value outside the
     * list's range selects no row.
     */
    private int tag = 0;

    public void setTag(int tag) {
        this.tag = tag;
    }

    public YuYueDataAdapter(Context context, List arrayList) {
        super(context, arrayList);
    }

    @Override
    public void setItemData(Object o, Object ViewHolder, int position) {
        YuYueDataHoldView utils = (YuYueDataHoldView) ViewHolder;
        // Items must be Strings, or the cast throws.
        String data_ = (String) o;
        utils.data_time.setText(data_);
        // Both branches set the flag because a recycled view keeps the state of the row it showed
        // before. Example: with tag 2, row 2 is selected and rows 0, 1 and 3 are cleared.
        if (tag == position) {
            utils.data_time.setSelected(true);
        } else {
            utils.data_time.setSelected(false);
        }

    }

    @Override
    public Object getViewHolder(View convertView) {
        return new YuYueDataHoldView(convertView);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.yueyuedata_adapter;
    }

    private class YuYueDataHoldView {
        private TextView data_time;

        public YuYueDataHoldView(View view) {
            data_time = (TextView) view.findViewById(R.id.yuyue_data_tv);
        }
    }


}
