/*
 * Binds study-video records with BaseQuickAdapter: courseware title, training type, subject label,
 * start time and real study time. The real time is turned into seconds and formatted by
 * DateTimeUtil.timeConversion.
 */
package com.yc.drvingtrain.ydj.ui.adapter.adapter_me;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.drvingtrain.ydj.mode.bean.myfragment_bean.StudyRecoredListBean;
import com.yc.drvingtrain.ydj.utils.DateTimeUtil;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.List;

public class VideoRecoredAdapter extends BaseQuickAdapter<StudyRecoredListBean.DataBean, BaseViewHolder> {
    public VideoRecoredAdapter(List<StudyRecoredListBean.DataBean> data) {
        super(R.layout.item_recored_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyRecoredListBean.DataBean item) {
        helper.setText(R.id.tv_title, item.getCourseware());
        // A null training type shows as "", so the row does not keep text from a reused view.
        helper.setText(R.id.tv_drive_type, item.getTrainType() == null ? "" : item.getTrainType());
        String str = "";
        // Same subject mapping as the exam list: only 12, 22, 32 and 42 get a label; other codes
        // show empty.
        switch (item.getSubject()) {
            case 12:
                str = "科目一";
                break;
            case 22:
                str = "科目二";
                break;
            case 32:
                str = "科目三";
                break;
            case 42:
                str = "科目四";
                break;
            default:
                break;
        }
        helper.setText(R.id.tv_study_subject, str);
        helper.setText(R.id.tv_time, item.getBeginTime());
        // The value is multiplied by 60 to give seconds, and the cast drops any fraction; for
        // example, 2.5 gives 150.
        int realSecond = (int) (item.getRealTime() * 60);
        helper.setText(R.id.tv_time_real, DateTimeUtil.timeConversion(realSecond));
    }
}
