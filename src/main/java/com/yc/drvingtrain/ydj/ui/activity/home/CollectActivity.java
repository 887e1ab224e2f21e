/*
 * Shows the signed-in user's collected (bookmarked) exam questions as a swipeable pager of
 * question fragments, with a grid for jumping between questions, an answer/recite mode switch and
 * a collect checkbox. initData first reads cached data keyed by subject type plus car type, and
 * initView asks CollectPresenter for the collection list. The reply lands in success, which builds
 * one fragment per question and sets up the pager. Collect toggles send a further request whose
 * reply, also in success, re-syncs both checkboxes. Fragments report answers back through EventBus
 * string events handled in changeData, and onStop persists the right/wrong and collected data. The
 * field prePosition is the current page index shared by all of these paths.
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
import com.yc.drvingtrain.ydj.presenter.home_present.CollectPresenter;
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
 * Acts as its own CallBack view for CollectPresenter, so presenter replies come back to success
 * and fail on this instance.
 */
public class CollectActivity extends BaseActivity<CallBack, CollectPresenter> implements CallBack {
    private RelativeLayout ll_have;
    private LinearLayout empty;
    private int count = 1;
    /**
     * Holds whichever fragment the pager adapter last handed out in getItem; onPageSelected sets
     * its tiType along with the selected page's.
     */
    private AnimalReadFragment readFragment;        //当前fragment
    /**
     * Per-question "1"/"0" collect flags, allocated in success to the question count and written
     * by the checkbox handlers; entries stay null until the user toggles that question, which
     * makes iscollect return early.
     */
    private String[] strCollect;                    //收藏中的
    /**
     * Collect state the user last asked for; the request-25 branch of success uses it to choose
     * the label, the toast and the bean's isCollect value.
     */
    private boolean isCollect = false;              //是否点击了收藏
    private RelativeLayout bottom_layout_b;//底部列表B布局
    private TextView mSubjectCountTv, mSubjectCountTvB;      //题号数
    private CheckBox mCollectIv, mCollectIvB;                   //收藏图标
    private TextView mRight, mRightB, mWrong, mWrongB;        //正确，错误
    private RecyclerView recyclerView;                          //底部列表A
    private ImageView shadowView;                               //遮盖物
    private SlidingUpPanelLayout mLayout;                       //底部列表动画布局
    private ReaderViewPager readerViewPager, readerViewPagerBt;//A、B图片VIEWPAGER
    private ShunXuLianxiBean shunXuBean;                        //收藏题目数据
    private TopicAdapter topicAdapter;
    /**
     * Question count kept as a decimal string and parsed back with Integer.parseInt wherever it is
     * used.
     */
    private String counts;
    /**
     * Incremented once per right-answer event in changeData and not reset anywhere in this class.
     */
    private int rightNum;                            //答对数
    private int errorNum;                            //答错数
    /**
     * The same list instance is given to TopicAdapter in initList, so questions added in success
     * appear in the grid once the adapter is notified.
     */
    private List<ShunXuLianxiBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Set in onStop so onResume restarts video only after a real stop, not on the first resume
     * after creation.
     */
    private boolean isStop = false;                 //页面是否已停止过
    /**
     * Index of the page now shown; the collect handlers, changeData and collectList all act on
     * this position.
     */
    private int prePosition;                         //viewpager 当前position
    /**
     * Lags one step behind: at the start of onPageSelected it still holds the page being left, and
     * it is updated at the end.
     */
    private int curPosition;                          //recyclerview 当前position
    private String type, carType;
    private Object userId;
    private List<AnimalReadFragment> mFragmentArrayList = new ArrayList<>();
    public int tiType = 1;//1，答题模式；2 背题模式
    private AlertDialog dialog = null;

