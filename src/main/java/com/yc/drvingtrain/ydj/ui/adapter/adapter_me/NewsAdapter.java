/*
 * Fills a news list: each row shows a title, the content as plain text, a date and a dot marker.
 * SuperBaseAdapter gets the holder and layout from the overrides and calls setItemData for each
 * row. The second constructor also stores a row callback.
 */
package com.yc.drvingtrain.ydj.ui.adapter.adapter_me;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yc.drvingtrain.ydj.mode.bean.myfragment_bean.NewsBean;
import com.yc.drvingtrain.ydj.ui.adapter.SuperBaseAdapter;
import com.yc.drvingtrain.ydj.utils.DateTimeUtil;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.List;

public class NewsAdapter extends SuperBaseAdapter {

    /**
     * Callback that receives a row's item view and its position.
     */
    public interface getItemViewLinstener {
        void getItemView(View itemViewa, int position);
    }

    private getItemViewLinstener linstener;

    public NewsAdapter(Context context, List data) {
        super(context, data);
    }

    public NewsAdapter(Context context, List data, getItemViewLinstener linstener) {
        super(context, data);
        this.linstener = linstener;
    }

    @Override
    public void setItemData(Object itemData, Object holder, int position) {
        NewsBean.DataBean data = (NewsBean.DataBean) itemData;
        YuYueHoldView holdView = (YuYueHoldView) holder;
        // A null or empty title becomes "", so the row never keeps text left over from a reused
        // view.
        holdView.tvTitle.setText(TextUtils.isEmpty(data.Ntitle) ? "" : data.Ntitle);
        // Html.fromHtml parses the markup and toString drops the styling, so only plain text
        // reaches the row.
        String contentData = Html.fromHtml(data.Ncontent).toString();
        holdView.tvContent.setText(TextUtils.isEmpty(contentData) ? "" : contentData);
        // Dates of zero or less show an empty cell.
        holdView.tvTime.setText(data.Cdate > 0 ? DateTimeUtil.getDateToString(data.Cdate) : "");
        // isRed true hides the dot; INVISIBLE rather than GONE keeps its space, so the row layout
        // does not shift.
        holdView.img.setVisibility(data.isRed ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public Object getViewHolder(View convertView) {
        return new YuYueHoldView(convertView);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_news;
    }

    private class YuYueHoldView {
        private TextView tvTitle;
        private TextView tvContent;
        private TextView tvTime;
        private ImageView img;

        public YuYueHoldView(View convertView) {
            tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            img = (ImageView) convertView.findViewById(R.id.iv_point);
        }
    }
}
