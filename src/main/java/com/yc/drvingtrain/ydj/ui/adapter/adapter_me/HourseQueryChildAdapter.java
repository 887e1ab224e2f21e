/*
 * Binds one cell of a subject's nested hours grid. A cell with no nested list shows a single
 * value; otherwise it shows two text and value pairs joined by the item's join mark. Either way
 * the cell's own text goes in tv3.
 */
package com.yc.drvingtrain.ydj.ui.adapter.adapter_me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.drvingtrain.ydj.mode.bean.myfragment_bean.HourQueryBean;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.List;

public class HourseQueryChildAdapter extends BaseQuickAdapter<HourQueryBean.DataBean.ItemBeanX, BaseViewHolder> {
    public HourseQueryChildAdapter(List<HourQueryBean.DataBean.ItemBeanX> data) {
        super(R.layout.item_hourse_query_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HourQueryBean.DataBean.ItemBeanX item) {
        List<HourQueryBean.DataBean.ItemBeanX.ItemBean> itemBeanList = item.getItem();
        TextView textView = helper.getView(R.id.tv_completedTime3);
        TextView textView_joinMark = helper.getView(R.id.tv_joinMark);
        LinearLayout linearLayout1 = helper.getView(R.id.layout1);
        LinearLayout linearLayout2 = helper.getView(R.id.layout2);
        // A null list means a single value: it goes in tv_completedTime3, and the paired layouts
        // and join mark are hidden.
        if (itemBeanList == null) {
            helper.setText(R.id.tv_completedTime3, item.getValue());
            linearLayout1.setVisibility(View.GONE);
            linearLayout2.setVisibility(View.GONE);
            textView_joinMark.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
        } else {
            helper.setText(R.id.tv1, itemBeanList.get(0).getText());
            helper.setText(R.id.tv2, itemBeanList.get(1).getText());
            helper.setText(R.id.tv_completedTime1, itemBeanList.get(0).getValue());
            helper.setText(R.id.tv_completedTime2, itemBeanList.get(1).getValue());
            helper.setText(R.id.tv_joinMark, item.getJoinMark());
            // Both branches set every visibility, since a reused cell may still carry the layout
            // of the other case.
            linearLayout1.setVisibility(View.VISIBLE);
            linearLayout2.setVisibility(View.VISIBLE);
            textView_joinMark.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv3, item.getText());
    }
}