    /**
     * Returns this so the presenter delivers its callbacks to this activity.
     */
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
        // Registered here and unregistered in onDestroy; this registration is what lets changeData
        // receive the fragments' string events.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void initData() {
        // The launching Intent must carry extras with a "type" string, because getExtras() returns
        // null otherwise and the next call throws.
        userId = SpUtils.get(this, "userId", "");
        carType = UtilsTools.getCarType(this);
        Bundle bundle = getIntent().getExtras();
        type = bundle.getString("type");
        // Loads cached data under a key made of the subject type followed by the car type.
        getReservoirData(type + carType);
    }

    /**
     * Builds the collection-list request. driverType is chosen in three steps: with no stored
     * idcardno it uses userDriveTypeName, falling back to "C1" when that is empty too (idcardno ""
     * and userDriveTypeName "" give "C1"); with an idcardno it uses drivetypename. The local type
     * hides the field of the same name.
     */
    private void getData() {
        userId = SpUtils.get(this, "userId", "");
        Bundle bundle = getIntent().getExtras();
        String type = bundle.getString("type");
        Object drivertype = SpUtils.get(this, "drivetypename", "");
        //判读是否有身份证号
        String idcardno = (String) SpUtils.get(this, "idcardno", "");
        String driveTypeName = (String) SpUtils.get(this, "userDriveTypeName", "");
        Map<String, Object> map = new HashMap<>();
        if (TextUtils.isEmpty(idcardno)) {
            if (TextUtils.isEmpty(driveTypeName)) {
                map.put("driverType", "C1");
            } else {
                map.put("driverType", driveTypeName);
            }

        } else {
            map.put("driverType", drivertype);
        }
        map.put("userId", userId);
        map.put("subjectId", type);
        // The reply comes back through success or fail; the request-id-24 branch of success is the
        // one that reads a ShunXuLianxiBean question list.
        getPresenter().getCollectionQuestions(map);
    }

    @Override
    public void initView() {
        bottom_layout_b = (RelativeLayout) findViewById(R.id.bottom_layout_b);
        mSubjectCountTvB = (TextView) findViewById(R.id.subject_Count_tv_b);
        mCollectIvB = (CheckBox) findViewById(R.id.collect_iv_b);
        readerViewPagerBt = (ReaderViewPager) findViewById(R.id.readerViewPager_bt);
        mRightB = (TextView) findViewById(R.id.Right_b);
        mWrongB = (TextView) findViewById(R.id.Wrong_b);

        readerViewPager = (ReaderViewPager) findViewById(R.id.readerViewPager);
        recyclerView = (RecyclerView) findViewById(R.id.list);
        shadowView = (ImageView) findViewById(R.id.shadowView);
        mLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        mSubjectCountTv = (TextView) findViewById(R.id.subject_Count_tv);
        mRight = (TextView) findViewById(R.id.Right);
        mWrong = (TextView) findViewById(R.id.Wrong);
        mCollectIv = (CheckBox) findViewById(R.id.collect_iv);
        empty = (LinearLayout) findViewById(R.id.empty);
        ll_have = (RelativeLayout) findViewById(R.id.ll_have);

        // Checked before any data arrives; success later resets it from the first question's
        // isCollect.
        mCollectIv.setChecked(true);
        mSubjectCountTv.setOnClickListener(this);
        setSubjectTitle();
        // getData runs before initList creates topicAdapter, and success dereferences
        // topicAdapter, so the reply must not be delivered synchronously inside this call.
        getData();
        initSlidingUoPanel();
        initList();
        setLeft_tv();
        // Inflates the answer/recite mode switch into the inherited exam_layout container.
        View second = LayoutInflater.from(this).inflate(R.layout.layout_mn_exam_check, null);
        exam_layout.addView(second);
        final RadioButton dati_tv = (RadioButton) second.findViewById(R.id.dati_tv);
        final RadioButton beiti_tv = (RadioButton) second.findViewById(R.id.beiti_tv);
        RadioGroup radio_group = (RadioGroup) second.findViewById(R.id.radio_group);
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Switching mode sets tiType and re-applies the mode to the current page only, and
                // only once shunXuBean exists; before the first load, just tiType changes.
                RadioButton radioButton = (RadioButton) radioGroup.findViewById(i);
                if (radioButton == dati_tv) {
                    tiType = 1;
                    if (shunXuBean != null) {
                        setOnCheckedData(1, 8, prePosition, dataBeanList, mFragmentArrayList, readFragment, readerViewPager, shunXuBean.data.get(prePosition));
                    }
                }
                if (radioButton == beiti_tv) {
                    tiType = 2;
                    if (shunXuBean != null) {
                        setOnCheckedData(2, 0, prePosition, dataBeanList, mFragmentArrayList, readFragment, readerViewPager, shunXuBean.data.get(prePosition));
                    }
                }
            }
        });
        // Checking the button fires the listener above while shunXuBean is still null, so at this
        // point it only sets tiType.
        dati_tv.setChecked(true);//默认选中答题模式
        tiType = 1;
        // Pager A is the one in use; pager B stays hidden.
        readerViewPager.setVisibility(View.VISIBLE);
        readerViewPagerBt.setVisibility(View.GONE);
    }

    @Override
    public CollectPresenter creatPresenter() {
        return new CollectPresenter(this);
    }

    @Override
    protected void setListener() {
        bottom_layout_b.setOnClickListener(this);
        // A CheckBox flips its checked state before onClick runs, so isChecked() already gives the
        // new wanted state. Local flags and stored data are updated at once, then collectList
        // sends the request, and the id-25 reply sets both checkboxes again from isCollect.
        mCollectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        // Mirrors the handler for the main checkbox; on uncollect it also zeroes the bean's
        // isCollect at once instead of waiting for the reply.
        mCollectIvB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_layout_b:
                bottom_layout_b.setVisibility(View.GONE);
                break;
            case R.id.subject_Count_tv:                     //开关图片列表
                if (bottom_layout_b.getVisibility() == View.GONE)//显示列表
                    bottom_layout_b.setVisibility(View.VISIBLE);
                else                                             //隐藏列表
                    bottom_layout_b.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void success(ReqTag tag, BaseBean bean) {
        if (tag.getReqId() == 25) {
            if (isCollect) {
                mCollectIvB.setText("已收藏");
                mCollectIv.setText("已收藏");
                // Written to the bean at the current page, so the grid and later page changes read
                // the new state.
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
            // Redraws the grid so the collected marker of the changed question updates.
            topicAdapter.notifyDataSetChanged();
        }
        if (tag.getReqId() == 24) {
            shunXuBean = (ShunXuLianxiBean) bean;
            // Appends to the existing list rather than replacing it, so the fragment list and
            // arrays below are built from everything the list holds at this point.
            dataBeanList.addAll(shunXuBean.data);
            if (dataBeanList != null && dataBeanList.size() != 0) {//有数据
                counts = dataBeanList.size() + "";
                // One slot per question in the shared static array; changeData writes "0" or "1"
                // per position and onDestroy sets it back to null.
                GlobalUtil.str = new String[Integer.parseInt(counts)];//数量
                strCollect = new String[Integer.parseInt(counts)];
                // Clears the stored collected entry for this user before the loop re-adds each
                // question to collectedListBean.
                ReservoirUtils.removeCollectedInfo("SP_COLLECTED_" + userId);
                for (int i = 0; i < dataBeanList.size(); i++) {

                    dataBeanList.get(i).tiType = tiType;
                    dataBeanList.get(i).mSelectedQuestionId = "";
                    dataBeanList.get(i).mSelectedMaps = "";
                    if (dataBeanList.get(i).QuesType == 3) {
                        //多选题
                        String answer = "";
                        // Joins the indexes of the correct items, each followed by a colon; with
                        // correct items at indexes 0 and 2 the value is "0:2:".
                        for (int j = 0; j < dataBeanList.get(i).questionitems.size(); j++) {
                            if (dataBeanList.get(i).questionitems.get(j).IsCorrect == 1) {
                                answer += j + ":";
                            }
                        }
                        dataBeanList.get(i).ownerAnswerPositionValueMap = answer;
                    }
                    // Every fragment is created up front, and fragment i matches pager position i
                    // and bean i.
                    AnimalReadFragment readFragment = AnimalReadFragment.newInstance(dataBeanList.get(i), i, tiType);
                    mFragmentArrayList.add(readFragment);
                    //存储收藏数据
                    setAddCollectedData(dataBeanList, i);
                }
                // Saves under "SP_COLLECTED_" plus the user id only; onStop saves under a key that
                // also carries the type and car type.
                ReservoirUtils.setCollectedInfo("SP_COLLECTED_" + userId, collectedListBean);
                ll_have.setVisibility(View.VISIBLE);
                empty.setVisibility(View.GONE);
                initReadViewPager();
                Bundle b = new Bundle();
                b.putString("toast", "viewpager");
                b.putInt("counts", Integer.parseInt(counts));
                // Posted sticky so a subscriber that registers later still receives the question
                // count.
                EventBus.getDefault().postSticky(b);
                if (counts != null) {
                    topicAdapter.setDataNum(Integer.parseInt(counts));
                }
                // On a first load prePosition is 0, so the checkboxes reflect the first question.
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
                // Shows a 1-based counter, for example "1/12" for the first of 12 questions.
                mSubjectCountTv.setText((prePosition + 1) + "/" + Integer.parseInt(counts));
                mSubjectCountTvB.setText((prePosition + 1) + "/" + Integer.parseInt(counts));
            } else {//没有数据
                ll_have.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void fail(ReqTag tag, String msg) {
        if (dataBeanList != null && dataBeanList.size() != 0) {
            ll_have.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        } else {
            ll_have.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        }
    }

    /*
   底部列表初始化
    */
    private void initList() {
        // Six question numbers per row.
        GridLayoutManager manager = new GridLayoutManager(this, 6);
        topicAdapter = new TopicAdapter(this, dataBeanList);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(topicAdapter);
        topicAdapter.setOnTopicClickListener(new TopicAdapter.OnTopicClickListener() {
            @Override
            public void onClick(TopicAdapter.TopicViewHolder holder, int position) {
                bottom_layout_b.setVisibility(View.GONE);
                // Changing the page fires onPageSelected, which updates the counters and the
                // collect state; selecting the page already shown fires nothing.
                readerViewPager.setCurrentItem(position);

            }
        });
    }

    /*
   底部列表点击动画事件
    */
    private void initSlidingUoPanel() {
        mLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // Moves the shadow as the panel slides; the offset is subtracted straight from the
                // pager width in pixels.
                shadowView.setTranslationX(readerViewPager.getWidth() - slideOffset);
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
        // While the sliding panel is expanded or anchored, Back only collapses it; otherwise the
        // activity handles Back as usual.
        if (mLayout != null && (mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }

    private void initReadViewPager() {
        readerViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt fragment; FragmentPagerAdapter calls getItem only for
                // positions it has not created yet.
                readFragment = mFragmentArrayList.get(position);
                return readFragment;
            }

            @Override
            public int getCount() {
                return shunXuBean.data.size();
            }
        });
        readerViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stops the media of the page being left (curPosition) before prePosition moves to
                // the new page.
                removeVideoLayoutAnimal(mFragmentArrayList, curPosition, shunXuBean.data.get(curPosition).ImagePath, position);
                prePosition = position;
                videoPlayAnimal(mFragmentArrayList, prePosition, shunXuBean.data.get(prePosition).imgUrl, shunXuBean.data.get(prePosition).ImagePath);

                // In answer mode the right-answer panel of the new page is hidden, and in recite
                // mode it is shown; the fragment's tiType is set before setAdapter so its list is
                // rebuilt in that mode.
                LinearLayout right_answer_layout = (LinearLayout) mFragmentArrayList.get(prePosition).getView().findViewById(R.id.right_answer_layout);
                if (tiType == 1) {
                    right_answer_layout.setVisibility(View.GONE);
                    readFragment.tiType = 1;
                    mFragmentArrayList.get(prePosition).tiType = 1;
                } else {
                    right_answer_layout.setVisibility(View.VISIBLE);
                    readFragment.tiType = 2;
                    mFragmentArrayList.get(prePosition).tiType = 2;
                }
                mFragmentArrayList.get(prePosition).setAdapter();//适配适配器
                if (position == 0) {
                    ToastUtil.show(CollectActivity.this, "已经是第一题", 1);
                }
                // pos is 1-based; with 12 questions, position 11 gives pos 12 and the "last
                // question" toast.
                int pos = position + 1;
                if (pos == Integer.parseInt(counts)) {
                    ToastUtil.show(CollectActivity.this, "已经是最后一题", 1);
                }
                mSubjectCountTv.setText(pos + "/" + Integer.parseInt(counts));
                mSubjectCountTvB.setText(pos + "/" + Integer.parseInt(counts));
                // Starts from the bean's isCollect; iscollect then overrides it if the user
                // toggled this question during the session.
                if (dataBeanList.get(position).isCollect == 0) {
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
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts video on the current page only when the activity is coming back from onStop.
        if (isStop) {

            videoViewStartAnimal(mFragmentArrayList, dataBeanList, prePosition);
        }

    }

    /**
     * flag "1" adds the question at prePosition to the collection and "0" removes it; the user id
     * is read again from preferences for each request.
     */
    private void collectList(String flag) {
        int questionId = shunXuBean.data.get(prePosition).QuestionId;
        userId = SpUtils.get(this, "userId", "");
        Map<String, Object> collectList = new HashMap<>();
        collectList.put("isCollect", flag);
        collectList.put("userId", userId);
        collectList.put("questionId", questionId + "");
        getPresenter().addQuestionCollect(collectList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeData(String toast) {
        if (toast.contains(EvantAction.mSelectedPosition)) {
            String[] split = toast.split(",");
            String position = split[1];
            String s = split[2];
            dataBeanList.get(Integer.valueOf(position)).mSelectedQuestionId = s;
        }
        if (toast.contains(EvantAction.mSelectedMap)) {
            String[] split = toast.split(",");
            String position = split[1];
            String s = split[2];
            dataBeanList.get(Integer.valueOf(position)).mSelectedMaps = s;
        }
        if (toast.equals(EvantAction.rightnum)) {
            setAddRightData(dataBeanList, prePosition);
            // "0" marks a right answer and "1" a wrong one, always at the page now shown, not a
            // position carried in the event.
            GlobalUtil.str[prePosition] = "0";
            topicAdapter.notifyDataSetChanged();
            rightNum++;
            mRight.setText(rightNum + "");
            mRightB.setText(rightNum + "");
        }
        if (toast.equals(EvantAction.errornum)) {
            setAddErrorData(dataBeanList, prePosition);//存储错题库数据
            GlobalUtil.str[prePosition] = "1";
            topicAdapter.notifyDataSetChanged();
            errorNum++;
            mWrong.setText(errorNum + "");
            mWrongB.setText(errorNum + "");
        }
    }

    /**
     * 在销毁生命周期时需要该值   GlobalUtil.str = null;
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared static array so another screen does not reuse this question count; the
        // EventBus registration from onCreate is removed as well.
        GlobalUtil.str = null;
        EventBus.getDefault().unregister(this);
    }

    private void iscollect() {
        // A null or empty entry means the user has not toggled this question, so the bean-based
        // state set in onPageSelected stands.
        if (TextUtils.isEmpty(strCollect[prePosition])) return;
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
        // Persists the right/wrong and collected data under keys built from subject type, car type
        // and user id, so each combination keeps its own entries.
        isStop = true;
        ReservoirUtils.setWrongRightInfo(type + carType + "SP_WRONG_RIGHT_" + userId, wrongRightListBean);
        ReservoirUtils.setCollectedInfo(type + carType + "SP_COLLECTED_" + userId, collectedListBean);
    }
}
