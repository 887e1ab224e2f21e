/*
 * Shows each video entry as a thumbnail and its Curriculum title. Glide loads the image from the
 * model's ImagePath, with the default_video mipmap shown while loading and when the load fails.
 * getViewHolder builds a holder per studyvideo_adapter row, and setItemData casts it back on each
 * bind.
 */
package com.yc.drvingtrain.ydj.ui.adapter.adapter_home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yc.drvingtrain.ydj.mode.bean.home_bean.VideoListBean;
import com.yc.drvingtrain.ydj.ui.adapter.SuperBaseAdapter;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.List;

/**
 * desc ： 视频的adapter
 */
public class StudyVideoAdapter extends SuperBaseAdapter<VideoListBean.DataBean> {
    public StudyVideoAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public void setItemData(VideoListBean.DataBean model, Object hold, int position) {
        StudyVideoHolder holder = (StudyVideoHolder) hold;
        // The model's fields are read directly, with no getters.
        String image_url = model.ImagePath;
        Glide.with(context)
                .load(image_url)
                .placeholder(R.mipmap.default_video)
                .error(R.mipmap.default_video)
                .into(holder.videoView_img);
        // The title comes from Curriculum, not from a courseware name.
        holder.title_tv.setText(model.Curriculum);
    }

    @Override
    public Object getViewHolder(View rootView) {
        return new StudyVideoHolder(rootView);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.studyvideo_adapter;
    }

    /**
     * The holder finds the image by the video_iv id and the title by videoTitle_tv, so those ids
     * must exist in studyvideo_adapter.
     */
    private class StudyVideoHolder {
        private final View rootView;
        private ImageView videoView_img;
        private TextView title_tv;

        private TextView notest_tv;

        public StudyVideoHolder(View rootView) {
            this.rootView = rootView;

            this.videoView_img = (ImageView) rootView.findViewById(R.id.video_iv);
            this.title_tv = (TextView) rootView.findViewById(R.id.videoTitle_tv);
        }
    }

}
