/*
 * Fills a popup list of car types, one TextView per row showing the car name with an icon drawn
 * above it. The index set through setTag marks the selected row, which gets the selected state and
 * the alternate image from getCarImgY; every other row gets the plain getCarImg image. The three
 * overrides give SuperBaseAdapter the row holder, the layout and the per-row binding.
 */
package com.yc.drvingtrain.ydj.ui.adapter.adapter_me;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.yc.drvingtrain.ydj.mode.bean.myfragment_bean.CarTypeBean;
import com.yc.drvingtrain.ydj.ui.adapter.SuperBaseAdapter;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.List;

/**
 * @Description: 车型选择popwind适配器
 */
public class CarTypePopWindAdapter extends SuperBaseAdapter {
    /**
     * Index of the selected row; -1 matches no position, so until setTag is called every row is
     * drawn unselected.
     */
    private int tag = -1;
    private boolean isPisplaypricture = false;

    public CarTypePopWindAdapter(Context context, List data) {
        super(context, data);
    }

    public void setPisplaypricture(boolean pisplaypricture) {
        isPisplaypricture = pisplaypricture;
    }

    public boolean getisPisplaypricture() {
        return isPisplaypricture;
    }

    /**
     * Only stores the index; a row shows the change the next time setItemData runs for it.
     */
    public void setTag(int tag) {
        this.tag = tag;
    }

    @Override
    public void setItemData(Object itemData, Object holder, int position) {
        CarTypePopHoldView holdView = (CarTypePopHoldView) holder;
        Drawable drawable;
        CarTypeBean data = (CarTypeBean) itemData;
        Log.e("===tag", tag + "====" + isPisplaypricture);
        // Both branches set the selected state, because a reused row view may still carry the
        // state of the row it showed before.
        if (tag == position) {
            holdView.carName.setSelected(true);
            drawable = context.getResources().getDrawable(data.getCarImgY());
        } else {
            drawable = context.getResources().getDrawable(data.getCarImg());
            holdView.carName.setSelected(false);
        }
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Slots are left, top, right, bottom, so the icon sits above the name.
        holdView.carName.setCompoundDrawables(null, drawable, null, null);
        holdView.carName.setText(data.getCarName());
    }

    @Override
    public Object getViewHolder(View convertView) {
        return new CarTypePopHoldView(convertView);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.learcar_pop_adapter;
    }

    private class CarTypePopHoldView {
        private TextView carName;

        public CarTypePopHoldView(View convertView) {
            carName = convertView.findViewById(R.id.car_type_tv);
        }
    }
}
