/*
 * Shows one practice question: its title, an optional image, GIF, MP4 or GSY video player,
 * lettered answer options in a RecyclerView, and panels for the right answer, the wrong answer and
 * the analysis. newInstance stores the question bean, its position in the series and a mode
 * (tiType) as arguments. onCreateView calls initView, which reads them, sets up the media, labels
 * the options and binds ShunXuAdapter. In mode 1 the adapter takes the user's picks: a true/false
 * or single-choice answer is judged on tap, while multi-choice picks gather in maps1 until tvSure
 * triggers a rebind that judges them, and results go out as EventBus events. In any other mode the
 * adapter only shows the stored answer, and the lifecycle methods pause, resume and release the
 * player when the question has a usable VideoPath.
 */
package com.yc.drvingtrain.ydj.ui.fragment;

import android.app.Activity;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.bean.ShunXuLianxiBean;
import com.yc.drvingtrain.ydj.presenter.home_present.CollectPresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.utils.EvantAction;
import com.yc.drvingtrain.ydj.utils.SpUtils;
import com.yc.drvingtrain.ydj.wedget.player.LandLayoutVideo;
import com.yc.drvingtrain.ydj.wedget.wholeview.GlobalUtil;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AnimalReadFragment extends Fragment implements CallBack {

    /**
     * Root view inflated in onCreateView; initView runs every findViewById on it, so it must be
     * set first.
     */
    private View view;
    public ShunXuAdapter adapter;
    private LandLayoutVideo landLayoutVideo;
    private static final String ARG_PARAM1 = "param1";
    /**
     * Mode from the arguments (default 1): 1 lets the user answer; any other value replays the
     * answer stored in the bean, read-only.
     */
    public int tiType;

    /**
     * Becomes true on the first tap of a true/false or single-choice option; from then on every
     * bind reveals the answer and disables the rows.
     */
    private boolean isClick = false;
    /**
     * Adapter position of the tapped single-choice option, -1 until a tap; the reveal branch
     * indexes strNum with it only after isClick is set.
     */
    private int ClickPosition = -1;
    private int MoreClick = -1;
    /**
     * Set by the tvSure click; switches multi-choice binding from collecting picks to judging and
     * revealing them.
     */
    private boolean isOnMore = false;
    private TextView tvTitle;
    private LinearLayout video_layout;
    private TextView tv_tnum;
    private TextView tv_error_num;
    private ImageView ivIcon;

    private boolean isPause;
    /**
     * Static, so it is shared by all instances and set by onPrepared of whichever player prepares;
     * onDestroy releases the player only when it is true.
     */
    private static boolean isPlay;
    /**
     * Static and replaced each time a position-0 fragment builds its player; the player callbacks
     * and onDestroy use it.
     */
    public static OrientationUtils orientationUtils;
    private TextView tvSure;
    private final int isSure = -1;
    /**
     * Holds one "1" per correct option, so its size is the number of correct answers, which the
     * multi-choice judge compares with maps1.size().
     */
    private final List<String> ls = new ArrayList<>();
    /**
     * Option letters by index; with 17 entries, a question can label at most 17 options.
     */
    private final String[] strNum = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q"};
    private RecyclerView lvAnswer;
    private TextView tv_error_answer;
    private TextView tv_right_answer;
    private TextView right_answer_content;
    public LinearLayout error_layout;
    public LinearLayout right_answer_layout;
    public LinearLayout subject_jx_layout;
    private ShunXuLianxiBean.DataBean subDataBean;
    /**
     * errornum, err, rightnum and senderr are judging counters for multi-choice; each makes sure
     * its EventBus event is posted once per fragment.
     */
    private int errornum = 0;
    private int err = 0;
    private int rightnum = 0;
    private int senderr = 0;
    /**
     * Position of this question in the series (default -1); media autoplays only at 0, and the
     * value is put in the sticky selection events.
     */
    private int pos;

    private List<ShunXuLianxiBean.DataBean.QuestionitemsBean> list = new ArrayList<>();
    /**
     * Multi-choice picks: option position mapped to "1" if that option is correct and "0" if not;
     * unchecking removes the entry.
     */
    private final Map<Integer, String> maps1 = new HashMap<>();
    private String mp4Url = "";


    public AnimalReadFragment() {
        // Required empty public constructor
    }

    /**
     * Packs the bean (must be Serializable), the position and the mode under the keys initView
     * reads back; use this factory rather than the empty constructor.
     */
    public static AnimalReadFragment newInstance(ShunXuLianxiBean.DataBean subDataBean, int position, int tiType) {
        AnimalReadFragment fragment = new AnimalReadFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, subDataBean);
        args.putInt("position", position);
        args.putInt("tiType", tiType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_read, container, false);
        initView();
        return view;
    }

    /**
     * Needs the arguments from newInstance: subDataBean is dereferenced right after the block
     * without a null check.
     */
    private void initView() {
        if (getArguments() != null) {
            subDataBean = (ShunXuLianxiBean.DataBean) getArguments().getSerializable(ARG_PARAM1);
            pos = getArguments().getInt("position", -1);
            tiType = getArguments().getInt("tiType", 1);
            list = subDataBean.questionitems;
        }

        tv_error_answer = view.findViewById(R.id.tv_error_answer);

        error_layout = view.findViewById(R.id.error_layout);
        subject_jx_layout = view.findViewById(R.id.subject_jx_layout);
        lvAnswer = view.findViewById(R.id.lv_item_answer);
        landLayoutVideo = view.findViewById(R.id.landLayoutVideo);
        tv_right_answer = view.findViewById(R.id.tv_right_answer);
        right_answer_content = view.findViewById(R.id.right_answer_content);
        video_layout = view.findViewById(R.id.video_layout);
        tvTitle = view.findViewById(R.id.tv_title);
        ivIcon = view.findViewById(R.id.iv_img);
        tv_tnum = view.findViewById(R.id.tv_tnum);
        tvSure = view.findViewById(R.id.tv_sure);
        tv_error_num = view.findViewById(R.id.tv_error_num);
        right_answer_layout = view.findViewById(R.id.right_answer_layout);


        // In answer mode the right-answer panel stays hidden until a pick is judged; review mode
        // shows it at once.
        if (tiType == 1) {
            right_answer_layout.setVisibility(View.GONE);
        } else {
            right_answer_layout.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(subDataBean.ImagePath)) {
            // The extension is the text after the last dot, e.g. "x/q12.MP4" splits to "MP4" and
            // lowers to "mp4"; a path without a dot yields the whole path.
            String[] strs = subDataBean.ImagePath.split("\\.");
            String name = strs[strs.length - 1];
            String fileExt = name.toLowerCase();
            if (fileExt.equals("mp4")) {
                ivIcon.setVisibility(View.GONE);
                video_layout.setVisibility(View.VISIBLE);
                video_layout.removeAllViews();
                // The full URL is imgUrl followed by ImagePath; only the first question (pos 0)
                // starts playback here, others leave video_layout emptied.
                mp4Url = subDataBean.imgUrl + subDataBean.ImagePath;
                if (pos == 0) {
                    playMp4(mp4Url);
                }
            } else {
                ivIcon.setVisibility(View.VISIBLE);
                // GIFs are cached as DATA so the original animated bytes are kept. Still images
                // cache the RESOURCE, which is the resized bitmap.
                if (name.equalsIgnoreCase("gif")) {
                    Glide.with(getActivity()).asGif()
                            .load(subDataBean.imgUrl + subDataBean.ImagePath)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .placeholder(R.mipmap.zw_pic1)
                            .error(R.mipmap.zw_pic1)
                            .into(ivIcon);
                } else {
                    Glide.with(getActivity())
                            .load(subDataBean.imgUrl + subDataBean.ImagePath)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.mipmap.zw_pic1)
                            .error(R.mipmap.zw_pic1)
                            .into(ivIcon);
                }
            }
        }

        // The error-count label appears only when the bean carries a non-empty errorCount.
        if (TextUtils.isEmpty(subDataBean.errorCount)) {
            tv_error_num.setVisibility(View.GONE);
        } else {
            tv_error_num.setText("答错:" + subDataBean.errorCount);
        }

        // QuesType 1 and 2 are judged on tap, so they hide the confirm button; type 3 needs it;
        // any other type leaves the label and button as laid out.
        if (subDataBean.QuesType == 1) {
            tv_tnum.setText("判断");
            tvSure.setVisibility(View.GONE);
        }
        if (subDataBean.QuesType == 2) {
            tv_tnum.setText("单选");
            tvSure.setVisibility(View.GONE);
        }
        if (subDataBean.QuesType == 3) {
            tv_tnum.setText("多选");
            tvSure.setVisibility(View.VISIBLE);
        }

        tvTitle.setText(subDataBean.QuesTitle);
        // Replaces the static shared GlobalUtil.strMore with a fresh 10-slot array each time a
        // question view is built.
        GlobalUtil.strMore = new String[10];
        //记录正确的题目数量
        ls.clear();
        // Counts the correct options and writes a letter into each item; e.g. IsCorrect values 1,
        // 0, 1 give ls size 2 and letters A, B, C.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).IsCorrect == 1) {
                ls.add("1");
            }
            list.get(i).questionNum = strNum[i];
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        lvAnswer.setLayoutManager(linearLayoutManager);
        adapter = new ShunXuAdapter(list);
        lvAnswer.setAdapter(adapter);
        // The analysis panel is shown only for a non-null, non-empty QuestionAnalysis, and its
        // text falls back to "" when null.
        if (subDataBean != null) {
            if (subDataBean.QuestionAnalysis != null && !subDataBean.QuestionAnalysis.equals("")) {
                subject_jx_layout.setVisibility(View.VISIBLE);
            } else {
                subject_jx_layout.setVisibility(View.GONE);
            }
            right_answer_content.setText(subDataBean.QuestionAnalysis != null ? subDataBean.QuestionAnalysis : "");
        } else {
            subject_jx_layout.setVisibility(View.GONE);
            right_answer_content.setText("");
        }
        // Confirming a multi-choice answer sets isOnMore and rebinds every row, which runs the
        // judging branch of onBindViewHolder.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isOnMore = true;
                adapter.notifyDataSetChanged();
            }
        });

        // A video needs a non-empty VideoPath containing "/"; onPause, onResume and onDestroy use
        // the same test. Only the position-0 fragment builds the player.
        if (subDataBean != null && !TextUtils.isEmpty(subDataBean.VideoPath) && subDataBean.VideoPath.contains("/")) {
            if (pos == 0) {
                landLayoutVideo.setVisibility(View.VISIBLE);
                orientationUtils = new OrientationUtils(getActivity(), landLayoutVideo);
                initPlayer(getActivity(), true, subDataBean.VideoPath, landLayoutVideo, orientationUtils);
            }
        }

    }

    /**
     * Replaces the layout manager and adapter over the fragment's list; a new adapter starts with
     * empty moreAnswer and selection strings, while fragment state such as isClick, maps1 and the
     * counters is kept.
     */
    public void setAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        lvAnswer.setLayoutManager(linearLayoutManager);
        adapter = new ShunXuAdapter(list);
        lvAnswer.setAdapter(adapter);
    }

    /**
     * Binds the given list but leaves the field list unchanged, so binding still reads IsCorrect
     * from the field list by position; both lists should line up.
     */
    public void setAdapter(List<ShunXuLianxiBean.DataBean.QuestionitemsBean> list) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        lvAnswer.setLayoutManager(linearLayoutManager);
        adapter = new ShunXuAdapter(list);
        lvAnswer.setAdapter(adapter);
    }

    /**
     * Inner adapter that reads and changes the fragment's fields (isClick, maps1, counters,
     * panels), so its behaviour depends on fragment state as well as on its item list.
     */
    public class ShunXuAdapter extends RecyclerView.Adapter<ShunXuAdapter.ViewHolder> {
        /**
         * moreAnswer gathers the letters of correct options, each followed by two spaces, e.g. "A
         * C  "; it is appended on each matching bind.
         */
        private String moreAnswer = "", moreRightAnswer = "";
        private String selectedMoreAnswer = "";
        /**
         * Letters the user checked, appended during the judging binds and shown as the user's
         * answer.
         */
        private String ownerAnswerPositionMap = "";
        private final String ownerAnswerPositionValueMap = "";
        private final List<ShunXuLianxiBean.DataBean.QuestionitemsBean> answerList;

        public ShunXuAdapter(List<ShunXuLianxiBean.DataBean.QuestionitemsBean> answerList) {
            this.answerList = answerList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_shunxu, null);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_txt_ck;
            TextView tvTxt;
            LinearLayout layout;

            public ViewHolder(View itemView) {
                super(itemView);
                tvTxt = (TextView) itemView.findViewById(R.id.tv_txt);
                tv_txt_ck = (TextView) itemView.findViewById(R.id.tv_txt_ck);
                layout = (LinearLayout) itemView.findViewById(com.android.pgyjar.R.id.layout);
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {

            // itemsBean comes from answerList, but the correctness checks below read
            // list.get(position) from the fragment.
            ShunXuLianxiBean.DataBean.QuestionitemsBean itemsBean = answerList.get(position);
            holder.tvTxt.setText(itemsBean.QuestionItem);
            holder.tv_txt_ck.setText(itemsBean.questionNum);
            // Answer mode: the confirm button's visibility is reset on every bind from the
            // question type.
            if (tiType == 1) {
                holder.layout.setClickable(true);
                if (subDataBean.QuesType == 3) {
                    tvSure.setVisibility(View.VISIBLE);
                } else {
                    tvSure.setVisibility(View.GONE);
                }
                // The listener captures this holder and position; since setOnClickListener makes
                // the row clickable, later setClickable(false) calls must come after it.
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // True/false or single choice: posts a sticky event made of
                        // EvantAction.mSelectedPosition, pos and position joined by commas, e.g.
                        // pos 3 and option B give the constant then ",3,1".
                        if (subDataBean.QuesType == 1 || subDataBean.QuesType == 2) {
                            isClick = true;
                            EventBus.getDefault().postSticky(EvantAction.mSelectedPosition + "," + pos + "," + position);
                            ClickPosition = position;
                            // Correct tap: green mark, a server record with isError "0", then a
                            // rightnum event; a wrong tap records "1" and posts errornum.
                            // notifyDataSetChanged rebinds all rows with isClick now true.
                            if (itemsBean.IsCorrect == 1) {
                                holder.tv_txt_ck.setBackground(getContext().getResources().getDrawable(R.drawable.shape_color_green_circle));
                                holder.tv_txt_ck.setTextColor(Color.parseColor("#FFFFFF"));
                                addQuestionInfo("0");
                                adapter.notifyDataSetChanged();
                                EventBus.getDefault().post(EvantAction.rightnum);
                            } else {
                                holder.tv_txt_ck.setBackground(getContext().getResources().getDrawable(R.drawable.shape_color_red_circle));
                                holder.tv_txt_ck.setTextColor(Color.parseColor("#FFFFFF"));
                                adapter.notifyDataSetChanged();
                                addQuestionInfo("1");
                                EventBus.getDefault().post(EvantAction.errornum);
                            }
                        } else {
                            // Multi-choice toggles on the "checked" tag; e.g. checking B (wrong)
                            // then C (correct) gives maps1 {1:"0", 2:"1"}, and checking B again
                            // removes key 1.
                            if (String.valueOf(holder.tv_txt_ck.getTag()).equals("checked")) {
                                holder.tv_txt_ck.setBackground(getContext().getResources().getDrawable(R.drawable.shape_color_gray_circle));
                                holder.tv_txt_ck.setTextColor(Color.parseColor("#1c1c1c"));
                                holder.tv_txt_ck.setTag("");
                                maps1.remove(position);
                            } else {
                                holder.tv_txt_ck.setBackground(getContext().getResources().getDrawable(R.drawable.shape_color_yellow_circle));
                                holder.tv_txt_ck.setTextColor(Color.parseColor("#FFFFFF"));
                                holder.tv_txt_ck.setTag("checked");
                                MoreClick = position;
                                if (list.get(position).IsCorrect == 0) {
                                    maps1.put(position, "0");
                                } else {
                                    maps1.put(position, "1");
                                }
                            }
                        }
                    }
                });
                // Reveal after a single tap: each correct row turns green and writes its letter to
                // tv_right_answer, the tapped wrong row turns red, and every row becomes
                // unclickable.
                if (isClick) {
                    if (list.get(position).IsCorrect == 1) {
                        holder.tv_txt_ck.setBackground(getContext().getResources().getDrawable(R.drawable.shape_color_green_circle));
                        holder.tv_txt_ck.setTextColor(Color.parseColor("#FFFFFF"));
                        tv_right_answer.setText(itemsBean.questionNum);
                    } else if (ClickPosition == position) {
                        holder.tv_txt_ck.setBackground(getContext().getResources().getDrawable(R.drawable.shape_color_red_circle));
                        holder.tv_txt_ck.setTextColor(Color.parseColor("#FFFFFF"));
                    }
                    error_layout.setVisibility(View.VISIBLE);
                    tv_error_answer.setText((strNum[ClickPosition]));
                    right_answer_layout.setVisibility(View.VISIBLE);
                    if (subDataBean.QuestionAnalysis != null && !subDataBean.QuestionAnalysis.equals("")) {
                        subject_jx_layout.setVisibility(View.VISIBLE);
                    } else {
                        subject_jx_layout.setVisibility(View.GONE);
                    }
                    right_answer_content.setText(subDataBean.QuestionAnalysis == null ? "" : subDataBean.QuestionAnalysis);
                    holder.layout.setClickable(false);
                } else {
                    holder.tv_txt_ck.setBackground(getContext().getResources().getDrawable(R.drawable.shape_color_gray_circle));
                    holder.tv_txt_ck.setTextColor(Color.parseColor("#1C1C1C"));
                }
                // Checked multi-choice rows stay yellow through rebinds, painted over the gray
                // reset.
                String isContain = maps1.get(position);
                if (!TextUtils.isEmpty(isContain)) {
                    holder.tv_txt_ck.setBackground(getContext().getResources().getDrawable(R.drawable.shape_color_yellow_circle));
                    holder.tv_txt_ck.setTextColor(Color.parseColor("#FFFFFF"));
                }
                // Judging binds: a checked correct row stays yellow, a checked wrong row turns
                // red, an unchecked correct row turns green, and every correct row adds its letter
                // to moreAnswer.
                if (isOnMore) {
                    if (!TextUtils.isEmpty(isContain)) {
                        ownerAnswerPositionMap += itemsBean.questionNum + "  ";
                        // Each checked row reposts the sticky event with the letters gathered so
                        // far, so the last one holds the full selection.
                        EventBus.getDefault().postSticky(EvantAction.mSelectedMap + "," + pos + "," + ownerAnswerPositionMap);
                        if (isContain.equals("1")) {
                            moreAnswer += itemsBean.questionNum + "  ";
                            holder.tv_txt_ck.setBackground(getContext().getResources().getDrawable(R.drawable.shape_color_yellow_circle));
                            holder.tv_txt_ck.setTextColor(Color.parseColor("#FFFFFF"));
                        } else {
                            holder.tv_txt_ck.setBackground(getContext().getResources().getDrawable(R.drawable.shape_color_red_circle));
                            holder.tv_txt_ck.setTextColor(Color.parseColor("#FFFFFF"));
                        }
                    } else {
                        if (list.get(position).IsCorrect == 1) {
                            moreAnswer += itemsBean.questionNum + "  ";
                            holder.tv_txt_ck.setBackground(getContext().getResources().getDrawable(R.drawable.shape_color_green_circle));
                            holder.tv_txt_ck.setTextColor(Color.parseColor("#FFFFFF"));
                        } else {
                            holder.tv_txt_ck.setBackground(getContext().getResources().getDrawable(R.drawable.shape_color_red_circle));
                            holder.tv_txt_ck.setTextColor(Color.parseColor("#FFFFFF"));
                        }
                    }
                    // Judged only when the number of picks equals the number of correct options;
                    // e.g. correct A, C and picks A, C: binding A makes rightnum 1 with no "0" in
                    // maps1, so rightnum is posted once. Picks A, B: binding B makes err 1 and
                    // posts errornum.
                    if (!TextUtils.isEmpty(isContain)) {
                        if (maps1.size() == ls.size()) {
                            String item = maps1.get(position);
                            if (item.equals("0")) {
                                err++;
                            } else {
                                rightnum++;
                                // The right event is posted only on the first correct row, and
                                // only if none of the picks is wrong. The counters are
                                // fragment fields that are never reset, so this holds once per
                                // fragment.
                                if (rightnum == 1 && err == 0 && !maps1.containsValue("0")) {
                                    EventBus.getDefault().post(EvantAction.rightnum);
                                }
                            }
                            // Once a wrong pick has been seen, senderr makes
                            // sure the error event is posted only the first time.
                            if (err != 0) {
                                senderr++;
                                if (senderr == 1) {
                                    EventBus.getDefault().post(EvantAction.errornum);
                                }
                            }
                        } else {
                            // A pick count that differs from the number of correct answers counts
                            // as wrong; e.g. only A picked against A and C posts errornum on the
                            // first checked row.
                            errornum++;
                            if (errornum == 1) {
                                EventBus.getDefault().post(EvantAction.errornum);
                            }
                        }
                    }
                    // Shows the user's letters, the correct letters and the analysis, then locks
                    // the rows and hides the confirm button.
                    error_layout.setVisibility(View.VISIBLE);
                    tv_error_answer.setText(ownerAnswerPositionMap);
                    right_answer_layout.setVisibility(View.VISIBLE);
                    tv_right_answer.setText(moreAnswer);
                    if (subDataBean.QuestionAnalysis != null && !subDataBean.QuestionAnalysis.equals("")) {
                        subject_jx_layout.setVisibility(View.VISIBLE);
                    } else {
                        subject_jx_layout.setVisibility(View.GONE);
                    }
                    right_answer_content.setText(subDataBean.QuestionAnalysis != null ? subDataBean.QuestionAnalysis : "");
                    holder.layout.setClickable(false);
                    tvSure.setVisibility(View.GONE);
                }
            } else {
                // Review mode: the rows never take input; the colours come from the answer stored
                // in the bean.
                holder.layout.setClickable(false);
                tvSure.setVisibility(View.GONE);
                //对错题解析传值
                if (subDataBean.QuesType == 1 || subDataBean.QuesType == 2) {
                    if (itemsBean.IsCorrect == 1) {
                        holder.tv_txt_ck.setBackground(getContext().getResources().getDrawable(R.drawable.shape_color_green_circle));
                        holder.tv_txt_ck.setTextColor(Color.parseColor("#FFFFFF"));
                        tv_right_answer.setText(itemsBean.questionNum);
                    } else {
                        // mSelectedQuestionId holds the chosen position as decimal text; e.g. "2"
                        // marks row C red and shows "C" as the wrong answer.
                        if (subDataBean.mSelectedQuestionId != null && !subDataBean.mSelectedQuestionId.equals("")) {
                            int selectPositon = Integer.valueOf(subDataBean.mSelectedQuestionId);
                            if (selectPositon == position) {
                                holder.tv_txt_ck.setBackground(getContext().getResources().getDrawable(R.drawable.shape_color_red_circle));
                                holder.tv_txt_ck.setTextColor(Color.parseColor("#FFFFFF"));
                                error_layout.setVisibility(View.VISIBLE);
                                tv_error_answer.setText((strNum[Integer.valueOf(subDataBean.mSelectedQuestionId)]));
                            } else {
                                holder.tv_txt_ck.setBackground(getContext().getResources().getDrawable(R.drawable.shape_color_gray_circle));
                                holder.tv_txt_ck.setTextColor(Color.parseColor("#1C1C1C"));
                            }
                        }
                    }
                } else {
                    // Multi-choice review without a stored selection shows only the correct
                    // options in green and keeps the error panel hidden.
                    if (subDataBean.mSelectedMaps == null || subDataBean.mSelectedMaps.equals("")) {
                        if (itemsBean.IsCorrect == 1) {
                            moreAnswer += itemsBean.questionNum + "  ";
                            holder.tv_txt_ck.setBackground(getContext().getResources().getDrawable(R.drawable.shape_color_green_circle));
                            holder.tv_txt_ck.setTextColor(Color.parseColor("#FFFFFF"));
                            tv_right_answer.setText(moreAnswer);
                        } else {
                            holder.tv_txt_ck.setBackground(getContext().getResources().getDrawable(R.drawable.shape_color_gray_circle));
                            holder.tv_txt_ck.setTextColor(Color.parseColor("#1C1C1C"));
                        }
                        error_layout.setVisibility(View.GONE);
                    } else {
                        if (itemsBean.IsCorrect == 1) {
                            moreAnswer += itemsBean.questionNum + "  ";
                            holder.tv_txt_ck.setBackground(getContext().getResources().getDrawable(R.drawable.shape_color_green_circle));
                            holder.tv_txt_ck.setTextColor(Color.parseColor("#FFFFFF"));
                            tv_right_answer.setText(moreAnswer);
                        } else {
                            holder.tv_txt_ck.setBackground(getContext().getResources().getDrawable(R.drawable.shape_color_red_circle));
                            holder.tv_txt_ck.setTextColor(Color.parseColor("#FFFFFF"));
                        }
                        // With a stored selection, both colon-separated lists are compared: a
                        // different count, or an entry of ownerAnswerPositionValueMap that is not
                        // a substring of mSelectedMaps, shows mSelectedMaps as the wrong answer.
                        String[] strings = subDataBean.mSelectedMaps.split(":");
                        String[] mAnswerPosition = subDataBean.ownerAnswerPositionValueMap.split(":");
                        if (mAnswerPosition.length != strings.length) {
                            error_layout.setVisibility(View.VISIBLE);
                            tv_error_answer.setText(subDataBean.mSelectedMaps);
                        } else {
                            // Each entry is only checked with contains, so order is ignored; e.g.
                            // "C:A" against "A:C" counts as a match and the error panel stays as
                            // it was.
                            for (String temp : mAnswerPosition) {
                                if (!subDataBean.mSelectedMaps.contains(temp)) {
                                    error_layout.setVisibility(View.VISIBLE);
                                    tv_error_answer.setText(subDataBean.mSelectedMaps);
                                }
                            }
                        }
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return answerList.size();
        }
    }

    /**
     * Static player setup: black thumbnail, touch gestures per enableTouch, no auto-rotation, and
     * a fullscreen button that rotates through orientationUtils before going fullscreen.
     */
    public static void initPlayer(final Activity activity, final boolean enableTouch, String url, LandLayoutVideo landLayoutVideo, final OrientationUtils orientationUtils) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.mipmap.default_video_black);
        resolveNormalVideoUI(landLayoutVideo);
        landLayoutVideo.setIsBar(enableTouch);
        //设置旋转
        orientationUtils.setEnable(false);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setThumbImageView(imageView)
                .setIsTouchWiget(enableTouch)
                .setRotateViewAuto(false)
                .setIsTouchWigetFull(enableTouch)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(url)
                .setCacheWithPlay(false)
                .setVideoTitle("")
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        orientationUtils.setEnable(true);
                        // Marks that a player has prepared, which lets onDestroy release it.
                        isPlay = true;
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);

                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                    }

                    @Override
                    public void onClickStartError(String url, Object... objects) {
                        super.onClickStartError(url, objects);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        // Leaving fullscreen hands the rotation back to orientationUtils to
                        // restore portrait.
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                // Locking the player in fullscreen also locks rotation; unlocking re-enables it.
                if (orientationUtils != null) {
                    orientationUtils.setEnable(!lock);
                }
            }
        }).setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                Debuger.printfLog(" progress " + progress + " secProgress " +
                        secProgress + " currentPosition " + currentPosition + " duration " + duration);
            }
        }).build(landLayoutVideo);
        // Replaces the fullscreen button's listener after build, so clicks rotate first and then
        // open fullscreen with the action and status bars hidden.
        landLayoutVideo.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
                landLayoutVideo.startWindowFullscreen(activity, true, true);
            }
        });
    }

    /**
     * Hides the title and back button that the inline player would otherwise show.
     */
    private static void resolveNormalVideoUI(LandLayoutVideo landLayoutVideo) {
        landLayoutVideo.getTitleTextView().setVisibility(View.GONE);
        landLayoutVideo.getBackButton().setVisibility(View.GONE);
    }

    /**
     * Clears video_layout first so repeated calls leave one VideoView, then plays the path from
     * the start.
     */
    public void playMp4(String path) {
        video_layout.removeAllViews();
        VideoView vv = new VideoView(getContext());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        vv.setLayoutParams(lp);
        video_layout.addView(vv);
        video_layout.setVisibility(View.VISIBLE);
        //准备播放路径
        vv.setVideoPath(path);
        //开始播放
        vv.seekTo(0);
        vv.requestFocus();
        vv.start();
    }

    /**
     * Both CallBack methods are empty; this fragment does not act on request results.
     */
    @Override
    public void success(ReqTag tag, BaseBean data) {

    }

    @Override
    public void fail(ReqTag tag, String errorMsg) {

    }

    /**
     * Sends the answer outcome: isError "0" for correct or "1" for wrong, the stored userId
     * (default ""), and the question id as text, using a new CollectPresenter each call.
     */
    private void addQuestionInfo(String isError) {
        int questionId = subDataBean.QuestionId;
        Object userId = SpUtils.get(getActivity(), "userId", "");
        Map maps = new HashMap<>();
        maps.put("isError", isError);
        maps.put("userId", userId);
        maps.put("questionId", questionId + "");
        CollectPresenter presenter = new CollectPresenter(getContext());
        presenter.addQuestionInfo(maps);
    }

    /**
     * Returns the fullscreen player while one exists, otherwise the inline one, so release hits
     * whichever is showing.
     */
    private GSYVideoPlayer getCurPlay() {
        if (landLayoutVideo.getFullWindowPlayer() != null) {
            return landLayoutVideo.getFullWindowPlayer();
        }
        return landLayoutVideo;
    }

    /**
     * Uses the same VideoPath test as initView; since isPlay is static, a player prepared in
     * another fragment can also trigger the release here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subDataBean != null && !TextUtils.isEmpty(subDataBean.VideoPath) && subDataBean.VideoPath.contains("/")) {
            if (isPlay) {
                getCurPlay().release();
            }
            if (orientationUtils != null)
                orientationUtils.releaseListener();
        }

    }

    /**
     * Static helper that pauses whichever player, inline or fullscreen, is current.
     */
    public static void videoPause(LandLayoutVideo landLayoutVideo) {
        landLayoutVideo.getCurrentPlayer().onVideoPause();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs for any fragment with a usable VideoPath, including those whose position was not 0
        // and whose player initPlayer never configured.
        if (subDataBean != null && !TextUtils.isEmpty(subDataBean.VideoPath) && subDataBean.VideoPath.contains("/")) {
            landLayoutVideo.getCurrentPlayer().onVideoPause();
            isPause = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (subDataBean != null && !TextUtils.isEmpty(subDataBean.VideoPath) && subDataBean.VideoPath.contains("/")) {
            landLayoutVideo.getCurrentPlayer().onVideoResume(false);
            isPause = false;
        }
    }

}
