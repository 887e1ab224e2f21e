package com.yc.drvingtrain.ydj.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.yc.drvingtrain.ydj.mode.bean.ShunXuLianxiBean;
import com.yc.drvingtrain.ydj.utils.EvantAction;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;

/**
 * 模拟考试的一道题。判断、单选点一下即判分；多选选好后点确定判分。每题只判一次，结果通过
 * EventBus 交给 SimulationActivity：mSelectedPosition / mSelectedMap 记下所选，rightnum / errornum 计分。
 * tiType 不为 1 时只读并显示正确答案。
 */
public class ReadExaminationFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private View view;
    private ShunXuLianxiBean.DataBean subDataBean;
    private List<ShunXuLianxiBean.DataBean.QuestionitemsBean> list = new ArrayList<>();
    private int pos;
    private int tiType;
    private boolean answered = false;
    /** 已选的选项行 */
    private final Set<Integer> picks = new TreeSet<>();
    private ExamAdapter adapter;
    private TextView tvSure;
    private TextView tv_error_answer;
    private TextView tv_right_answer;
    private LinearLayout error_layout;
    private LinearLayout right_answer_layout;
    private LinearLayout subject_jx_layout;
    private LinearLayout video_layout;

    public static ReadExaminationFragment newInstance(ShunXuLianxiBean.DataBean subDataBean, int position, int tiType) {
        ReadExaminationFragment fragment = new ReadExaminationFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, subDataBean);
        args.putInt("position", position);
        args.putInt("tiType", tiType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_read, container, false);
        initView();
        return view;
    }

    private void initView() {
        subDataBean = (ShunXuLianxiBean.DataBean) getArguments().getSerializable(ARG_PARAM1);
        pos = getArguments().getInt("position", -1);
        tiType = getArguments().getInt("tiType", 1);
        list = subDataBean.questionitems;

        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tv_tnum = view.findViewById(R.id.tv_tnum);
        TextView tv_error_num = view.findViewById(R.id.tv_error_num);
        ImageView ivIcon = view.findViewById(R.id.iv_img);
        RecyclerView lvAnswer = view.findViewById(R.id.lv_item_answer);
        tvSure = view.findViewById(R.id.tv_sure);
        tv_error_answer = view.findViewById(R.id.tv_error_answer);
        tv_right_answer = view.findViewById(R.id.tv_right_answer);
        error_layout = view.findViewById(R.id.error_layout);
        right_answer_layout = view.findViewById(R.id.right_answer_layout);
        subject_jx_layout = view.findViewById(R.id.subject_jx_layout);
        video_layout = view.findViewById(R.id.video_layout);

        // 图片或 mp4 小视频；翻页后的视频由 BaseActivity.videoPlayExam 播放，首页自己播
        if (!TextUtils.isEmpty(subDataBean.ImagePath)) {
            String[] strs = subDataBean.ImagePath.split("\\.");
            if (strs[strs.length - 1].equalsIgnoreCase("mp4")) {
                ivIcon.setVisibility(View.GONE);
                video_layout.setVisibility(View.VISIBLE);
                if (pos == 0) {
                    playMp4(subDataBean.imgUrl + subDataBean.ImagePath);
                }
            } else {
                ivIcon.setVisibility(View.VISIBLE);
                Glide.with(this).load(subDataBean.imgUrl + subDataBean.ImagePath)
                        .placeholder(R.mipmap.zw_pic1).error(R.mipmap.zw_pic1).into(ivIcon);
            }
        }
        if (TextUtils.isEmpty(subDataBean.errorCount)) {
            tv_error_num.setVisibility(View.GONE);
        } else {
            tv_error_num.setText("答错:" + subDataBean.errorCount);
        }
        if (subDataBean.QuesType == 1) {
            tv_tnum.setText("判断");
        } else if (subDataBean.QuesType == 2) {
            tv_tnum.setText("单选");
        } else if (subDataBean.QuesType == 3) {
            tv_tnum.setText("多选");
        }
        tvSure.setVisibility(subDataBean.QuesType == 3 && tiType == 1 && !answered ? View.VISIBLE : View.GONE);
        tvTitle.setText(subDataBean.QuesTitle);
        for (int i = 0; i < list.size(); i++) {
            list.get(i).questionNum = String.valueOf((char) ('A' + i));
        }
        error_layout.setVisibility(View.GONE);
        subject_jx_layout.setVisibility(View.GONE);
        right_answer_layout.setVisibility(View.GONE);
        // 翻页回来重建视图时，已判过的题照样显示答案
        if (tiType != 1 || answered) {
            showAnswer();
        }
        lvAnswer.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ExamAdapter();
        lvAnswer.setAdapter(adapter);

        // 多选：确定后按所选与正确选项是否完全一致判分
        tvSure.setOnClickListener(v -> {
            if (answered || picks.isEmpty()) {
                return;
            }
            StringBuilder letters = new StringBuilder();
            boolean right = true;
            for (int i = 0; i < list.size(); i++) {
                boolean picked = picks.contains(i);
                if (picked) {
                    letters.append(list.get(i).questionNum).append("  ");
                }
                if (picked != (list.get(i).IsCorrect == 1)) {
                    right = false;
                }
            }
            EventBus.getDefault().postSticky(EvantAction.mSelectedMap + "," + pos + "," + letters);
            judge(right);
        });
    }

    private void onPick(int position) {
        if (answered || tiType != 1) {
            return;
        }
        if (subDataBean.QuesType == 3) {
            if (!picks.remove(position)) {
                picks.add(position);
            }
            adapter.notifyItemChanged(position);
            return;
        }
        picks.add(position);
        EventBus.getDefault().postSticky(EvantAction.mSelectedPosition + "," + pos + "," + position);
        judge(list.get(position).IsCorrect == 1);
    }

    private void judge(boolean right) {
        answered = true;
        EventBus.getDefault().post(right ? EvantAction.rightnum : EvantAction.errornum);
        tvSure.setVisibility(View.GONE);
        showAnswer();
        adapter.notifyDataSetChanged();
    }

    /** 显示正确答案、所选的错误答案和解析 */
    private void showAnswer() {
        StringBuilder rightLetters = new StringBuilder();
        StringBuilder pickLetters = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).IsCorrect == 1) {
                rightLetters.append(list.get(i).questionNum).append("  ");
            }
            if (picks.contains(i)) {
                pickLetters.append(list.get(i).questionNum).append("  ");
            }
        }
        boolean wrong = answered && !pickLetters.toString().equals(rightLetters.toString());
        right_answer_layout.setVisibility(View.VISIBLE);
        tv_right_answer.setText(rightLetters.toString().trim());
        if (wrong) {
            error_layout.setVisibility(View.VISIBLE);
            tv_error_answer.setText(pickLetters.toString().trim());
        }
        boolean hasAnalysis = !TextUtils.isEmpty(subDataBean.QuestionAnalysis);
        subject_jx_layout.setVisibility(hasAnalysis ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.right_answer_content)).setText(hasAnalysis ? subDataBean.QuestionAnalysis : "");
    }

    /** 先移除旧的 VideoView，video_layout 里只放一个 */
    private void playMp4(String path) {
        video_layout.removeAllViews();
        VideoView vv = new VideoView(getContext());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        vv.setLayoutParams(lp);
        video_layout.addView(vv);
        vv.setVideoPath(path);
        vv.seekTo(0);
        vv.requestFocus();
        vv.start();
    }

    /** 选项行：判分后正确项绿、选错项红；未判分时已选项黄 */
    private class ExamAdapter extends RecyclerView.Adapter<ExamAdapter.ViewHolder> {

        class ViewHolder extends RecyclerView.ViewHolder {
            final TextView tv_txt_ck;
            final TextView tvTxt;
            final LinearLayout layout;

            ViewHolder(View itemView) {
                super(itemView);
                tvTxt = itemView.findViewById(R.id.tv_txt);
                tv_txt_ck = itemView.findViewById(R.id.tv_txt_ck);
                layout = itemView.findViewById(R.id.layout);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_shunxu, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            ShunXuLianxiBean.DataBean.QuestionitemsBean item = list.get(position);
            holder.tvTxt.setText(item.QuestionItem);
            holder.tv_txt_ck.setText(item.questionNum);
            int bg = R.drawable.shape_color_gray_circle;
            if (answered || tiType != 1) {
                if (item.IsCorrect == 1) {
                    bg = R.drawable.shape_color_green_circle;
                } else if (picks.contains(position)) {
                    bg = R.drawable.shape_color_red_circle;
                }
            } else if (picks.contains(position)) {
                bg = R.drawable.shape_color_yellow_circle;
            }
            holder.tv_txt_ck.setBackgroundResource(bg);
            holder.tv_txt_ck.setTextColor(bg == R.drawable.shape_color_gray_circle ? Color.parseColor("#1C1C1C") : Color.WHITE);
            holder.layout.setOnClickListener(v -> onPick(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
