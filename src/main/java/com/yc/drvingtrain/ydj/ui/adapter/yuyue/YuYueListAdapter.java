/*
 * Binds YuYue.DataBean appointment records to rows that show a teacher, time slot, price, course
 * type, an action label and the teacher's photo. setItemData copies the text fields through
 * setTextData, turns the appointment status into the action label, and loads the photo with Glide
 * into the holder's image view. getViewHolder creates the YuYueHoldView that setItemData expects.
 */
package com.yc.drvingtrain.ydj.ui.adapter.yuyue;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yc.drvingtrain.ydj.mode.bean.YuYue;
import com.yc.drvingtrain.ydj.ui.adapter.SuperBaseAdapter;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.List;

public class YuYueListAdapter extends SuperBaseAdapter<YuYue.DataBean> {
    /**
     * The context given to Glide.with for each photo load.
     */
    private final Context context;

    public YuYueListAdapter(Context context, List<YuYue.DataBean> arrayList) {
        super(context, arrayList);
        this.context = context;
    }

    @Override
    public void setItemData(YuYue.DataBean dataBean, Object holdView, int position) {
        YuYueHoldView yuyueViewHember = (YuYueHoldView) holdView;
        setTextData(yuyueViewHember.tv_userName, dataBean.teacherName);
        setTextData(yuyueViewHember.courseTime_tv, dataBean.courseTimeSlot);
        // The price is joined to the prefix before setTextData sees it. In Java, joining a null
        // value gives the text "null", so a null coursePrice shows as "￥：null" and not as empty.
        setTextData(yuyueViewHember.price_Tv, "￥：" + dataBean.coursePrice);
        setTextData(yuyueViewHember.tv_type, dataBean.courseType);
        // The status decides the label. "未预约" or "已取消" becomes "预约", and "已预约" becomes "取消". Any
        // other status is shown unchanged; for example, "已完成" shows as "已完成".
        String appointmentInfo = "";
        if (dataBean.AppointmentInfo.equals("未预约") || dataBean.AppointmentInfo.equals("已取消")) {
            appointmentInfo = "预约";
        } else if (dataBean.AppointmentInfo.equals("已预约")) {
            appointmentInfo = "取消";
        } else {
            appointmentInfo = dataBean.AppointmentInfo;
        }
        yuyueViewHember.tv_yuyue.setText(appointmentInfo);
        String techPic = dataBean.TechPic;
        // Glide loads TechPic asynchronously. If the load fails, it shows the app_img_head_test
        // mipmap.
        Glide.with(context)
                .load(techPic)
                .error(R.mipmap.app_img_head_test)
                .into(yuyueViewHember.iv_yuyue);
    }


    /**
     * Null becomes an empty string, so a recycled row never keeps the previous row's text in that
     * view.
     */
    private void setTextData(TextView textView, String data) {
        textView.setText(data == null ? "" : data);
    }

    @Override
    public Object getViewHolder(View convertView) {
        return new YuYueHoldView(convertView);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_yuyue_list;
    }

    private class YuYueHoldView {
        private final TextView tv_userName;
        private final TextView courseTime_tv;
        private final TextView price_Tv;
        private final TextView tv_yuyue;
        private final ImageView iv_yuyue;
        private final TextView tv_type;

        public YuYueHoldView(View holdView) {
            tv_userName = (TextView) holdView.findViewById(R.id.tv_userName);
            courseTime_tv = (TextView) holdView.findViewById(R.id.courseTime_tv);
            price_Tv = (TextView) holdView.findViewById(R.id.price_Tv);
            tv_yuyue = (TextView) holdView.findViewById(R.id.tv_yuyue);
            iv_yuyue = (ImageView) holdView.findViewById(R.id.iv_yuyue);
            tv_type = (TextView) holdView.findViewById(R.id.tv_type);
        }
    }
}
