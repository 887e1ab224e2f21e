/*
 * Shows the signed-in user's wrong answers for one subject as a swipeable quiz with a six-column
 * question grid, fed by EventBus events from each question page. initData picks the driver type
 * and asks the presenter for the wrong questions. The presenter reports back through success and
 * fail, keyed by request id. A successful load (id 21) builds one AnimalReadFragment per question
 * and wires up the pager and grid. prePosition, dataBeanList, strCollect and GlobalUtil.str are
 * indexed together by question position and shared by the pager, the collect boxes and the event
 * handler. Registration with EventBus in onCreate is balanced by unregistering in onDestroy.
 */
package com.yc.drvingtrain.ydj.ui.activity.home;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.yc.drvingtrain.ydj.presenter.activity_presenter.home.ErrorPresenter;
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

public class ErrorActivity extends BaseActivity<CallBack, ErrorPresenter> implements CallBack {
	
	
	/**
	 * The collect request sets this before it is sent, and success for request 25 reads it to
	 * choose which label and toast to show.
	 */
	private int count = 1;
	private boolean isCollect = false;
	
	private RelativeLayout bottom_layout_b;
	private String carType;
	private List<ShunXuLianxiBean.DataBean> dataBeanList = new ArrayList<>();
	/**
	 * Set in onStop so onResume knows the screen is returning from the background and should
	 * restart the current page's video.
	 */
	private boolean isStop = false;
	private List<AnimalReadFragment> mFragmentArrayList = new ArrayList<>();
	/**
	 * Passed to every fragment when the list is built and re-applied in onPageSelected, so
	 * switching mode takes effect on the page being shown and on each page as it is selected.
	 */
	public int tiType = 1;// 1是答题状态,2是背题状态
	
