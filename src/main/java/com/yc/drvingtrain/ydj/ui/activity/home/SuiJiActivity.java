/*
 * Runs a randomly ordered question-practice screen. It loads questions from a per-user cache file
 * through ReadCourseFileAsyTask, or, when that file is absent, parses the downloaded question bank
 * on the spot. It then shuffles them and hands them to setData, which builds one
 * AnimalReadFragment per question and marks each one's right, wrong and collected state. Answer
 * and selection events arrive as EventBus strings in changeData, which updates the counters,
 * GlobalUtil.str and wrongRightListBean. listBean, baan1.data, mFragmentArrayList, GlobalUtil.str
 * and strCollect share one position index, and prePosition is the page on screen. onStop writes
 * the current order back to the cache and saves the right/wrong and collected records.
 */
package com.yc.drvingtrain.ydj.ui.activity.home;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.yc.drvingtrain.ydj.mode.bean.home_bean.WrongRightListBean;
import com.yc.drvingtrain.ydj.presenter.home_present.ShunXuLianPresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.ui.adapter.adapter_home.TopicAdapter;
import com.yc.drvingtrain.ydj.ui.fragment.AnimalReadFragment;
import com.yc.drvingtrain.ydj.utils.EvantAction;
import com.yc.drvingtrain.ydj.utils.ReservoirUtils;
import com.yc.drvingtrain.ydj.utils.SpUtils;
import com.yc.drvingtrain.ydj.utils.ToastUtil;
import com.yc.drvingtrain.ydj.utils.UtilsTools;
import com.yc.drvingtrain.ydj.utils.dialog.HttpUiTips;
import com.yc.drvingtrain.ydj.wedget.ReaderViewPager;
import com.yc.drvingtrain.ydj.wedget.SlidingUpPanelLayout;
import com.yc.drvingtrain.ydj.wedget.wholeview.GlobalUtil;
import com.yc.drvingtrain.ydj.xian.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own CallBack (careatView returns this), so presenter results for the collect
 * request come back to success and fail on this instance.
 */
public class SuiJiActivity extends BaseActivity<CallBack, ShunXuLianPresenter> implements CallBack {
    private RecyclerView recyclerView;
    private SlidingUpPanelLayout mLayout;
    private ImageView shadowView;
    private ReaderViewPager readerViewPager;
    private TopicAdapter topicAdapter;
    private AnimalReadFragment readFragment;
    /**
     * Question set in the same order as listBean; page-change handling reads image and video paths
     * from it by position, so its order must match listBean and mFragmentArrayList.
     */
    private ShunXuLianxiBean baan1;
    private LinearLayout empty;
    private RelativeLayout ll_have;
    private RelativeLayout bottom_layout_b;
    private ReaderViewPager readerViewPagerBt;
    private CheckBox mCollectIv;
    private CheckBox mCollectIvB;
    /**
     * Collect state most recently requested from the server; success reads it to pick the label
     * and toast once the reply arrives.
     */
    private boolean isCollect = false;
    /**
     * Page that was shown before the latest selection; onPageSelected uses it to stop that page's
     * media and only then moves it forward.
     */
    private int curPosition;
    /**
     * Page currently on screen; collect clicks, answer events and mode switches all index
     * listBean, strCollect and GlobalUtil.str with it.
     */
    private int prePosition;
    /**
     * 需要显示的数据
     */
    private final List<ShunXuLianxiBean.DataBean> listBean = new ArrayList<>();
    /**
     * Question count kept as text and parsed back to int wherever it is needed, e.g. 100 questions
     * gives "100".
     */
    private String counts;
    /**
     * 本地缓存的题目的路径
     */
    private String filePathName;
    /**
     * Becomes true in onStop, so onResume restarts the current page's media only after a real stop
     * and not on first launch.
     */
    private boolean isStop = false;

    private final List<AnimalReadFragment> mFragmentArrayList = new ArrayList<>();
    /**
     * Display mode: 1 hides each page's right_answer_layout and 2 shows it; the radio group in
     * initView switches between them.
     */
    public int tiType = 1;
    private String carType;
    /**
     * Read from SpUtils with "" as default; its toString() picks the per-user cache folder and
     * forms part of the saved record keys.
     */
    private Object userId;
    private TextView mSubjectCountTv;
    private TextView mRight;
    private TextView mWrong;
    private TextView mSubjectCountTvB;
    private TextView mRightB;
    private TextView mWrongB;
    private String type;
    /**
     * Counters shown in both the main and bottom bars; setData seeds them from the records and
     * changeData moves them as answers come in.
     */
    private int mRightNum = 0;
    private int mErrorNum = 0;
    /**
     * Collect choices made this session, one slot per position; "1" or "0" overrides the bean's
     * flag in iscollect, while an empty slot leaves it alone.
     */
    private String[] strCollect;

