/*
 * Runs a sequential question practice screen: each question becomes one AnimalReadFragment page in
 * readerViewPager, and a six-column TopicAdapter grid jumps between pages. Questions come from a
 * per-user cache file when UtilsTools reports it exists, read off the main thread; otherwise they
 * come from the downloaded .txt file, and the result is then written to that cache. setData builds
 * the pages, right/wrong marks and collect flags, then offers to resume the saved position. Answer
 * results arrive as EventBus strings in changeData; collect toggles go through the presenter and
 * are confirmed in success. onStop and onDestroy save the position and counts, and initData relies
 * on type, which initView reads from the intent.
 */
package com.yc.drvingtrain.ydj.ui.activity.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

/**
 * 顺序练习
 */

public class ShunXuActivity extends BaseActivity<CallBack, ShunXuLianPresenter> implements CallBack {

    private RecyclerView recyclerView;
    private ImageView shadowView;
    private TextView mSubjectCountTv;
    private TextView mRight;
    private TextView mWrong;
    private CheckBox mCollectIv;
    /**
     * Index of the page now shown. It is updated in onPageSelected and used by collect, answer and
     * save logic as "the current question".
     */
    private int prePosition;//当前页
    /**
     * Index of the page selected before the current change. onPageSelected sets it last, so on the
     * next change it names the page being left, whose video layout is removed.
     */
    private int curPosition;//当前页
    /**
     * The last collect state the user requested. success reads it when the server replies to
     * decide which labels and flag to apply.
     */
    private boolean isCollect = false;
    /**
     * Value of the intent extra "type". Only "1" and "4" get saved position and count keys, and
     * getListShunXuData parses it as an integer, so it must be numeric text.
     */
    private String type;
    private String carType;


    /**
     * Saved or current question index, with -1 meaning none. It is written to preferences as 0
     * when still -1.
     */
    private int positionRecored = -1;
    /**
     * Question count as text. It stays null until setData finds questions, and onStop and
     * onDestroy skip saving position and counts while it is null.
     */
    private String counts;

    /**
     * Questions in page order. The same list instance is handed to TopicAdapter, so grid and pager
     * always index the same data.
     */
    private List<ShunXuLianxiBean.DataBean> listBean = new ArrayList<>();

    private Object userId;
    private LinearLayout empty;

    /**
     * Set only in onStop, so onResume restarts the page animation only when coming back from an
     * earlier stop.
     */
    private boolean isStop = false;

    private RelativeLayout ll_have;
    /**
     * Loaded question data. Its elements are the same objects added to listBean, so changes made
     * through listBean are what AsyncTaskOperation writes to the cache.
     */
    private ShunXuLianxiBean shunXuBean;
    /**
     * One fragment per question, in the same order as listBean. setData adds them and the pager
     * adapter only returns them.
     */
    private List<AnimalReadFragment> mFragmentArrayList = new ArrayList<>();
    /**
     * The fragment most recently returned by the pager adapter's getItem.
     */
    private AnimalReadFragment readFragment;
    /**
     * 1 or 2, set by the radio buttons. setData copies it into every question, so a choice made
     * before loading still applies.
     */
    public int tiType = 1;
    /**
     * The resume prompt. setData calls setPosition only while this is null, so the prompt is built
     * at most once per activity instance.
     */
    private AlertDialog dialog = null;
    private RelativeLayout bottom_layout_b;

    private TextView mSubjectCountTvB;
    private CheckBox mCollectIvB;
    private ReaderViewPager readerViewPagerBt;
    private ReaderViewPager readerViewPager;
    private TextView mRightB;
    private TextView mWrongB;

    /**
     * Cache file name built by concatenation, e.g. type "1" gives "sx1" followed by carType;
     * initData must set it before any load or save.
     */
    private String filePathName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        userId = SpUtils.get(this, "userId", "");
        carType = UtilsTools.getCarType(this);
        filePathName = "sx" + type + carType;

