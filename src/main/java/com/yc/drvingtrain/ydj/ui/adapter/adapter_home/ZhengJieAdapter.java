/*
 * Lists chapters as numbered rows with a question count each. It extends the raw SuperBaseAdapter,
 * so setItemData casts each Object to ZhangJieBean.DataBean, and the list must hold only that
 * type.
 */
package com.yc.drvingtrain.ydj.ui.adapter.adapter_home;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.yc.drvingtrain.ydj.mode.bean.home_bean.ZhangJieBean;
import com.yc.drvingtrain.ydj.ui.adapter.SuperBaseAdapter;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.List;

public class ZhengJieAdapter extends SuperBaseAdapter {
    public ZhengJieAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public void setItemData(Object data, Object hold, int position) {
        DaTiJiQiaoHoldView holder = (DaTiJiQiaoHoldView) hold;
        ZhangJieBean.DataBean model = (ZhangJieBean.DataBean) data;
        // Position 2 with Curriculum "X" shows "3、X", because numbering starts at one.
        holder.item_tv.setText((position +1)+"、"+model.Curriculum);
        // The count gets the 题 suffix, so a number of 8 shows "8题".
        holder.number_tv.setText(model.number+"题");
    }

    @Override
    public Object getViewHolder(View rootView) {
        return new DaTiJiQiaoHoldView(rootView);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_thematic;
    }


    /**
     * Its fields are final because they are set only once, when the row is created.
     */
    private class DaTiJiQiaoHoldView {
        private final TextView item_tv;
        private final TextView number_tv;
        private final View view;

        public DaTiJiQiaoHoldView(View rootView) {
            this.view = rootView;
            this.item_tv = (TextView) view.findViewById(R.id.tv_item);
            this.number_tv = (TextView) view.findViewById(R.id.number_tv);
        }
    }

}