	private TextView mSubjectCountTvB;//底部题目个数
	private CheckBox mCollectIvB;//底部收藏图片
	private ReaderViewPager readerViewPagerBt;//底部滑动的rec,暂时没用
	private TextView mRightB;//底部正确布局
	private TextView mWrongB;//底部错误布局
	private Object userId;//用户id
	private SlidingUpPanelLayout mLayout;//底部布局
	private RecyclerView recyclerView;//列表的recyclerview
	private ImageView shadowView;//阴影部分
	private TextView mSubjectCountTv;//题目统计
	private TextView mRight;//正确个数
	private TextView mWrong;//错误个数
	private CheckBox mCollectIv;//收藏图片
	private ReaderViewPager readerViewPager;//页面的滑动
	private RelativeLayout ll_have;//有题目时显示的布局
	private LinearLayout empty;//空页面
	private TopicAdapter topicAdapter;
	/**
	 * Holds the index of the page that was showing before the latest page change. onPageSelected
	 * uses it to tear down that page's media and only then sets it to the new position.
	 */
	private int curPosition;// 当前列表上标识的位置
    private String type,counts;
    private   int rightNum,errorNum;
	/**
	 * Index of the page now shown in readerViewPager. It indexes dataBeanList, baan1.data,
	 * mFragmentArrayList, strCollect and GlobalUtil.str.
	 */
	private int prePosition;//当前viewPager上的位置
	private ShunXuLianxiBean baan1 ;
	/**
	 * Reassigned by the pager adapter's getItem, so it refers to the fragment the adapter handed
	 * out most recently.
	 */
	private AnimalReadFragment readFragment;
	private String[] strCollect;//每道题的收藏状态,"1"已收藏,"0"未收藏
	private AlertDialog dialog = null;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	protected void initData() {
		// A user with no ID card number falls back to the stored drive type name, and to "C1" if
		// that is empty too. Otherwise the drivetypename preference is sent.
		userId =  SpUtils.get(this, "userId", "");
		carType = UtilsTools.getCarType(this);
		type = getIntent().getExtras().getString("type");
		// The cache key joins subject and car type, matching the prefix onStop writes under.
		getReservoirData(type + carType);
		Object drivetypename =  SpUtils.get(this, "drivetypename", "");
		Map<String, Object> map = new HashMap<String, Object>();
		String idCardNo = (String) SpUtils.get(this, "idcardno", "");
		String userDriveTypeName = (String) SpUtils.get(this, "userDriveTypeName", "");
		if (TextUtils.isEmpty(idCardNo)){
			if (TextUtils.isEmpty(userDriveTypeName)){
				map.put("driverType","C1");
			}else {
				map.put("driverType",userDriveTypeName);
			}
		}else {
			map.put("driverType",drivetypename);
		}
		map.put("userId",userId);
		map.put("subjectId",type);
		getPresenter().getWrongQuestions(map);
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
		mLayout =  findViewById(R.id.sliding_layout);
		mSubjectCountTv = findViewById(R.id.subject_Count_tv);
		mRight = findViewById(R.id.Right);
		mWrong = findViewById(R.id.Wrong);
		mCollectIv = findViewById(R.id.collect_iv);
		empty = findViewById(R.id.empty);
		ll_have = findViewById(R.id.ll_have);
		mSubjectCountTv.setOnClickListener(this);
		setSubjectTitle();
		initSlidingUoPanel();//初始化滑动布局
		initList();
		setLeft_tv();
//		设置右边的答题背题布局
		View view = LayoutInflater.from(this).inflate(R.layout.layout_mn_exam_check, null);
		exam_layout.addView(view);
		RadioButton dati_tv = view.findViewById(R.id.dati_tv);
		RadioButton beiti_tv = view.findViewById(R.id.beiti_tv);
		RadioGroup rg = view.findViewById(R.id.radio_group);
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				RadioButton rb = (RadioButton) group.findViewById(checkedId);
				// Before request 21 has filled baan1 and the fragment list, this is false, so a
				// mode change only updates tiType and does not touch any page.
				boolean hasData = baan1 != null && baan1.data != null && prePosition < baan1.data.size() && prePosition < mFragmentArrayList.size();
				if (rb == dati_tv){
					tiType = 1;
					if (hasData) {
						setOnCheckedData(1,8,prePosition,dataBeanList,mFragmentArrayList,readFragment,readerViewPager,baan1.data.get(prePosition));
					}
				}
				if (rb == beiti_tv){
					tiType = 2;
					if (hasData) {
						setOnCheckedData(2,0,prePosition,dataBeanList,mFragmentArrayList,readFragment,readerViewPager,baan1.data.get(prePosition));
					}
				}
			}
		});
		// Checking the answer-mode button here runs the listener above, so tiType starts at 1
		// whether or not data has loaded.
		dati_tv.setChecked(true);
		tiType = 1;
		readerViewPager.setVisibility(View.VISIBLE);
		readerViewPagerBt.setVisibility(View.GONE);
	}

	@Override
	public ErrorPresenter creatPresenter() {
		return new ErrorPresenter(this);
	}

	@Override
	protected void setListener() {
		bottom_layout_b.setOnClickListener(this);
		// Both collect boxes follow the same sequence. The box's checked state decides the
		// request, strCollect records the choice for iscollect, and collectList sends it. Labels
		// and both boxes are synced again when request 25 succeeds.
		mCollectIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mCollectIv.isChecked()) {
					mCollectIv.setText("已收藏");
					isCollect = true;
					strCollect[prePosition]="1";
					setAddCollectedData(dataBeanList, prePosition);//添加到收藏的list
					collectList("1");
				} else {
					mCollectIv.setText("收藏");
					strCollect[prePosition]="0";
					isCollect = false;
					setDelCollectedData(dataBeanList, prePosition);//判断收藏里是否有,如果有,移除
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
					strCollect[prePosition]="1";
					setAddCollectedData(dataBeanList, prePosition);//添加到收藏的list
					collectList("1");
				} else {
					mCollectIvB.setText("收藏");
					strCollect[prePosition]="0";
					isCollect = false;
					// This resets the flag locally before the request, which the top box does not
					// do. success still sets it from isCollect afterwards.
					dataBeanList.get(prePosition).isCollect = 0 ;
					setDelCollectedData(dataBeanList, prePosition);//判断收藏里是否有,如果有,移除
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
			case R.id.subject_Count_tv:
				// Tapping the question counter toggles the bottom grid panel. Tapping the panel
				// itself in the case above just hides it.
				if (bottom_layout_b.getVisibility()==View.GONE){
					bottom_layout_b.setVisibility(View.VISIBLE);
				}else {
					bottom_layout_b.setVisibility(View.GONE);
				}
				break;
		}
	}

	@Override
	public void success(ReqTag tag, BaseBean bean) {
		// Request 25 is the collect toggle. The outcome is taken from isCollect, not from the
		// response bean, and both boxes plus the grid are refreshed so they agree.
		if (tag.getReqId()==25){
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
		// Request 21 delivers the wrong-question list. addAll appends, so a second delivery would
		// add duplicate entries and fragments on top of the first.
		if (tag.getReqId()==21){
			baan1 = (ShunXuLianxiBean) bean;
			dataBeanList.addAll(baan1.data);
			if (dataBeanList != null && dataBeanList.size() != 0) {
				counts = dataBeanList.size() + "";
				// Both arrays get one slot per question. For example, 20 questions give slots
				// 0..19, filled later by answer events and collect clicks.
				GlobalUtil.str = new String[Integer.parseInt(counts)];
				 strCollect = new String[Integer.parseInt(counts)];
				// Clears the shared wrong list before setAddWrongData refills it with exactly the
				// questions just loaded.
				if (wrongRightListBean.getWrongLists() != null && !wrongRightListBean.getWrongLists().equals("")) {
					wrongRightListBean.getWrongLists().clear();
				}
				for (int i = 0; i < dataBeanList.size(); i++) {
					dataBeanList.get(i).tiType =tiType;
					dataBeanList.get(i).mSelectedQuestionId = "";//已点选的答案
					dataBeanList.get(i).mSelectedMaps = "";//已点选的答案
					// For question type 3 the indices of correct options are joined with a
					// trailing colon. For example, correct options at 0 and 2 give "0:2:".
					if (dataBeanList.get(i).QuesType ==3){
						String answerPositions = "";
						for (int j = 0; j <dataBeanList.get(i).questionitems.size(); j++) {
							if (dataBeanList.get(i).questionitems.get(j).IsCorrect==1){
								answerPositions =  answerPositions+j+":";
							}
						}
						dataBeanList.get(i).ownerAnswerPositionValueMap = answerPositions;
					}
					ShunXuLianxiBean.DataBean dataBean = dataBeanList.get(i);
					dataBean.type = "error";
					AnimalReadFragment readFragment = AnimalReadFragment.newInstance(dataBean, i,tiType);
					mFragmentArrayList.add(readFragment);
					setAddWrongData(dataBeanList,i);
				}
				// This saves under a key without the subject and car-type prefix that onStop uses.
				ReservoirUtils.setWrongRightInfo("SP_WRONG_RIGHT_" + userId,wrongRightListBean);
				ll_have.setVisibility(View.VISIBLE);
				empty.setVisibility(View.GONE);
				initReadViewPager();//初始化滑动引擎
				// 初始化科目列表
				Bundle extras = new Bundle();
				extras.putString("toast", "viewpager");
				extras.putInt("counts",Integer.parseInt(counts));
				// Posted sticky so a subscriber registered after this point still receives the
				// question count.
				EventBus.getDefault().postSticky(extras);
				if (counts != null) {
					topicAdapter.setDataNum(Integer.parseInt(counts));
				}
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
				// The counter is one-based. For example, prePosition 0 of 20 questions shows
				// "1/20".
				mSubjectCountTv.setText(prePosition + 1 + "/" + Integer.parseInt(counts));
				mSubjectCountTvB.setText(prePosition + 1 + "/" + Integer.parseInt(counts));
			} else {
				ll_have.setVisibility(View.GONE);
				empty.setVisibility(View.VISIBLE);
			}
		}
		if (tag.getReqId()==32){
			Log.e("---","错题移除成功");
		}
	}

	@Override
	public void fail(ReqTag tag, String msg) {
		// A failed request keeps already-loaded questions visible and shows the empty page only
		// when nothing has loaded.
		if (dataBeanList != null && dataBeanList.size() != 0) {
			ll_have.setVisibility(View.VISIBLE);
			empty.setVisibility(View.GONE);
		}else {
			ll_have.setVisibility(View.GONE);
			empty.setVisibility(View.VISIBLE);
		}
	}


	private void initList() {
		// Six questions per grid row. Tapping a cell hides the panel and jumps the reader pager to
		// that question.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6);
		topicAdapter = new TopicAdapter(this, dataBeanList);
		recyclerView.setLayoutManager(gridLayoutManager);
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
		//动画效果
		mLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
			@Override
			public void onPanelSlide(View panel, float slideOffset) {
				// The shadow's horizontal offset is the pager width minus the slide offset.
				shadowView.setTranslationX(readerViewPager.getWidth() - slideOffset);
			}

			@Override
			public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
			}
		});
		//点击阴影部分事件 - 作为返回的操作
		mLayout.setFadeOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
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
				readFragment = mFragmentArrayList.get(position);
				return readFragment;
			}

			@Override
			public int getCount() {
				// The page count comes from the response bean, while getItem reads
				// mFragmentArrayList. Both have one entry per loaded question.
				return baan1.data.size();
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
				// The media of the page being left (curPosition) is removed before the new page's
				// media is started.
				removeVideoLayoutAnimal(mFragmentArrayList,curPosition,baan1.data.get(curPosition).ImagePath, position);
				prePosition = position;//当前题目位置
				videoPlayAnimal(mFragmentArrayList, prePosition, baan1.data.get(prePosition).imgUrl,baan1.data.get(prePosition).ImagePath);
				AnimalReadFragment animalReadFragment = mFragmentArrayList.get(prePosition);
				// getView assumes the selected fragment already has its view. Answer mode hides
				// the correct-answer block, and memorize mode shows it.
				LinearLayout rightAnswerLayout = (LinearLayout) animalReadFragment.getView().findViewById(R.id.right_answer_layout);
				if (tiType == 1) {//如果是答题页面,不显示答案
					rightAnswerLayout.setVisibility(View.GONE);
					readFragment.tiType = 1;
					mFragmentArrayList.get(prePosition).tiType = 1;
				} else {//如果是背题页面,显示答案及其解析
					rightAnswerLayout.setVisibility(View.VISIBLE);
					readFragment.tiType = 2;
					mFragmentArrayList.get(prePosition).tiType = 2;
				}
				mFragmentArrayList.get(prePosition).setAdapter();
				if (position == 0) {
					ToastUtil.show(ErrorActivity.this, "已经是第一题", Toast.LENGTH_LONG);
				}
				// The first and last pages each show a toast. With a single question both toasts
				// fire.
				if (position+1 == Integer.parseInt(counts)) {
					ToastUtil.show(ErrorActivity.this, "已经是最后一题", Toast.LENGTH_LONG);
				}
				mSubjectCountTv.setText((position + 1) + "/" + Integer.parseInt(counts));
				mSubjectCountTvB.setText((position + 1) + "/" + Integer.parseInt(counts));
				// The check state is first taken from the loaded bean. iscollect then overrides it
				// if the user toggled collect on this question during this session.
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
				// Remembered so the next page change can clean up this page's media.
				curPosition = position;
				iscollect();
			}
		});
	}

	@Override
	protected void onResume() {//滑动停滞回来的时候还能播放
		super.onResume();
		if (isStop) {
			videoViewStartAnimal(mFragmentArrayList, dataBeanList, prePosition);
		}
	}
	//	--------------------------------收藏页面-------------------------------------

	/**
	 * 收藏,调他的收藏接口
	 */
	private void collectList(String str) {
		// Reads the question id from the response bean at the current page, and reads the user id
		// fresh from preferences.
		int questionId = baan1.data.get(prePosition).QuestionId;
		Object userId =  SpUtils.get(this, "userId", "");
		Map params = new HashMap<>();
		params.put("isCollect", str);
		params.put("userId", userId);
		params.put("questionId", "" + questionId);
		getPresenter().addQuestionCollect(params);
	}
	//	--------------------------------刷新页面上的对错个数-------------------------------------
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void changeData(String action) { //更新adapter
		if(action.contains(EvantAction.mSelectedPosition)){
			// Position and map events arrive as "tag,index,value" strings. The index selects the
			// question and only the third comma field is stored, so any text after another comma
			// is dropped.
			String[]  pos = action.split(",");
			String content = pos[1];
			String contentData = pos[2];
			dataBeanList.get(Integer.valueOf(content)).mSelectedQuestionId = contentData;
		}
		if(action.contains(EvantAction.mSelectedMap)){
			String[]  pos = action.split(",");
			String content = pos[1];
			String contentData = pos[2];
			dataBeanList.get(Integer.valueOf(content)).mSelectedMaps = contentData;
		}
		// A right answer marks the grid cell with "0" and asks the server to drop the question
		// from the wrong list. A wrong answer marks it with "1". Both bump the on-screen counters.
		if(action.equals(EvantAction.rightnum)){
			setAddRightData(dataBeanList,prePosition);
			GlobalUtil.str[prePosition] = "0";
			topicAdapter.notifyDataSetChanged();
			removeError();
			rightNum++;
			mRight.setText(rightNum+"");
			mRightB.setText(rightNum+"");
		}
		if(action.equals(EvantAction.errornum)){
			setAddErrorData(dataBeanList,prePosition);
			GlobalUtil.str[prePosition] = "1";
			topicAdapter.notifyDataSetChanged();
			errorNum++;
			mWrong.setText(errorNum+"");
			mWrongB.setText(errorNum+"");
		}
	}
	//	--------------------------------生命周期-------------------------------------
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared so the shared per-question answer marks do not carry over into another screen.
		GlobalUtil.str = null;
		EventBus.getDefault().unregister(this);
	}
	private void iscollect() {
		// A null or empty entry means collect was not toggled for this question, so the state set
		// from dataBeanList is left alone.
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
	 * 移除错题
	 */
	private void removeError() {
		String  userName = (String) SpUtils.get(this, "userId", "");
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId",userName);
		// Uses the current page's question, so it relies on prePosition still matching the page
		// that posted the right-answer event.
		map.put("questionId",dataBeanList.get(prePosition).QuestionId);
		//移除错题
		getPresenter().deleteWrongQuestions(map);
	}
	@Override
	protected void onStop() {
		super.onStop();
		isStop = true;
		// Persists the wrong/right and collected lists under keys prefixed with subject and car
		// type, so each subject keeps separate records per user.
		ReservoirUtils.setWrongRightInfo(type + carType  + "SP_WRONG_RIGHT_" + userId,wrongRightListBean);
		ReservoirUtils.setCollectedInfo(type + carType + "SP_COLLECTED_" + userId,collectedListBean);
	}

	@Override
	public CallBack careatView() {
		return this;
	}

	@Override
	public int getLayout() {
		return R.layout.activity_shun_xu;
	}
}
