package com.yc.drvingtrain.ydj.base.adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * BaseRecyclerAdapter 的 ViewHolder：点击整行回调 OnItemClickListener，并提供按 id 设置子 View 的方法
 */
public class SmartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final AdapterView.OnItemClickListener listener;

    public SmartViewHolder(View itemView, AdapterView.OnItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int position = getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            listener.onItemClick(null, v, position, getItemId());
        }
    }

    public View getView(int id) {
        return itemView.findViewById(id);
    }

    public void text(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
    }

    /**
     * 数字原样显示（如未识别的课程代码）
     */
    public void text(int id, int number) {
        text(id, String.valueOf(number));
    }

    public void setVisible(int id, int visibility) {
        getView(id).setVisibility(visibility);
    }

    public void setViewOnClic(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
    }
}
