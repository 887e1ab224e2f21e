/*
 * Shows a filtered set of driving-test practice questions one per page, with a grid answer sheet,
 * right and wrong counts, and favorite toggles. initData builds a file name from the intent extras
 * and car type. getListData then either reads a saved per-user copy on a background task or
 * filters the downloaded question bank by specialType and questionType. Both paths end in setData,
 * which builds one AnimalReadFragment per question and marks each one against the inherited
 * rightLists, wrongLists and collectedLists. String events from EventBus record answer selections
 * and move the current question between the right and wrong lists. onStop writes the questions
 * back to the file and stores the right/wrong and collected beans through ReservoirUtils.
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

import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.bean.ShunXuLianxiBean;
import com.yc.drvingtrain.ydj.mode.bean.home_bean.WrongRightListBean;
import com.yc.drvingtrain.ydj.presenter.home_present.ThematicDetailPresenter;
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

/**
 * The screen is its own CallBack view, and the presenter sends the favorite request whose reply
 * comes back through success or fail.
 */
public class ThematicDetailActivity extends BaseActivity<CallBack, ThematicDetailPresenter> implements CallBack {

    private TopicAdapter topicAdapter;
    private SlidingUpPanelLayout mLayout;
    private TextView mSubjectCountTv;
    private TextView mSubjectCountTvB;
    private ImageView shadowView;
    private TextView mRight;
    private TextView mRightB;
    private TextView mWrong;
    private TextView mWrongB;
    private RecyclerView recyclerView;
    private ReaderViewPager readerViewPager;
    private ReaderViewPager readerViewPagerBt;
    private LinearLayout empty;
    private RelativeLayout ll_have;
    private CheckBox mCollectIv;
    private CheckBox mCollectIvB;
    /**
     * Holds the state of the latest favorite tap; success reads it to choose the label and the
     * isCollect value it writes.
     */
    private boolean isCollect = false;
    /**
     * Holds the filtered questions in the same order as listBean, so a position indexes both. Its
     * data list sets the pager's page count.
     */
    private ShunXuLianxiBean baan1;
    /**
     * Holds the questions the grid adapter and setData work on. It starts empty and is filled once
     * by addAll in getListData or onPostExecute.
     */
    private List<ShunXuLianxiBean.DataBean> listBean = new ArrayList<>();
    private RelativeLayout bottom_layout_b;
    /**
     * Set in onStop so that onResume restarts the page's video only when coming back from a stop,
     * not on the first resume.
     */
    private boolean isStop = false;
    /**
     * Has one prebuilt fragment per question at the same index as listBean; the pager adapter
     * hands these out instead of creating new ones.
     */
    private List<AnimalReadFragment> mFragmentArrayList = new ArrayList<>();
    /**
     * Per-position favorite marks set by the checkboxes, "1" or "0". Entries stay null until
     * toggled in this session, and iscollect skips null entries.
     */
    private String[] strCollect;
    /**
     * Names the saved per-user question file. For example, type "1", specialType "2" and
     * questionType "5" give "zx1" + carType + "25".
     */
    private String filePathName;

    /**
     * Sets the page mode: 1 hides the fragment's right-answer layout and 2 shows it. setData
     * stamps it on every question, and the radio group changes it.
     */
    public int tiType = 1;
    private int mRightNum = 0;
    private int mErrorNum = 0;

    private String specialType;
    private String questionType;
    /**
     * Index of the page now shown, starting at 0. The favorite buttons, collectList, success and
     * changeData all act on this position.
     */
    private int prePosition;
    /**
     * Holds whatever fragment getItem handed out last, which onPageSelected also stamps with
     * tiType.
     */
    private AnimalReadFragment readFragment;
    private String carType;
    /**
     * Index of the page shown before the latest selection; onPageSelected removes that page's
     * video animation first.
     */
    private int curPosition;
    /**
     * Holds the question count as text; it is parsed wherever a count or a bound is needed.
     */
    private String counts;