    @Override
    public CallBack careatView() {
        return this;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_shun_xu;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // Fetched on every creation; collectList reads the same preference again when it builds a
        // request.
        userId = SpUtils.get(this, "userId", "");
        carType = UtilsTools.getCarType(SuiJiActivity.this);
        // The intent must carry a "type" extra. It is parsed as an integer to pick the bank file,
        // and the values "1" and "4" choose which score keys changeData writes.
        type = getIntent().getExtras().getString("type");
        // Reservoir data is requested before the questions load, so setData can match each
        // question against rightLists, wrongLists and collectedLists.
        getReservoirData(type + carType);
        // Cache name is "sj" + type + carType; onStop and AsyncTaskOperation write to the same
        // name.
        filePathName = "sj" + type + carType;
        getListSuiJiData();
    }

    private void getListSuiJiData() {
        // Bank file name comes from the numeric type plus ".txt" and is read from the
        // exercisesloader/Download folder under the external cache directory.
        String fileName = UtilsTools.getFileName(SuiJiActivity.this, Integer.valueOf(type)) + ".txt";
        String mappingfilePath = getExternalCacheDir().getAbsolutePath() + "/exercisesloader/Download/";
        boolean judgeExercisesList = UtilsTools.exercisesFileIsExists(filePathName, getCouseFilePath(userId.toString()));
        // With a cached copy, loading happens off the main thread; otherwise the bank is parsed
        // synchronously here while the loading dialog shows.
        if (judgeExercisesList) {
            new ReadCourseFileAsyTask().execute();
        } else {
            HttpUiTips.showDialog(this, getResources().getString(R.string.loading_tips));
            baan1 = new ShunXuLianxiBean();
            ShunXuLianxiBean baan = null;
            try {
                // A parse failure skips the next two lines, so baan stays null, a toast is shown,
                // and the branch below switches to the empty view.
                List<ShunXuLianxiBean.DataBean> dataBeen = UtilsTools.readTextFileBigJson(fileName, new File(mappingfilePath));
                baan = new ShunXuLianxiBean();
                baan.setData(dataBeen);
            } catch (Exception e) {
                ToastUtil.showShort(this, "数据解析异常");
            }
            if (baan == null) {
                HttpUiTips.dismissDialog(this);
                ll_have.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
                return;
            }
            ShunXuLianxiBean.DataBean item = new ShunXuLianxiBean.DataBean();
            List<ShunXuLianxiBean.DataBean> questionItems = new ArrayList<>();
            // In-place shuffle of the parsed list; this is what makes each session's order random.
            Collections.shuffle(baan.data);
            // Copies the shuffled items in order and sets the growing list on baan1. With an empty
            // bank the loop never runs, listBean gets nothing, and setData shows the empty view.
            for (int i = 0; i < baan.data.size(); i++) {
                item = baan.data.get(i);
                questionItems.add(baan.data.get(i));
                baan1.setData(questionItems);
            }
            if (baan1.data != null) {
                listBean.addAll(baan1.data);
            }
            // setData runs before the cache write, so the screen fills without waiting for file
            // output; the loading dialog is dismissed by AsyncTaskOperation.
            setData();
            // Saves this shuffled set as the cache, so later launches take the cached branch and
            // reshuffle it there.
            AsyncTaskOperation();
        }
    }

    /**
     * 随机练习的题目缓存起来
     */
    private void AsyncTaskOperation() {
        // Runs on AsyncTask's shared serial executor, so the file write stays off the main thread.
        AsyncTask.execute(new Runnable() {
            /**
             * Starts executing the active part of the class' code. This method is
             * called when a thread is started that has been created with a class which
             * implements {@code Runnable}.
             */
            @Override
            public void run() {
                // Reads whatever baan1 holds at run time; from onStop that is the loaded set in
                // its current order.
                ShunXuLianxiBean bean = baan1;
                if (bean != null) {
                    UtilsTools.writeToFile(filePathName, bean.data, getCouseFilePath(userId.toString()), true);
                }
                HttpUiTips.dismissDialog(SuiJiActivity.this);
            }
        });
    }

