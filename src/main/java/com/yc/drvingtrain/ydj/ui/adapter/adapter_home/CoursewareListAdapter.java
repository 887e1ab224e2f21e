/*
 * Fills courseware rows with a rounded cover, the courseware name, a reformatted duration, a
 * status icon and a highlight for one selected row. The duration arrives as "HH:MM:SS" and is
 * shown with hour and minute parts left out when they are "00". The selected row index lives in
 * thisPosition, which callers set through setThisPosition. It is read only inside setItemData, so
 * the highlight follows a new selection only when rows are bound again. getViewHolder and
 * getItemLayoutResId pair the item_courseware layout with the holder that setItemData casts back.
 */
package com.yc.drvingtrain.ydj.ui.adapter.adapter_home;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.yc.drvingtrain.ydj.mode.bean.home_bean.GetCoursewareBean;
import com.yc.drvingtrain.ydj.ui.adapter.SuperBaseAdapter;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * desc ： 课程的列表适配器
 */
public class CoursewareListAdapter extends SuperBaseAdapter<GetCoursewareBean.DataBean> {


    /**
     * Starts at -1, which no row position equals, so no row is highlighted until a selection is
     * set.
     */
    private int thisPosition = -1;

    public int getthisPosition() {
        return thisPosition;
    }
    /**
     * Only stores the index and rebinds nothing, so the caller must refresh the list for the
     * highlight to move.
     */
    public void setThisPosition(int position) {
        thisPosition = position;
    }



    public CoursewareListAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public void setItemData(GetCoursewareBean.DataBean model, Object hold, int position) {

        StudyVideoHolder holder = (StudyVideoHolder) hold;
        String coverImagePath= model.getImagePath();
        Glide.with(context)
                .load(coverImagePath)
                .transform(new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.mipmap.zw_pic1)
                .error(R.mipmap.zw_pic1)
                .into(holder.iv_icon);
        //课程的名字
        holder.tv_title.setText(model.getCourseware());

        //时间----时长
        if (model.getDataduration() != null) {
            String dataduration = model.getDataduration();//00:00:00
            // An empty duration shows "--", the same as a null one.
            if (!dataduration.equals("")) {
                // Three colon-separated parts are required; a string with fewer makes the index
                // reads throw. For example "01:05:30" shows "01时05分30秒", "00:12:00" shows "12分00秒"
                // and "00:00:45" shows "45秒". Seconds always show, and leading zeros are kept.
                String[] split1 = model.getDataduration().split(":");
                String hha;//时  00
                String mma;//分  00
                if (!split1[0].equals("00")) {
                    hha = split1[0] + "时";
                } else {
                    hha = "";
                }
                if (!split1[1].equals("00")) {
                    mma = split1[1] + "分";
                } else {
                    mma = "";
                }
                String miaomiao = split1[2] + "秒";
                holder.tv_num.setText(hha + mma + miaomiao);
            } else {
                holder.tv_num.setText("--");
            }
        } else {
            holder.tv_num.setText("--");
        }
        // Only the codes -1, 0 and 1 set an icon. Any other value leaves the recycled row's
        // previous background.
        if(model.getStatusCode() == -1) {
            holder.image_type.setBackgroundResource(R.drawable.learning);
        }
        if(model.getStatusCode() == 0) {
            holder.image_type.setBackgroundResource(R.drawable.learned);
        }
        if(model.getStatusCode() == 1) {
            holder.image_type.setBackgroundResource(R.drawable.learn);
        }
        // Both branches set the background and the title color, so a recycled row that was
        // highlighted is returned to the plain look.
        if(position == getthisPosition()){
            holder.content_layout.setBackgroundResource(R.drawable.shape_color_red_8dp);
            holder.tv_title.setTextColor(Color.parseColor("#50ABFC"));
        }else {
            holder.content_layout.setBackgroundResource(R.drawable.shape_color_white_8dp);
            holder.tv_title.setTextColor(Color.parseColor("#393939"));
        }

    }

    @Override
    public Object getViewHolder(View rootView) {
        return new StudyVideoHolder(rootView);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_courseware;
    }

    /**
     * Looks up the row's views once per inflated item_courseware row. content_layout must be a
     * FrameLayout in that layout, or the cast fails.
     */
    private class StudyVideoHolder {
        private final View rootView;
        private ImageView iv_icon;
        private TextView tv_title;
        private TextView tv_num;
        private ImageView image_type;
        private FrameLayout content_layout;

        public StudyVideoHolder(View rootView) {
            this.rootView = rootView;

            this.iv_icon = (ImageView) rootView.findViewById(R.id.iv_icon);
            this.tv_title = (TextView) rootView.findViewById(R.id.tv_title);
            this.image_type = (ImageView) rootView.findViewById(R.id.image_type);
            this.tv_num = (TextView) rootView.findViewById(R.id.tv_num);
            this.content_layout = (FrameLayout) rootView.findViewById(R.id.content_layout);
        }
    }

}
