/*
 * Runs a practice session over a subject's difficult questions. initData asks the presenter for
 * the questions, and success (request id 32) turns the reply into one AnimalReadFragment per
 * question inside readerViewPager, plus a six-column number grid in a sliding panel. Paging,
 * tapping the grid and switching the answer/recite mode all go through prePosition, the index of
 * the question now shown, which listBean, baan1.data, strCollect and GlobalUtil.str share. Collect
 * toggles on the two checkbox pairs send request id 25 and are confirmed in success. Fragments
 * report chosen answers and right or wrong results back as EventBus strings to changeData.
 */
package com.yc.drvingtrain.ydj.ui.activity.home;

import android.app.AlertDialog;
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
import com.yc.drvingtrain.ydj.presenter.home_present.ShunXuLianPresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.ui.adapter.adapter_home.TopicAdapter;
import com.yc.drvingtrain.ydj.ui.fragment.AnimalReadFragment;
import com.yc.drvingtrain.ydj.utils.EvantAction;
import com.yc.drvingtrain.ydj.utils.ReservoirUtils;
import com.yc.drvingtrain.ydj.utils.SpUtils;
import com.yc.drvingtrain.ydj.utils.ToastUtil;
import com.yc.drvingtrain.ydj.utils.UtilsTools;
import com.yc.drvingtrain.ydj.wedget.ReaderViewPager;
import com.yc.drvingtrain.ydj.wedget.SlidingUpPanelLayout;
import com.yc.drvingtrain.ydj.wedget.wholeview.GlobalUtil;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own presenter view: careatView returns this, so the presenter's results come
 * back through success and fail.
 */
public class NanDianActivity extends BaseActivity<CallBack, ShunXuLianPresenter> implements CallBack {

    private SlidingUpPanelLayout mLayout;

    private TopicAdapter topicAdapter;
    private RecyclerView recyclerView;
    private ImageView shadowView;
    private TextView mSubjectCountTv;
    private TextView mRight;
    private TextView mWrong;
    private CheckBox mCollectIv;

    private LinearLayout empty;
    private RelativeLayout ll_have;
    private ReaderViewPager readerViewPager, readerViewPagerBt;
    private AnimalReadFragment readFragment;
    private int count = 1;
    private String[] strCollect;
    private String carType;//驾照类型
    private String type;//科目类型
    /**
     * Holds the last collect state that was sent. success for request id 25 reads it to choose the
     * label, the checkbox state and the toast.
     */
    private boolean isCollect = false;
    private int rightNum = 0;
    private int errorNum = 0;
    /**
     * Counts pages of questions. It rises on a page change only when listBean.size() differs from
     * counts, and fail takes it back by one for a failed question load.
     */
    private int PageNum = 1;
    private String counts;
    /**
     * Holds the questions, indexed by pager position. The TopicAdapter grid shares this list, so
     * changes here need notifyDataSetChanged to show up.
     */
    private List<ShunXuLianxiBean.DataBean> listBean = new ArrayList<>();
    private boolean isStop = false;
    private List<AnimalReadFragment> mFragmentArrayList = new ArrayList<>();


    private RelativeLayout bottom_layout_b;
    private TextView mSubjectCountTvB;
    private CheckBox mCollectIvB;
    private TextView mRightB;
    private TextView mWrongB;


    /**
     * Is 1 while dati_tv is checked and 2 while beiti_tv is checked. Mode 2 makes the current
     * page's right_answer_layout visible.
     */
    public int tiType = 1;

    private AlertDialog dialog = null;
    private Object userId;


