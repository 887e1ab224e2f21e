/*
 * Lists school names in a popup, one TextView per row. The row whose position equals tag is shown
 * selected with white text; every other row is unselected and uses the color_555 text colour.
 */
package com.yc.drvingtrain.ydj.ui.adapter.adapter_me;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.yc.drvingtrain.ydj.mode.bean.SchoolBean;
import com.yc.drvingtrain.ydj.ui.adapter.SuperBaseAdapter;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.List;

public class ScholSenondAadapter extends SuperBaseAdapter {

    /**
     * Selected index, public and also set through setTag; -1 matches no row.
     */
    public int tag = -1;

    public ScholSenondAadapter(Context context, List data) {
        super(context, data);
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    @Override
    public void setItemData(Object itemData, Object holder, int position) {
        SchoolSecondHoldView holdView = (SchoolSecondHoldView) holder;
        SchoolBean.StudentBean data = (SchoolBean.StudentBean) itemData;
        Log.e("=================",data.getName());
        holdView.school_name.setText(data.getName());
        // Selection and colour are set in both branches because row views are reused; for example,
        // with tag 2 only position 2 is white.
        if (tag == position) {
            holdView.school_name.setSelected(true);
            holdView.school_name.setTextColor(Color.WHITE);
        } else {
            holdView.school_name.setSelected(false);
            holdView.school_name.setTextColor(context.getColor(R.color.color_555));
        }
    }

    @Override
    public Object getViewHolder(View convertView) {
        return new SchoolSecondHoldView(convertView);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.lineaercar_schoolsecond_popwin;
    }

    private class SchoolSecondHoldView {

        private TextView school_name;

        public SchoolSecondHoldView(View convertView) {
            school_name = convertView.findViewById(R.id.School_Name_tv);
        }
    }
}