    /**
     * 设置数据
     */
    private void setData() {
        // An empty question list swaps to the empty view, and none of the per-position arrays or
        // the pager are built.
        if (listBean == null || listBean.size() == 0) {
            ll_have.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        } else {
            // Both status arrays are sized to the question count; GlobalUtil.str is a static array
            // that the grid adapter can read and onDestroy clears.
            GlobalUtil.str = new String[Integer.parseInt(counts = listBean.size() + "")];
            strCollect = new String[Integer.parseInt(counts)];
            for (int i = 0; i < listBean.size(); i++) {
                // Each question gets the current mode and cleared selections, so items read back
                // from the cache start with no earlier choices.
                listBean.get(i).tiType = tiType;
                listBean.get(i).mSelectedQuestionId = "";
                listBean.get(i).mSelectedMaps = "";
                // For QuesType 3, the indexes of every correct option are joined with trailing
                // colons, e.g. options 0 and 2 correct give "0:2:".
                if (listBean.get(i).QuesType == 3) {
                    String mSelectAnswerNum = "";
                    for (int j = 0; j < listBean.get(i).questionitems.size(); j++) {
                        if (listBean.get(i).questionitems.get(j).IsCorrect == 1) {
                            mSelectAnswerNum = mSelectAnswerNum + j + ":";
                        }
                    }
                    listBean.get(i).ownerAnswerPositionValueMap = mSelectAnswerNum;
                }
                // One fragment per question, added in listBean order so that pager position i
                // shows listBean item i.
                AnimalReadFragment animalReadDetailFragment = AnimalReadFragment.newInstance(listBean.get(i), i, tiType);
                mFragmentArrayList.add(animalReadDetailFragment);
                // Each matching right record marks the slot "0" and adds one to mRightNum; wrong
                // records are checked next, so a question in both lists ends as "1".
                for (WrongRightListBean.RightListsBean data : rightLists) {
                    if (listBean.get(i).QuestionId == data.getQuestionId()) {
                        GlobalUtil.str[i] = "0";
                        mRightNum++;
                    }
                }
                for (WrongRightListBean.WrongListsBean data : wrongLists) {
                    if (listBean.get(i).QuestionId == data.getQuestionId()) {
                        GlobalUtil.str[i] = "1";
                        mErrorNum++;
                    }
                }
                // Collected flag is reset and then set to 1 only when the question id appears in
                // collectedLists.
                listBean.get(i).isCollect = 0;
                for (Integer ids : collectedLists) {
                    if (listBean.get(i).QuestionId == ids) {
                        listBean.get(i).isCollect = 1;
                    }
                }
            }
            ll_have.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
            // The pager is built only after mFragmentArrayList is full, because its adapter pulls
            // fragments from that list by position.
            initReadViewPager();
            Bundle bundle = new Bundle();
            bundle.putString("toast", "viewpager");
            bundle.putInt("counts", Integer.parseInt(counts));
            // Posted as sticky so that a subscriber registering after this point still receives
            // the question count.
            EventBus.getDefault().postSticky(bundle);
            if (counts != null)
                topicAdapter.setDataNum(Integer.parseInt(counts));
            // prePosition is 0 on first load, so the first question's collected flag sets both
            // checkboxes and labels.
            if (listBean.get(prePosition).isCollect == 1) {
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
            // Progress reads as one-based, e.g. position 0 of 100 questions shows "1/100".
            mSubjectCountTv.setText((prePosition) + 1 + "/" + Integer.parseInt(counts));
            mSubjectCountTvB.setText((prePosition) + 1 + "/" + Integer.parseInt(counts));
            mRight.setText("" + mRightNum);
            mRightB.setText("" + mRightNum);
            mWrong.setText("" + mErrorNum);
            mWrongB.setText("" + mErrorNum);
        }
    }

    @Override
    public void initView() {
        // Views ending in b belong to the bottom sheet, which mirrors the main bar's count, right,
        // wrong and collect controls.
        bottom_layout_b = (RelativeLayout) findViewById(R.id.bottom_layout_b);
        mSubjectCountTvB = (TextView) findViewById(R.id.subject_Count_tv_b);
        mCollectIvB = (CheckBox) findViewById(R.id.collect_iv_b);
        readerViewPagerBt = (ReaderViewPager) findViewById(R.id.readerViewPager_bt);
        mRightB = (TextView) findViewById(R.id.Right_b);
        mWrongB = (TextView) findViewById(R.id.Wrong_b);

        recyclerView = (RecyclerView) findViewById(R.id.list);
        shadowView = (ImageView) findViewById(R.id.shadowView);
        mLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        mSubjectCountTv = (TextView) findViewById(R.id.subject_Count_tv);
        mRight = (TextView) findViewById(R.id.Right);
        mWrong = (TextView) findViewById(R.id.Wrong);
        mCollectIv = (CheckBox) findViewById(R.id.collect_iv);
        empty = (LinearLayout) findViewById(R.id.empty);
        ll_have = (RelativeLayout) findViewById(R.id.ll_have);
        readerViewPager = (ReaderViewPager) findViewById(R.id.readerViewPager);
        // Tapping the count text toggles the bottom sheet through widgetClick.
        mSubjectCountTv.setOnClickListener(this);
        setSubjectTitle();
        initSlidingUoPanel();
        initList();
        setLeft_tv();

        // Adds the mode toggle into exam_layout.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_mn_exam_check, null);
        exam_layout.addView(view);
        RadioButton dati_tv = view.findViewById(R.id.dati_tv);
        RadioButton beiti_tv = view.findViewById(R.id.beiti_tv);
        RadioGroup radio_group = view.findViewById(R.id.radio_group);
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //获取变更后的选中项的ID
                RadioButton rb = (RadioButton) group.findViewById(checkedId);
                // setChecked below fires this listener, so switching mode before any questions are
                // loaded only changes tiType and leaves the pages alone.
                boolean loaded = baan1 != null && baan1.data != null && prePosition < baan1.data.size();
                if (rb == dati_tv) {
                    tiType = 1;
                    if (loaded)
                        setOnCheckedData(1, 8, prePosition, listBean, mFragmentArrayList, readFragment, readerViewPager, baan1.data.get(prePosition));
                }
                if (rb == beiti_tv) {
                    tiType = 2;
                    if (loaded)
                        setOnCheckedData(2, 0, prePosition, listBean, mFragmentArrayList, readFragment, readerViewPager, baan1.data.get(prePosition));
                }
            }
        });
        // Starts in mode 1, showing the main pager and hiding readerViewPagerBt.
        dati_tv.setChecked(true);
        tiType = 1;
        readerViewPager.setVisibility(View.VISIBLE);
        readerViewPagerBt.setVisibility(View.GONE);
    }

    @Override
    public ShunXuLianPresenter creatPresenter() {
        return new ShunXuLianPresenter(this);
    }


    @Override
    protected void setListener() {
        bottom_layout_b.setOnClickListener(this);
        // The click has already toggled the checkbox, so isChecked() is the state the user wants.
        // Checking leaves the bean flag for success to set, while unchecking clears it at once.
        // Both paths record the choice in strCollect and send it to the server.
        mCollectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCollectIv.isChecked()) {
                    mCollectIv.setText("已收藏");
                    isCollect = true;
                    strCollect[prePosition] = "1";
                    setAddCollectedData(listBean, prePosition);
                    collectList("1");
                } else {
                    mCollectIv.setText("收藏");
                    strCollect[prePosition] = "0";
                    isCollect = false;
                    listBean.get(prePosition).isCollect = 0;
                    setDelCollectedData(listBean, prePosition);
                    collectList("0");
                }
            }
        });
        // Bottom-sheet copy of the same collect handling, so either checkbox drives the same
        // request and state.
        mCollectIvB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCollectIvB.isChecked()) {
                    mCollectIvB.setText("已收藏");
                    isCollect = true;
                    strCollect[prePosition] = "1";
                    setAddCollectedData(listBean, prePosition);
                    collectList("1");
                } else {
                    mCollectIvB.setText("收藏");
                    strCollect[prePosition] = "0";
                    isCollect = false;
                    listBean.get(prePosition).isCollect = 0;
                    setDelCollectedData(listBean, prePosition);
                    collectList("0");
                }
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        // The count text opens or closes the bottom sheet; tapping the sheet itself closes it.
        switch (v.getId()) {
            case R.id.subject_Count_tv:
                if (bottom_layout_b.getVisibility() == View.GONE) {
                    bottom_layout_b.setVisibility(View.VISIBLE);
                } else {
                    bottom_layout_b.setVisibility(View.GONE);
                }
                break;
            case R.id.bottom_layout_b:
                bottom_layout_b.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void success(ReqTag reqTag, BaseBean baseBean) {
        // Only replies tagged with request id 25 are handled. The result of the last collect
        // request is mirrored to both checkboxes and the bean, and the grid is refreshed.
        if (reqTag.getReqId() == 25) {
            if (isCollect) {
                mCollectIvB.setText("已收藏");
                mCollectIv.setText("已收藏");
                listBean.get(prePosition).isCollect = 1;
                ToastUtil.showShort(SuiJiActivity.this, "收藏成功");
            } else {
                mCollectIvB.setText("收藏");
                mCollectIv.setText("收藏");
                listBean.get(prePosition).isCollect = 0;
                ToastUtil.showShort(SuiJiActivity.this, "取消收藏成功");
            }
            mCollectIv.setChecked(isCollect);
            mCollectIvB.setChecked(isCollect);
            topicAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void fail(ReqTag reqTag, String ex) {
        // A failed request shows no message; it only sets the content or empty view according to
        // whether any questions are loaded.
        if (listBean == null || listBean.size() == 0) {
            ll_have.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        } else {
            ll_have.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化题目列表
     */
    private void initList() {
        // The topic grid has six columns over listBean; tapping a cell hides the bottom sheet and
        // jumps the pager, which triggers onPageSelected.
        GridLayoutManager manager = new GridLayoutManager(this, 6);
        topicAdapter = new TopicAdapter(this, listBean);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(topicAdapter);
        topicAdapter.setOnTopicClickListener(new TopicAdapter.OnTopicClickListener() {
            @Override
            public void onClick(TopicAdapter.TopicViewHolder holder, int position) {
                bottom_layout_b.setVisibility(View.GONE);
                readerViewPager.setCurrentItem(position);
            }
        });
    }

    private void initSlidingUoPanel() {
        mLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // Shifts the shadow horizontally by the pager width minus the slide offset as the
                // panel moves.
                shadowView.setTranslationX(readerViewPager.getWidth() - slideOffset);
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
            }
        });
        // A tap on the faded area closes the bottom sheet.
        mLayout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottom_layout_b.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While the panel is expanded or anchored, back collapses the panel instead of leaving the
        // screen.
        if (mLayout != null &&
                (mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED ||
                        mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 题目viewpager适配器
     */
    private void initReadViewPager() {
        // getItem also stores the fragment in readFragment, so readFragment is the page the
        // adapter created most recently, which can be a neighbour of the visible page.
        readerViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                readFragment = mFragmentArrayList.get(position);
                return readFragment;
            }

            @Override
            public int getCount() {
                // Count comes from listBean and must match mFragmentArrayList, which setData fills
                // one per question.
                return listBean.size();
            }
        });
        readerViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // Media on the old page is stopped using curPosition before prePosition moves,
                // then started for the new page.
                removeVideoLayoutAnimal(mFragmentArrayList, curPosition, baan1.data.get(curPosition).ImagePath, position);
                prePosition = position;
                videoPlayAnimal(mFragmentArrayList, prePosition, baan1.data.get(prePosition).imgUrl, baan1.data.get(prePosition).ImagePath);

                // The answer layout is taken from the selected page's view and shown only in mode
                // 2.
                LinearLayout answerLayout = (LinearLayout) mFragmentArrayList.get(prePosition).getView().findViewById(R.id.right_answer_layout);
                if (tiType == 1) {
                    answerLayout.setVisibility(View.GONE);
                    readFragment.tiType = 1;

                    mFragmentArrayList.get(prePosition).tiType = 1;
                } else {
                    answerLayout.setVisibility(View.VISIBLE);
                    readFragment.tiType = 2;

                    mFragmentArrayList.get(prePosition).tiType = 2;
                }

                // Rebuilds the page's content so it reflects the mode just applied.
                mFragmentArrayList.get(prePosition).setAdapter();
                // Both end-of-list toasts fire on a single-question set, since position 0 is also
                // the last.
                if (position == 0) {
                    ToastUtil.show(SuiJiActivity.this, "已经是第一题", Toast.LENGTH_LONG);
                }

                if ((position + 1) == Integer.parseInt(counts)) {
                    ToastUtil.show(SuiJiActivity.this, "已经是最后一题", Toast.LENGTH_LONG);
                }
                mSubjectCountTv.setText((position + 1) + "/" + Integer.parseInt(counts));
                mSubjectCountTvB.setText((position + 1) + "/" + Integer.parseInt(counts));

                // Checkbox state first follows the bean's flag; iscollect below then applies any
                // choice made this session.
                if (listBean.get(position).isCollect == 0) {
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
                // Stored last so the next selection knows which page to stop.
                curPosition = position;
                iscollect();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the current page's media only after the activity has been stopped once.
        if (isStop)
            videoViewStartAnimal(mFragmentArrayList, listBean, prePosition);
    }

    /**
     * Sends "1" to collect or "0" to uncollect the question on the current page, with userId read
     * fresh and the question id sent as text.
     */
    private void collectList(String collect) {
        int questionId = listBean.get(prePosition).QuestionId;
        Object userId = SpUtils.get(this, "userId", "");
        Map parameter = new HashMap<>();
        parameter.put("isCollect", collect);
        parameter.put("userId", userId);
        parameter.put("questionId", questionId + "");
        getPresenter().addQuestionCollect(parameter);
    }

    /**
     * Events are delivered on the main thread because the handler touches views and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeData(String event) {
        // Selection events are comma-separated, with the position second and the value third, e.g.
        // "tag,3,xyz" stores "xyz" in listBean item 3.
        if (event.contains(EvantAction.mSelectedPosition)) {
            String[] linee1 = event.split(",");
            String str1 = linee1[1];
            String str2 = linee1[2];
            listBean.get(Integer.valueOf(str1)).mSelectedQuestionId = str2;
        }
        if (event.contains(EvantAction.mSelectedMap)) {
            String[] linee1 = event.split(",");
            String str1 = linee1[1];
            String str2 = linee1[2];
            listBean.get(Integer.valueOf(str1)).mSelectedMaps = str2;
        }
        //答对了
        if (event.equals(EvantAction.rightnum)) {
            //删除 错题里面的相同题目
            if (wrongRightListBean.getWrongLists() != null && wrongRightListBean.getWrongLists().size() != 0) {
                for (int j = 0; j < wrongRightListBean.getWrongLists().size(); j++) {
                    for (Iterator<WrongRightListBean.WrongListsBean> it = wrongRightListBean.getWrongLists().iterator(); it.hasNext(); ) {
                        WrongRightListBean.WrongListsBean data = it.next();
                        int QuestionId = data.getQuestionId();
                        if (QuestionId == listBean.get(prePosition).QuestionId) {
                            it.remove();
                            mErrorNum--;
                        }
                    }
                }
            }
            boolean isExit = false;
            if (wrongRightListBean.getRightLists() != null && wrongRightListBean.getRightLists().size() != 0) {
                for (int i = 0; i < wrongRightListBean.getRightLists().size(); i++) {
                    if (wrongRightListBean.getRightLists().get(i).getQuestionId() == listBean.get(prePosition).QuestionId) {
                        isExit = true;
                        break;
                    }
                }
            }
            if (!isExit) {
                mRightNum++;
                WrongRightListBean.RightListsBean data = new WrongRightListBean.RightListsBean();
                int QuestionId = listBean.get(prePosition).QuestionId;
                data.setQuestionId(QuestionId);
                rightLists.add(data);
                wrongRightListBean.setRightLists(rightLists);
            }
            // Marks the slot right for the grid and saves the right-record count for subjects "1"
            // and "4" under keys built from userId and carType.
            GlobalUtil.str[prePosition] = "0";
            topicAdapter.notifyDataSetChanged();
            if (type.equals("1")) {
                SpUtils.put(this, userId + "rightNumKe1" + carType, wrongRightListBean.getRightLists().size());
            }
            if (type.equals("4")) {
                SpUtils.put(this, userId + "rightNumKe4" + carType, wrongRightListBean.getRightLists().size());
            }
            mRight.setText("" + mRightNum);
            mRightB.setText("" + mRightNum);
            mWrong.setText("" + mErrorNum);
            mWrongB.setText("" + mErrorNum);

            // Advances one page; on the last question ViewPager clamps the index, so the page
            // stays put.
            readerViewPager.setCurrentItem(prePosition + 1);
        }
        //答错了
        if (event.equals(EvantAction.errornum)) {
            //删除 对题里面的相同题目
            if (wrongRightListBean.getRightLists() != null && wrongRightListBean.getRightLists().size() != 0) {
                for (int j = 0; j < wrongRightListBean.getRightLists().size(); j++) {
                    for (Iterator<WrongRightListBean.RightListsBean> it = wrongRightListBean.getRightLists().iterator(); it.hasNext(); ) {
                        WrongRightListBean.RightListsBean data = it.next();
                        int QuestionId = data.getQuestionId();
                        if (QuestionId == listBean.get(prePosition).QuestionId) {
                            it.remove();
                            mRightNum--;
                        }
                    }
                }
            }
            boolean isExit = false;
            if (wrongRightListBean.getWrongLists() != null && wrongRightListBean.getWrongLists().size() != 0) {
                for (int i = 0; i < wrongRightListBean.getWrongLists().size(); i++) {
                    if (wrongRightListBean.getWrongLists().get(i).getQuestionId() == listBean.get(prePosition).QuestionId) {
                        isExit = true;
                        break;
                    }
                }
            }
            if (!isExit) {
                mErrorNum++;
                WrongRightListBean.WrongListsBean data = new WrongRightListBean.WrongListsBean();
                int QuestionId = listBean.get(prePosition).QuestionId;
                data.setQuestionId(QuestionId);
                wrongLists.add(data);
                wrongRightListBean.setWrongLists(wrongLists);
            }
            // Marks the slot wrong for the grid and saves the wrong-record count for subjects "1"
            // and "4".
            GlobalUtil.str[prePosition] = "1";
            topicAdapter.notifyDataSetChanged();
            if (type.equals("1")) {
                SpUtils.put(this, userId + "errorNumKe1" + carType, wrongRightListBean.getWrongLists().size());
            }
            if (type.equals("4")) {
                SpUtils.put(this, userId + "errorNumKe4" + carType, wrongRightListBean.getWrongLists().size());
            }
            mRight.setText("" + mRightNum);
            mRightB.setText("" + mRightNum);
            mWrong.setText("" + mErrorNum);
            mWrongB.setText("" + mErrorNum);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared static status array and unregisters from EventBus, balancing the
        // register in onCreate.
        GlobalUtil.str = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Applies this session's collect choice for the current page; null or empty slots keep the
     * state set from the bean.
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
     * Reads the cached question set on a background thread and assigns it to baan1; onPostExecute
     * then shuffles it and fills the screen on the main thread.
     */
    class ReadCourseFileAsyTask extends AsyncTask<String, Void, ShunXuLianxiBean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            HttpUiTips.showDialog(SuiJiActivity.this, getResources().getString(R.string.loading));
        }

        @Override
        protected ShunXuLianxiBean doInBackground(String... strings) {
            try {
                // Exceptions are swallowed, so a failed read can leave baan1 null and send
                // onPostExecute to the empty view.
                List<ShunXuLianxiBean.DataBean> dataBeen = UtilsTools.readTextFileBigJson(filePathName, getCouseFilePath(userId.toString()));
                baan1 = new ShunXuLianxiBean();
                baan1.setData(dataBeen);
            } catch (Exception e) {

            }
            return baan1;
        }

        @Override
        protected void onPostExecute(ShunXuLianxiBean kemuBean) {
            super.onPostExecute(kemuBean);
            HttpUiTips.dismissDialog(SuiJiActivity.this);
            if (kemuBean != null && kemuBean.data != null) {
                if (kemuBean.data != null) {
                    // The shuffle happens in place on baan1's list before copying, so baan1.data
                    // and listBean keep the same order for page lookups.
                    Collections.shuffle(kemuBean.data);
                    listBean.addAll(kemuBean.data);
                }
                setData();
            } else {
                ll_have.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Each stop rewrites the cache with the current order and saves the right/wrong and collected
     * records under keys made of type, carType, a fixed tag and userId.
     */
    @Override
    protected void onStop() {
        super.onStop();
        isStop = true;
        AsyncTaskOperation();
        ReservoirUtils.setWrongRightInfo(type + carType + "SP_WRONG_RIGHT_" + userId, wrongRightListBean);
        ReservoirUtils.setCollectedInfo(type + carType + "SP_COLLECTED_" + userId, collectedListBean);
    }
}
