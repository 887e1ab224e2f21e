/*
 * Shows teachers as rows of the item layout, each with a name and a circular head image, and marks
 * at most one row as selected. setTag stores the selected position and calls notifyDataSetChanged
 * so visible rows rebind. setItemData then sets the row's LinearLayout selected only where its
 * position equals the stored tag.
 */
package com.yc.drvingtrain.ydj.ui.adapter.yuyue;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yc.drvingtrain.ydj.mode.bean.sign.TeacherListBean;
import com.yc.drvingtrain.ydj.ui.adapter.SuperBaseAdapter;
import com.yc.drvingtrain.ydj.utils.glide.ShowImageUtils;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.List;

public class SortAdapter extends SuperBaseAdapter<TeacherListBean.DataBean> {
    private Context mContext;
    /**
     * -1 matches no position, so no row is selected until setTag is called.
     */
    private int tag = -1;

    public SortAdapter(Context context, List data) {
        super(context, data);
    }

    public void setTag(int tag) {
        this.tag = tag;
        notifyDataSetChanged();
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item;
    }

    @Override
    public void setItemData(TeacherListBean.DataBean currentBean, Object object, int position) {
        ViewHolder viewHolder = (ViewHolder) object;
        viewHolder.tvTitle.setText(currentBean.TeacherName);
        // Selected is set to false as well as true, so a reused row drops the mark it had at its
        // previous position.
        viewHolder.ll.setSelected(tag == position);
        ShowImageUtils.showImageViewToCircle((Application) context.getApplicationContext(), R.mipmap.app_img_head_test, currentBean.TechPic, viewHolder.head_iv);
    }


    @Override
    public Object getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    private String getAlpha(String str) {
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }


    class ViewHolder {
        TextView tvTitle;
        ImageView head_iv;
        LinearLayout ll;

        public ViewHolder(View convertView) {
            ll = (LinearLayout) convertView.findViewById(R.id.item_ll);
            this.tvTitle = (TextView) convertView.findViewById(R.id.title);
            this.head_iv = (ImageView) convertView.findViewById(R.id.head_iv);
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

}
