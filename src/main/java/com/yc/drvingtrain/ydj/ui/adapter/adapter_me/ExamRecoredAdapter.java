/*
 * Binds exam records to rows of four TextViews: subject label, score, training type and exam time.
 * SuperBaseAdapter gets the row holder and layout from the overrides below and passes each record
 * to setItemData.
 */
package com.yc.drvingtrain.ydj.ui.adapter.adapter_me;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.yc.drvingtrain.ydj.mode.bean.myfragment_bean.RecoredListBean;
import com.yc.drvingtrain.ydj.ui.adapter.SuperBaseAdapter;
import com.yc.drvingtrain.ydj.utils.DateTimeUtil;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.List;

public class ExamRecoredAdapter  extends SuperBaseAdapter<RecoredListBean.DataBean> {

    public ExamRecoredAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public void setItemData(RecoredListBean.DataBean itemData, Object holder, int position) {
        HoldView holdView = (HoldView) holder;
        String str1 = "";
        // Only the codes 12, 22, 32 and 42 have a label; any other code leaves the subject text
        // empty.
        switch (itemData.getSubject()) {
            case 12:
                str1 = "科目一";
                break;
            case 22:
                str1 = "科目二";
                break;
            case 32:
                str1 = "科目三";
                break;
            case 42:
                str1 = "科目四";
                break;
            default:
                break;
        }
        holdView.tv1.setText(str1);
        // Appending "" passes a string to setText; an int passed directly would be read as a
        // string resource id.
        holdView.tv2.setText(itemData.getScore() + "");
        holdView.tv3.setText(itemData.getTrainType());
        // A time of zero or less shows an empty cell instead of a formatted date.
        holdView.tv4.setText(itemData.getExamTime() > 0 ? DateTimeUtil.longdata(itemData.getExamTime()) : "");
    }

    @Override
    public Object getViewHolder(View convertView) {
        return new HoldView(convertView);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_recored;
    }


    private class HoldView {
        private TextView tv1;
        private TextView tv2;
        private TextView tv3;
        private TextView tv4;

        public HoldView(View convertView) {
            tv1 = (TextView) convertView.findViewById(R.id.tv1);
            tv2 = (TextView) convertView.findViewById(R.id.tv2);
            tv3 = (TextView) convertView.findViewById(R.id.tv3);
            tv4 = (TextView) convertView.findViewById(R.id.tv4);
        }
    }
}