    private String type;
    /**
     * Key fragment joined as type + carType + prefix + userId for the right/wrong store written in
     * onStop.
     */
    private static final String SP_WRONG_RIGHT = "SP_WRONG_RIGHT_";
    private static final String SP_COLLECTED = "SP_COLLECTED_";
    /**
     * Comes from SpUtils with "" as the default, so toString always gives a string for the file
     * path and keys.
     */
    private Object userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here, with the matching unregister in onDestroy, lets changeData receive
        // answer events on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // userId is read before anything else because the saved file path and every preference key
        // depend on it.
        userId = SpUtils.get(this, "userId", "");
        carType = UtilsTools.getCarType(this);
        // The intent must carry extras, and type must parse as an integer because getListData
        // passes Integer.valueOf(type).
        type = getIntent().getExtras().getString("type");
        // Runs before getListData, whose setData reads rightLists, wrongLists and collectedLists
        // when marking each question.
        getReservoirData(type + carType);
        specialType = getIntent().getExtras().getString("specialType");
        questionType = getIntent().getExtras().getString("questionType");
        // Every extra goes into the name, so each type, car, special kind and question kind
        // combination gets its own saved file.
        filePathName = "zx" + type + carType + specialType + questionType;
        getListData();
    }

    /**
     * 获取题库中数据
     */
    private void getListData() {
        // The source bank is a .txt file under the external cache directory's
        // exercisesloader/Download folder, and type selects the file name.
        String fileName = UtilsTools.getFileName(this, Integer.valueOf(type)) + ".txt";
        String path = getExternalCacheDir().getAbsolutePath() + "/exercisesloader/Download/";
        // If an earlier visit saved this filtered set, it is read on a background task. Otherwise
        // the bank is filtered here on the main thread.
        boolean exercisesFileIsExists = UtilsTools.exercisesFileIsExists(filePathName, getCouseFilePath(userId.toString()));
        if (exercisesFileIsExists) {
            new ReadCourseFileAsyTask().execute();
        } else {
            // This dialog is dismissed by AsyncTaskOperation's background run after the filtered
            // set is written.
            HttpUiTips.showDialog(ThematicDetailActivity.this, getResources().getString(R.string.loading_tips));
            baan1 = new ShunXuLianxiBean();
            ShunXuLianxiBean mTK = null;
            try {
                // Any read or parse error leaves mTK null, which leads to the empty view and an
                // early return.
                List<ShunXuLianxiBean.DataBean> allDatas = UtilsTools.readTextFileBigJson(fileName, new File(path));
                mTK = new ShunXuLianxiBean();
                mTK.setData(allDatas);
            } catch (Exception e) {
                ToastUtil.showShort(ThematicDetailActivity.this, "数据解析异常");
            }
            if (null == mTK) {
                ll_have.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
                return;
            } else {
                new ShunXuLianxiBean.DataBean();
                List<ShunXuLianxiBean.DataBean> filtered = new ArrayList<>();
                for (int i = 0; i < mTK.data.size(); i++) {
                    ShunXuLianxiBean.DataBean dataBean = mTK.data.get(i);
                    // specialType picks the field compared with questionType: 1 compares QuesType,
                    // 2 FileType and 3 KnowledgeType. For example, specialType 2 and questionType
                    // 5 keep only questions whose FileType is 5. Any other specialType keeps none.
                    if (Integer.valueOf(specialType) == 1) {
                        if (Integer.valueOf(questionType) == dataBean.QuesType) {
                            filtered.add(mTK.data.get(i));
                            // Each match sets the same growing list again. baan1.data stays null
                            // when nothing matched.
                            baan1.setData(filtered);
                        }
                    }
                    if (Integer.valueOf(specialType) == 2) {
                        if (Integer.valueOf(questionType) == dataBean.FileType) {
                            filtered.add(mTK.data.get(i));
                            baan1.setData(filtered);
                        }
                    }
                    if (Integer.valueOf(specialType) == 3) {
                        if (Integer.valueOf(questionType) == dataBean.KnowledgeType) {
                            filtered.add(mTK.data.get(i));
                            baan1.setData(filtered);
                        }
                    }
                }

                // With no matches listBean stays empty, so setData shows the empty view and
                // AsyncTaskOperation writes nothing.
                if (baan1.data != null) {
                    listBean.addAll(baan1.data);
                }
                setData();
                // Saves the freshly filtered set so the next visit takes the faster file path, and
                // closes the loading dialog.
                AsyncTaskOperation();
            }

        }
    }

    /**
     * Also called from onStop, so answers chosen during the session are saved with each question.
     * The work runs on AsyncTask's shared background executor.
     */
    private void AsyncTaskOperation() {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // Saves baan1.data to the per-user file named by filePathName, including each
                // question's selections and tiType. A later open finds this file and reads it
                // instead of filtering the bank again. Nothing is written before the questions load.
                ShunXuLianxiBean bean = baan1;
                if (bean != null && bean.data != null) {
                    UtilsTools.writeToFile(filePathName, bean.data, getCouseFilePath(userId.toString()), true);
                }
                // Closes the dialog from getListData; when reached from onStop no dialog was
                // opened by this screen.
                HttpUiTips.dismissDialog(ThematicDetailActivity.this);
            }
        });

    }

    /**
     * Must run after listBean is filled and before any page event, since it allocates the
     * per-position arrays and fragments used later.
     */
    private void setData() {
        if (listBean == null || listBean.size() == 0) {
            ll_have.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        } else {
            counts = listBean.size() + "";
            // GlobalUtil.str holds a right or wrong mark per position, "0" or "1", and is cleared
            // in onDestroy. strCollect gets the same length.
            GlobalUtil.str = new String[Integer.parseInt(counts)];
            strCollect = new String[Integer.parseInt(counts)];
            for (int i = 0; i < listBean.size(); i++) {

                // Every load starts each question with no selection in the current mode, including
                // questions read back from the saved file.
                listBean.get(i).tiType = tiType;
                listBean.get(i).mSelectedQuestionId = "";
                listBean.get(i).mSelectedMaps = "";
                // For QuesType 3 the indexes of items with IsCorrect 1 are joined with a trailing
                // colon. For example, items 0 and 2 correct give "0:2:".
                if (listBean.get(i).QuesType == 3) {
                    String str = "";
                    for (int j = 0; j < listBean.get(i).questionitems.size(); j++) {
                        if (listBean.get(i).questionitems.get(j).IsCorrect == 1) {
                            str += j + ":";
                        }
                    }
                    listBean.get(i).ownerAnswerPositionValueMap = str;
                }
                AnimalReadFragment fragment = AnimalReadFragment.newInstance(listBean.get(i), i, tiType);
                mFragmentArrayList.add(fragment);


                // A question found in both lists ends up marked "1", because the wrong pass runs
                // second, and it raises both counters.
                for (WrongRightListBean.RightListsBean rightListsBean : rightLists) {
                    if (listBean.get(i).QuestionId == rightListsBean.getQuestionId()) {
                        GlobalUtil.str[i] = "0";
                        mRightNum++;
                    }
                }
                for (WrongRightListBean.WrongListsBean wrongListsBean : wrongLists) {
                    if (listBean.get(i).QuestionId == wrongListsBean.getQuestionId()) {
                        GlobalUtil.str[i] = "1";
                        mErrorNum++;
                    }
                }
                // The favorite flag is reset and then rebuilt only from collectedLists, ignoring
                // whatever value the file held.
                listBean.get(i).isCollect = 0;
                for (Integer integer : collectedLists) {
                    if (listBean.get(i).QuestionId == integer) {
                        listBean.get(i).isCollect = 1;
                    }
                }
            }

            ll_have.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
            // The pager adapter is set only after mFragmentArrayList is full, because getItem
            // indexes that list directly.
            initReadViewPager();

            Bundle bundle = new Bundle();
            bundle.putString("toast", "viewpager");
            bundle.putInt("counts", Integer.parseInt(counts));
            // The Bundle is posted sticky, so a subscriber that registers later still gets the
            // question count.
            EventBus.getDefault().postSticky(bundle);
            if (counts != null) {
                topicAdapter.setDataNum(Integer.parseInt(counts));
            }
            // prePosition is 0 on a first load, so this sets both favorite boxes for the first
            // question.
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
            // Shows the one-based position over the total, for example "1/25" on the first of 25
            // questions.
            mSubjectCountTv.setText((prePosition + 1) + "/" + Integer.parseInt(counts));
            mSubjectCountTvB.setText((prePosition + 1) + "/" + Integer.parseInt(counts));
            mRight.setText("" + mRightNum);
            mRightB.setText("" + mRightNum);
            mWrong.setText("" + mErrorNum);
            mWrongB.setText("" + mErrorNum);
        }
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
        // Only the top count label sends clicks to widgetClick, where it toggles bottom_layout_b.
        mSubjectCountTv.setOnClickListener(this);
        setSubjectTitle();
        initSlidingUoPanel();
        initList();
        setLeft_tv();

        // Adds the mode switch to the inherited exam_layout container.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_mn_exam_check, null);
        exam_layout.addView(view);
        RadioButton dati_tv = view.findViewById(R.id.dati_tv);
        RadioButton beiti_tv = view.findViewById(R.id.beiti_tv);
        RadioGroup radio_group = view.findViewById(R.id.radio_group);
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each mode change sets tiType and then calls the inherited setOnCheckedData for
                // the current page. The null check on baan1 covers switches made before the
                // questions load.
                RadioButton btn = (RadioButton) group.findViewById(checkedId);
                if (btn == dati_tv) {
                    tiType = 1;
                    if (baan1 != null && baan1.data != null) {
                        setOnCheckedData(1, 8, prePosition, listBean, mFragmentArrayList, readFragment, readerViewPager, baan1.data.get(prePosition));
                    }
                }
                if (btn == beiti_tv) {
                    tiType = 2;
                    if (baan1 != null && baan1.data != null) {
                        setOnCheckedData(2, 0, prePosition, listBean, mFragmentArrayList, readFragment, readerViewPager, baan1.data.get(prePosition));
                    }
                }
            }
        });
        // Checking this button here fires the listener above and starts the screen in mode 1.
        dati_tv.setChecked(true);
        tiType = 1;
        readerViewPager.setVisibility(View.VISIBLE);
        // The top pager is the one in use; the bottom pager stays hidden.
        readerViewPagerBt.setVisibility(View.GONE);
    }

    @Override
    public ThematicDetailPresenter creatPresenter() {
        return new ThematicDetailPresenter(this);
    }

    @Override
    protected void setListener() {
        bottom_layout_b.setOnClickListener(this);
        // The two favorite checkboxes behave the same way. Each writes strCollect, calls the
        // inherited add or delete helper, and sends the request. strCollect exists only after
        // setData ran on a non-empty list.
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
                    // Unchecking clears the local flag at once, before the request's reply.
                    listBean.get(prePosition).isCollect = 0;
                    setDelCollectedData(listBean, prePosition);
                    collectList("0");
                }

            }
        });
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
        // The count label shows or hides bottom_layout_b; tapping that layout hides it.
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
            default:
                break;
        }
    }

    private void collectList(String collectValue) {
        // baan1.data and listBean share positions, so this is the id of the page shown.
        int questionId = baan1.data.get(prePosition).QuestionId;
        // Reads userId again from SpUtils rather than using the field.
        Object userId = SpUtils.get(this, "userId", "");
        Map mParams = new HashMap<>();
        mParams.put("isCollect", collectValue);
        mParams.put("userId", userId);
        mParams.put("questionId", "" + questionId);
        getPresenter().addQuestionCollect(mParams);
    }


    @Override
    public void success(ReqTag tag, BaseBean bean) {
        switch (tag.getReqId()) {
            // add/remove collection request
            case 25:
                // Applies isCollect to the question at prePosition when the reply arrives, then
                // syncs both checkboxes and refreshes the grid.
                if (isCollect) {
                    mCollectIvB.setText("已收藏");
                    mCollectIv.setText("已收藏");
                    listBean.get(prePosition).isCollect = 1;
                    ToastUtil.showShort(ThematicDetailActivity.this, "收藏成功");
                } else {
                    mCollectIvB.setText("收藏");
                    mCollectIv.setText("收藏");
                    listBean.get(prePosition).isCollect = 0;
                    ToastUtil.showShort(ThematicDetailActivity.this, "取消收藏成功");

                }
                mCollectIv.setChecked(isCollect);
                mCollectIvB.setChecked(isCollect);
                topicAdapter.notifyDataSetChanged();
                break;

            default:
                break;
        }

    }

    @Override
    public void fail(ReqTag tag, String str) {
        // Only resets which of the list and empty views is visible; the favorite labels keep their
        // tapped state.
        if (listBean == null || listBean.size() == 0) {
            ll_have.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        } else {
            ll_have.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        }

    }

    private void initList() {
        // The grid has six columns. The adapter shares listBean, so the later addAll calls show up
        // without a new adapter.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6);
        topicAdapter = new TopicAdapter(this, listBean);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(topicAdapter);
        topicAdapter.setOnTopicClickListener(new TopicAdapter.OnTopicClickListener() {
            @Override
            public void onClick(TopicAdapter.TopicViewHolder holder, int position) {
                bottom_layout_b.setVisibility(View.GONE);
                // Jumping the pager triggers onPageSelected, which updates the counter, favorites
                // and mode for that question.
                readerViewPager.setCurrentItem(position);
            }
        });
    }

    private void initSlidingUoPanel() {
        mLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // Moves the shadow by the pager width minus the slide offset as the panel slides.
                shadowView.setTranslationX(readerViewPager.getWidth() - slideOffset);
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {

            }
        });
        // Tapping the faded area hides the bottom layout.
        mLayout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottom_layout_b.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an expanded or anchored panel; only a collapsed panel lets the
        // activity finish.
        if (mLayout != null &&
                (mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED ||
                        mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }

    private void initReadViewPager() {
        readerViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt fragment rather than creating one, and records it in
                // readFragment.
                readFragment = mFragmentArrayList.get(position);
                return readFragment;
            }

            @Override
            public int getCount() {
                // Equals listBean's size, because listBean was filled by addAll from the same
                // data.
                return baan1.data.size();
            }
        });
        readerViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Tears down the previous page's video animation before prePosition moves to the
                // new page and its video starts. curPosition starts at 0.
                removeVideoLayoutAnimal(mFragmentArrayList, curPosition, baan1.data.get(curPosition).ImagePath, position);
                prePosition = position;
                videoPlayAnimal(mFragmentArrayList, prePosition, baan1.data.get(prePosition).imgUrl, baan1.data.get(prePosition).ImagePath);
                // Needs the new page's fragment view to exist, since the pager has created the
                // selected page by now.
                LinearLayout rightAnswerLayout = mFragmentArrayList.get(prePosition).getView().findViewById(R.id.right_answer_layout);
                // The current mode is applied to each page as it is shown, and setAdapter then
                // redraws its options.
                if (tiType == 1) {
                    rightAnswerLayout.setVisibility(View.GONE);
                    readFragment.tiType = 1;
                    mFragmentArrayList.get(prePosition).tiType = 1;
                } else {
                    rightAnswerLayout.setVisibility(View.VISIBLE);
                    readFragment.tiType = 2;
                    mFragmentArrayList.get(prePosition).tiType = 2;
                }
                mFragmentArrayList.get(prePosition).setAdapter();
                // With a single question, both the first and the last toasts appear.
                if (position == 0) {
                    ToastUtil.show(ThematicDetailActivity.this, "已经是第一题", 1);
                }
                if (position + 1 == Integer.parseInt(counts)) {
                    ToastUtil.show(ThematicDetailActivity.this, "已经是最后一题", 1);
                }
                mSubjectCountTv.setText((position + 1) + "/" + Integer.parseInt(counts));
                mSubjectCountTvB.setText((position + 1) + "/" + Integer.parseInt(counts));
                // Sets the boxes from listBean, then iscollect overrides them with any toggle made
                // this session.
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
                curPosition = position;
                iscollect();

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // isStop stays true after the first stop, so every later resume restarts the current
        // page's video.
        if (isStop) {
            videoViewStartAnimal(mFragmentArrayList, listBean, prePosition);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeData(String s) {
        // Selection events have the form action,position,value. Only the third comma piece is
        // stored, so the value itself holds no commas.
        if (s.contains(EvantAction.mSelectedPosition)) {
            String[] split = s.split(",");
            String position = split[1];
            String selectedValule = split[2];
            listBean.get(Integer.valueOf(position)).mSelectedQuestionId = selectedValule;
        }
        if (s.contains(EvantAction.mSelectedMap)) {
            String[] split = s.split(",");
            String position = split[1];
            String selectedValule = split[2];
            listBean.get(Integer.valueOf(position)).mSelectedMaps = selectedValule;
        }
        // A right answer removes the current question from the wrong list, lowering mErrorNum once
        // per removed entry. It adds the question to rightLists only if absent. For example, with
        // 5 right and 3 wrong and the question in the wrong list, the counts become 6 and 2.
        if (s.equals(EvantAction.rightnum)) {
            boolean isAdd = false;
            if (wrongRightListBean.getWrongLists() == null || wrongRightListBean.getWrongLists().size() == 0) {

            } else {
                for (int i = 0; i < wrongRightListBean.getWrongLists().size(); i++) {
                    Iterator<WrongRightListBean.WrongListsBean> iterator = wrongRightListBean.getWrongLists().iterator();
                    while (iterator.hasNext()) {
                        WrongRightListBean.WrongListsBean next = iterator.next();
                        if (next.getQuestionId() == listBean.get(prePosition).QuestionId) {
                            iterator.remove();
                            mErrorNum--;
                        }
                    }
                }
            }

            if (wrongRightListBean.getRightLists() == null || wrongRightListBean.getRightLists().size() == 0) {

            } else {
                for (int i = 0; i < wrongRightListBean.getRightLists().size(); i++) {
                    if (wrongRightListBean.getRightLists().get(i).getQuestionId() == listBean.get(prePosition).QuestionId) {
                        isAdd = true;
                        break;
                    }
                }
            }
            if (!isAdd) {
                mRightNum++;
                WrongRightListBean.RightListsBean rightListsBean = new WrongRightListBean.RightListsBean();
                rightListsBean.setQuestionId(listBean.get(prePosition).QuestionId);
                // rightLists is put back on the bean, so the bean and the inherited list stay the
                // same object.
                rightLists.add(rightListsBean);
                wrongRightListBean.setRightLists(rightLists);
            }
            GlobalUtil.str[prePosition] = "0";
            topicAdapter.notifyDataSetChanged();
            // Only type "1" and "4" save a right total. The key joins userId, "rightNumKe1" or
            // "rightNumKe4" and carType, and the value is the list size, not mRightNum.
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
            // After a right answer the pager moves on to the next question.
            readerViewPager.setCurrentItem(prePosition + 1);
        }
        // Mirror of the right branch: moves the question into the wrong list and marks it "1", but
        // stays on the same page.
        if (s.equals(EvantAction.errornum)) {
            boolean isAdd = false;
            if (wrongRightListBean.getRightLists() == null || wrongRightListBean.getRightLists().size() == 0) {

            } else {
                for (int i = 0; i < wrongRightListBean.getRightLists().size(); i++) {
                    Iterator<WrongRightListBean.RightListsBean> iterator = wrongRightListBean.getRightLists().iterator();
                    while (iterator.hasNext()) {
                        WrongRightListBean.RightListsBean next = iterator.next();
                        if (next.getQuestionId() == listBean.get(prePosition).QuestionId) {
                            iterator.remove();
                            mRightNum--;
                        }
                    }
                }
            }

            if (wrongRightListBean.getWrongLists() == null || wrongRightListBean.getWrongLists().size() == 0) {

            } else {
                for (int i = 0; i < wrongRightListBean.getWrongLists().size(); i++) {
                    if (wrongRightListBean.getWrongLists().get(i).getQuestionId() == listBean.get(prePosition).QuestionId) {
                        isAdd = true;
                        break;
                    }
                }
            }
            if (!isAdd) {
                mErrorNum++;
                WrongRightListBean.WrongListsBean wrongListsBean = new WrongRightListBean.WrongListsBean();
                wrongListsBean.setQuestionId(listBean.get(prePosition).QuestionId);
                wrongLists.add(wrongListsBean);
                wrongRightListBean.setWrongLists(wrongLists);
            }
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
        // Clears the shared marks array so a later screen does not see this screen's marks.
        GlobalUtil.str = null;
        EventBus.getDefault().unregister(this);
    }

    private void iscollect() {
        // A null or empty entry means no toggle this session, so the labels set from listBean
        // stay.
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
        // Saves the questions with their current selections. The right/wrong and collected beans
        // go to stores keyed by type, car type, prefix and user.
        AsyncTaskOperation();
        ReservoirUtils.setWrongRightInfo(type + carType + SP_WRONG_RIGHT + userId, wrongRightListBean);
        ReservoirUtils.setCollectedInfo(type + carType + SP_COLLECTED + userId, collectedListBean);
    }

    @Override
    public CallBack careatView() {
        return this;
    }

    /**
     * Reads the saved per-user file off the main thread and hands the result to setData on the
     * main thread.
     */
    class ReadCourseFileAsyTask extends AsyncTask<String, Void, ShunXuLianxiBean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            HttpUiTips.showDialog(ThematicDetailActivity.this, getResources().getString(R.string.loading));
        }

        @Override
        protected ShunXuLianxiBean doInBackground(String... strings) {
            try {
                List<ShunXuLianxiBean.DataBean> allDatas = UtilsTools.readTextFileBigJson(filePathName, getCouseFilePath(userId.toString()));
                // baan1 is replaced only after a successful read. On an exception it keeps its old
                // value, null on a first load, so onPostExecute shows the empty view.
                baan1 = new ShunXuLianxiBean();
                baan1.setData(allDatas);
            } catch (Exception e) {

            }
            return baan1;
        }

        @Override
        protected void onPostExecute(final ShunXuLianxiBean s) {
            super.onPostExecute(s);
            HttpUiTips.dismissDialog(ThematicDetailActivity.this);
            // The inner null check repeats the outer one; both lead to the list being filled and
            // setData.
            if (s != null && s.data != null) {
                if (s.data != null) {
                    listBean.addAll(s.data);
                }
                setData();
            } else {
                ll_have.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_shun_xu;
    }
}
