/*
 * Lists third-party SDK entries, each row showing a name, function type, use, data type and a
 * privacy-policy value. Tapping the privacy-policy text opens UserXieYiActivity and passes that
 * same value as the "URL" extra, along with a fixed title. SuperBaseAdapter gets the holder and
 * layout from the overrides.
 */
package com.yc.drvingtrain.ydj.ui.adapter.adapter_me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.yc.drvingtrain.ydj.mode.bean.myfragment_bean.ThirdSDKListBean;
import com.yc.drvingtrain.ydj.ui.activity.login.UserXieYiActivity;
import com.yc.drvingtrain.ydj.ui.adapter.SuperBaseAdapter;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.List;

public class ThirdSDKAdapter extends SuperBaseAdapter<ThirdSDKListBean> {

    public ThirdSDKAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public void setItemData(final ThirdSDKListBean dataItem, Object holder, int position) {
        StudyVideoHolder studyVideoHolder = (StudyVideoHolder) holder;
        studyVideoHolder.tv_name.setText(dataItem.getName());
        studyVideoHolder.tv_type.setText(dataItem.getGnType());
        studyVideoHolder.tv_user_type.setText(dataItem.getUseMd());
        studyVideoHolder.tv_data_type.setText(dataItem.getDataType());
        studyVideoHolder.tv_yszc.setText(dataItem.getYszc());
        // Each bind sets a new listener that replaces the old one, so a reused row opens the link
        // of the item it now shows.
        studyVideoHolder.tv_yszc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started from the adapter's context; the extras are read under
                // the keys "URL" and "title".
                Intent intent = new Intent(context, UserXieYiActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("URL", dataItem.getYszc());
                bundle.putString("title", "隐私政策");
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public Object getViewHolder(View convertView) {
        return new StudyVideoHolder(convertView);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_third_sdk;
    }

    private class StudyVideoHolder {
        /**
         * Kept for reference; the fields below are looked up from it once, when the holder is
         * made.
         */
        private final View rootView;
        private TextView tv_name;
        private TextView tv_type;
        private TextView tv_user_type;
        private TextView tv_data_type;
        private TextView tv_yszc;

        public StudyVideoHolder(View rootView) {
            this.rootView = rootView;
            tv_name = rootView.findViewById(R.id.tv_name);
            tv_type = rootView.findViewById(R.id.tv_type);
            tv_user_type = rootView.findViewById(R.id.tv_user_type);
            tv_data_type = rootView.findViewById(R.id.tv_data_type);
            tv_yszc = rootView.findViewById(R.id.tv_yszc);
        }
    }
}
