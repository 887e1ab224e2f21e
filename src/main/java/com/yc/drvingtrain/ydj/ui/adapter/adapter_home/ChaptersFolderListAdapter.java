/*
 * Fills each row of a courseware folder list with a rounded cover image, the studied and total
 * courseware counts, a title split into two labels, and a status icon with matching text.
 * getViewHolder wraps each inflated item_chapters_folder row in a StudyVideoHolder that finds
 * every view once. setItemData casts that holder back on each bind and writes every field of the
 * row from the model.
 */
package com.yc.drvingtrain.ydj.ui.adapter.adapter_home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.yc.drvingtrain.ydj.mode.bean.home_bean.GetCoursewareFolderBean;
import com.yc.drvingtrain.ydj.ui.adapter.SuperBaseAdapter;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * desc ：  目录根的适配器
 */
public class ChaptersFolderListAdapter extends SuperBaseAdapter<GetCoursewareFolderBean.DataBean> {

    public ChaptersFolderListAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public void setItemData(GetCoursewareFolderBean.DataBean model, Object hold, int position) {

        // The cast only works because getViewHolder returns a StudyVideoHolder, so the two must
        // change together.
        StudyVideoHolder holder = (StudyVideoHolder) hold;
        String coverImagePath= model.getImagePath();
        // Corner radius 20 with margin 0 on all corners. The RESOURCE strategy caches the rounded
        // image on disk, and the same mipmap shows while loading and when the load fails.
        Glide.with(context)
                .load(coverImagePath)
                .transform(new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.mipmap.zw_pic1)
                .error(R.mipmap.zw_pic1)
                .into(holder.iv_icon);
        //进度
        holder.tv_num1.setText(model.getStudyWareSize()+"");
        // Concatenating with a string turns each count into text, so the CharSequence overload of
        // setText runs rather than the int overload, which would treat the number as a resource
        // id.
        holder.tv_num2.setText(model.getWareSize()+"");
        String directoryName = model.getDirectoryName();
        // Splitting on single spaces: "Unit3 Braking" gives ["Unit3", "Braking"], so tv_title1
        // shows "Unit3" and tv_title shows "Braking". "A B C" shows only A and B. The directory
        // name must be non-null, or split throws.
        String[] split1 = directoryName.split(" ");
        if (split1.length>=2){
            holder.tv_title1.setText(split1[0]);
            holder.tv_title.setText(split1[1]);
        }else{
            holder.tv_title1.setText(model.getDirectoryName());
            holder.tv_title.setText("");
        }

        //1  已观看
        //0  观看中
        //-1 未观看
        if(model.getStatusCode() == -1) {
            holder.image_type.setBackgroundResource(R.drawable.learning);
            holder.tv_gk.setText("未观看视频");
        }
        if(model.getStatusCode() == 0) {
            holder.image_type.setBackgroundResource(R.drawable.learned);
            // For code 0 the text is the prefix followed by the name of the last courseware
            // studied.
            holder.tv_gk.setText("上次观看到"+model.getLastStudyWareName());
        }
        if(model.getStatusCode() == 1) {
            holder.image_type.setBackgroundResource(R.drawable.learn);
            holder.tv_gk.setText("已观看视频");
        }

    }

    @Override
    public Object getViewHolder(View rootView) {
        return new StudyVideoHolder(rootView);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_chapters_folder;
    }

    /**
     * Caches the row's child views so each bind skips findViewById. The ids must exist in
     * item_chapters_folder.
     */
    private class StudyVideoHolder {
        private final View rootView;
        private ImageView iv_icon;
        private TextView tv_title1;
        private TextView tv_title;
        private TextView tv_num1;
        private TextView tv_num2;
        private TextView tv_gk;
        private ImageView image_type;

        public StudyVideoHolder(View rootView) {
            this.rootView = rootView;

            this.iv_icon = (ImageView) rootView.findViewById(R.id.iv_icon);
            this.tv_title1 = (TextView) rootView.findViewById(R.id.tv_title1);
            this.tv_title = (TextView) rootView.findViewById(R.id.tv_title);
            this.tv_num1 = (TextView) rootView.findViewById(R.id.tv_num1);
            this.tv_num2 = (TextView) rootView.findViewById(R.id.tv_num2);
            this.tv_gk = (TextView) rootView.findViewById(R.id.tv_gk);
            this.image_type = (ImageView) rootView.findViewById(R.id.image_type);
        }
    }

}
