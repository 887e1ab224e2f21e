package com.yc.drvingtrain.ydj.ui.adapter.yuyue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.yc.drvingtrain.ydj.mode.bean.yuyue.ChildrenItem;
import com.yc.drvingtrain.ydj.mode.bean.yuyue.GroupItem;

import java.util.List;

/**
 * 预约购物车：分组及组内各项
 */
public class ListViewAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final List<GroupItem> dataList;

    public ListViewAdapter(Context context, List<GroupItem> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getGroupCount() {
        return dataList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return dataList.get(groupPosition).getChildrenItemList().size();
    }

    @Override
    public GroupItem getGroup(int groupPosition) {
        return dataList.get(groupPosition);
    }

    @Override
    public ChildrenItem getChild(int groupPosition, int childPosition) {
        return dataList.get(groupPosition).getChildrenItemList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return row(android.R.layout.simple_expandable_list_item_1, getGroup(groupPosition).getName(), convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return row(android.R.layout.simple_list_item_1, getChild(groupPosition, childPosition).getName(), convertView, parent);
    }

    private View row(int layout, String text, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(text);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
