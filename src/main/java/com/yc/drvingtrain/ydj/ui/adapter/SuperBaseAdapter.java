package com.yc.drvingtrain.ydj.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView / GridView 通用适配器：子类给出条目布局、ViewHolder 和绑定方法
 */
public abstract class SuperBaseAdapter<T> extends BaseAdapter {
    protected Context context;
    private List<T> data;

    public SuperBaseAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * 换成新的数据并刷新
     */
    public void setListData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getItemLayoutResId(), parent, false);
            holder = getViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = convertView.getTag();
        }
        setItemData(getItem(position), holder, position);
        return convertView;
    }

    public abstract void setItemData(T itemData, Object holder, int position);

    public abstract Object getViewHolder(View convertView);

    public abstract int getItemLayoutResId();
}