        // Loads the stored right, wrong and collected lists for this type and car type. The
        // counters below are filled right after this call, from rightLists and wrongLists.
        getReservoirData(type + carType);
        mRight.setText(rightLists.size() + "");
        mWrong.setText(wrongLists.size() + "");
        mRightB.setText(rightLists.size() + "");
        mWrongB.setText(wrongLists.size() + "");

        getListShunXuData();
    }


    /**
     * 顺序练习
     */
    private void getListShunXuData() {
        // Integer.valueOf throws NumberFormatException when type is not numeric text.
        String fileName = UtilsTools.getFileName(this, Integer.valueOf(type)) + ".txt";
        String exercisesFilePathName = getExternalCacheDir().getAbsolutePath() + "/exercisesloader/Download/";

        // A cached copy under the user's course path takes priority. Only when it is missing is
        // the downloaded file parsed, synchronously on the main thread behind a loading dialog.
        boolean exercisesFileIsExists = UtilsTools.exercisesFileIsExists(filePathName, getCouseFilePath(userId.toString()));

        if (exercisesFileIsExists) {
            new ReadCourseFileAsyTask().execute();
        } else {
            HttpUiTips.showDialog(this, getResources().getString(R.string.loading_tips));
            shunXuBean = new ShunXuLianxiBean();

            ShunXuLianxiBean bean = null;
            try {
                List<ShunXuLianxiBean.DataBean> list = UtilsTools.readTextFileBigJson(fileName, new File(exercisesFilePathName));

                bean = new ShunXuLianxiBean();
                bean.setData(list);
            } catch (Exception e) {
                ToastUtil.showShort(this, "数据解析异常");
            }

            if (bean == null) {
                ll_have.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
                HttpUiTips.dismissDialog(this);
                return;
            }

            // Copies each element into a new list. shunXuBean.setData is only reached when there
            // is at least one element.
            List<ShunXuLianxiBean.DataBean> datalist = new ArrayList<>();
            for (int i = 0; i < bean.data.size(); i++) {
                datalist.add(bean.data.get(i));
                shunXuBean.setData(datalist);
            }


            // With no data, listBean stays empty and setData shows the empty view.
            if (shunXuBean.data != null) {
                listBean.addAll(shunXuBean.data);
            }

            setData();

            // Writes the parsed data to the cache file, so the next visit takes the cached branch.
            // The loading dialog is dismissed only after the write.
            AsyncTaskOperation();
        }
    }


    /**
     * Writes shunXuBean.data to the cache file named by filePathName on a background thread. It is
     * called after the first parse and on every onStop once data is loaded, so the file carries
     * the per-question fields set in setData and changeData.
     */
    private void AsyncTaskOperation() {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                UtilsTools.writeToFile(filePathName, shunXuBean.data, getCouseFilePath(userId.toString()), true);
                HttpUiTips.dismissDialog(ShunXuActivity.this);
            }
        });
    }


    /**
     * Collect toggles made this session, by position: "1" means collected, "0" means not. A null
     * entry leaves iscollect without effect for that page.
     */
    private String[] strCollect;

    private void setData() {
        // Without questions, only the empty view is shown and no pages, marks or counts are
        // created.
        if (listBean == null || listBean.size() == 0) {
            ll_have.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
            return;
        }



        counts = "" + listBean.size();
        // Static per-position answer marks: "0" for right, "1" for wrong, null for unanswered. It
        // is sized to the question count and cleared in onDestroy.
        GlobalUtil.str = new String[Integer.parseInt(counts)];
        strCollect = new String[Integer.parseInt(counts)];
        for (int i = 0; i < listBean.size(); i++) {
            listBean.get(i).tiType = tiType;
            // Selections restored from the cached file are cleared, so each session starts with no
            // chosen answers.
            listBean.get(i).mSelectedQuestionId = "";
            listBean.get(i).mSelectedMaps = "";
            // For QuesType 3, records the index of every item with IsCorrect == 1, each followed
            // by ':'. For example, correct items 0 and 2 give "0:2:".
            if (listBean.get(i).QuesType == 3) {
                String ownerAnswerPositionValueMapStr = "";
                for (int j = 0; j < listBean.get(i).questionitems.size(); j++) {
                    if (listBean.get(i).questionitems.get(j).IsCorrect == 1) {
                        ownerAnswerPositionValueMapStr = ownerAnswerPositionValueMapStr + j + ":";
                    }
                }
                listBean.get(i).ownerAnswerPositionValueMap = ownerAnswerPositionValueMapStr;
            }

            AnimalReadFragment fragment = AnimalReadFragment.newInstance(listBean.get(i), i, tiType);
            mFragmentArrayList.add(fragment);

            for (WrongRightListBean.RightListsBean mRightList : rightLists) {
                if (listBean.get(i).QuestionId == mRightList.getQuestionId()) {
                    GlobalUtil.str[i] = "0";
                }
            }

            // The wrong pass runs after the right pass, so a question found in both lists ends up
            // marked "1".
            for (WrongRightListBean.WrongListsBean mWrongList : wrongLists) {
                if (listBean.get(i).QuestionId == mWrongList.getQuestionId()) {
                    GlobalUtil.str[i] = "1";
                }
            }

            // The collect flag is recomputed from collectedLists rather than taken from the loaded
            // data.
            listBean.get(i).isCollect = 0;
            for (Integer mCollectedList : collectedLists) {
                if (listBean.get(i).QuestionId == mCollectedList) {
                    listBean.get(i).isCollect = 1;
                }
            }
        }

        ll_have.setVisibility(View.VISIBLE);
        empty.setVisibility(View.GONE);


        // The pager adapter must exist before setPosition, because the prompt's confirm button
        // moves the pager to the saved page.
        initReadViewPager();
        Bundle mBundle = new Bundle();
        // Posted sticky, so subscribers that register after this point still receive the
        // "viewpager" bundle with the question count.
        mBundle.putString("toast", "viewpager");
        mBundle.putInt("counts", Integer.parseInt(counts));

        if (dialog == null) {
            setPosition();
        }
        EventBus.getDefault().postSticky(mBundle);

        if (counts != null) {
            topicAdapter.setDataNum(Integer.parseInt(counts));
        }

        // Syncs both collect checkboxes to the page in prePosition, which is 0 on first load.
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

        // Shows the 1-based page over the total; for example prePosition 0 with 120 questions
        // gives "1/120".
        mSubjectCountTv.setText((prePosition + 1) + "/" + Integer.parseInt(counts));
        mSubjectCountTvB.setText((prePosition + 1) + "/" + Integer.parseInt(counts));
    }

    /**
     * 读取本地缓存的题库文件
     */
    class ReadCourseFileAsyTask extends AsyncTask<String, Void, ShunXuLianxiBean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            HttpUiTips.showDialog(ShunXuActivity.this, getResources().getString(R.string.loading));
        }

        /**
         * Reads the cached file into a new shunXuBean. Exceptions are swallowed, so on failure
         * shunXuBean keeps its earlier value, null on a first load, and onPostExecute shows the
         * empty view.
         */
        @Override
        protected ShunXuLianxiBean doInBackground(String... strings) {

            try {
                List<ShunXuLianxiBean.DataBean> list = UtilsTools.readTextFileBigJson(filePathName, getCouseFilePath(userId.toString()));

                shunXuBean = new ShunXuLianxiBean();
                shunXuBean.setData(list);
            } catch (Exception e) {
            }


            return shunXuBean;
        }

        @Override
        protected void onPostExecute(ShunXuLianxiBean allListBean) {
            super.onPostExecute(allListBean);
            HttpUiTips.dismissDialog(ShunXuActivity.this);
            if (allListBean == null || allListBean.data == null) {
                ll_have.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
                return;
            }


            if (allListBean.data != null) {
                listBean.addAll(allListBean.data);
            }

            setData();
        }
    }


    private TopicAdapter topicAdapter;

    @Override
    public void initView() {
        bottom_layout_b = findViewById(R.id.bottom_layout_b);
        mSubjectCountTvB = findViewById(R.id.subject_Count_tv_b);
        mCollectIvB = findViewById(R.id.collect_iv_b);
        readerViewPagerBt = findViewById(R.id.readerViewPager_bt);
        mRightB = findViewById(R.id.Right_b);
        mWrongB = findViewById(R.id.Wrong_b);

        recyclerView = findViewById(R.id.list);
        shadowView = findViewById(R.id.shadowView);
        mLayout = this.findViewById(R.id.sliding_layout);
        mSubjectCountTv = findViewById(R.id.subject_Count_tv);
        mRight = findViewById(R.id.Right);
        mWrong = findViewById(R.id.Wrong);
        mCollectIv = findViewById(R.id.collect_iv);
        empty = findViewById(R.id.empty);
        ll_have = findViewById(R.id.ll_have);
        readerViewPager = findViewById(R.id.readerViewPager);


        mSubjectCountTv.setOnClickListener(this);
        // type must be read here before initData runs, because initData builds filePathName and
        // cache keys from it; getExtras() must not be null.
        type = getIntent().getExtras().getString("type");

        setSubjectTitle();

        initSlidingUoPanel();
        initList();
        setLeft_tv();

        //答题 / 背题模式切换
        View view = LayoutInflater.from(this).inflate(R.layout.layout_mn_exam_check, null);
        exam_layout.addView(view);
        RadioButton dati_tv = view.findViewById(R.id.dati_tv);
        RadioButton beiti_tv = view.findViewById(R.id.beiti_tv);
        RadioGroup radioGroup = view.findViewById(R.id.radio_group);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton radioButton = radioGroup.findViewById(i);
                // Guards against switching mode before questions and fragments exist. In that case
                // only tiType changes, and setData later copies it into each question.
                boolean loaded = shunXuBean != null && shunXuBean.data != null && prePosition < shunXuBean.data.size() && prePosition < mFragmentArrayList.size();

                if (radioButton == dati_tv) {
                    tiType = 1;
                    if (loaded) {
                        // Applies answer mode to the current page and its question. The second
                        // argument differs between the two modes (8 and 0).
                        setOnCheckedData(1, 8, prePosition, listBean, mFragmentArrayList, readFragment, readerViewPager, shunXuBean.data.get(prePosition));
                    }
                }
                if (radioButton == beiti_tv) {
                    tiType = 2;
                    if (loaded) {
                        setOnCheckedData(2, 0, prePosition, listBean, mFragmentArrayList, readFragment, readerViewPager, shunXuBean.data.get(prePosition));
                    }
                }
            }
        });
        // Checking this button fires the listener above; with nothing loaded yet it only sets
        // tiType to 1.
        dati_tv.setChecked(true);
        tiType = 1;
        // readerViewPager is the only pager used for pages; readerViewPagerBt is kept hidden.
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

        mCollectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CheckBox has already toggled when onClick runs, so isChecked is the newly
                // requested state. Unchecking clears the question's flag at once, while checking
                // sets it only in success.
                if (mCollectIv.isChecked()) {
                    mCollectIv.setText("已收藏");
                    isCollect = true;
                    strCollect[prePosition] = "1";
                    setAddCollectedData(listBean, prePosition);
                    // Sends the request; success later syncs both checkboxes to isCollect.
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

        // Same behaviour as mCollectIv, so either checkbox can toggle the current question.
        mCollectIvB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
            // The count label toggles the bottom_layout_b overlay; tapping the overlay itself
            // hides it.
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

    @Override
    public void success(ReqTag reqTag, BaseBean obj) {
        // Only responses with request id 25 are handled. They set both checkboxes, the labels and
        // the current question's flag from isCollect, then refresh the grid.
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
    }

    @Override
    public void fail(ReqTag reqTag, String message) {
        // Any failed request only re-decides between the empty view and the content from what is
        // already in listBean.
        if (listBean == null || listBean.size() == 0) {
            ll_have.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        } else {
            ll_have.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        }
    }

    @Override
    public CallBack careatView() {
        return this;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_shun_xu;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After an earlier stop, restarts the animation of the current page.
        if (isStop) {
            videoViewStartAnimal(mFragmentArrayList, listBean, prePosition);
        }
    }

    private void setPosition() {
        // Each of types "1" and "4" reads its own preference key. Other types keep -1, so no
        // prompt appears.
        if (type.equals("1")) {
            positionRecored = (int) SpUtils.get(this, userId + "positionRecored" + carType, -1);
        } else if (type.equals("4")) {
            positionRecored = (int) SpUtils.get(this, userId + "position" + carType, -1);
        }

        // True only for a saved index of 1 or more; 0 and -1 give no prompt. For example, a saved
        // 4 asks to continue from question 5.
        if (positionRecored + 1 > 1) {
            dialog = new AlertDialog.Builder(this)
                    .setTitle("确定")
                    .setMessage("您上次答道第" + (positionRecored + 1) + "题，您确定要继续从第" + (positionRecored + 1) + "题开始？")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining drops the saved position both in memory and in
                            // preferences, using the same key that was read.
                            positionRecored = -1;
                            SpUtils.remove(ShunXuActivity.this, userId + (type.equals("1") ? "positionRecored" : "position") + carType);
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Moving the pager triggers onPageSelected, which updates prePosition
                            // and positionRecored to the saved index.
                            readerViewPager.setCurrentItem(positionRecored, true);
                            dialog.dismiss();
                        }
                    })
                    .create();
            dialog.show();
        }
    }

    /**
     * topic adapter init
     */
    private void initList() {
        // Six columns per grid row. The adapter shares listBean, so notifyDataSetChanged after
        // answer or collect changes refreshes the grid.
        GridLayoutManager manager = new GridLayoutManager(this, 6);
        topicAdapter = new TopicAdapter(this, listBean);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(topicAdapter);
        topicAdapter.setOnTopicClickListener(new TopicAdapter.OnTopicClickListener() {
            @Override
            public void onClick(TopicAdapter.TopicViewHolder holder, int position) {
                bottom_layout_b.setVisibility(View.GONE);
                // Tapping a grid cell hides the overlay and jumps to that page through the normal
                // onPageSelected path.
                readerViewPager.setCurrentItem(position);
            }
        });
    }

    private SlidingUpPanelLayout mLayout;

    private void initSlidingUoPanel() {
        mLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // Moves the shadow view by the pager width minus the panel's slide offset.
                shadowView.setTranslationX(readerViewPager.getWidth() - slideOffset);
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {

            }
        });
        mLayout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the faded area hides the bottom_layout_b overlay.
                bottom_layout_b.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While the panel is expanded or anchored, back collapses the panel instead of leaving the
        // screen.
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
                // Returns the fragment prebuilt in setData; getCount uses listBean, whose size
                // always matches mFragmentArrayList because setData fills both together.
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
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Removes the video layout of the page being left (curPosition), before
                // prePosition moves to the new page.
                removeVideoLayoutAnimal(mFragmentArrayList, curPosition, shunXuBean.data.get(curPosition).ImagePath, position);
                prePosition = position;
                // Tracks the page so onStop and onDestroy save it as the resume position.
                positionRecored = position;

                videoPlayAnimal(mFragmentArrayList, prePosition, shunXuBean.data.get(prePosition).imgUrl, shunXuBean.data.get(prePosition).ImagePath);

                // Reads the page's view, so the selected fragment's view must already exist. In
                // mode 1 the correct-answer layout is hidden; otherwise it is shown.
                LinearLayout answer_layout = mFragmentArrayList.get(prePosition).getView().findViewById(R.id.right_answer_layout);
                if (tiType == 1) {
                    answer_layout.setVisibility(View.GONE);
                    readFragment.tiType = 1;
                    mFragmentArrayList.get(prePosition).tiType = 1;
                } else {
                    answer_layout.setVisibility(View.VISIBLE);
                    readFragment.tiType = 2;
                    mFragmentArrayList.get(prePosition).tiType = 2;
                }
                mFragmentArrayList.get(prePosition).setAdapter();

                // With a single question both toasts fire, because position 0 is also the last
                // one.
                if (position == 0) {
                    ToastUtil.showShort(ShunXuActivity.this, "已经是第一题");
                }
                if (position + 1 == Integer.parseInt(counts)) {
                    ToastUtil.showShort(ShunXuActivity.this, "已经是最后一题");
                }

                mSubjectCountTv.setText((position + 1) + "/" + Integer.parseInt(counts));
                mSubjectCountTvB.setText((position + 1) + "/" + Integer.parseInt(counts));
                // Sets the collect state from the question's flag first; iscollect below then
                // applies any toggle made this session.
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
        });
    }

    /**
     * Builds the collect request for the question in prePosition. userId is read again from
     * preferences, and the question id is sent as text.
     */
    private void collectList(String isCollect) {
        int QuestionId = listBean.get(prePosition).QuestionId;

        Object userId = SpUtils.get(this, "userId", "");
        Map map = new HashMap<>();
        map.put("isCollect", isCollect);
        map.put("userId", userId);
        map.put("questionId", QuestionId + "");
        getPresenter().addQuestionCollect(map);
    }

    /**
     * Receives string events on the main thread. Selection events have the form
     * "<action>,<position>,<value>", so a value containing a comma would be cut at the first one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeData(String sonString) {
        if (sonString.contains(EvantAction.mSelectedPosition)) {

            String[] sonStrings = sonString.split(",");
            String posistion = sonStrings[1];
            String QuestionId = sonStrings[2];
            // Stores the chosen item for the question at the event's position, not necessarily the
            // one in prePosition.
            listBean.get(Integer.valueOf(posistion)).mSelectedQuestionId = QuestionId;
        }
        if (sonString.contains(EvantAction.mSelectedMap)) {

            String[] sonStrings = sonString.split(",");
            String posistion = sonStrings[1];
            String ownerAnswerPositionValueMap = sonStrings[2];
            listBean.get(Integer.valueOf(posistion)).mSelectedMaps = ownerAnswerPositionValueMap;
        }

        // A correct answer for the current page moves the question from the wrong list to the
        // right list once, marks it "0", stores the right count for type 1 or 4, updates the
        // counters and advances a page.
        if (sonString.equals(EvantAction.rightnum)) {
            if (wrongRightListBean.getWrongLists() != null && wrongRightListBean.getWrongLists().size() != 0) {
                for (int i = 0; i < wrongRightListBean.getWrongLists().size(); i++) {
                    Iterator<WrongRightListBean.WrongListsBean> iter = wrongRightListBean.getWrongLists().iterator();
                    while (iter.hasNext()) {
                        WrongRightListBean.WrongListsBean wrong = iter.next();
                        // Matches against the question in prePosition, not a position carried in
                        // the event.
                        if (wrong.getQuestionId() == listBean.get(prePosition).QuestionId) {
                            iter.remove();
                        }
                    }
                }
            }

            boolean isCunZAi = false;
            if (wrongRightListBean.getRightLists() != null && wrongRightListBean.getRightLists().size() != 0) {
                for (int i = 0; i < wrongRightListBean.getRightLists().size(); i++) {
                    if (wrongRightListBean.getRightLists().get(i).getQuestionId() == listBean.get(prePosition).QuestionId) {
                        isCunZAi = true;
                        break;
                    }
                }
            }

            // Appends only when absent, so answering the same question correctly twice counts
            // once. rightLists is set back into wrongRightListBean, which the counters read.
            if (!isCunZAi) {
                WrongRightListBean.RightListsBean rightListsBean = new WrongRightListBean.RightListsBean();
                rightListsBean.setQuestionId(listBean.get(prePosition).QuestionId);
                rightLists.add(rightListsBean);
                wrongRightListBean.setRightLists(rightLists);
            }

            GlobalUtil.str[prePosition] = "0";
            topicAdapter.notifyDataSetChanged();

            if (type.equals("1")) {
                SpUtils.put(this, userId + "rightNumKe1" + carType, wrongRightListBean.getRightLists().size());
            }
            if (type.equals("4")) {
                SpUtils.put(this, userId + "rightNumKe4" + carType, wrongRightListBean.getRightLists().size());
            }

            mRight.setText((wrongRightListBean.getRightLists() != null ? wrongRightListBean.getRightLists().size() : 0) + "");
            mWrong.setText((wrongRightListBean.getWrongLists() != null ? wrongRightListBean.getWrongLists().size() : 0) + "");
            mRightB.setText((wrongRightListBean.getRightLists() != null ? wrongRightListBean.getRightLists().size() : 0) + "");
            mWrongB.setText((wrongRightListBean.getWrongLists() != null ? wrongRightListBean.getWrongLists().size() : 0) + "");
            // Advances automatically after a correct answer; on the last page ViewPager keeps the
            // index within range.
            readerViewPager.setCurrentItem(prePosition + 1);
        }


        // Mirror of the correct case: the question moves to the wrong list, is marked "1" and
        // counted, but the pager does not advance.
        if (sonString.equals(EvantAction.errornum)) {
            if (wrongRightListBean.getRightLists() != null && wrongRightListBean.getRightLists().size() != 0) {
                for (int i = 0; i < wrongRightListBean.getRightLists().size(); i++) {
                    Iterator<WrongRightListBean.RightListsBean> iter = wrongRightListBean.getRightLists().iterator();
                    while (iter.hasNext()) {
                        WrongRightListBean.RightListsBean right = iter.next();
                        if (right.getQuestionId() == listBean.get(prePosition).QuestionId) {
                            iter.remove();
                        }
                    }
                }
            }

            boolean isCunZAi = false;
            if (wrongRightListBean.getWrongLists() != null && wrongRightListBean.getWrongLists().size() != 0) {
                for (int i = 0; i < wrongRightListBean.getWrongLists().size(); i++) {
                    if (wrongRightListBean.getWrongLists().get(i).getQuestionId() == listBean.get(prePosition).QuestionId) {
                        isCunZAi = true;
                        break;
                    }
                }
            }

            if (!isCunZAi) {
                WrongRightListBean.WrongListsBean wrongListsBean = new WrongRightListBean.WrongListsBean();
                wrongListsBean.setQuestionId(listBean.get(prePosition).QuestionId);
                wrongLists.add(wrongListsBean);
                wrongRightListBean.setWrongLists(wrongLists);
            }

            // Marks the current page wrong and refreshes the grid.
            GlobalUtil.str[prePosition] = "1";
            topicAdapter.notifyDataSetChanged();

            if (type.equals("1")) {
                SpUtils.put(this, userId + "errorNumKe1" + carType, wrongRightListBean.getWrongLists().size());
            }
            if (type.equals("4")) {
                SpUtils.put(this, userId + "errorNumKe4" + carType, wrongRightListBean.getWrongLists().size());
            }

            mRight.setText((wrongRightListBean.getRightLists() != null ? wrongRightListBean.getRightLists().size() : 0) + "");
            mRightB.setText((wrongRightListBean.getRightLists() != null ? wrongRightListBean.getRightLists().size() : 0) + "");
            mWrong.setText((wrongRightListBean.getWrongLists() != null ? wrongRightListBean.getWrongLists().size() : 0) + "");
            mWrongB.setText((wrongRightListBean.getWrongLists() != null ? wrongRightListBean.getWrongLists().size() : 0) + "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // GlobalUtil.str is static and shared, so it is cleared here and the next practice screen
        // starts with fresh marks. Both run before the early returns below.
        GlobalUtil.str = null;
        EventBus.getDefault().unregister(this);

        if (type.equals("1")) {
            // Nothing was loaded, so no position or count is saved and the home event below is not
            // posted.
            if (counts == null) {
                return;
            }
            // Same keys as setPosition reads, so the next visit can offer to resume here.
            SpUtils.put(this, userId + "positionRecored" + carType, positionRecored == -1 ? 0 : positionRecored);
            SpUtils.put(this, "counts" + carType, Integer.parseInt(counts));

            SpUtils.put(this, userId + "rightNumKe1" + carType, wrongRightListBean.getRightLists() != null ? wrongRightListBean.getRightLists().size() : 0);
            SpUtils.put(this, userId + "errorNumKe1" + carType, wrongRightListBean.getWrongLists() != null ? wrongRightListBean.getWrongLists().size() : 0);
        }
        if (type.equals("4")) {
            if (counts == null) {
                return;
            }
            SpUtils.put(this, userId + "position" + carType, positionRecored == -1 ? 0 : positionRecored);
            SpUtils.put(this, "counts4" + carType, Integer.parseInt(counts));

            SpUtils.put(this, userId + "rightNumKe4" + carType, wrongRightListBean.getRightLists() != null ? wrongRightListBean.getRightLists().size() : 0);
            SpUtils.put(this, userId + "errorNumKe4" + carType, wrongRightListBean.getWrongLists() != null ? wrongRightListBean.getWrongLists().size() : 0);
        }

        // Tells subscribers the "home" action for this type. It is reached for types other than 1
        // and 4, or once questions were loaded.
        EventBus.getDefault().post(EvantAction.home + "," + type);
    }

    private void iscollect() {
        // No toggle this session for this page, so the state set in onPageSelected stays.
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

        // Each stop rewrites the question cache once it is loaded and saves the right, wrong and
        // collected lists under keys built from type, car type and user.
        if (shunXuBean != null && shunXuBean.data != null) {
            AsyncTaskOperation();
        }
        // Keys combine type, carType and userId, e.g. type "1" gives "1" + carType +
        // "SP_WRONG_RIGHT_" + userId. These saves run even when nothing was loaded.
        ReservoirUtils.setWrongRightInfo(type + carType + "SP_WRONG_RIGHT_" + userId, wrongRightListBean);
        ReservoirUtils.setCollectedInfo(type + carType + "SP_COLLECTED_" + userId, collectedListBean);

        if (type.equals("1")) {
            // As in onDestroy, position and counts are saved only once questions were loaded.
            if (counts == null) {
                return;
            }
            SpUtils.put(this, userId + "positionRecored" + carType, positionRecored == -1 ? 0 : positionRecored);
            SpUtils.put(this, "counts" + carType, Integer.parseInt(counts));

            SpUtils.put(this, userId + "rightNumKe1" + carType, wrongRightListBean.getRightLists() != null ? wrongRightListBean.getRightLists().size() : 0);
            SpUtils.put(this, userId + "errorNumKe1" + carType, wrongRightListBean.getWrongLists() != null ? wrongRightListBean.getWrongLists().size() : 0);
        }
        if (type.equals("4")) {
            if (counts == null) {
                return;
            }
            // Type "4" uses "position" and "counts4" in place of type 1's "positionRecored" and
            // "counts".
            SpUtils.put(this, userId + "position" + carType, positionRecored == -1 ? 0 : positionRecored);
            SpUtils.put(this, "counts4" + carType, Integer.parseInt(counts));

            SpUtils.put(this, userId + "rightNumKe4" + carType, wrongRightListBean.getRightLists() != null ? wrongRightListBean.getRightLists().size() : 0);
            SpUtils.put(this, userId + "errorNumKe4" + carType, wrongRightListBean.getWrongLists() != null ? wrongRightListBean.getWrongLists().size() : 0);
        }
    }
}
