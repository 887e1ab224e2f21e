/*
 * Lists either driving schools or teachers in the sign_adapter row layout, chosen by obgectTag: 1,
 * the default, casts items to DirveSchoolBean.DataBean and 2 casts them to
 * TeacherListBean.DataBean. The tag is read on every bind, so it has to match the bean type of the
 * data and be set with setObgectTag before rows are bound. Setting it does not refresh rows
 * already shown. Both branches write name, price, good-review score and interested count through
 * setTextViewData, then load a picture into the same left image view.
 */
package com.yc.drvingtrain.ydj.ui.adapter.sign;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yc.drvingtrain.ydj.mode.bean.sign.DirveSchoolBean;
import com.yc.drvingtrain.ydj.mode.bean.sign.TeacherListBean;
import com.yc.drvingtrain.ydj.ui.adapter.SuperBaseAdapter;
import com.yc.drvingtrain.ydj.utils.glide.ShowImageUtils;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.List;

public class SignAdapter extends SuperBaseAdapter {

    /**
     * With any value other than 1 or 2 neither branch runs, and rows keep whatever their views
     * held.
     */
    private int obgectTag = 1;//1驾校 2老师

    public SignAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.sign_adapter;
    }

    public void setObgectTag(int obgectTag) {
        this.obgectTag = obgectTag;
    }

    public int getObgectTag() {
        return obgectTag;
    }

    @Override
    public void setItemData(Object object, Object object2, int position) {
        // The second argument is the SignHoldView made by getViewHolder.
        SignHoldView viewHolder = (SignHoldView) object2;
        if (obgectTag == 1) {
            // Any exception in the school branch, such as a failed cast when the list holds
            // teacher beans, is caught and dropped. The row then keeps what it showed before.
            try {
                DirveSchoolBean.DataBean currentBean = (DirveSchoolBean.DataBean) object;
                String DrivingName = currentBean.Name;
                setTextViewData(viewHolder.teacherNmae, DrivingName);
                // Appending an empty string turns the price into text, which is then shown after
                // ￥:.
                String goodPraise = currentBean.RecommendPrice + "";
                setTextViewData(viewHolder.pricer, "￥:" + goodPraise);


                // The score is followed by a percent sign and the good-review label, e.g. a Score
                // printed as 95 gives 95%好评.
                String goodDriver = currentBean.Score + "%好评";
                setTextViewData(viewHolder.pinjia, goodDriver);

                String mouthSign = "意向人数:" + currentBean.SignNum;
                setTextViewData(viewHolder.mouthSign_tv, mouthSign);
                String imagUrl = currentBean.Photo;
                // Schools get a rectangular image with the school_fang drawable as placeholder;
                // teachers below get a circular head image.
                ShowImageUtils.showImageView((Application) context.getApplicationContext(), R.drawable.school_fang, imagUrl, viewHolder.TherImag_iv);
            } catch (Exception e) {
            }
        }
        if (obgectTag == 2) {
            // This branch has no try, so a non-teacher bean throws a ClassCastException out of
            // setItemData.
            TeacherListBean.DataBean currentBean = (TeacherListBean.DataBean) object;
            String DrivingName = currentBean.TeacherName;
            setTextViewData(viewHolder.teacherNmae, DrivingName);
            String goodPraise = currentBean.RecommendPrice + "";
            setTextViewData(viewHolder.pricer, "￥:" + goodPraise);
            String goodDriver = currentBean.Score + "%好评";
            setTextViewData(viewHolder.pinjia, goodDriver);

            String mouthSign = "意向人数:" + currentBean.SignNum;
            setTextViewData(viewHolder.mouthSign_tv, mouthSign);

            String imagUrl = currentBean.TechPic;
            ShowImageUtils.showImageViewToCircle((Application) context.getApplicationContext(), R.mipmap.app_img_head_test, imagUrl, viewHolder.TherImag_iv);
        }

    }

    /**
     * Null becomes an empty string, so a reused row never keeps text from an earlier item.
     */
    private void setTextViewData(TextView textView, String data) {
        textView.setText(null == data ? "" : data);
    }

    @Override
    public Object getViewHolder(View convertView) {
        return new SignHoldView(convertView);
    }

    private class SignHoldView {
        private TextView teacherNmae, pricer, pinjia, mouthSign_tv;
        private ImageView TherImag_iv;

        private SignHoldView(View conentView) {
            teacherNmae = (TextView) conentView.findViewById(R.id.item_center_tv1);
            pricer = (TextView) conentView.findViewById(R.id.item_center_tv2);
            pinjia = (TextView) conentView.findViewById(R.id.imte_right_tv1);
            mouthSign_tv = (TextView) conentView.findViewById(R.id.imte_right_tv2);
            TherImag_iv = (ImageView) conentView.findViewById(R.id.imtem_left_iv);

            // Each holder hides the layout's three extra text views once, since this adapter fills
            // only four text views and the image.
            conentView.findViewById(R.id.imte_right_tv3).setVisibility(View.GONE);
            conentView.findViewById(R.id.item_center_tv3).setVisibility(View.GONE);
            conentView.findViewById(R.id.imtem_left_tv).setVisibility(View.GONE);
        }

    }
}
