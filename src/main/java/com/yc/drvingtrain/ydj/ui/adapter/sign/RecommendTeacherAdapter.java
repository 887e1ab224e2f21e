/*
 * Supplies the sign_adapter row layout for an untyped list. It also keeps its own reference to the
 * context it was built with.
 */
package com.yc.drvingtrain.ydj.ui.adapter.sign;

import android.content.Context;
import android.view.View;

import com.yc.drvingtrain.ydj.ui.adapter.SuperBaseAdapter;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.List;

public class RecommendTeacherAdapter extends SuperBaseAdapter {
    /**
     * Held apart from the context given to the base constructor.
     */
    private Context context;

    public RecommendTeacherAdapter(Context context, List data) {
        super(context, data);
        this.context = context;
    }

    @Override
    public void setItemData(Object object, Object object2, int position) {

    }

    @Override
    public Object getViewHolder(View convertView) {
        return null;
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.sign_adapter;
    }
}
