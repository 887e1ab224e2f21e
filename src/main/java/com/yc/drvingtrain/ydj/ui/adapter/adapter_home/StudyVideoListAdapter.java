/*
 * Fills video list rows with a thumbnail, play count, duration, title and score. It also shows or
 * hides a study-status label based on a stored "idcardno" preference and the id given to the
 * constructor. That id is fixed for the adapter's life. setItemData reads the preference again on
 * every bind, so a change to it shows up as rows are bound again.
 */
package com.yc.drvingtrain.ydj.ui.adapter.adapter_home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yc.drvingtrain.ydj.mode.bean.home_bean.StudyVideoList;
import com.yc.drvingtrain.ydj.ui.adapter.SuperBaseAdapter;
import com.yc.drvingtrain.ydj.utils.SpUtils;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.List;

/**
 * desc ： 视频的adapter
 */
public class StudyVideoListAdapter extends SuperBaseAdapter<StudyVideoList.DataBean> {
    /**
     * Compared against "2" and "3" only when a non-empty idcardno is stored, so it must be
     * non-null in that case.
     */
    private String id;

    public StudyVideoListAdapter(Context context, List data,String id) {
        super(context, data);
        this.id = id;

    }

    @Override
    public void setItemData(StudyVideoList.DataBean model, Object hold, int position) {
        StudyVideoHolder holder = (StudyVideoHolder) hold;
        String image_url = model.ImagePath;
        Glide.with(context)
                .load(image_url)
                .placeholder(R.mipmap.default_video)
                .error(R.mipmap.default_video)
                .into(holder.iv_icon);

        // The stored value is read with a "" default and cast to String. When nothing is stored,
        // or the value is empty, the status label is hidden whatever the id is.
        if (TextUtils.isEmpty((String) SpUtils.get(context,"idcardno",""))){
            holder.tv_study.setVisibility(View.GONE);
        }else {
            // When a value is stored, ids "2" and "3" hide the label and any other id shows
            // studyStatus. Every branch sets visibility, so recycled rows never keep a stale
            // state.
            if (id.equals("2") ||  id.equals("3")){
                holder.tv_study.setVisibility(View.GONE);
            }else{
                holder.tv_study.setVisibility(View.VISIBLE);
                holder.tv_study.setText(model.studyStatus);
            }
        }

        // Concatenating with a string turns PlayCount into text whatever its type.
        holder.tv_all.setText(model.PlayCount+"");
        // Duration and Score are shown after fixed prefixes, exactly as they arrive, with no
        // reformatting.
        holder.tv_duration.setText("视频时长:"+model.Duration);
        holder.tv_title.setText(model.Courseware);
        holder.tv_score.setText("评分:"+model.Score);
    }

    @Override
    public Object getViewHolder(View rootView) {
        return new StudyVideoHolder(rootView);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_video_list;
    }

    /**
     * Child views are found once per item_video_list row.
     */
    private class StudyVideoHolder {
        private final View rootView;
        private ImageView iv_icon;
        private TextView tv_study;
        private TextView tv_title;
        private TextView tv_all;
        private TextView tv_duration;
        private TextView tv_score;

        public StudyVideoHolder(View rootView) {
            this.rootView = rootView;

            this.iv_icon = (ImageView) rootView.findViewById(R.id.iv_icon);
            this.tv_study = (TextView) rootView.findViewById(R.id.tv_study);
            this.tv_duration = (TextView) rootView.findViewById(R.id.tv_duration);
            this.tv_title = (TextView) rootView.findViewById(R.id.tv_title);
            this.tv_all = (TextView) rootView.findViewById(R.id.tv_all);
            this.tv_score = (TextView) rootView.findViewById(R.id.tv_score);
        }
    }

}
