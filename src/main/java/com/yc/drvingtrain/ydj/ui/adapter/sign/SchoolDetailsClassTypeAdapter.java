/*
 * Shows a school's class types as rows of the schooldetails_classtype_adapter layout, each with
 * class name, payment pattern, price and a sign-up label. Items arrive as plain Objects and are
 * cast in setItemData to ClassTypeListBean.DataBean. The second argument is the holder built by
 * getViewHolder.
 */
package com.yc.drvingtrain.ydj.ui.adapter.sign;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.yc.drvingtrain.ydj.mode.bean.sign.ClassTypeListBean;
import com.yc.drvingtrain.ydj.ui.adapter.SuperBaseAdapter;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.List;

public class SchoolDetailsClassTypeAdapter extends SuperBaseAdapter {
    public SchoolDetailsClassTypeAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.schooldetails_classtype_adapter;
    }

    @Override
    public void setItemData(Object object, Object object2, int position) {
        SchoolDetailsClassTypeHoldView hodler = (SchoolDetailsClassTypeHoldView) object2;
        ClassTypeListBean.DataBean currentBean = (ClassTypeListBean.DataBean) object;
        // Prefixing an empty string turns the field into text even when it is null, in which case
        // the view shows the word null.
        hodler.classType.setText("" + currentBean.ClassName);
        hodler.content_tv.setText("" + currentBean.PayMentPattern);
        // The price is written after the yuan sign and a colon, as Java prints StandardPrice.
        hodler.jiage_tv.setText("￥:" + currentBean.StandardPrice);
        // The sign-up label is fixed text, written on each bind whatever the item.
        hodler.sign_tv.setText("报名");
    }

    @Override
    public Object getViewHolder(View convertView) {
        return new SchoolDetailsClassTypeHoldView(convertView);
    }

    private class SchoolDetailsClassTypeHoldView {
        private TextView classType;
        private TextView content_tv, jiage_tv, sign_tv;

        /**
         * The sign label is found under the id classType_Sign_tv and kept in sign_tv.
         */
        public SchoolDetailsClassTypeHoldView(View conentView) {
            classType = (TextView) conentView.findViewById(R.id.classType_tv);
            content_tv = (TextView) conentView.findViewById(R.id.content_tv);
            sign_tv = (TextView) conentView.findViewById(R.id.classType_Sign_tv);
            jiage_tv = (TextView) conentView.findViewById(R.id.jiage_tv);
        }

    }
}
