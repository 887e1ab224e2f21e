/*
 * Runs a timed practice exam: it asks the presenter for a question set, builds one
 * ReadExaminationFragment per question in a paged reader, and shows a six-column answer card for
 * jumping between questions. Answer results arrive as EventBus string messages in changeData,
 * which update the right/wrong counters, the score and the shared GlobalUtil.str status array that
 * the card is redrawn from. A countdown started after the questions load drives the time label and
 * opens the end dialog when it runs out. Ending the exam submits the score through the presenter,
 * and the activity closes once that reply succeeds.
 */
package com.yc.drvingtrain.ydj.ui.activity.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.bean.ShunXuLianxiBean;
import com.yc.drvingtrain.ydj.presenter.activity_presenter.home.SimulationPresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.ui.adapter.adapter_home.TopicAdapter;
import com.yc.drvingtrain.ydj.ui.fragment.ReadExaminationFragment;
import com.yc.drvingtrain.ydj.utils.DateTimeUtil;
import com.yc.drvingtrain.ydj.utils.EvantAction;
import com.yc.drvingtrain.ydj.utils.ReservoirUtils;
import com.yc.drvingtrain.ydj.utils.SpUtils;
import com.yc.drvingtrain.ydj.utils.ToastUtil;
import com.yc.drvingtrain.ydj.utils.UtilsTools;
import com.yc.drvingtrain.ydj.wedget.ReaderViewPager;
import com.yc.drvingtrain.ydj.wedget.SlidingUpPanelLayout;
import com.yc.drvingtrain.ydj.wedget.wholeview.GlobalUtil;
import com.yc.drvingtrain.ydj.xian.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SimulationActivity extends BaseActivity<CallBack, SimulationPresenter> implements CallBack{
    private String beginTime;
    private String endTime;
    private Object StudentId;
    private String idCardNo;
    private String[] strCollect;
    private RelativeLayout ll_have;
    private LinearLayout empty;
    /**
     * Collect flags chosen in this session, one "1"/"0" entry per question; it is allocated only
     * when the question reply arrives, and a null entry means the server flag in dataBeanList
     * applies.
     */
    private final int count = 1;
    /**
     * Question count as text, set from dataBeanList.size() when questions load; callers test it
     * for null before parsing.
     */
    private String counts;
    /**
     * Exam length in minutes from the intent extra "time"; startTime multiplies it by 60 to get
     * the number of one-second ticks.
     */
    private int timeslong;
    private String type;
    /**
     * prePosition is the page now shown and indexes every per-question array; curPosition keeps
     * the previously selected page until onPageSelected finishes, so the old page's video can be
     * removed first.
     */
    private int prePosition;
    private RelativeLayout bottom_layout_b;
    private int curPosition;
    private RecyclerView recyclerView;
    private ImageView shadowView;
    private TopicAdapter topicAdapter;
    private SlidingUpPanelLayout mLayout;
    private FrameLayout llView;
    private Disposable mdDisposable;
    private CheckBox mCollectIv;
    private CheckBox mCollectIvB;
    private TextView mSubjectCountTv;
    private TextView mSubjectCountTvB;
    private TextView mRight, mRightB;
    private TextView mWrong, mWrongB;
    private TextView tv_timer_stop;
    private TextView tvTime;
    private ShunXuLianxiBean baan1;
    /**
     * Running total of points, compared with scoreNum (the intent's "score" extra) to decide the
     * pass/fail label in backDialog.
     */
    private int score = 0;
    /**
     * Wall-clock start time in ms, recorded in initData.
     */
    private long ss;
    private Object driveType;
    /**
     * Questions in pager order; the same list object is handed to TopicAdapter in initList and is
     * filled later by the question reply.
     */
    private final List<ShunXuLianxiBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Set in onStop so that onResume restarts the current question's video after the activity
     * comes back to the foreground.
     */
    private boolean isStop = false;
    private final List<ReadExaminationFragment> mFragmentArrayList = new ArrayList<>();
    private ReaderViewPager readerViewPager;
    private ReaderViewPager readerViewPagerBt;
    private ReadExaminationFragment readFragment;
    public TextView exam_end_bt;
    public int tiType =1;

    private final AlertDialog dialog = null;
    private int maxTime;
    /**
     * While false, timer ticks still arrive but the time label is not updated; the pause, back and
     * end buttons clear it and "continue" sets it again.
     */
    private boolean isTimer = true;
    private Object userId;
    private String carType;
    private int scoreNum;
    private int rightNum;
    private int errorNum;
    private boolean isCollect = false;
    /**
     * Points per right answer, taken once from the question at prePosition when questions load and
     * not refreshed on page change.
     */
    private int scoreN;
    private Object stuNum;
    private Object drivetype;
    private int ValidActualTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // Reads the user and car type, then loads locally stored data under the key type +
        // carType, the same prefix onStop uses when saving.
        ss = System.currentTimeMillis();
        userId = SpUtils.get(this, "userId", "");
        carType = UtilsTools.getCarType(this);
        getReservoirData(type + carType);
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);

        exam_end_bt = findViewById(R.id.exam_end_bt);
        bottom_layout_b = findViewById(R.id.bottom_layout_b);
        mSubjectCountTvB = findViewById(R.id.subject_Count_tv_b);
        mCollectIvB = findViewById(R.id.collect_iv_b);
        mCollectIv = findViewById(R.id.collect_iv);
        readerViewPagerBt = findViewById(R.id.readerViewPager_bt);
        mRightB = findViewById(R.id.Right_b);
        mWrongB = findViewById(R.id.Wrong_b);
        // The extras bundle is required here; the exam type, pass mark, length and time limits all
        // come from it.
        type = getIntent().getExtras().getString("type");
        scoreNum = getIntent().getExtras().getInt("score");
        timeslong = getIntent().getExtras().getInt("time");
        ValidActualTime = getIntent().getExtras().getInt("ValidActualTime");
        maxTime = getIntent().getExtras().getInt("maxTime");
        StudentId = SpUtils.get(this, "StudentId", "");
        stuNum = SpUtils.get(this, "stuNum", "");
        idCardNo = (String) SpUtils.get(this, "idcardno", "");
        drivetype = SpUtils.get(this, "drivetypename", "");
        empty = findViewById(R.id.empty);
        ll_have = findViewById(R.id.ll_have);
        recyclerView = findViewById(R.id.list);
        shadowView = findViewById(R.id.shadowView);
        mLayout = findViewById(R.id.sliding_layout);
        mSubjectCountTv = findViewById(R.id.subject_Count_tv);
        mRight = findViewById(R.id.Right);
        mWrong = findViewById(R.id.Wrong);
        llView = findViewById(R.id.camera_preview1);
        mSubjectCountTv.setOnClickListener(this);
        // Timer label and pause button are inflated into the base layout's timer_layout container,
        // so tvTime and tv_timer_stop exist before startTime runs.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_timer, null);
        timer_layout.addView(view);
        tv_timer_stop = view.findViewById(R.id.tv_timer_stop);
        tvTime = view.findViewById(R.id.tv_timer);

        setTitleExam();

        tv_timer_stop.setOnClickListener(this);
        initSlidingUoPanel();
        getData();
        initList();
        setRight_tv111();

        // Both the title back button and the end button pause the countdown and open the end
        // dialog with "continue" offered.
        left_tv.setOnClickListener(view1 -> {
            isTimer = false;
            setLeftDrawable(R.drawable.pause_ex);
            backDialog(true);
        });

        // 结束考试按钮
        exam_end_bt.setOnClickListener(view12 -> {
            isTimer = false;
            setLeftDrawable(R.drawable.pause_ex);
            backDialog(true);
        });
    }

    /**
     * Picks the driverType parameter: without a stored ID card number it uses userDriveTypeName,
     * or "C1" when that is empty too; with one it uses drivetypename. For example, no ID card and
     * an empty userDriveTypeName sends "C1". The subject is the intent's type.
     */
    private void getData() {
        driveType = SpUtils.get(this, "drivetypename", "");
        Map<String, Object> map = new HashMap<>();
        String userDriveTypeName = (String) SpUtils.get(this, "userDriveTypeName", "");
        if (TextUtils.isEmpty(idCardNo)) {
            if (TextUtils.isEmpty(userDriveTypeName)) {
                map.put("driverType", "C1");
            } else {
                map.put("driverType", userDriveTypeName);
            }
        } else {
            map.put("driverType", driveType);
        }
        map.put("subjectId", type);
        getPresenter().getSimulateQuestions(map);
    }

    @Override
    protected void setRight_tv111() {
        super.setRight_tv111();
    }


    @Override
    public SimulationPresenter creatPresenter() {
        return new SimulationPresenter(this);
    }

    @Override
    protected void setListener() {
        bottom_layout_b.setOnClickListener(this);
        // Checking the box marks the current question locally at once (label, strCollect, stored
        // collected list) and then sends the request; the reply with id 37 syncs both boxes and
        // dataBeanList from the isCollect field.
        mCollectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCollectIv.isChecked()) {
                    mCollectIv.setText("已收藏");
                    isCollect = true;
                    strCollect[prePosition] = "1";
                    setAddCollectedData(dataBeanList, prePosition);
                    collectList("1");
                } else {
                    mCollectIv.setText("收藏");
                    strCollect[prePosition] = "0";
                    isCollect = false;
                    setDelCollectedData(dataBeanList, prePosition);
                    collectList("0");
                }
            }
        });

        // Same flow as the top collect box, for the copy shown in the bottom answer card; on
        // uncheck it also clears the flag in dataBeanList before the reply comes back.
        mCollectIvB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCollectIvB.isChecked()) {
                    mCollectIvB.setText("已收藏");
                    isCollect = true;
                    strCollect[prePosition] = "1";
                    setAddCollectedData(dataBeanList, prePosition);
                    collectList("1");
                } else {
                    mCollectIvB.setText("收藏");
                    strCollect[prePosition] = "0";
                    isCollect = false;
                    dataBeanList.get(prePosition).isCollect = 0;
                    setDelCollectedData(dataBeanList, prePosition);
                    collectList("0");
                }
            }
        });

    }

    /**
     * Pause dialog showing progress and remaining time. It cannot be cancelled by back or an
     * outside tap, so the user must pick "continue", which restarts the label updates, or "quit",
     * which closes the activity without submitting a score.
     */
    private void pauseTimerDialog(String cProgress, String cTimer) {
        View inflate = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.dialog_mn_exam, null);

        TextView progressTv = inflate.findViewById(R.id.cProgress);
        TextView timerTv = inflate.findViewById(R.id.cTimer);

        progressTv.setText(cProgress);
        timerTv.setText(cTimer);

        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(inflate);
        dialog.show();

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        params.width = (int) (dm.widthPixels * 0.8); //设置对话框的宽度,0.8为宽度的比例，这里对话框的宽度为屏幕宽度的0.8
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;//设置对话框的高度
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        //继续考试
        inflate.findViewById(R.id.goon).setOnClickListener(v -> {
            dialog.dismiss();
            isTimer = true;
            setLeftDrawable(R.drawable.play1);
        });

        //退出考试
        inflate.findViewById(R.id.cancel).setOnClickListener(v -> {
            dialog.dismiss();
            isTimer = false;
            finish();
        });
    }

    /**
     * End-of-exam summary: pass if score >= scoreNum, e.g. 90 against a pass mark of 90 shows a
     * pass, 89 shows a fail. isGoon false hides "continue", which is how the timeout path forces
     * the user to submit.
     */
    private void backDialog(boolean isGoon) {
        String state = score < scoreNum ? "考试不合格" : "考试合格";
        View inflate = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.dialog_mn_exam_back, null);

        TextView examStateTv = inflate.findViewById(R.id.exam_state);
        TextView timerTv = inflate.findViewById(R.id.cTimer);
        TextView scoreTv = inflate.findViewById(R.id.tv_score);
        TextView wNumTv = inflate.findViewById(R.id.wNum);
        TextView nNumTv = inflate.findViewById(R.id.nNum);

        examStateTv.setText(state);
        timerTv.setText("倒计时 " + tvTime.getText().toString());
        scoreTv.setText("" + score);
        wNumTv.setText("" + errorNum);
        // Questions after the current one. With 100 questions at index 29 this shows 70. counts
        // holds the count as text only after request 21 succeeds; before that 0 is shown.
        nNumTv.setText((counts == null ? 0 : Integer.parseInt(counts) - prePosition - 1) + "");

        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(inflate);
        dialog.show();

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        params.width = (int) (dm.widthPixels * 0.8); //设置对话框的宽度,0.8为宽度的比例，这里对话框的宽度为屏幕宽度的0.8
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;//设置对话框的高度
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        //继续考试
        if (!isGoon) {
            inflate.findViewById(R.id.goon).setVisibility(View.GONE);
        } else {
            inflate.findViewById(R.id.goon).setVisibility(View.VISIBLE);
        }
        inflate.findViewById(R.id.goon).setOnClickListener(v -> {
            isTimer = true;
            setLeftDrawable(R.drawable.play1);
            dialog.dismiss();
        });

        //结束考试
        inflate.findViewById(R.id.end_exam).setOnClickListener(v -> {
            isTimer = false;
            dialog.dismiss();
            addExamRecord();
        });
    }

    /**
     * setCompoundDrawables draws a drawable at its current bounds, so the bounds are set to its
     * intrinsic minimum size first or nothing would be visible.
     */
    private void setLeftDrawable(int res) {
        Drawable drawable_img = getResources().getDrawable(res);
        drawable_img.setBounds(0, 0, drawable_img.getMinimumWidth(),
                drawable_img.getMinimumHeight());
        tv_timer_stop.setCompoundDrawables(drawable_img, null, null, null);
    }

    @Override
    public void widgetClick(View v) {
        int id = v.getId();
        // The question counter toggles the answer card; tapping the card's own background hides it
        // again.
        if (id == R.id.subject_Count_tv) {
            if (bottom_layout_b.getVisibility() == View.GONE) {
                bottom_layout_b.setVisibility(View.VISIBLE);
            } else {
                bottom_layout_b.setVisibility(View.GONE);
            }
        } else if (id == R.id.bottom_layout_b) {
            bottom_layout_b.setVisibility(View.GONE);
        } else if (id == R.id.tv_timer_stop) {
            // 暂停计时并弹出暂停对话框
            isTimer = false;
            setLeftDrawable(R.drawable.pause_ex);
            // Progress is 1-based, e.g. prePosition 4 of 50 questions gives "5/50"; before
            // questions load the total shows 0.
            pauseTimerDialog("当前做题进度 " + (prePosition + 1) + "/" + (counts == null ? 0 : Integer.parseInt(counts)) + " 题",
                    "倒计时 " + tvTime.getText().toString());
        }

    }

    /**
     * Dispatches presenter replies by request id: 37 updates the collect state, 21 loads the
     * question set, and 25 confirms the submitted record only when errorcode is 0.
     */
    @Override
    public void success(ReqTag reqTag, BaseBean baseBean) {
        //将是否收藏写入到dataBeanList中
        if (reqTag.getReqId() == 37) {
            // isCollect and prePosition are read when the reply arrives, so they describe the last
            // toggle and the page shown at that moment.
            if (isCollect) {
                mCollectIvB.setText("已收藏");
                mCollectIv.setText("已收藏");
                dataBeanList.get(prePosition).isCollect = 1;
                ToastUtil.showShort(this, "收藏成功");
            } else {
                mCollectIvB.setText("收藏");
                mCollectIv.setText("收藏");
                dataBeanList.get(prePosition).isCollect = 0;
                ToastUtil.showShort(this, "取消收藏成功");
            }
            mCollectIv.setChecked(isCollect);
            mCollectIvB.setChecked(isCollect);
            topicAdapter.notifyDataSetChanged();
        }

        // 获取模拟考试题
        if (reqTag.getReqId() == 21) {
            baan1 = (ShunXuLianxiBean) baseBean;
            // The reply's questions are appended, so a second reply would add to the same list and
            // fragments.
            dataBeanList.addAll(baan1.data);
            if (dataBeanList == null || dataBeanList.size() == 0) {
                // 如果没有获取到模拟考试的题目，则做相应的提示操作
                ll_have.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
                return;
            }
            // Each per-question array is sized to the loaded count, so indexes match dataBeanList
            // and the pager positions.
            counts = dataBeanList.size() + "";
            ll_have.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
            GlobalUtil.str = new String[Integer.parseInt(counts)];
            strCollect = new String[Integer.parseInt(counts)];
            // Resets every question's answer state and builds its fragment in the same order, so
            // fragment index a always shows dataBeanList[a].
            for (int a = 0; a < dataBeanList.size(); a++) {//初始化每道题的状态
                dataBeanList.get(a).tiType = tiType;
                dataBeanList.get(a).mSelectedQuestionId = "";
                dataBeanList.get(a).mSelectedMaps = "";
                // For QuesType 3 the indexes of items with IsCorrect == 1 are joined with ":" ;
                // correct items 0 and 2 give "0:2:".
                if (dataBeanList.get(a).QuesType == 3) {//提前记录正确选项的位置
                    String replace = "";
                    for (int i = 0; i < dataBeanList.get(a).questionitems.size(); i++) {
                        if (dataBeanList.get(a).questionitems.get(i).IsCorrect == 1) {
                            replace = replace + i + ":";
                        }
                    }
                    dataBeanList.get(a).ownerAnswerPositionValueMap = replace;
                }
                ReadExaminationFragment readExaminationFragment = ReadExaminationFragment.newInstance(dataBeanList.get(a), a, tiType);
                mFragmentArrayList.add(readExaminationFragment);
            }
            initReadViewPager();
            Bundle bundle1 = new Bundle();
            bundle1.putString("toast", "viewpager");
            bundle1.putInt("counts", Integer.parseInt(counts));
            // Posted as sticky, so subscribers that register later still receive the question
            // count.
            EventBus.getDefault().postSticky(bundle1);

            if (counts != null) {
                topicAdapter.setDataNum(Integer.parseInt(counts));
            }

            // The first page shown is prePosition (0 on load), so its collect state and the "1/N"
            // counter are set by hand here because onPageSelected does not fire for the initial
            // page.
            if (dataBeanList.get(prePosition).isCollect == 1) {
                mCollectIvB.setText("已收藏");
                mCollectIv.setText("已收藏");
                mCollectIv.setChecked(true);
                mCollectIvB.setChecked(true);
            } else {
                mCollectIvB.setText("收藏");
                mCollectIv.setText("收藏");
                mCollectIv.setChecked(false);
                mCollectIvB.setChecked(false);
            }
            mSubjectCountTv.setText((prePosition + 1) + "/" + Integer.parseInt(counts));
            mSubjectCountTvB.setText((prePosition + 1) + "/" + Integer.parseInt(counts));

            scoreN = baan1.data.get(prePosition).score;
            // The countdown starts only after questions are shown, so time is not spent while
            // loading.
            startTime();
        }

        if (reqTag.getReqId() == 25 && baseBean.errorcode == 0) {
            ToastUtil.showLong(this, "交卷成功");
            EventBus.getDefault().post("exam_action");
            finish();
        }
    }

    /**
     * Any failed request re-picks the layout: the empty view only when no questions are held,
     * otherwise the question content stays.
     */
    @Override
    public void fail(ReqTag reqTag, String baseBean) {
        if (dataBeanList == null || dataBeanList.size() == 0) {
            ll_have.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        } else {
            ll_have.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        }
    }

    private void initList() {
        // Six question numbers per row; tapping one hides the card and moves the pager, which then
        // runs onPageSelected for that page.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6);
        topicAdapter = new TopicAdapter(this, dataBeanList);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(topicAdapter);
        //设置点击题号的 点击事件
        topicAdapter.setOnTopicClickListener(new TopicAdapter.OnTopicClickListener() {
            @Override
            public void onClick(TopicAdapter.TopicViewHolder holder, int position) {
                bottom_layout_b.setVisibility(View.GONE);
                readerViewPager.setCurrentItem(position);
            }
        });
    }

    //底部弹出框效果转换
    private void initSlidingUoPanel() {
        // The slide callbacks are empty; only the fade-area click is used, to hide the answer
        // card.
        mLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
            }
        });
        // 点击遮挡层时隐藏答题卡
        mLayout.setFadeOnClickListener(view -> bottom_layout_b.setVisibility(View.GONE));
    }


    @Override
    public void onBackPressed() {
        bottom_layout_b.setVisibility(View.GONE);
        isTimer = false;
        setLeftDrawable(R.drawable.pause_ex);
        backDialog(true);
    }

    private void initReadViewPager() {
        readerViewPager = findViewById(R.id.readerViewPager);
        // Pages are served from the prebuilt fragment list; getCount reads baan1.data, which has
        // the same size as that list after a single load.
        readerViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                readFragment = mFragmentArrayList.get(position);
                return readFragment;
            }

            @Override
            public int getCount() {
                return baan1.data.size();
            }
        });
        readerViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Stops the video of the page being left (curPosition) before the new page's video
                // starts, then updates prePosition, which the other handlers read.
                removeVideoLayoutExam(mFragmentArrayList, curPosition, baan1.data.get(curPosition).ImagePath, position);
                prePosition = position;
                videoPlayExam(mFragmentArrayList, prePosition, baan1.data.get(prePosition).imgUrl, baan1.data.get(prePosition).ImagePath);

                if (position == 0) {                    //判断是第一题
                    ToastUtil.show(SimulationActivity.this, "已经是第一题", Toast.LENGTH_LONG);
                }
                if ((position + 1) == Integer.parseInt(counts)) {     //判断是最后一题
                    ToastUtil.show(SimulationActivity.this, "已经是最后一题", Toast.LENGTH_LONG);
                }
                mSubjectCountTv.setText((position + 1) + "/" + Integer.parseInt(counts));
                mSubjectCountTvB.setText((position + 1) + "/" + Integer.parseInt(counts));

                // The server flag sets the boxes first; iscollect then overrides them if the user
                // toggled this question during the session.
                int isCollect = dataBeanList.get(position).isCollect;
                if (isCollect == 0) {
                    mCollectIvB.setText("收藏");
                    mCollectIv.setText("收藏");
                    mCollectIv.setChecked(false);
                    mCollectIvB.setChecked(false);
                } else {
                    mCollectIvB.setText("已收藏");
                    mCollectIv.setText("已收藏");
                    mCollectIv.setChecked(true);
                    mCollectIvB.setChecked(true);
                }
                curPosition = position;

                iscollect();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Applies the session collect choice for the current page; an empty or null entry leaves the
     * server-based state in place.
     */
    private void iscollect() {
        if (TextUtils.isEmpty(strCollect[prePosition])) {
            return;
        }
        if (strCollect[prePosition].equals("1")) {
            mCollectIvB.setText("已收藏");
            mCollectIv.setText("已收藏");
            mCollectIv.setChecked(true);
            mCollectIvB.setChecked(true);
        } else {
            mCollectIvB.setText("收藏");
            mCollectIv.setText("收藏");
            mCollectIv.setChecked(false);
            mCollectIvB.setChecked(false);
        }
    }

    /**
     * Sends the toggle for the current question with the user id and the question id as text;
     * isCollect is "1" to collect and "0" to remove.
     */
    private void collectList(String isCollect) {
        int questionId = baan1.data.get(prePosition).QuestionId;
        Object userId = SpUtils.get(this, "userId", "");
        Map mapIscollect = new HashMap<>();
        mapIscollect.put("isCollect", isCollect);
        mapIscollect.put("userId", userId);
        mapIscollect.put("questionId", "" + questionId);
        getPresenter().addQuestionCollect(mapIscollect);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only after a stop has happened is the current question's video restarted, so the first
        // resume does not start it twice.
        if (isStop) {
            videoViewStartExam(mFragmentArrayList, dataBeanList, prePosition);
        }
    }


    /**
     * Answer messages are comma-separated strings "tag,index,value": s[1] is the question index
     * and s[2] the stored selection. Right and wrong messages are exact tags and apply to the page
     * now shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeData(String changeSelected) {
        if (changeSelected.contains(EvantAction.mSelectedPosition)) {
            String[] s = changeSelected.split(",");
            String position = s[1];
            String mSite = s[2];
            dataBeanList.get(Integer.valueOf(position)).mSelectedQuestionId = mSite;
        }

        if (changeSelected.contains(EvantAction.mSelectedMap)) {
            String[] s = changeSelected.split(",");
            String position = s[1];
            String mSite = s[2];
            dataBeanList.get(Integer.valueOf(position)).mSelectedMaps = mSite;
        }

        // A right answer marks the card entry "0", adds one and scoreN points, e.g. two right
        // answers at 2 points each give score 4; a wrong answer marks "1" and adds to errorNum
        // only.
        if (changeSelected.equals(EvantAction.rightnum)) {
            GlobalUtil.str[prePosition] = "0";
            topicAdapter.notifyDataSetChanged();

            rightNum++;
            score += scoreN;
            mRight.setText("" + rightNum);
            mRightB.setText("" + rightNum);
        }
        if (changeSelected.equals(EvantAction.errornum)) {
            GlobalUtil.str[prePosition] = "1";
            topicAdapter.notifyDataSetChanged();
            errorNum++;
            mWrong.setText("" + errorNum);
            mWrongB.setText("" + errorNum);
        }
    }

    //时间转换为 00:00
    public String formatTime(long ms) {
        long minute = (ms / 1000) / 60;
        long second = (ms / 1000) % 60;
        String strMinute;
        String strSecond;
        if (minute < 10) {
            strMinute = "0" + minute;
        } else {
            strMinute = minute + "";
        }
        if (second < 10) {
            strSecond = "0" + second;
        } else {
            strSecond = second + "";
        }

        return strMinute + ":" + strSecond;
    }

    //提交考试成绩记录
    private void addExamRecord(){
        Object userId = SpUtils.get(this, "userId", "");
        String idCardNo = (String) SpUtils.get(this, "idcardno", "");
        String userDriveTypeName = (String) SpUtils.get(this, "userDriveTypeName", "");
        Map map = new HashMap<>();
        map.put("userId", userId);
        map.put("subjectId",type+"2");
        if (TextUtils.isEmpty(idCardNo)) {
            if (TextUtils.isEmpty(userDriveTypeName)) {
                map.put("driverType", "C1");
            } else {
                map.put("driverType", userDriveTypeName);
            }
        } else {
            map.put("driverType", driveType);
        }

        map.put("score",score);

        map.put("examTime",DateTimeUtil.getNowDateSS());

       getPresenter().addExamRecord(map);
    }

    //开始计时
    private void startTime() {
        // Emits ticks 0 to timeslong*60 - 1, one per second starting at once. The label shows the
        // remaining time: with 45 minutes, tick 0 shows "45:00" and tick 60 shows "44:00". After
        // the last tick the completion handler sets the label to zero and opens the end dialog
        // without "continue".
        mdDisposable = Flowable.intervalRange(0, timeslong*60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    if (!isTimer) {
                        return;
                    }
                    tvTime.setText(formatTime((timeslong*60*1000 - aLong * 1000)));
                })
                .doOnComplete(() -> {
                    tvTime.setText("00：00");
                    setLeftDrawable(R.drawable.pause_ex);
                    backDialog(false);
                })
                .subscribe();

    }

    @Override
    protected void onDestroy() {
        // Clears the shared status array, posts the exam-type event to other subscribers before
        // unregistering, and disposes the countdown so it cannot open a dialog after the screen is
        // gone.
        super.onDestroy();
        GlobalUtil.str = null;
        EventBus.getDefault().post(EvantAction.shuxn+","+type);
        EventBus.getDefault().unregister(this);
        if (mdDisposable != null) {
            mdDisposable.dispose();
        }
    }

    /**
     * Compresses the bitmap to JPEG at quality 50 and Base64-encodes the bytes; DEFAULT flags
     * insert line breaks into the output.
     */
    public String Bitmap2StrByBase64(Bitmap bit) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.JPEG, 50, bos);//压缩质量为50
        byte[] bytes = bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    @Override
    protected void onStop() {
        // Saves the wrong/right and collected lists under keys combining exam type, car type and
        // user id, so each user and exam type keep separate records.
        super.onStop();
        isStop = true;
        ReservoirUtils.setWrongRightInfo(type + carType + "SP_WRONG_RIGHT_" + userId, wrongRightListBean);
        ReservoirUtils.setCollectedInfo(type + carType + "SP_COLLECTED_" + userId, collectedListBean);
    }

    @Override
    public CallBack careatView() {
        return this;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_simulation;
    }
}
