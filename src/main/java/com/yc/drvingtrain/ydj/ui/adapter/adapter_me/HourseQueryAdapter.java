/*
 * Shows one card per subject for a training-hours query, built with BaseQuickAdapter. Each card
 * shows the subject, its outline hours, the check state text and the check time, colours the
 * status by check state, and alternates its background by position. Inside each card a nested
 * three-column grid lists the subject's entries through HourseQueryChildAdapter.
 */
package com.yc.drvingtrain.ydj.ui.adapter.adapter_me;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.drvingtrain.ydj.mode.bean.myfragment_bean.HourQueryBean;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.List;

public class HourseQueryAdapter extends BaseQuickAdapter<HourQueryBean.DataBean, BaseViewHolder> {
    public HourseQueryAdapter(List<HourQueryBean.DataBean> data) {
        super(R.layout.item_hourse_query, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HourQueryBean.DataBean item) {
        holder.setText(R.id.subject_name, item.getSubject());
        holder.setText(R.id.keyiDaGangHourse_tv, item.getOutlineHoursText());
        holder.setText(R.id.tv_status, item.getCheckStateText());
        holder.setText(R.id.tv_checkTime, item.getCheckTime());

        // States 0 to 3 each pick their own status background; any other value sets none, so the
        // view keeps the background it already had.
        switch (item.getCheckState()) {
            case 0:
                holder.getView(R.id.tv_status).setBackgroundResource(R.drawable.shape_h_bg_1);
                break;
            case 1:
                holder.getView(R.id.tv_status).setBackgroundResource(R.drawable.shape_h_bg_2);
                break;
            case 2:
                holder.getView(R.id.tv_status).setBackgroundResource(R.drawable.shape_h_bg_4);
                break;
            case 3:
                holder.getView(R.id.tv_status).setBackgroundResource(R.drawable.shape_h_bg_3);
                break;
        }

        // Even positions get the first background and odd positions the second, so neighbouring
        // cards alternate.
        if (holder.getLayoutPosition() % 2 == 0) {
            holder.getView(com.android.pgyjar.R.id.layout).setBackgroundResource(R.mipmap.icon_uesr_bg1);
        } else {
            holder.getView(com.android.pgyjar.R.id.layout).setBackgroundResource(R.mipmap.icon_uesr_bg2);
        }

        // A new child adapter and grid manager are made on every bind, so the nested list always
        // shows the current item's entries, even when the card view is reused.
        HourseQueryChildAdapter hourseQueryChildAdapter = new HourseQueryChildAdapter(item.getItem());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        ((RecyclerView) holder.getView(R.id.lv_list)).setLayoutManager(gridLayoutManager);
        ((RecyclerView) holder.getView(R.id.lv_list)).setAdapter(hourseQueryChildAdapter);

    }
}
