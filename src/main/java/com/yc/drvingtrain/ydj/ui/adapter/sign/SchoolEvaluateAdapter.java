/*
 * Binds school evaluations (SchoolEvaluateBean.DataBean) into the same pingjia_adapter row layout
 * used for user evaluations. It reads the bean through getters rather than fields. getViewHolder
 * wraps each row view in a private PingJiaHoldView looked up by the same ids, and setItemData
 * casts the holder back and fills name, content, rating, date and a circular head image.
 */
package com.yc.drvingtrain.ydj.ui.adapter.sign;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.yc.drvingtrain.ydj.mode.bean.sign.SchoolEvaluateBean;
import com.yc.drvingtrain.ydj.ui.adapter.SuperBaseAdapter;
import com.yc.drvingtrain.ydj.utils.DateTimeUtil;
import com.yc.drvingtrain.ydj.utils.glide.ShowImageUtils;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.List;

public class SchoolEvaluateAdapter extends SuperBaseAdapter<SchoolEvaluateBean.DataBean> {
    public SchoolEvaluateAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.pingjia_adapter;
    }

    @Override
    public void setItemData(SchoolEvaluateBean.DataBean currentBean, Object object, int position) {
        // The holder object must come from this adapter's getViewHolder, or the cast throws.
        PingJiaHoldView hodler = (PingJiaHoldView) object;
        hodler.content_tv.setText(currentBean.getContent());
        hodler.ratingBar.setRating(currentBean.getOverall());
        // An empty or null name hides the view entirely. The else branch restores VISIBLE because
        // a reused row may still be hidden from a previous item.
        if (TextUtils.isEmpty(currentBean.getName())) {
            hodler.name.setVisibility(View.GONE);
        } else {
            hodler.name.setVisibility(View.VISIBLE);
            hodler.name.setText(currentBean.getName());
        }
        // Non-positive times show an empty date, e.g. getEvaluatetime() of -1 gives "". Only a
        // positive value is passed to DateTimeUtil for formatting.
        hodler.data_tv.setText(currentBean.getEvaluatetime() <= 0 ? "" : DateTimeUtil.getDateToString(currentBean.getEvaluatetime()));
        // The circular image uses the head placeholder resource, with the application context cast
        // to Application as the helper requires.
        ShowImageUtils.showImageViewToCircle((Application) context.getApplicationContext(), R.mipmap.app_img_head_test, currentBean.getPic(), hodler.imageViewPlus);
    }

    @Override
    public Object getViewHolder(View convertView) {
        return new PingJiaHoldView(convertView);
    }

    private class PingJiaHoldView {
        private TextView name, content_tv, data_tv;
        private ImageView imageViewPlus;
        private RatingBar ratingBar;


        /**
         * Views are found once per row view here so each bind just sets values.
         */
        public PingJiaHoldView(View conentView) {

            name = (TextView) conentView.findViewById(R.id.tv_name);
            content_tv = (TextView) conentView.findViewById(R.id.tv_content);
            data_tv = (TextView) conentView.findViewById(R.id.tv_time);
            imageViewPlus = (ImageView) conentView.findViewById(R.id.iv_img);
            ratingBar = (RatingBar) conentView.findViewById(R.id.ratingBar);
        }

    }
}