    /**
     * Index of the page shown before the latest selection. onPageSelected uses it to tear down
     * that page's media before moving on.
     */
    private int curPosition;
    /**
     * Index of the page now shown, despite its name. Collect clicks, answer events and the counter
     * text all use it.
     */
    private int prePosition;
    /**
     * The latest question reply. It is indexed by the same positions as listBean and must be
     * non-null before any page change or collect request.
     */
    private ShunXuLianxiBean baan1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps changeData and the sticky bundle
        // delivery working for the activity's whole life.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        userId = SpUtils.get(this, "userId", "");
        carType = UtilsTools.getCarType(this);
        // The launching Intent must carry extras with "type", or getExtras() returns null and this
        // line throws.
        type = getIntent().getExtras().getString("type");
        getReservoirData(type + carType);
        getListShunXu();
    }

    private void getListShunXu() {
        userId = SpUtils.get(this, "userId", "");
        type = getIntent().getExtras().getString("type");
        Object drivetypename = SpUtils.get(this, "drivetypename", "");
        Map<String, Object> map = new HashMap<>();
        String sfz = (String) SpUtils.get(this, "idcardno", "");

        String drive = (String) SpUtils.get(this, "userDriveTypeName", "");

        // The driver type comes from three sources. With no stored idcardno it uses
        // userDriveTypeName, falling back to "C1" when that is empty as well. With an idcardno it
        // uses drivetypename. For example, no idcardno and no userDriveTypeName sends "C1".
        if (TextUtils.isEmpty(sfz)) {
            if (TextUtils.isEmpty(drive)) {
                map.put("driverType", "C1");
            } else {
                map.put("driverType", drive);
            }
        } else {
            map.put("driverType", drivetypename);
        }
        map.put("userId", userId);
        map.put("subjectId", type);
        // The reply arrives in success with request id 25's sibling id 32, or in fail with id 32.
        getPresenter().getDifficultQuestions(map);
    }

    @Override
    public void initView() {

        bottom_layout_b = findViewById(R.id.bottom_layout_b);
        mSubjectCountTvB = findViewById(R.id.subject_Count_tv_b);
        mCollectIvB = findViewById(R.id.collect_iv_b);
        readerViewPagerBt = findViewById(R.id.readerViewPager_bt);
        mRightB = findViewById(R.id.Right_b);
        mWrongB = findViewById(R.id.Wrong_b);

        readerViewPager = findViewById(R.id.readerViewPager);
        recyclerView = findViewById(R.id.list);
        shadowView = findViewById(R.id.shadowView);
        mLayout = findViewById(R.id.sliding_layout);
        mSubjectCountTv = findViewById(R.id.subject_Count_tv);
        mRight = findViewById(R.id.Right);
        mWrong = findViewById(R.id.Wrong);
        mCollectIv = findViewById(R.id.collect_iv);
        empty = findViewById(R.id.empty);
        ll_have = findViewById(R.id.ll_have);


        mSubjectCountTv.setOnClickListener(this);
        setSubjectTitle();
        initSlidingUoPanel();
        initList();
        setLeft_tv();
        //根据选择答题模式展示对应的答案、解析、对错的布局
        View layout = LayoutInflater.from(this).inflate(R.layout.layout_mn_exam_check, null);
        exam_layout.addView(layout);

        RadioButton dati_tv = layout.findViewById(R.id.dati_tv);
        RadioButton beiti_tv = layout.findViewById(R.id.beiti_tv);
        RadioGroup radioGroup = layout.findViewById(R.id.radio_group);


        // Switching mode redraws the current question through setOnCheckedData. The baan1 check
        // skips this until the first reply has arrived, because there is no question to redraw
        // before then.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton localRadioButton = radioGroup.findViewById(i);
                if (localRadioButton == dati_tv) {
                    tiType = 1;
                    if (baan1 != null) {
                        setOnCheckedData(1, 8, prePosition, listBean, mFragmentArrayList, readFragment, readerViewPager, baan1.data.get(prePosition));
                    }
                }
                if (localRadioButton == beiti_tv) {
                    tiType = 2;
                    if (baan1 != null) {
                        setOnCheckedData(2, 0, prePosition, listBean, mFragmentArrayList, readFragment, readerViewPager, baan1.data.get(prePosition));
                    }
                }
            }
        });
        // Checking dati_tv fires the listener above. tiType is also set directly, so it is 1 even
        // when the listener's baan1 branch does nothing.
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
        // Updates the label, isCollect and strCollect at once, then sends the request. success
        // later re-syncs both checkbox pairs. strCollect exists only after a request id 32 reply,
        // so this needs loaded data.
        mCollectIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mCollectIv.isChecked()) {
                    mCollectIv.setText("已收藏");
                    isCollect = true;
                    // strCollect stores "1" for collected and "0" for not collected, per position.
                    // iscollect reads these values back on each page change.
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
        // Mirrors the main collect checkbox for the bottom panel. Both write the same isCollect
        // and strCollect, so either one controls the current question.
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
        // Tapping the counter text toggles the bottom panel, and tapping the panel itself hides
        // it.
        switch (v.getId()) {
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
    public void success(ReqTag reqTag, BaseBean baseBean) {
        // Request id 25 is the collect result. Both checkbox pairs and the grid are set from
        // isCollect, so the two panels stay in step whichever one was tapped.
        if (reqTag.getReqId() == 25) {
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
        // Request id 32 carries questions. They are appended to listBean, and counts and the two
        // marker arrays are sized to the new total. For example, a reply of 50 questions gives
        // arrays of length 50.
        if (reqTag.getReqId() == 32) {
            baan1 = (ShunXuLianxiBean) baseBean;
            listBean.addAll(baan1.data);
            // An empty reply returns before any pager or grid setup, leaving the empty view as it
            // is.
            if (listBean == null || listBean.size() == 0) {
                return;
            }
            counts = listBean.size() + "";
            GlobalUtil.str = new String[Integer.parseInt(counts)];
            strCollect = new String[Integer.parseInt(counts)];
            // Resets each question's chosen answers and sets the current mode. For QuesType 3, it
            // builds a string of the indices of the correct items. For example, if items 0 and 2
            // have IsCorrect 1, the value is "0:2:".
            for (int j = 0; j < listBean.size(); j++) {
                listBean.get(j).tiType = tiType;
                listBean.get(j).mSelectedQuestionId = "";
                listBean.get(j).mSelectedMaps = "";
                if (listBean.get(j).QuesType == 3) {
                    String s = "";
                    for (int i = 0; i < listBean.get(j).questionitems.size(); i++) {
                        if (listBean.get(j).questionitems.get(i).IsCorrect == 1) {
                            s = s + i + ":";
                        }
                    }
                    listBean.get(j).ownerAnswerPositionValueMap = s;
                }
                // mFragmentArrayList is built in the same order as listBean, so pager position j
                // shows question j.
                AnimalReadFragment mfragmentRead = AnimalReadFragment.newInstance(listBean.get(j), j, tiType);
                mFragmentArrayList.add(mfragmentRead);
            }

            ll_have.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
            initReadViewPager();
            Bundle bundle = new Bundle();
            bundle.putString("toast", "viewpager");
            bundle.putInt("counts", Integer.parseInt(counts));
            // The bundle is posted sticky so that subscribers registering after this moment still
            // receive the question count.
            EventBus.getDefault().postSticky(bundle);

            if (counts != null) {
                topicAdapter.setDataNum(Integer.parseInt(counts));
            }
            // prePosition is still 0 on the first load, so this sets the collect state of the
            // first question.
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
            mSubjectCountTv.setText(prePosition + 1 + "/" + Integer.parseInt(counts));
            mSubjectCountTvB.setText(prePosition + 1 + "/" + Integer.parseInt(counts));
        }


    }

    @Override
    public void fail(ReqTag reqTag, String msg) {
        // Only a failed question load rolls back PageNum, and never below 1. The content view
        // stays if any questions are already held.
        if (reqTag.getReqId() == 32 && PageNum > 1) {
            PageNum = PageNum - 1;
        }
        if (listBean == null || listBean.size() == 0) {
            ll_have.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        } else {
            ll_have.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        }
    }


    private void initList() {

        // Six columns of question numbers in the sliding panel.
        GridLayoutManager mManager = new GridLayoutManager(this, 6);
        topicAdapter = new TopicAdapter(this, listBean);
        recyclerView.setLayoutManager(mManager);
        recyclerView.setAdapter(topicAdapter);

        topicAdapter.setOnTopicClickListener(new TopicAdapter.OnTopicClickListener() {
            @Override
            public void onClick(TopicAdapter.TopicViewHolder holder, int position) {
                bottom_layout_b.setVisibility(View.GONE);
                // Jumping the pager fires onPageSelected, which updates the counter, the collect
                // state and the media.
                readerViewPager.setCurrentItem(position);
            }
        });
    }

    private void initSlidingUoPanel() {
        mLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // Moves the shadow with the panel. The shadow sits at the pager's width when
                // slideOffset is 0.
                shadowView.setTranslationX(readerViewPager.getWidth() - slideOffset);
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {

            }
        });
        mLayout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 隐藏题目列表
                bottom_layout_b.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // 面板展开时收起面板
        if (mLayout != null && (mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED
                || mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }

    private void initReadViewPager() {

        readerViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // readFragment becomes whichever fragment the adapter created most recently.
                // ViewPager creates neighbouring pages ahead of time, so this can be a page next
                // to the visible one.
                readFragment = mFragmentArrayList.get(position);
                return readFragment;

            }

            @Override
            public int getCount() {
                return listBean.size();
            }
        });

        readerViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Order matters here. Media on the old page (curPosition) is removed before
                // prePosition moves, and playback then starts on the new page.
                removeVideoLayoutAnimal(mFragmentArrayList, curPosition, baan1.data.get(curPosition).ImagePath, position);
                prePosition = position;
                videoPlayAnimal(mFragmentArrayList, prePosition, baan1.data.get(prePosition).imgUrl, baan1.data.get(prePosition).ImagePath);
                // The new page must already have its view created, since getView() is dereferenced
                // straight away.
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

                // Re-runs the fragment's adapter so it renders in the tiType just set.
                mFragmentArrayList.get(prePosition).setAdapter();
                if (position == 0) {
                    ToastUtil.show(NanDianActivity.this, "已经是第一题", 1);
                }
                // For example, with 50 questions the toast shows at position 49.
                if (position + 1 == Integer.parseInt(counts)) {
                    ToastUtil.show(NanDianActivity.this, "已经是最后一题", 1);
                }
                mSubjectCountTv.setText(position + 1 + "/" + Integer.parseInt(counts));
                mSubjectCountTvB.setText(position + 1 + "/" + Integer.parseInt(counts));

                if (baan1.data.size() != 0) {
                    if (listBean.size() != Integer.parseInt(counts)) {
                        PageNum++;//当前页码
                        getListShunXu();
                    }
                }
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
                // Stored last, so the next selection knows which page to tear down.
                curPosition = position;
                // A strCollect entry set during this session overrides the isCollect value from
                // the server that was applied just above.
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
        // isStop is set only in onStop, so playback resumes only after a real stop and not on the
        // first resume.
        if (isStop) {
            videoViewStartAnimal(mFragmentArrayList, listBean, prePosition);
        }
    }

    private void collectList(String isColloct) {
        // The question id is taken from the reply at the current page. The result comes back to
        // success as request id 25.
        int questionId = baan1.data.get(prePosition).QuestionId;
        userId = SpUtils.get(this, "userId", "");
        Map map = new HashMap<>();
        map.put("isCollect", isColloct);
        map.put("userId", userId);
        map.put("questionId", questionId + "");
        getPresenter().addQuestionCollect(map);
    }

    //接收二级界面发过来的position
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeData(String str) {
        if (str.contains(EvantAction.mSelectedPosition)) {
            String[] split = str.split(",");
            String position = split[1];
            String questionId = split[2];
            listBean.get(Integer.valueOf(position)).mSelectedQuestionId = questionId;
        }
        if (str.contains(EvantAction.mSelectedMap)) {
            String[] split = str.split(",");
            String position = split[1];
            String mSelectedMaps = split[2];
            listBean.get(Integer.valueOf(position)).mSelectedMaps = mSelectedMaps;
        }
        // The result event carries no position, so it applies to the page now shown. In
        // GlobalUtil.str, "0" marks right and "1" marks wrong.
        if (str.equals(EvantAction.rightnum)) {
            setAddRightData(listBean, prePosition);
            GlobalUtil.str[prePosition] = "0";
            topicAdapter.notifyDataSetChanged();
            rightNum++;
            mRight.setText(rightNum + "");
            mRightB.setText(rightNum + "");
            topicAdapter.notifyDataSetChanged();
        }
        if (str.equals(EvantAction.errornum)) {
            setAddErrorData(listBean, prePosition);
            GlobalUtil.str[prePosition] = "1";
            topicAdapter.notifyDataSetChanged();
            errorNum++;
            mWrong.setText(errorNum + "");
            mWrongB.setText(errorNum + "");
            topicAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // GlobalUtil.str is static, so it is cleared here so that its markers do not outlive this
        // screen.
        GlobalUtil.str = null;
        EventBus.getDefault().unregister(this);
    }

    private void iscollect() {
        // An empty entry means the question was not toggled in this session, so the labels set
        // from listBean in onPageSelected stay as they are.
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
        // Each stop saves the wrong/right and collected lists. The keys are built from subject,
        // car type, a tag and userId, so each user and licence type keeps separate records.
        ReservoirUtils.setWrongRightInfo(type + carType + "SP_WRONG_RIGHT_" + userId, wrongRightListBean);
        ReservoirUtils.setCollectedInfo(type + carType + "SP_COLLECTED_" + userId, collectedListBean);
    }

    @Override
    public CallBack careatView() {
        return this;
    }

    @Override
    public int getLayout() {
        // Uses the same layout, activity_shun_xu, as the sequential-practice screen, so every view
        // id looked up in initView must exist there.
        return R.layout.activity_shun_xu;
    }
}
