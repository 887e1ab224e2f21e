/*
 * Runs an exercise screen that loads a question bank and keeps only the questions from curriculum
 * ids 8, 9, 10, 11, 152 and 153. It pages through them with one fragment per question, a jump
 * grid, right and wrong counters and a collect toggle. With no per-user cache file yet, questions
 * come from a downloaded text file; they are filtered and then written to that cache. Later
 * openings read the cache in a background task and shuffle it. setData builds the fragments and
 * marks each question from the stored right, wrong and collected lists, and changeData updates
 * those lists as answer events arrive over EventBus. onStop writes the question cache and the
 * right/wrong and collected records back out.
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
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
import com.yc.drvingtrain.ydj.wedget.player.LandLayoutVideo;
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

public class IntensiveExercisesctivity extends BaseActivity<CallBack, ShunXuLianPresenter> implements CallBack {
    private RelativeLayout ll_have;
    private LinearLayout empty;
    /**
     * Question count kept as a decimal string. It is set in setData and parsed back with
     * Integer.parseInt wherever a number is needed, so it is null until questions load.
     */
    private String counts;//题目数量
    /**
     * Questions in page order. Index i here is the same question as page i, fragment i, baan1.data
     * index i and GlobalUtil.str index i. This list is also handed to TopicAdapter itself, so
     * additions show in the grid after a refresh.
     */
    private List<ShunXuLianxiBean.DataBean> listBean = new ArrayList<>();//题目bean集合
    private ReaderViewPager readerViewPager;
    /**
     * Set to whichever fragment the pager adapter last returned from getItem. That may be a
     * neighbour the pager built ahead of time rather than the page on screen.
     */
    private AnimalReadFragment readFragment;
    private String carType;
    private  TopicAdapter topicAdapter;
    private CheckBox mCollectIv;//收藏按钮
    private TextView mSubjectCountTv;//题目数量
    private TextView mRight, mWrong;
    /**
     * Result of the last collect click. success reads it when the collect request answers, to
     * choose the labels and the question's isCollect flag.
     */
    private boolean isCollect = false;//是否收藏
    /**
     * Index of the page now shown. onPageSelected updates it right after tearing down the leaving
     * page, and the collect, answer and mode handlers all act on this index.
     */
    private int prePosition;
    private SlidingUpPanelLayout mLayout;
    private RecyclerView recyclerView;
    private ImageView shadowView;//布局
    /**
     * The loaded question set. Its data list holds the same questions in the same order as
     * listBean, which onPageSelected relies on when it reads media paths by page index. It is also
     * what AsyncTaskOperation writes to the cache file.
     */
    private ShunXuLianxiBean baan1;
    private String type;
    private Object userId;
    /**
     * Set in onStop, so onResume restarts the current page's media only after the screen has been
     * stopped once, not on the first resume.
     */
    private boolean isStop = false;
    private List<AnimalReadFragment> mFragmentArrayList = new ArrayList<>();
    /**
     * Page index before the latest page change. onPageSelected uses it to clear the leaving page's
     * animation and video, then sets it to the new index.
     */
    private int curPosition;
    //展示答题类型  bottom_layout_b
    private RelativeLayout bottom_layout_b;
    private TextView mSubjectCountTvB;//题目数量
    private CheckBox mCollectIvB;//收藏按钮
    private ReaderViewPager readerViewPagerBt;
    private TextView mRightB, mWrongB;
    /**
     * Copied into every question in setData and into the current fragment on each page change; the
     * radio group in initView changes it.
     */
    public int tiType = 1;//1答题  2背题
    /**
     * Seeded in setData from the stored lists, for loaded questions only. changeData then raises
     * and lowers it, and both counter bars show it.
     */
    private int mRightNum = 0;
    private int mErrorNum = 0;
    /**
     * Name of the per-user cache file: "jt" + type + car type, so type "4" gives "jt4" followed by
     * the car type.
     */
    private String filePathName;
    /**
     * Collect toggles made this session, one slot per question index: "1" collected, "0" not, null
     * where the user has not touched it. iscollect lets these override listBean's isCollect when a
     * page is shown.
     */
    private String[] strCollect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // changeData receives String events only while registered; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        userId = SpUtils.get(this, "userId", "");
        carType = UtilsTools.getCarType(this);
        // type must be present and numeric: getExtras() reads it here, and getListSuiJiData passes
        // it to Integer.valueOf.
        type = getIntent().getExtras().getString("type");
        //读取题库缓存
        getReservoirData(type + carType);
        // Built after type and carType are read, because getListSuiJiData uses it to look up and
        // write the cache.
        filePathName = "jt" + type + carType;
        getListSuiJiData();
    }

    /**
     * 读取题库或者数据源
     */
    private void getListSuiJiData() {
        // The downloaded bank's file name is derived from type plus ".txt", in the
        // exercisesloader/Download folder of the external cache dir. It is read only when no
        // per-user cache exists.
        String txtName = UtilsTools.getFileName(this, Integer.valueOf(type)) + ".txt";
        String root = this.getExternalCacheDir().getAbsolutePath() + "/exercisesloader/Download/";
        // The cached path is taken when the file named filePathName exists under
        // getCouseFilePath(userId). ReadCourseFileAsyTask reads it off the main thread, shuffles
        // it and calls setData.
        boolean exercisesFileIsExists = UtilsTools.exercisesFileIsExists(filePathName, getCouseFilePath(userId.toString()));
        if (exercisesFileIsExists) {
            //读取txt占用内存时间很长，所以使用AsyncTask在子线程中读取
            ReadCourseFileAsyTask myAsyncTask = new ReadCourseFileAsyTask();//在子线程中操作
            myAsyncTask.execute();
        } else {
            // This dialog is closed at once on a parse failure, or otherwise by the background
            // write in AsyncTaskOperation.
            HttpUiTips.showDialog(this, getResources().getString(R.string.loading_tips));
            baan1 = new ShunXuLianxiBean();
            ShunXuLianxiBean bean = null;
            try {
                // bean is assigned only after the read returns, so any exception from parsing
                // leaves it null and sends the screen to the empty layout.
                List<ShunXuLianxiBean.DataBean> dataBeans = UtilsTools.readTextFileBigJson(txtName, new File(root));
                bean = new ShunXuLianxiBean();
                bean.setData(dataBeans);
            } catch (Exception e) {
                ToastUtil.showShort(this, "数据解析异常");
            }
            if (bean == null) {
                HttpUiTips.dismissDialog(this);
                ll_have.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
            } else {
                ShunXuLianxiBean.DataBean dataBean = new ShunXuLianxiBean.DataBean();
                List<ShunXuLianxiBean.DataBean> list = new ArrayList<>();
                //只保留这六个课程的题目
                for (int i = 0; i < bean.data.size(); i++) {
                    ShunXuLianxiBean.DataBean bean1 = bean.data.get(i);
                    // baan1.setData runs on every match with the same list, so baan1.data is set
                    // as soon as one question matches. With no match it stays as constructed,
                    // hence the null check below.
                    if (bean1.CurriculumId == 8 || bean1.CurriculumId == 9 || bean1.CurriculumId == 10 || bean1.CurriculumId == 11 || bean1.CurriculumId == 152 || bean1.CurriculumId == 153) {
                        list.add(bean.data.get(i));
                        baan1.setData(list);
                    }
                }

                // listBean gets the filtered questions in file order, unshuffled, and holds the
                // same objects as baan1.data.
                if (baan1.data != null) {
                    this.listBean.addAll(baan1.data);
                }

                // The screen is built first; AsyncTaskOperation then writes the filtered list to
                // the cache, so the next opening takes the cached path.
                setData();
                AsyncTaskOperation();
            }

        }
    }

    /**
     * Writes baan1.data to the per-user cache file on a background thread and closes the loading
     * dialog. It runs after a fresh parse and on every onStop.
     */
    private void AsyncTaskOperation() {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                String name = filePathName;
                ShunXuLianxiBean current = baan1;
                // A null baan1 skips the write, but the dialog is still dismissed.
                if (current != null) {
                    UtilsTools.writeToFile(name, current.data, getCouseFilePath(userId.toString()), true);
                }
                HttpUiTips.dismissDialog(IntensiveExercisesctivity.this);
            }
        });
    }

    /**
     * 设置数据
     */
    private void setData() {
        // Expects an empty mFragmentArrayList and zero counters on entry, since it appends
        // fragments and adds to both counters. A null or empty listBean shows the empty layout
        // instead.
        if (listBean != null && listBean.size() != 0) {
            counts = listBean.size() + "";
            // GlobalUtil.str is static shared state sized to this question count. Slot i becomes
            // "0" when question i is marked right, "1" when marked wrong, and stays null
            // otherwise.
            GlobalUtil.str = new String[Integer.parseInt(counts)];
            strCollect = new String[Integer.parseInt(counts)];
            for (int i = 0; i < listBean.size(); i++) {
                listBean.get(i).tiType = tiType;
                listBean.get(i).mSelectedQuestionId = "";
                listBean.get(i).mSelectedMaps = "";

                // For QuesType 3, all correct option indexes are joined with colons: if options 0
                // and 2 have IsCorrect 1, the value is "0:2:". Other types keep the field as
                // loaded.
                if (listBean.get(i).QuesType == 3) {
                    String mSelectVal = "";
                    for (int j = 0; j < listBean.get(i).questionitems.size(); j++) {
                        if (listBean.get(i).questionitems.get(j).IsCorrect == 1) {//正确选项
                            mSelectVal += j + ":";
                        }
                    }
                    listBean.get(i).ownerAnswerPositionValueMap = mSelectVal;
                }
                // Fragment i is built once per question here; the pager adapter only hands these
                // instances out.
                AnimalReadFragment animalReadFragment = AnimalReadFragment.newInstance(listBean.get(i), i, tiType);
                mFragmentArrayList.add(animalReadFragment);
                //已答对、答错的数据集合
                for (WrongRightListBean.RightListsBean rightList : rightLists) {
                    // Every stored record is checked, so a duplicated id in rightLists adds to
                    // mRightNum once per copy. An id present in both lists ends as "1", because
                    // the wrong loop runs second, and both counters go up.
                    if (listBean.get(i).QuestionId == rightList.getQuestionId()) {
                        GlobalUtil.str[i] = "0";
                        mRightNum += 1;
                    }
                }
                for (WrongRightListBean.WrongListsBean wrongList : wrongLists) {
                    if (listBean.get(i).QuestionId == wrongList.getQuestionId()) {
                        GlobalUtil.str[i] = "1";
                        mErrorNum += 1;
                    }
                }

                // Reset before the collected scan, so the flag reflects only collectedLists and
                // not a value read back from the cache file.
                listBean.get(i).isCollect = 0;

                //收藏的数据集合
                for (Integer collectedId : collectedLists) {
                    if (listBean.get(i).QuestionId == collectedId) {
                        listBean.get(i).isCollect = 1;
                    }
                }
            }
            ll_have.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
            // The pager is set up after the fragments exist, because its getItem reads
            // mFragmentArrayList.
            initReadViewPager();
            // Posted sticky, so a subscriber that registers later still receives the total,
            // carried as "counts" with "toast" set to "viewpager".
            Bundle bundleq = new Bundle();
            bundleq.putString("toast", "viewpager");
            bundleq.putInt("counts", Integer.parseInt(counts));
            EventBus.getDefault().postSticky(bundleq);
            if (counts != null) {
                topicAdapter.setDataNum(Integer.parseInt(counts));
            }
            //初始化收藏按钮状态
            if (listBean.get(prePosition).isCollect == 1) {
                // prePosition is still 0 on first load, so the collect boxes reflect the first
                // question.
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
            // The position label is 1-based: the first of 120 questions shows "1/120".
            mSubjectCountTv.setText((prePosition + 1) + "/" + Integer.parseInt(counts));
            mSubjectCountTvB.setText((prePosition + 1) + "/" + Integer.parseInt(counts));
            mRight.setText("" + mRightNum);
            mRightB.setText("" + mRightNum);
            mWrong.setText("" + mErrorNum);
            mWrongB.setText("" + mErrorNum);
        } else {
            ll_have.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        //背题
        bottom_layout_b = (RelativeLayout) findViewById(R.id.bottom_layout_b);
        mSubjectCountTvB = (TextView) findViewById(R.id.subject_Count_tv_b);//题目序号
        mCollectIvB = (CheckBox) findViewById(R.id.collect_iv_b);//收藏按钮
        readerViewPagerBt = (ReaderViewPager) findViewById(R.id.readerViewPager_bt);//背题ViewPage
        mRightB = (TextView) findViewById(R.id.Right_b);
        mWrongB = (TextView) findViewById(R.id.Wrong_b);
        recyclerView = (RecyclerView) findViewById(R.id.list);
        shadowView = (ImageView) findViewById(R.id.shadowView);
        mLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        mSubjectCountTv = (TextView) findViewById(R.id.subject_Count_tv);//题目序号
        mRight = (TextView) findViewById(R.id.Right);
        mWrong = (TextView) findViewById(R.id.Wrong);
        mCollectIv = (CheckBox) findViewById(R.id.collect_iv);//收藏按钮
        empty = (LinearLayout) findViewById(R.id.empty);
        ll_have = (RelativeLayout) findViewById(R.id.ll_have);
        readerViewPager = (ReaderViewPager) findViewById(R.id.readerViewPager);
        mSubjectCountTv.setOnClickListener(this);
        setSubjectTitle();
        initSlidingUoPanel();
        initList();
        setLeft_tv();
        // Adds the mode switch to exam_layout. dati_tv sets tiType 1 and beiti_tv sets tiType 2,
        // each then calling setOnCheckedData for the current question.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_mn_exam_check, null);
        exam_layout.addView(view);
        RadioButton dati_tv = (RadioButton) view.findViewById(R.id.dati_tv);
        RadioButton beiti_tv = (RadioButton) view.findViewById(R.id.beiti_tv);
        RadioGroup radioGroup = view.findViewById(R.id.radio_group);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button is compared by identity against the two buttons inflated
                // here.
                RadioButton rb = (RadioButton) group.findViewById(checkedId);
                if (rb == dati_tv) {
                    //答题
                    tiType = 1;
                    // Before questions load, the guard means a mode change only updates tiType.
                    if (baan1 != null && baan1.data != null) {
                        setOnCheckedData(1, 8, prePosition, listBean, mFragmentArrayList, readFragment, readerViewPager, baan1.data.get(prePosition));
                    }
                }
                if (rb == beiti_tv) {
                    //背题
                    tiType = 2;
                    if (baan1 != null && baan1.data != null) {
                        setOnCheckedData(2, 0, prePosition, listBean, mFragmentArrayList, readFragment, readerViewPager, baan1.data.get(prePosition));
                    }
                }
            }
        });
        // Checking dati_tv after the listener is attached also runs the listener, so mode 1 goes
        // through that path as well.
        dati_tv.setChecked(true);
        tiType = 1;
        // Both modes page through readerViewPager. readerViewPagerBt is hidden here, and nothing
        // in this class shows it again.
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
        // On check this sets isCollect and strCollect, adds the question to the local collected
        // data and sends the request. On uncheck it also clears the question's isCollect at once.
        // The other bar's checkbox is synced later in success. strCollect is sized in setData, so
        // this handler assumes questions have loaded.
        mCollectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCollectIv.isChecked()) {
                    //如果选中，显示⭐
                    mCollectIv.setText("已收藏");
                    isCollect = true;
                    strCollect[prePosition] = "1";
                    //监听发送
                    setAddCollectedData(listBean, prePosition);
                    collectList("1");
                } else {
                    //如果取消选中，显示☆
                    mCollectIv.setText("收藏");
                    strCollect[prePosition] = "0";
                    isCollect = false;
                    listBean.get(prePosition).isCollect = 0;
                    setDelCollectedData(listBean, prePosition);
                    collectList("0");
                }
            }
        });
        // Same steps as the handler above, for the checkbox on the second bar.
        mCollectIvB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCollectIvB.isChecked()) {
                    //如果选中，显示⭐
                    mCollectIvB.setText("已收藏");
                    isCollect = true;
                    strCollect[prePosition] = "1";
                    //监听发送
                    setAddCollectedData(listBean, prePosition);
                    collectList("1");
                } else {
                    //如果取消选中，显示☆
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
    public void widgetClick(View view) {
        // bottom_layout_b is an overlay: the subject count label toggles it, and tapping the
        // overlay itself hides it.
        switch (view.getId()) {
            //只展示ui用
            case R.id.bottom_layout_b:
                bottom_layout_b.setVisibility(View.GONE);
                break;
            case R.id.subject_Count_tv:
                if (bottom_layout_b.getVisibility() == View.GONE) {
                    bottom_layout_b.setVisibility(View.VISIBLE);
                } else {
                    bottom_layout_b.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void success(ReqTag tag, BaseBean bean) {
        // Request id 25 is the only reply handled here. Labels and isCollect follow the isCollect
        // field from the last click and go to the question at prePosition when the reply arrives.
        // Both boxes are then synced and the grid is redrawn.
        if (tag.getReqId() == 25) {
            if (isCollect) {
                mCollectIvB.setText("已收藏");
                mCollectIv.setText("已收藏");
                listBean.get(prePosition).isCollect = 1;
                ToastUtil.showShort(this, "收藏成功");
            } else {
                mCollectIvB.setText("收藏");
                mCollectIv.setText("收藏");
                listBean.get(prePosition).isCollect = 0;
                ToastUtil.showShort(this, "取消收藏成功");
            }
            mCollectIv.setChecked(isCollect);
            mCollectIvB.setChecked(isCollect);
            topicAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void fail(ReqTag tag, String msg) {
        // On any failed request, the screen only chooses between content and the empty layout,
        // depending on whether questions are loaded.
        if (listBean == null || listBean.size() == 0) {
            ll_have.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        } else {
            ll_have.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        }
    }


    /**
     * 初始化Rec
     */
    private void initList() {//初始化集合设置适配器
        // Six question numbers per row in the jump grid.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 6, RecyclerView.VERTICAL, false);
        topicAdapter = new TopicAdapter(this, listBean);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(topicAdapter);

        topicAdapter.setOnTopicClickListener(new TopicAdapter.OnTopicClickListener() {
            @Override
            public void onClick(TopicAdapter.TopicViewHolder holder, int vaule) {
                // A grid tap closes the overlay and moves the pager; onPageSelected then does all
                // per-page work.
                bottom_layout_b.setVisibility(View.GONE);
                readerViewPager.setCurrentItem(vaule);
            }
        });
    }

    private void initSlidingUoPanel() {
        mLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // The shadow's x offset is the pager width minus the slide offset: width 1080 and
                // offset 0.5 give 1079.5.
                shadowView.setTranslationX(readerViewPager.getWidth() - slideOffset);
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {

            }
        });

        // A tap on the faded area only hides the overlay; the panel state is left to the layout.
        mLayout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottom_layout_b.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (mLayout != null &&
                (mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
            // With the panel expanded or anchored, Back collapses the panel instead of leaving the
            // screen.
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_shun_xu;
    }

    /**
     * 初始化动物ViewPage
     */
    private void initReadViewPager() {
        readerViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The fragments were built in setData. getItem returns the stored instance and
                // records it in readFragment.
                readFragment = mFragmentArrayList.get(position);
                return readFragment;
            }

            @Override
            public int getCount() {
                // The count follows listBean, which has the same size as mFragmentArrayList after
                // setData.
                return listBean.size();
            }
        });

        readerViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // The order matters. The leaving page (curPosition) is cleared first, then prePosition
            // moves, then the new page's animation starts. Media paths come from baan1.data by
            // page index, relying on its order matching listBean.
            @Override
            public void onPageSelected(int position) {
                //动画相关
                removeVideoLayoutAnimal(mFragmentArrayList, curPosition, baan1.data.get(curPosition).ImagePath, position);
                removeVideoFxLayout(mFragmentArrayList, curPosition, baan1.data.get(curPosition).VideoPath, position);
                prePosition = position;
                videoPlayAnimal(mFragmentArrayList, prePosition, baan1.data.get(prePosition).imgUrl, baan1.data.get(prePosition).ImagePath);

                // Only for questions with a video path. It reuses AnimalReadFragment's static
                // orientationUtils when set, otherwise makes one for this player view, then starts
                // the player.
                if (!TextUtils.isEmpty(baan1.data.get(prePosition).VideoPath)) {
                    LandLayoutVideo landLayoutVideo = (LandLayoutVideo) mFragmentArrayList.get(prePosition).getView().findViewById(R.id.landLayoutVideo);
                    OrientationUtils orientationUtils = AnimalReadFragment.orientationUtils;
                    if (orientationUtils == null) {
                        orientationUtils = new OrientationUtils(IntensiveExercisesctivity.this, landLayoutVideo);
                    }
                    if (null != landLayoutVideo) {
                        landLayoutVideo.setVisibility(View.VISIBLE);
                        AnimalReadFragment.initPlayer(IntensiveExercisesctivity.this, true, baan1.data.get(prePosition).VideoPath, landLayoutVideo, orientationUtils);
                    }
                }
                //答案布局展示控制
                LinearLayout right_answer_layout = (LinearLayout) mFragmentArrayList.get(prePosition).getView().findViewById(R.id.right_answer_layout);
                // Mode 1 hides the right-answer layout and mode 2 shows it. tiType is written to
                // readFragment and to the current fragment, since readFragment may be a different,
                // prefetched page.
                if (tiType == 1) {
                    right_answer_layout.setVisibility(View.GONE);
                    readFragment.tiType = 1;
                    mFragmentArrayList.get(prePosition).tiType = 1;
                } else {
                    right_answer_layout.setVisibility(View.VISIBLE);
                    readFragment.tiType = 2;
                    mFragmentArrayList.get(prePosition).tiType = 2;
                }
                //答题布局更新
                mFragmentArrayList.get(prePosition).setAdapter(listBean.get(prePosition).questionitems);
                // With a single question, both the first and the last toast show.
                if (position == 0) {
                    ToastUtil.show(IntensiveExercisesctivity.this, "已经是第一题", 1);
                }
                if (position + 1 == Integer.parseInt(counts)) {
                    ToastUtil.show(IntensiveExercisesctivity.this, "已经是最后一题", 1);
                }
                // Moving to index 4 of 50 shows "5/50".
                mSubjectCountTv.setText((position + 1) + "/" + Integer.parseInt(counts));
                mSubjectCountTvB.setText((position + 1) + "/" + Integer.parseInt(counts));

                // Starts from the question's stored flag; iscollect below then applies any toggle
                // made this session.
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
                iscollect();
                // Recorded last, so the next page change knows which page to clear.
                curPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped on the first resume; after a stop, restarts the current page's video or
        // animation.
        if (isStop) {
            videoViewStartAnimal(mFragmentArrayList, listBean, prePosition);
        }
    }

    /**
     * 收藏
     *
     * @param isCollect 是否收藏
     */
    private void collectList(String isCollect) {
        // Acts on the question on screen. userId is read again from preferences rather than taken
        // from the field.
        int questionId = listBean.get(prePosition).QuestionId;
        Object userId = SpUtils.get(this, "userId", "");
        Map maps = new HashMap<>();
        maps.put("isCollect", isCollect);
        maps.put("userId", userId);
        maps.put("questionId", questionId + "");
        // The reply comes back through success or fail.
        getPresenter().addQuestionCollect(maps);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeData(String data) {
        // Selection messages are matched with contains, and right/wrong messages with equals, so
        // one String can hit more than one branch only through the contains checks.
        if (data.contains(EvantAction.mSelectedPosition)) {
            // Expects comma-separated parts with the index at [1] and the value at [2]. A message
            // "x,3,B", where x holds the action key, stores "B" on question 3. A value containing
            // a comma is cut at its first comma.
            String[] split = data.split(",");//用,分割
            String position = split[1];//位置索引
            String mSelect = split[2];//选中的内容
            listBean.get(Integer.valueOf(position)).mSelectedQuestionId = mSelect;
        }

        if (data.contains(EvantAction.mSelectedMap)) {
            String[] split = data.split(",");//用,分割
            String position = split[1];//位置索引
            String mSelect = split[2];//选中的内容
            listBean.get(Integer.valueOf(position)).mSelectedMaps = mSelect;
        }

        // Marks the question at prePosition as right.
        if (data.equals(EvantAction.rightnum)) {
            if (wrongRightListBean.getWrongLists() != null && wrongRightListBean.getWrongLists().size() != 0) {
                // Removes every wrong record for the current question, one mErrorNum decrement per
                // record. Passes of the outer loop after the first find nothing left to remove.
                for (int i = 0; i < wrongRightListBean.getWrongLists().size(); i++) {

                    Iterator<WrongRightListBean.WrongListsBean> oRdI = wrongRightListBean.getWrongLists().iterator();//删除之前记录  防止答错重复不影响正确答题
                    while (oRdI.hasNext()) {
                        WrongRightListBean.WrongListsBean next = oRdI.next();
                        if (next.getQuestionId() == listBean.get(prePosition).QuestionId) {
                            oRdI.remove();
                            mErrorNum -= 1;
                        }
                    }
                }
            }
            //如果正确题目集合有重复数据，就不加入了
            boolean isOldRightData = false;
            // Adds a right record only if none exists, so answering right again does not raise
            // mRightNum. A question that was wrong loses its wrong record (mErrorNum −1) and gains
            // a right one (mRightNum +1).
            if (wrongRightListBean.getRightLists() != null && wrongRightListBean.getRightLists().size() != 0) {
                for (int i = 0; i < wrongRightListBean.getRightLists().size(); i++) {
                    int questionId = wrongRightListBean.getRightLists().get(i).getQuestionId();
                    if (questionId == listBean.get(prePosition).QuestionId) {
                        isOldRightData = true;
                        break;
                    }
                }
            }
            if (!isOldRightData) {
                //没有重复数据就加入数据源更新数据
                mRightNum += 1;
                WrongRightListBean.RightListsBean rightListsBean = new WrongRightListBean.RightListsBean();
                rightListsBean.setQuestionId(listBean.get(prePosition).QuestionId);
                rightLists.add(rightListsBean);
                wrongRightListBean.setRightLists(rightLists);
            }
            GlobalUtil.str[prePosition] = "0";
            topicAdapter.notifyDataSetChanged();
            // Only types "1" and "4" store a count. It is the size of the whole right list for
            // this type and car type, not just the loaded questions.
            if (type.equals("1")) {
                SpUtils.put(IntensiveExercisesctivity.this, userId + "rightNumKe1" + carType, wrongRightListBean.getRightLists().size());//缓存做题正确的题目数量
            }
            if (type.equals("4")) {
                SpUtils.put(IntensiveExercisesctivity.this, userId + "rightNumKe4" + carType, wrongRightListBean.getRightLists().size());//缓存做题正确的题目数量
            }
            mRight.setText("" + mRightNum);
            mRightB.setText("" + mRightNum);
            mWrong.setText("" + mErrorNum);
            mWrongB.setText("" + mErrorNum);
            // Advances to the next question. On the last one, ViewPager clamps the index, so the
            // page stays.
            readerViewPager.setCurrentItem(prePosition + 1);
        }

        // Mirror of the right branch: drops matching right records, adds a wrong record if
        // missing, marks "1" and stores the wrong count, but does not advance the page.
        if (data.equals(EvantAction.errornum)) {
            if (wrongRightListBean.getRightLists() != null && wrongRightListBean.getRightLists().size() != 0) {
                for (int i = 0; i < wrongRightListBean.getRightLists().size(); i++) {
                    Iterator<WrongRightListBean.RightListsBean> oRdI = wrongRightListBean.getRightLists().iterator();//删除之前记录  防止重复答对不影响错题集合
                    while (oRdI.hasNext()) {
                        WrongRightListBean.RightListsBean next = oRdI.next();
                        if (next.getQuestionId() == listBean.get(prePosition).QuestionId) {
                            oRdI.remove();
                            mRightNum -= 1;
                        }
                    }
                }
            }
            //如果消除了正常记录的数据，再重新加
            boolean isOldWrongData = false;
            if (wrongRightListBean.getWrongLists() != null && wrongRightListBean.getWrongLists().size() != 0) {
                for (int i = 0; i < wrongRightListBean.getWrongLists().size(); i++) {
                    int questionId = wrongRightListBean.getWrongLists().get(i).getQuestionId();
                    if (questionId == listBean.get(prePosition).QuestionId) {
                        isOldWrongData = true;
                        break;
                    }
                }

            }
            if (!isOldWrongData) {
                //没有重复数据就加入数据源更新数据
                mErrorNum += 1;
                WrongRightListBean.WrongListsBean wrongListsBean = new WrongRightListBean.WrongListsBean();
                wrongListsBean.setQuestionId(listBean.get(prePosition).QuestionId);
                wrongLists.add(wrongListsBean);
                wrongRightListBean.setWrongLists(wrongLists);
            }
            GlobalUtil.str[prePosition] = "1";
            topicAdapter.notifyDataSetChanged();
            if (type.equals("1")) {
                SpUtils.put(IntensiveExercisesctivity.this, userId + "errorNumKe1" + carType, wrongRightListBean.getWrongLists().size());//缓存做题错误的题目数量
            }
            if (type.equals("4")) {
                SpUtils.put(IntensiveExercisesctivity.this, userId + "errorNumKe4" + carType, wrongRightListBean.getWrongLists().size());//缓存做题错误的题目数量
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
        // Drops the static per-index marks sized for this screen.
        GlobalUtil.str = null;
        EventBus.getDefault().unregister(this);

    }

    private void iscollect() {
        // Untouched slots are null, which TextUtils.isEmpty treats as empty, so the state taken
        // from listBean stays.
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

    @Override
    protected void onStop() {
        super.onStop();
        isStop = true;
        // Keys combine type, car type and userId, so each subject, car type and user keeps
        // separate records. The cache file rewrite keeps the current baan1.data order.
        AsyncTaskOperation();
        ReservoirUtils.setWrongRightInfo(type + carType + "SP_WRONG_RIGHT_" + userId, wrongRightListBean);
        ReservoirUtils.setCollectedInfo(type + carType + "SP_COLLECTED_" + userId, collectedListBean);
    }

    /**
     * An inner class, so it reads filePathName and userId and assigns baan1 directly.
     */
    class ReadCourseFileAsyTask extends AsyncTask<String, Void, ShunXuLianxiBean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            HttpUiTips.showDialog(IntensiveExercisesctivity.this, getResources().getString(R.string.loading));
        }

        @Override
        protected ShunXuLianxiBean doInBackground(String... params) {

            try {
                // Exceptions are swallowed, so a failed read returns baan1 as it was before, which
                // is null on first load.
                List<ShunXuLianxiBean.DataBean> dataBeans = UtilsTools.readTextFileBigJson(filePathName, getCouseFilePath(userId.toString()));
                baan1 = new ShunXuLianxiBean();
                baan1.setData(dataBeans);
            } catch (Exception e) {
            }
            return baan1;
        }

        @Override
        protected void onPostExecute(ShunXuLianxiBean result) {
            super.onPostExecute(result);
            HttpUiTips.dismissDialog(IntensiveExercisesctivity.this);
            if (result == null || result.data == null) {
                ll_have.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
            } else {
                if (result.data != null) {
                    // Shuffles in place the same list baan1.data holds, so baan1.data and listBean
                    // end in the same order.
                    Collections.shuffle(result.data);

                    listBean.addAll(result.data);

                }
                setData();
            }
        }
    }

    /**
     * Hands this activity to the presenter as its view for success and fail callbacks.
     */
    @Override
    public CallBack careatView() {
        return this;
    }

}
