/*
 * Shows the questions of one chapter as swipeable pages with a numbered grid, and tracks right and
 * wrong answers and favourites. The questions come from a per-user chapter cache file when one
 * exists; otherwise the full downloaded question bank is filtered by chapter and written back as
 * that cache. setData builds one fragment per question, marks grid cells from the right and wrong
 * lists, and fills the counters and favourite checkboxes; onPageSelected keeps these in step as
 * the user swipes. Answer results arrive as EventBus strings in changeData, favourite toggles go
 * through the presenter and are confirmed in success, and onStop saves the cache and the answer
 * and favourite records.
 */
package com.yc.drvingtrain.ydj.ui.activity.home;

import android.app.AlertDialog;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZhangJieActivity extends BaseActivity<CallBack, ShunXuLianPresenter> implements CallBack {
    private RecyclerView recyclerView;
    private TopicAdapter topicAdapter;
    private ImageView shadowView;
    private SlidingUpPanelLayout mLayout;
    private TextView mRight;
    private TextView mWrong;
    /**
     * Index of the page that was selected before the current swipe; onPageSelected reads it to
     * stop the old page's animation, then sets it to the new position at the end.
     */
    private int curPosition;
    /**
     * Favourite state last requested by either checkbox; success reads it to choose the label,
     * checkbox state and message once the server answers.
     */
    private boolean isCollect = false;
    /**
     * Index of the page now shown; the favourite handlers, changeData and the mode switch all act
     * on this question.
     */
    private int prePosition;
    private CheckBox mCollectIv;
    /**
     * Working list of this chapter's questions, shared by reference with TopicAdapter; it holds
     * the same objects as allBean.data and in the same order, so changes made to an item here are
     * also saved by AsyncTaskOperation.
     */
    private List<ShunXuLianxiBean.DataBean> listBean = new ArrayList<>();
    private ReaderViewPager readerViewPager;
    private LinearLayout empty;
    private RelativeLayout ll_have;
    private AnimalReadFragment readFragment;
    private TextView mSubjectCountTv;
    /**
     * Question count as a string, set in setData and parsed back to int wherever a number is
     * needed.
     */
    private String counts;
    private TextView mRightB;
    private TextView mWrongB;
    private CheckBox mCollectIvB;
    private TextView mSubjectCountTvB;
    /**
     * Set in onStop so that onResume restarts the current page's animation only after the screen
     * has been in the background, not on the first resume.
     */
    private boolean isStop = false;

    private List<AnimalReadFragment> mFragmentArrayList = new ArrayList<>();
    /**
     * Display mode: 1 hides each question's correct-answer layout (answer mode) and 2 shows it
     * (recite mode), chosen with the radio group in initView.
     */
    public int tiType = 1;
    private String type;
    private AlertDialog dialog = null;

    private RelativeLayout bottom_layout_b;
    private ReaderViewPager readerViewPagerBt;

    private Object userId;
    /**
     * Favourite choices made in this session, indexed like listBean: "1" favourited, "0" removed,
     * null when not touched. iscollect prefers these over the item's isCollect flag.
     */
    private String[] strCollect;
    /**
     * Session counters: they start at 0 and change only in changeData, so they count answers given
     * on this screen rather than the stored totals.
     */
    private int mRightNum = 0, mErrorNum = 0;
    private String carType;
    private String parmType;
    /**
     * Name of this chapter's cache file, "zj" followed by type, carType and parmType, so each
     * subject, car type and chapter gets its own file.
     */
    private String filePathName;
    private ShunXuLianxiBean allBean;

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
        // Registration is paired with the unregister in onDestroy; without it changeData would
        // never receive answer or selection events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // Stored as a plain Object and turned into text with toString for file paths and key
        // names.
        userId = SpUtils.get(ZhangJieActivity.this, "userId", "");
        carType = UtilsTools.getCarType(ZhangJieActivity.this);
        type = getIntent().getExtras().getString("type");
        // Runs before the list is built; its key uses the same type plus carType prefix that
        // onStop uses when saving the right/wrong and collected records.
        getReservoirData(type + carType);
        parmType = getIntent().getExtras().getString("parmType");
        filePathName = "zj" + type + carType + parmType;
        getListData();
    }

    private void getListData() {
        // The full downloaded bank file is chosen by the numeric subject type, so a type that is
        // not a number throws NumberFormatException here.
        String fileName = UtilsTools.getFileName(ZhangJieActivity.this, Integer.valueOf(type)) + ".txt";
        String dir = getExternalCacheDir().getAbsolutePath() + "/exercisesloader/Download/";
        File files = new File(dir);
        //判断返回的文件名对应的文件是否存在
        boolean isExists = UtilsTools.exercisesFileIsExists(filePathName, getCouseFilePath(userId.toString()));
        // A cached chapter file is read on a background task that calls setData itself; otherwise
        // the bank is parsed here on the main thread under a loading dialog.
        if (isExists) {
            new ReadCourseFileAsyTask().execute();
        } else {
            HttpUiTips.showDialog(ZhangJieActivity.this, getResources().getString(R.string.loading_tips));
            allBean = new ShunXuLianxiBean();
            ShunXuLianxiBean bean = null;
            try {
                List<ShunXuLianxiBean.DataBean> beanSXList = UtilsTools.readTextFileBigJson(fileName, files);
                bean = new ShunXuLianxiBean();
                bean.setData(beanSXList);
            } catch (Exception e) {
                ToastUtil.showShort(ZhangJieActivity.this, "数据解析异常");
            }
            // Reached when parsing threw: the empty view replaces the content and nothing is
            // built.
            if (bean == null) {
                ll_have.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
                return;
            }

            new ShunXuLianxiBean.DataBean();
            List<ShunXuLianxiBean.DataBean> newList = new ArrayList<>();
            // Keeps only questions whose chapterId equals parmType, in bank order. For example,
            // chapter ids 1, 2, 1, 3 with parmType "1" keep the first and third questions. setData
            // on allBean is repeated on each match with the same growing list, so it ends up
            // holding every match.
            for (int i = 0; i < bean.data.size(); i++) {
                ShunXuLianxiBean.DataBean currentBean = bean.data.get(i);
                if (Integer.valueOf(parmType) == currentBean.chapterId) {
                    newList.add(bean.data.get(i));
                    allBean.setData(newList);
                } else {
                    continue;
                }
            }
            // When no question matches, allBean.data is never set by the loop, and listBean stays
            // empty unless allBean.data already holds something, which leads setData to show the
            // empty view.
            if (allBean.data != null) {
                listBean.addAll(allBean.data);
            }
            setData();
            // Saves the filtered chapter so the next visit takes the cache branch; the loading
            // dialog shown above is dismissed inside this task.
            AsyncTaskOperation();
        }
    }

    /**
     * 把题库保存在本地
     */
    private void AsyncTaskOperation() {
        // Runs on AsyncTask's shared background executor and is called both after the first load
        // and from onStop. Because listBean items are the same objects as allBean.data, the saved
        // file includes the selections and favourite flags made on screen.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                String onlyFileName;
                onlyFileName = filePathName;
                ShunXuLianxiBean bean = allBean;
                if (bean != null) {
                    UtilsTools.writeToFile(onlyFileName, bean.data, getCouseFilePath(userId.toString()), true);
                }

                HttpUiTips.dismissDialog(ZhangJieActivity.this);
            }
        });
    }

    private void setData() {
        // An empty chapter shows the empty layout, and no fragments, arrays or counters are set
        // up.
        if (listBean == null || listBean.size() == 0) {
            ll_have.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        } else {
            counts = listBean.size() + "";
            // The grid mark array and the session favourite array are both sized to the question
            // count and indexed by page position.
            GlobalUtil.str = new String[Integer.parseInt(counts)];
            strCollect = new String[Integer.parseInt(counts)];
            for (int i = 0; i < listBean.size(); i++) {
                listBean.get(i).tiType = tiType;
                // Clears any saved answer selections, so each visit starts every question
                // unanswered even when the cache file holds earlier selections.
                listBean.get(i).mSelectedQuestionId = "";
                listBean.get(i).mSelectedMaps = "";
                // For questions of type 3 the correct options are recorded as index list strings.
                // For example, items flagged IsCorrect 1, 0, 1, 1 give "0:2:3:".
                if (listBean.get(i).QuesType == 3) {
                    String num = "";
                    for (int p = 0; p < listBean.get(i).questionitems.size(); p++) {
                        if (listBean.get(i).questionitems.get(p).IsCorrect == 1) {
                            num += p + ":";
                        }
                    }
                    listBean.get(i).ownerAnswerPositionValueMap = num;
                }
                AnimalReadFragment fragment = AnimalReadFragment.newInstance(listBean.get(i), i, tiType);
                mFragmentArrayList.add(fragment);

                //标识正确错误题
                for (WrongRightListBean.RightListsBean bean : rightLists) {
                    if (listBean.get(i).QuestionId == bean.getQuestionId()) {
                        GlobalUtil.str[i] = "0";
                    }
                }

                for (WrongRightListBean.WrongListsBean bean : wrongLists) {
                    if (listBean.get(i).QuestionId == bean.getQuestionId()) {
                        GlobalUtil.str[i] = "1";
                    }
                }
                // The favourite flag is reset and then set to 1 only when the QuestionId appears
                // in collectedLists.
                listBean.get(i).isCollect = 0;
                for (Integer integer : collectedLists) {
                    if (listBean.get(i).QuestionId == integer) {
                        listBean.get(i).isCollect = 1;
                    }
                }

            }
            ll_have.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
            initReadViewPager();

            Bundle mBundle = new Bundle();
            mBundle.putString("toast", "viewpager");
            mBundle.putInt("counts", Integer.parseInt(counts));
            // Posted as a sticky event, so a subscriber that registers later still receives the
            // count.
            EventBus.getDefault().postSticky(mBundle);

            if (counts != null) {
                topicAdapter.setDataNum(Integer.parseInt(counts));
            }
            // prePosition is 0 on first load, so the favourite checkboxes and the "n/total" label
            // start from the first question.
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

            mSubjectCountTv.setText((prePosition + 1) + "/" + Integer.parseInt(counts));
            mSubjectCountTvB.setText((prePosition + 1) + "/" + Integer.parseInt(counts));
            // Both the top and bottom bars repeat the same counters, so every update writes each
            // value twice.
            mRight.setText(mRightNum + "");
            mRightB.setText(mRightNum + "");
            mWrong.setText(mErrorNum + "");
            mWrongB.setText(mErrorNum + "");
        }
    }

    @Override
    public ShunXuLianPresenter creatPresenter() {
        return new ShunXuLianPresenter(this);
    }

    @Override
    public void initView() {

        bottom_layout_b = findViewById(R.id.bottom_layout_b);
        mSubjectCountTvB = findViewById(R.id.subject_Count_tv_b);
        mCollectIvB = findViewById(R.id.collect_iv_b);
        readerViewPagerBt = findViewById(R.id.readerViewPager_bt);
        mRightB = findViewById(R.id.Right_b);
        mWrongB = findViewById(R.id.Wrong_b);
        recyclerView = (RecyclerView) findViewById(R.id.list);
        shadowView = (ImageView) findViewById(R.id.shadowView);
        mLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        mSubjectCountTv = (TextView) findViewById(R.id.subject_Count_tv);
        mRight = (TextView) findViewById(R.id.Right);
        mWrong = (TextView) findViewById(R.id.Wrong);
        mCollectIv = (CheckBox) findViewById(R.id.collect_iv);
        readerViewPager = (ReaderViewPager) findViewById(R.id.readerViewPager);
        empty = (LinearLayout) findViewById(R.id.empty);
        ll_have = (RelativeLayout) findViewById(R.id.ll_have);
        mSubjectCountTv.setOnClickListener(this);
        setSubjectTitle();
        initSlidingUoPanel();
        initList();
        setLeft_tv();
        View checkView = LayoutInflater.from(this).inflate(R.layout.layout_mn_exam_check, null);
        exam_layout.addView(checkView);
        final RadioButton dati_tv = (RadioButton) checkView.findViewById(R.id.dati_tv);
        final RadioButton beiti_tv = (RadioButton) checkView.findViewById(R.id.beiti_tv);

        RadioGroup mRadioGroup = (RadioGroup) checkView.findViewById(R.id.radio_group);
        // Switching mode rebuilds only the current question's page, and only when prePosition is a
        // valid index into allBean.data. Other pages pick up the new mode in onPageSelected.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton rb = (RadioButton) radioGroup.findViewById(i);
                if (rb == dati_tv) {
                    tiType = 1;
                    if (allBean != null && allBean.data != null && prePosition < allBean.data.size()) {
                        setOnCheckedData(tiType, 8, prePosition, listBean, mFragmentArrayList, readFragment, readerViewPager, allBean.data.get(prePosition));
                    }
                }
                if (rb == beiti_tv) {
                    tiType = 2;
                    if (allBean != null && allBean.data != null && prePosition < allBean.data.size()) {
                        setOnCheckedData(tiType, 0, prePosition, listBean, mFragmentArrayList, readFragment, readerViewPager, allBean.data.get(prePosition));
                    }
                }
            }
        });
        // Checking the answer button fires the listener registered above; tiType is then set to 1
        // again, so the screen always opens in answer mode.
        dati_tv.setChecked(true);
        tiType = 1;
        // Only the main pager is shown; the second pager is kept hidden.
        readerViewPager.setVisibility(View.VISIBLE);
        readerViewPagerBt.setVisibility(View.GONE);
    }

    @Override
    protected void setListener() {
        bottom_layout_b.setOnClickListener(this);

        // By the time onClick runs the CheckBox has already toggled, so isChecked gives the newly
        // requested state. The label and strCollect change at once, while success confirms the
        // item's isCollect flag when the server replies.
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
                    // When removing a favourite the flag is cleared right away; when adding one it
                    // is set only in success.
                    listBean.get(prePosition).isCollect = 0;
                    setDelCollectedData(listBean, prePosition);
                    collectList("0");

                }
            }
        });

        // The same handling as the top checkbox, so whichever bar the user taps, both end up
        // matching after success.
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
        switch (v.getId()) {
            case R.id.subject_Count_tv:
                // Tapping the "n/total" label shows or hides the bottom panel; tapping the panel
                // itself only hides it.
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
    public void success(ReqTag tag, BaseBean baseBean) {
        // Only responses tagged with request id 25 change anything here; other responses are
        // ignored.
        if (tag.getReqId() == 25) {
            if (isCollect) {
                mCollectIvB.setText("已收藏");
                mCollectIv.setText("已收藏");
                listBean.get(prePosition).isCollect = 1;
                ToastUtil.showShort(ZhangJieActivity.this, "收藏成功");
            } else {
                mCollectIvB.setText("收藏");
                mCollectIv.setText("收藏");
                listBean.get(prePosition).isCollect = 0;
                ToastUtil.showShort(ZhangJieActivity.this, "取消收藏成功");
            }
            mCollectIv.setChecked(isCollect);
            mCollectIvB.setChecked(isCollect);
            // Refreshes the grid, which is built from the same listBean items whose isCollect was
            // just updated.
            topicAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void fail(ReqTag tag, String errMsg) {
        // Chooses between content and empty layout from the loaded list alone; a favourite toggle
        // that fails keeps the checkbox and label set by the click.
        if (listBean == null || listBean.size() == 0) {
            ll_have.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        } else {
            ll_have.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);

        }
    }

    private void initList() {
        // Question numbers are laid out six per row. Tapping one hides the panel and moves the
        // pager, and the pager's listener then updates the counters and favourite state.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6);
        topicAdapter = new TopicAdapter(this, listBean);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(topicAdapter);


        topicAdapter.setOnTopicClickListener(new TopicAdapter.OnTopicClickListener() {
            @Override
            public void onClick(TopicAdapter.TopicViewHolder viewHolder, int position) {
                bottom_layout_b.setVisibility(View.GONE);
                readerViewPager.setCurrentItem(position);

            }
        });
    }


    private void initSlidingUoPanel() {
        mLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {

                // The shadow moves with the panel: with a pager 1080 px wide and an offset of 0.5,
                // it is placed at 1079.5.
                shadowView.setTranslationX(readerViewPager.getWidth() - slideOffset);   //调节阴影

            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
            }
        });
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
                (mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }

    private void initReadViewPager() {
        readerViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt fragment for the position and records it in readFragment,
                // which therefore holds the page most recently handed to the pager, not always the
                // selected one.
                readFragment = mFragmentArrayList.get(position);
                return readFragment;
            }

            @Override
            public int getCount() {
                // The count comes from listBean, which setData keeps the same size as
                // mFragmentArrayList.
                return listBean.size();
            }
        });

        readerViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //滑动过程中被调用
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Still uses curPosition, the page being left, to stop that page's animation
                // before the new position is recorded. Indexing allBean.data by page position
                // depends on it matching listBean in order.
                removeVideoLayoutAnimal(mFragmentArrayList, curPosition, allBean.data.get(curPosition).ImagePath, position);

                prePosition = position;
                videoPlayAnimal(mFragmentArrayList, prePosition, allBean.data.get(prePosition).imgUrl, allBean.data.get(prePosition).ImagePath);


                // Reads the answer layout from the fragment's view, so that view must already
                // exist when a page is selected.
                LinearLayout rightLayout = (LinearLayout) mFragmentArrayList.get(prePosition).getView().findViewById(R.id.right_answer_layout);
                if (tiType == 1) {
                    rightLayout.setVisibility(View.GONE);
                    readFragment.tiType = 1;
                    mFragmentArrayList.get(prePosition).tiType = 1;
                } else {
                    rightLayout.setVisibility(View.VISIBLE);
                    readFragment.tiType = 2;
                    mFragmentArrayList.get(prePosition).tiType = 2;
                }

                // Rebuilds the page's options so the mode set just above takes effect.
                mFragmentArrayList.get(prePosition).setAdapter();

                if (position == 0) {
                    ToastUtil.show(ZhangJieActivity.this, "已经是第一题", 1);
                }
                // For example, with counts "20", position 19 gives 19 + 1 == 20, so the
                // last-question toast appears.
                if (position + 1 == Integer.parseInt(counts)) {
                    ToastUtil.show(ZhangJieActivity.this, "已经是最后一题", 1);
                }

                mSubjectCountTv.setText((position + 1) + "/" + Integer.parseInt(counts));
                mSubjectCountTvB.setText((position + 1) + "/" + Integer.parseInt(counts));

                // The favourite checkboxes follow the item's flag first, and iscollect then
                // replaces that with any choice made for this question in this session.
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
                // Saved last so that the next selection can find and stop this page's animation.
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
        if (isStop) {
            // Restarts the current page's video or animation after the screen returns from onStop.
            videoViewStartAnimal(mFragmentArrayList, listBean, prePosition);
        }
    }

    //收藏和非收藏
    private void collectList(String isCollect) {
        int questionId = listBean.get(prePosition).QuestionId;
        // The user id is read again from SpUtils here rather than taken from the field; the
        // request goes to the presenter, and its result comes back through success or fail.
        Object userId = SpUtils.get(this, "userId", "");
        Map params = new HashMap<>();
        params.put("isCollect", isCollect);
        params.put("userId", userId);
        params.put("questionId", questionId + "");
        ((ShunXuLianPresenter) getPresenter()).addQuestionCollect(params);
    }

    /**
     * Answer and selection events arrive as strings on the main thread. The selection messages
     * carry the page index after the first comma and the value after the second. For example, a
     * message with ",3,12" after its tag sets question 3's selected id to "12".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeData(String data) {

        if (data.contains(EvantAction.mSelectedPosition)) {
            String[] str = data.split(",");
            String postion = str[1];
            String ids = str[2];
            // Only the text between the second and third comma is kept, so a value that itself
            // contains commas is cut short.
            listBean.get(Integer.valueOf(postion)).mSelectedQuestionId = ids;

        }
        if (data.contains(EvantAction.mSelectedMap)) {
            String[] str = data.split(",");
            String postion = str[1];
            String maps = str[2];
            listBean.get(Integer.valueOf(postion)).mSelectedMaps = maps;
        }
        // A right answer moves the current question out of the wrong list and into the right list,
        // lowering mErrorNum once for each removal without going below zero.
        if (data.equals(EvantAction.rightnum)) {
            if (wrongRightListBean.getWrongLists() != null && wrongRightListBean.getWrongLists().size() != 0) {
                for (int i = 0; i < wrongRightListBean.getWrongLists().size(); i++) {
                    Iterator<WrongRightListBean.WrongListsBean> iterator = wrongRightListBean.getWrongLists().iterator();
                    while (iterator.hasNext()) {
                        WrongRightListBean.WrongListsBean b = iterator.next();
                        if (b.getQuestionId() == listBean.get(prePosition).QuestionId) {  //当前题在错题记录里，则要从错题记录里面移除
                            iterator.remove();
                            if (mErrorNum > 0) {
                                mErrorNum--;
                            }
                        }
                    }

                }
            }
            //检查集合中是否已经存在，不存在才新增
            boolean hasQuestion = false;
            if (wrongRightListBean.getRightLists() != null && wrongRightListBean.getRightLists().size() != 0) {
                for (int i = 0; i < wrongRightListBean.getRightLists().size(); i++) {
                    if (wrongRightListBean.getRightLists().get(i).getQuestionId() == listBean.get(prePosition).QuestionId) {
                        hasQuestion = true;
                        break;
                    }
                }
            }
            // A question already in the right list is not added again, so answering it correctly
            // twice raises mRightNum only once.
            if (!hasQuestion) {
                mRightNum++;
                WrongRightListBean.RightListsBean b = new WrongRightListBean.RightListsBean();
                b.setQuestionId(listBean.get(prePosition).QuestionId);
                rightLists.add(b);
                wrongRightListBean.setRightLists(rightLists);
            }
            GlobalUtil.str[prePosition] = "0";      //正确的
            topicAdapter.notifyDataSetChanged();


            if (type.equals("1")) {
                // The stored total is the size of the whole right list, not the session counter,
                // and it is kept only for subject types "1" and "4".
                SpUtils.put(this, userId + "rightNumKe1" + carType, wrongRightListBean.getRightLists().size());
            }
            if (type.equals("4")) {
                SpUtils.put(this, userId + "rightNumKe4" + carType, wrongRightListBean.getRightLists().size());
            }
            mRight.setText("" + mRightNum);
            mRightB.setText("" + mRightNum);
            mWrong.setText("" + mErrorNum);
            mWrongB.setText("" + mErrorNum);
            // Moves to the next question after a right answer; on the last question the index is
            // past the end and ViewPager clamps it, so the page stays.
            readerViewPager.setCurrentItem(prePosition + 1);

        }
        // The mirror of the right-answer branch: the current question moves from the right list to
        // the wrong list, but the pager does not move, so the user stays on the missed question.
        if (data.equals(EvantAction.errornum)) {

            if (wrongRightListBean.getRightLists() != null && wrongRightListBean.getRightLists().size() != 0) {
                for (int i = 0; i < wrongRightListBean.getRightLists().size(); i++) {
                    Iterator<WrongRightListBean.RightListsBean> iterator = wrongRightListBean.getRightLists().iterator();
                    while (iterator.hasNext()) {
                        WrongRightListBean.RightListsBean b = iterator.next();
                        if (b.getQuestionId() == listBean.get(prePosition).QuestionId) {  //当前题在正确记录里，则要从正确记录里面移除
                            iterator.remove();
                            if (mRightNum > 0) {
                                mRightNum--;
                            }
                        }
                    }
                }
            }

            //检查集合中是否已经存在，不存在才新增
            boolean hasQuestion = false;
            if (wrongRightListBean.getWrongLists() != null && wrongRightListBean.getWrongLists().size() != 0) {
                for (int i = 0; i < wrongRightListBean.getWrongLists().size(); i++) {
                    if (wrongRightListBean.getWrongLists().get(i).getQuestionId() == listBean.get(prePosition).QuestionId) {
                        hasQuestion = true;
                        break;
                    }
                }
            }
            if (!hasQuestion) {
                mErrorNum++;
                WrongRightListBean.WrongListsBean b = new WrongRightListBean.WrongListsBean();
                b.setQuestionId(listBean.get(prePosition).QuestionId);
                wrongLists.add(b);
                wrongRightListBean.setWrongLists(wrongLists);
            }

            GlobalUtil.str[prePosition] = "1";      //错误的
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
        // Clears the static grid marks so the next screen that uses GlobalUtil does not show this
        // chapter's results.
        GlobalUtil.str = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads this chapter's cache file off the main thread. Failures are swallowed, so the result
     * is either a new bean whose data may be unset or whatever allBean held before.
     */
    class ReadCourseFileAsyTask extends AsyncTask<String, Void, ShunXuLianxiBean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            HttpUiTips.showDialog(ZhangJieActivity.this, getResources().getString(R.string.loading));
        }

        @Override
        protected ShunXuLianxiBean doInBackground(String... strings) {
            try {
                List<ShunXuLianxiBean.DataBean> mockExamBean = UtilsTools.readTextFileBigJson(filePathName, getCouseFilePath(userId.toString()));
                allBean = new ShunXuLianxiBean();
                allBean.setData(mockExamBean);


            } catch (Exception e) {

            }
            return allBean;
        }

        @Override
        protected void onPostExecute(ShunXuLianxiBean mockExamBean) {
            super.onPostExecute(mockExamBean);
            HttpUiTips.dismissDialog(ZhangJieActivity.this);
            // Both a failed read and a file with no data end at the empty layout; otherwise the
            // cached questions go through the same setData path as a fresh load.
            if (mockExamBean == null || mockExamBean.data == null) {
                ll_have.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
            } else {
                listBean.addAll(mockExamBean.data);
                setData();
            }
        }
    }

    /**
     * 根据本次记录的收藏状态，设置当前题目的收藏勾选
     */
    private void iscollect() {
        // No choice has been recorded for this question in this session, so the state set from the
        // item's flag stays.
        if (null == strCollect[prePosition] || TextUtils.isEmpty(strCollect[prePosition])) {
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
        // The flag lets onResume restart the page's animation later.
        isStop = true;
        //缓存数据至本地
        AsyncTaskOperation();
        ReservoirUtils.setWrongRightInfo(type + carType + "SP_WRONG_RIGHT_" + userId, wrongRightListBean);
        ReservoirUtils.setCollectedInfo(type + carType + "SP_COLLECTED_" + userId, collectedListBean);
    }

}
