package com.yc.drvingtrain.ydj.ui.adapter.adapter_home;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yc.drvingtrain.ydj.mode.bean.ShunXuLianxiBean;
import com.yc.drvingtrain.ydj.wedget.wholeview.GlobalUtil;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.List;

/**
 * 答题卡：按题号排列，绿色答对、红色答错、黄色已收藏未作答、灰色未作答
 */
public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicViewHolder> {
    private final Context context;
    private final List<ShunXuLianxiBean.DataBean> list;
    private int dataNum;
    private OnTopicClickListener listener;

    public TopicAdapter(Context context, List<ShunXuLianxiBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * 题目数量
     */
    public void setDataNum(int dataNum) {
        this.dataNum = dataNum;
        notifyDataSetChanged();
    }

    public void setOnTopicClickListener(OnTopicClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public TopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TopicViewHolder(LayoutInflater.from(context).inflate(R.layout.item_topic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final TopicViewHolder holder, int position) {
        holder.tv_num.setText(String.valueOf(position + 1));
        String mark = GlobalUtil.str != null && position < GlobalUtil.str.length ? GlobalUtil.str[position] : null;
        int bg;
        if ("0".equals(mark)) {
            bg = R.drawable.shape_color_green_circle;
        } else if ("1".equals(mark)) {
            bg = R.drawable.shape_color_red_circle;
        } else if (position < list.size() && list.get(position).isCollect == 1) {
            bg = R.drawable.shape_color_yellow_circle;
        } else {
            bg = R.drawable.shape_color_gray_circle;
        }
        holder.tv_num.setBackgroundResource(bg);
        holder.tv_num.setTextColor(bg == R.drawable.shape_color_gray_circle ? Color.parseColor("#333333") : Color.WHITE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(holder, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataNum;
    }

    public interface OnTopicClickListener {
        void onClick(TopicViewHolder holder, int position);
    }

    public static class TopicViewHolder extends RecyclerView.ViewHolder {
        TextView tv_num;

        public TopicViewHolder(View itemView) {
            super(itemView);
            tv_num = itemView.findViewById(R.id.tv_topic_num);
        }
    }
}
