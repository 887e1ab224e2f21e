/*
 * RecyclerView adapter for a numbered strip of video entries, in which only the row at Vposition
 * shows a video icon. The data list is used only for the item count, and each row's label is its
 * position plus one. notifyCurPosition clears Vposition and rebinds one row. Row clicks go to the
 * listener set through setOnTopicClickListener.
 */
package com.yc.drvingtrain.ydj.ui.adapter.adapter_home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yc.drvingtrain.ydj.mode.bean.home_bean.StudyVideoList;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.List;

public class VideoREAdapter extends RecyclerView.Adapter<VideoREAdapter.ViewHolder> {

    private OnTopicClickListener listener;
    private int curPosition;
    private Context mContext;
    private List<StudyVideoList.DataBean> dataBeans;
    private final LayoutInflater inflater;
    /**
     * The row that shows the video icon; -1 matches no row.
     */
    private int Vposition;

    public VideoREAdapter(Context context, List<StudyVideoList.DataBean> dataBeans,int position) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        this.dataBeans = dataBeans;
        this.Vposition = position;
    }

    @Override
    public VideoREAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = inflater.inflate(R.layout.item_rec_video, parent, false);
        VideoREAdapter.ViewHolder viewHolder= new VideoREAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final VideoREAdapter.ViewHolder holder, final int doPos) {
        final int position = doPos;
        // The label is the position plus one, so the third row shows "3"; nothing from dataBeans
        // is read here.
        holder.tv_num.setText((position+1)+"");
        if (Vposition == position){
            holder.ivVideo.setVisibility(View.VISIBLE);
        }else{
            holder.ivVideo.setVisibility(View.GONE);
        }
        // Each bind attaches a new click handler that captures this position. The listener must be
        // set before any row is tapped, or the call throws.
        holder.fl_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(holder,position);
            }
        });
    }

    /**
     * Only the given row is rebound, and with Vposition at -1 its icon is hidden. Other rows take
     * the cleared value only when they are next bound. For example, with Vposition 2,
     * notifyCurPosition(5) hides row 5's icon, while row 2 keeps its icon until it is rebound.
     */
    public void notifyCurPosition(int position) {
        Vposition = -1;
        curPosition = position;
        notifyItemChanged(position);
    }



    @Override
    public int getItemCount() {
        // dataBeans must be non-null; its size alone sets the row count.
        return dataBeans.size();
    }

    public interface OnTopicClickListener {
        void onClick(VideoREAdapter.ViewHolder holder, int doPos);
    }

    public void setOnTopicClickListener(OnTopicClickListener listener) {
        this.listener = listener;
    }


    /**
     * Public so the click listener can reach the row's views. The ids must exist in
     * item_rec_video.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_num;
        public ImageView ivVideo;
        public FrameLayout fl_video;
        public ViewHolder(View view) {
            super(view);
            this.tv_num = (TextView) view.findViewById(R.id.tv_num);
            this.ivVideo = (ImageView) view.findViewById(R.id.iv_video);
            this.fl_video = (FrameLayout) view.findViewById(R.id.fl_video);
        }
    }
}
