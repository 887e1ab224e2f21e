/*
 * Lists question types as rows numbered from 1, each with its second-level name and a question
 * count. The class extends the raw SuperBaseAdapter, so setItemData receives an Object and casts
 * it. The list given to the constructor must therefore hold only QuesTypeBean items.
 */
package com.yc.drvingtrain.ydj.ui.adapter.adapter_home;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.yc.drvingtrain.ydj.mode.bean.home_bean.ThematicBean;
import com.yc.drvingtrain.ydj.ui.adapter.SuperBaseAdapter;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.List;

public class ThematicAdapter extends SuperBaseAdapter {
    public ThematicAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public void setItemData(Object data, Object hold, int position) {
        DaTiJiQiaoHoldView holder = (DaTiJiQiaoHoldView) hold;
        ThematicBean.DataBean.QuesTypeBean model = (ThematicBean.DataBean.QuesTypeBean) data;
        // The shown number is position plus one, so position 0 shows "1"; it does not come from
        // the model.
        holder.tv_item_index.setText((position +1)+"");
        holder.tv_item_name.setText(model.secondname);
        // The count is followed by the 题 suffix, so a counts of 12 shows "12题".
        holder.tv_item_num.setText(model.counts+"题");
        // The count is made visible on every bind, whatever state the row had before.
        holder.tv_item_num.setVisibility(View.VISIBLE);
    }

    @Override
    public Object getViewHolder(View rootView) {
        return new DaTiJiQiaoHoldView(rootView);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_thematic2;
    }


    /**
     * Finds the three text views once per item_thematic2 row.
     */
    private class DaTiJiQiaoHoldView {
        private TextView tv_item_index;
        private TextView tv_item_name;
        private TextView tv_item_num;
        private View view;

        public DaTiJiQiaoHoldView(View rootView) {
            this.view = rootView;
            this.tv_item_name = (TextView) view.findViewById(R.id.tv_item_name);
            this.tv_item_num = (TextView) view.findViewById(R.id.tv_item_num);
            this.tv_item_index = (TextView) view.findViewById(R.id.tv_item_index);
        }
    }

}
