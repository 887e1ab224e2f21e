/*
 * Plays the videos of one course chapter in a SuperPlayerView, counts study seconds, interrupts
 * playback for face checks and uploads the study record. initView restores a per-user session from
 * SpUtils and limits from intent extras; the list response merges any cached StudyVideoInfo,
 * snapshots the rows, starts the one-second runnableRecord loop and registers. Playing a row runs
 * setCameraPermission, getCCVideoCode, the response tagged 24, initCBSVideoData and initPlayer in
 * that order. Progress gathers per video in allVideoParameMap2 and is flattened by
 * addStudyRecordNew. The upload response tagged 35 then continues through reStudyWork,
 * goOnPlayWork or backWork, chosen by flags set before the upload.
 */
package com.yc.drvingtrain.ydj.ui.activity.home;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerVideoId;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.base.MyApplication;
import com.yc.drvingtrain.ydj.data.StudyVideoInfo;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.CameraTimerBean;
import com.yc.drvingtrain.ydj.mode.bean.PeoperFaceBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.bean.TimingParamBean;
import com.yc.drvingtrain.ydj.mode.bean.VideoParameBean;
import com.yc.drvingtrain.ydj.mode.bean.VideoRegisterBean;
import com.yc.drvingtrain.ydj.mode.bean.home_bean.CCVideoCodeBean;
import com.yc.drvingtrain.ydj.mode.bean.home_bean.GetCoursewareBean;
import com.yc.drvingtrain.ydj.mode.bean.home_bean.GetCoursewareBean2;
import com.yc.drvingtrain.ydj.mode.bean.myfragment_bean.MeFragmentBean;
import com.yc.drvingtrain.ydj.presenter.home_present.SuperPlayerCoursewarePresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.ui.adapter.adapter_home.CoursewareListAdapter;
import com.yc.drvingtrain.ydj.utils.DeviceUtils;
import com.yc.drvingtrain.ydj.utils.GildeUtils;
import com.yc.drvingtrain.ydj.utils.InitTimetoTakePic;
import com.yc.drvingtrain.ydj.utils.NiftyDialogUtils;
import com.yc.drvingtrain.ydj.utils.ReservoirUtils;
import com.yc.drvingtrain.ydj.utils.SpUtils;
import com.yc.drvingtrain.ydj.utils.StringUtil;
import com.yc.drvingtrain.ydj.utils.ToastUtil;
import com.yc.drvingtrain.ydj.utils.date.DateTime;
import com.yc.drvingtrain.ydj.wedget.JustifyTextView;
import com.yc.drvingtrain.ydj.xian.R;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as its own presenter view: every presenter request made here reports back through success
 * or fail with a request id. The branch taken there often depends on flags set just before the
 * request, such as isContinuePlaying, isContinueSubmitPlaying and isBackFlag. It also receives
 * SuperPlayerView callbacks for play, pause, end and window-mode changes, and the refresh layout's
 * pull events.
 */
public class SuperPlayerActivity extends BaseActivity<CallBack, SuperPlayerCoursewarePresenter> implements View.OnClickListener, CallBack, SuperPlayerView.OnSuperPlayerViewCallback, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.superVodPlayerView)
    public SuperPlayerView mSuperPlayerView;
    @BindView(R.id.zhang_title_name)
    TextView zhang_title_name;
    @BindView(R.id.coverImage)
    ImageView coverImage;
    @BindView(R.id.kejian_listview)
    ListView kejian_listview;
    @BindView(R.id.show_image)
    ImageView show_image;
    @BindView(R.id.jj_content)
    TextView jj_content;
    @BindView(R.id.playey_bt)
    ImageView playey_bt;
    @BindView(R.id.all_time)
    TextView all_time;
    @BindView(R.id.loading)
    LinearLayout loading;
    @BindView(R.id.superplayer_rl_player)
    RelativeLayout superplayer_rl_player;
    public CoursewareListAdapter coursewareListAdapter;
    /**
     * Rows the adapter shows. A list response replaces this reference with the response list, and
     * setCoursewareListData then points mCoursewareListData at the same object, so status and
     * play-point edits through either name affect both.
     */
    public List<GetCoursewareBean.DataBean> coursewareListData = new ArrayList<>();
    @BindView(R.id.courseware_empty)
    LinearLayout courseware_empty;
    @BindView(R.id.introduce_layout)
    LinearLayout introduce_layout;
    @BindView(R.id.tabs)
    TabLayout tab_title;
    /**
     * Per-row snapshot of status code and play point, taken when the list loads. reStudyWork
     * copies it back onto coursewareListData to undo a discarded session. goOnPlayWork copies the
     * current rows into it after a submission, so a later restart returns to the submitted state.
     * Both loops index the two lists in step, so they must keep the same size and order.
     */
    private final List<GetCoursewareBean2.DataBean> coursewareListDataDefault = new ArrayList<>();
    private int parentId;
    private String subjectId = "";
    private String allTime = "";
    private String coursewareTitleName;
    private int IsProcessPhotography;//是否开启过程拍照（1开启，0关闭）
    /**
     * Used only in the text of the daily-limit dialog in runnableRecord.
     */
    private int MaxStudyTimeOneFour;
    /**
     * Compared with allPlayerPosition2, which grows by one per timer tick, and shown divided by 60
     * as minutes, so it counts seconds; 1800 is shown as 30 minutes. It splits the timeout paths
     * into restart (below it) or submit, and sets the interval between face checks.
     */
    private int MinStudyTimeOneFour;
    private int RemainingHours;//当天可以学习 剩余学时数
    /**
     * Passed unchanged to each face capture started through itt.
     */
    private int threshold;
    /**
     * Longest allowed pause, compared with DateTime.getDifference between endTimeDate and now.
     * Dialogs show validWaitTime / 60 as minutes, so 600 reads as 10 minutes. Exceeding it forces
     * a restart or a submit before study can continue.
     */
    private int validWaitTime;
    /**
     * Session start and latest pause time, as strings from DateTime.time(). An empty endTime means
     * no pause is pending: onPlaying then skips the timeout check and onStop saves nothing.
     */
    private String beginTime = "";
    private String endTime = "";
    /**
     * Set to 1 by onPlayEnd and back to 0 when a new video is initialised. setAllVideoStudyParame
     * reads it to choose between recording the row's full play time or the current position.
     */
    private int isFinish = 0;
    /**
     * Chapter id written into each VideoParameBean; initCBSVideoData sets it from parentId.
     */
    private int sectionsId = 0;
    /**
     * Row of the video loaded into the player during this visit; null until the first video is
     * initialised. Many branches treat null as nothing played yet, for example a session restored
     * from storage, and skip folding the current row then.
     */
    public GetCoursewareBean.DataBean mCoursewareBean = null;
    private final SuperPlayerModel model = new SuperPlayerModel();//SuperPlayer 播放模型
    public List<GetCoursewareBean.DataBean> mCoursewareListData = new ArrayList<>();
    private boolean isItemClick = false;//判断是否是点击模拟进入或者重新进入
    public int playIndex = 0;//当前播放视频在集合中的索引位置
    private int cPosition = 0;//当前点击的item索引位置
    private String mDriveType = "";//驾驶证类型
    private int playState = 0;//视频播放状态 0：默认 1：播放 2：暂停 3：结束
    private long lPlayerPosition = 0;//视频播放到的当前位置
    private boolean isBackFlag = false;//是否按返回键退出
    private boolean isMaxStudyTimeOneFour = false;//学时上传结束视频是否显示最大退出学时弹框
    /**
     * Persisted end time of a stored session. While nothing has played in this visit, a click
     * parses it into endTimeDate, so the pause-timeout rules also cover the time spent away from
     * the screen.
     */
    private String endTimeDateStatic;
    private Date endTimeDate = null;//失去焦点停止时 系统获取当前的时间点
    /**
     * Study seconds of this session, one per timer tick. It is persisted and restored per user,
     * and zeroed by reStudyWork and goOnPlayWork.
     */
    private int allPlayerPosition2 = 0;//视频播放总时间
    private String allVideoId = "";//上传视频ID 字符串
    private String allIsFinish = "";//课件播放状态 字符串
    private String allPlayPoint = "";//课件播放时长 字符串
    private String allChapterid = "";//视频 章 ID 字符串
    private String allUploadurl = "";//上传照片的网络地址 字符串
    private String userId;
    private final List<VideoParameBean> allVideoParame = new ArrayList<>();
    /**
     * Session progress per video id. addStudyRecordNew and saveAllStudyVideoInfo flatten it. It is
     * persisted as a whole and restored in initView. HashMap order is unspecified, so the joined
     * strings follow that order rather than list order.
     */
    private Map<Long, VideoParameBean> allVideoParameMap2 = new HashMap<>();//集合包含所有视频 1
    /**
     * Scratch lists reused by addStudyRecordNew and saveAllStudyVideoInfo. Each is cleared and
     * refilled in the same pass over the map, so index i in all four refers to the same video.
     */
    private final List<Integer> allVideoIdInteger = new ArrayList<>();    // 传参用
    private final List<Integer> allIsFinishInteger = new ArrayList<>();    // 传参用
    private final List<Integer> allPlayPointInteger = new ArrayList<>();    // 传参用
    private final List<Integer> allChapteridInteger = new ArrayList<>();  //传参用
    public List<String> uploadurlAllList = new ArrayList<>();//上传照片的网络地址 集合
    private int firstPosition = 0;//重新学习时的视频索引
    private boolean isContinuePlaying = false;//继续播放
    private boolean isContinueSubmitPlaying = false;//继续提交播放
    private int timeMeter = 6;
    /**
     * Counts successful face checks in this session and is incremented in FaceState.
     * runnableRecord uses it to pick the next check time, and several paths treat zero as a
     * session not yet started.
     */
    private int isPaiZhaoFlag = 0;//每间隔时长拍一次照片标志
    private boolean isFirstPaiZhao = false;//第一次拍照
    /**
     * Set when the timer sees the date change. reStudyWork and goOnPlayWork then reload the timing
     * limits, and a failed upload shows a fixed settlement message instead of the server's.
     */
    private boolean ktCurTimeFlag = false;//卡退时结算一次 标记
    /**
     * When true, onStop does not save the session locally. backWork and the all-finished dialog
     * set it; the two reset paths clear it.
     */
    private boolean isRecordIsSuccess = false;//判断学时是否上传成功
    /**
     * Six-second countdown that ticks every second before each photo; onTick shows the whole
     * seconds left.
     */
    private final long millisInFuture = 6000;
    private final long countDownInterval = 1000;

    private TextView time;
    private InitTimetoTakePic itt;
    private LinearLayout time_layout;
    private TextView tipTextView;
    private TextureView texture_view_camera;
    public TimeCount timeCount;
    private FrameLayout diaologutils2_framelayout;
    private Dialog faceDialog;
    private MyOrientationDetector myOrientationDetector;
    private SmartRefreshLayout smartRefresh_Layout;

    public boolean isFullScreen = false;//是否是全屏
    /**
     * Formats beginTime's date for the day-rollover check in runnableRecord.
     */
    private final DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * True between onStop and onResume; onPlayEnd ignores end events while it is set.
     */
    private boolean isStop = false;
    /**
     * Registers with EventBus, paired with the unregister in onDestroy, and keeps the screen on
     * while the activity is shown; initView adds the same window flag again.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        EventBus.getDefault().register(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Uploads the whole session. One pass over allVideoParameMap2 fills the four scratch lists
     * together, so the joined strings line up by position. Entries {12: point 300, finished 1,
     * chapter 5} and {15: point 40, finished 0, chapter 5} give videoId "12,15", playPoint
     * "300,40", isFinish "1,0" and chapterid "5,5", in the map's iteration order. Empty begin or
     * end times become the current time. The presenter answers under request id 35, and success
     * then picks the next step from the continue and back flags.
     */
    private void addStudyRecordNew() {
        allVideoIdInteger.clear();
        allIsFinishInteger.clear();
        allPlayPointInteger.clear();
        allChapteridInteger.clear();
        for (Long key : allVideoParameMap2.keySet()) {
            VideoParameBean vpb2 = allVideoParameMap2.get(key);
            int videoId2 = (int) vpb2.getVideoId();
            allVideoIdInteger.add(videoId2);
            int isFinish2 = vpb2.getIsFinish();
            allIsFinishInteger.add(isFinish2);
            int playPoint2 = (int) vpb2.getPlayPoint();
            allPlayPointInteger.add(playPoint2);
            int chapterid2 = vpb2.getChapterid();
            allChapteridInteger.add(chapterid2);
        }
        allVideoId = TextUtils.join(",", allVideoIdInteger);
        allIsFinish = TextUtils.join(",", allIsFinishInteger);
        allPlayPoint = TextUtils.join(",", allPlayPointInteger);
        allChapterid = TextUtils.join(",", allChapteridInteger);
        allUploadurl = TextUtils.join(",", uploadurlAllList);
        if (TextUtils.isEmpty(beginTime)) {
            beginTime = DateTime.time();
        }
        if (TextUtils.isEmpty(endTime)) {
            endTime = DateTime.time();
        }
        // Stored values are read with "" or 0 defaults, so the toString calls below still yield a
        // string when a key was never written.
        Object stuId = SpUtils.get(this, "StudentId", "");
        Object obj = SpUtils.get(this, "userId", "");
        String driverType = (String) SpUtils.get(this, "userDriveTypeName", "");
        String stuNum = (String) SpUtils.get(this, "stuNum", "");
        String driveSchoolName = (String) SpUtils.get(this, "driveSchoolName", "");
        Object driveSchoolId = SpUtils.get(this, "DriveSchoolId", 0);
        Map<String, Object> map = new HashMap<>();
        map.put("userId", obj.toString());
        map.put("studentId", stuId.toString());
        map.put("videoId", allVideoId);
        // String concatenation, not addition: a subjectId of "1" is sent as "12". getCCVideoCode
        // and collegeRegistration append the same suffix.
        map.put("subjectId", subjectId + "2");
        if (TextUtils.isEmpty(driverType)) {
            map.put("driverType", "C1");
        } else {
            map.put("driverType", driverType);
        }
        map.put("playPoint", allPlayPoint);
        map.put("studyTime", allPlayerPosition2);
        map.put("isFinish", allIsFinish);
        map.put("chapterid", allChapterid);
        map.put("beginTime", beginTime);
        map.put("endTime", endTime);
        map.put("driveSchoolId", driveSchoolId + "");
        map.put("driveSchoolName", driveSchoolName);
        map.put("stuNum", stuNum);
        map.put("uploadurl", allUploadurl);
        getPresenter().addStudyRecordNew(map);
    }

    /**
     * Serialises one StudyVideoInfo, built by DeviceUtils from the joined session strings, into
     * JSON with Gson and stores it in the given map under "videoRecords". It calls toString on the
     * userId field, so userId must already be set, which initView does.
     */
    private void setMapVideoRecord(String idcard, Object stuId, Object obj, String stuNum, Map<String, Object> map) {
        StudyVideoInfo addRecord = DeviceUtils.setVideoRecord(idcard, stuId.toString(), mDriveType, allChapterid,
                beginTime, endTime, allIsFinish, allPlayPoint, obj.toString(), userId.toString(), allVideoId,
                stuNum, "" + allPlayerPosition2, subjectId + "2", allUploadurl);
        String strJson = new Gson().toJson(addRecord);
        map.put("videoRecords", strJson);
    }

    /**
     * Clears the stored session after it has been handled and marks it recorded, so the onStop
     * that follows finish does not save it again. setSpUtilsDataClear2 clears the same keys but
     * leaves the flag false.
     */
    private void setSpUtilsDataClear() {
        isRecordIsSuccess = true;
        clearSpData();
    }

    /**
     * Resets every per-user key that setSpUtilsSavePart and setSpUtilsSave write, and drops the
     * cached StudyVideoInfo. The keys end in userId, so each account on the device keeps its own
     * pending session.
     */
    private void clearSpData() {
        ReservoirUtils.setStudyVideoInfo(null, userId);
        SpUtils.put(this, "SP_BEGINTIMEDATESTATIC_XM_" + userId, "");
        SpUtils.put(this, "SP_UPLOADURLDATESTATIC_XM_" + userId, "");
        SpUtils.put(this, "SP_ALLPLAYERPOSITIONDATESTATIC_XM_" + userId, 0);
        SpUtils.put(this, "SP_ENDTIMEDATESTATIC_XM_" + userId, "");
        SpUtils.put(this, "SP_ISPAIZHAOFLAGSTATIC_XM_" + userId, 0);
        SpUtils.put(this, "SP_ISFIRSTPAIZHAOSTATIC_XM_" + userId, false);
        SpUtils.putHashMapData(this, "SP_ALLVIDEOPARAMEMAP2_XM_" + userId, null);
    }

    /**
     * Leaves the screen. It clears the stored session, posts the "study_fragment" string to
     * EventBus subscribers, then finishes. Clearing comes first so that onStop, which runs after
     * finish, finds isRecordIsSuccess set and skips saving.
     */
    private void backWork() {
        setSpUtilsDataClear();
        EventBus.getDefault().post("study_fragment");
        finish();
    }

    /**
     * Folds the row at playIndex into allVideoParameMap2, keyed by its id. A finished row
     * (isFinish 1) is marked status 1 and recorded with its full play time. An unfinished row
     * keeps the player's progress as its play point and is recorded with lPlayerPosition, which
     * callers refresh just before. An existing entry is updated in place, a new id gets a new
     * bean, and allVideoParame ends holding only that entry. Row id 15 paused at 40 s in chapter 5
     * gives map[15] = {videoId 15, playPoint 40, isFinish 0, chapterid 5}.
     */
    private void setAllVideoStudyParame() {
        long playTime;
        if (isFinish == 1) {
            coursewareListData.get(playIndex).setStatusCode(1);
            coursewareListAdapter.notifyDataSetChanged();
            playTime = coursewareListData.get(playIndex).getPlayTime();
        } else {
            coursewareListData.get(playIndex).setPlayPoint((int) mSuperPlayerView.getProgress());
            coursewareListAdapter.notifyDataSetChanged();
            playTime = lPlayerPosition;
        }
        if (allVideoParameMap2.size() != 0) {
            // The int id is widened to a Long so it matches the map's key type. The loop below
            // compares it with each key by unboxing and touches only the one equal key.
            long long_videoId2 = Long.valueOf(coursewareListData.get(playIndex).getId());
            if (allVideoParameMap2.containsKey(long_videoId2)) {
                for (Long key : allVideoParameMap2.keySet()) {
                    if (long_videoId2 == key) {
                        allVideoParame.clear();
                        VideoParameBean vpb1 = allVideoParameMap2.get(key);
                        vpb1.setChapterid(sectionsId);
                        vpb1.setIsFinish(isFinish);
                        vpb1.setPlayPoint(playTime);
                        allVideoParame.add(vpb1);
                        allVideoParameMap2.put(long_videoId2, vpb1);
                    }
                }
            } else {
                allVideoParame.clear();
                VideoParameBean vpb1 = new VideoParameBean();
                vpb1.setChapterid(sectionsId);
                vpb1.setIsFinish(isFinish);
                vpb1.setPlayPoint(playTime);
                vpb1.setVideoId(long_videoId2);
                allVideoParame.add(vpb1);
                allVideoParameMap2.put(long_videoId2, vpb1);
            }
        } else {
            allVideoParame.clear();
            long long_videoId2 = Long.valueOf(coursewareListData.get(playIndex).getId());
            VideoParameBean vpb1 = new VideoParameBean();
            vpb1.setChapterid(sectionsId);
            vpb1.setIsFinish(isFinish);
            vpb1.setPlayPoint(playTime);
            vpb1.setVideoId(long_videoId2);
            allVideoParame.add(vpb1);
            allVideoParameMap2.put(long_videoId2, vpb1);
        }
    }

    /**
     * Starts a face check during playback. The pause time is stamped first so the pause-timeout
     * rules can measure how long the check takes; then the video pauses and the camera preview
     * appears. The result arrives in FaceState, and CamereTimerState receives itt's
     * CameraTimerBean callback and starts the countdown. The start call is made only on API 21 and
     * above.
     */
    private void ittStart() {
        endTime = DateTime.time();
        endTimeDate = DateTime.time11();
        mSuperPlayerView.onPause();
        playState = 2;
        texture_view_camera.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            itt.start(this, 1, myInfo -> FaceState(myInfo), threshold, texture_view_camera, isFullScreen, cameraTimerBean -> CamereTimerState(cameraTimerBean));
        }
    }


    /**
     * Runs after the timer sees the date change. With fewer counted seconds than
     * MinStudyTimeOneFour, the session is uploaded when the map holds entries and then restarted,
     * because isContinuePlaying leads the upload response to reStudyWork. Otherwise it is
     * submitted, and playback continues at the current row through goOnStudy and goOnPlayWork.
     * Nothing happens while no video is loaded.
     */
    private void ktPlayer() {
        if (allPlayerPosition2 < MinStudyTimeOneFour) { //小于最小学时
            isContinuePlaying = true;
            if (mCoursewareBean != null) {
                reStudy();
            }
        } else {//大于最小学时
            isContinueSubmitPlaying = true;
            if (mCoursewareBean != null) {
                cPosition = playIndex;
                goOnStudy();
            }
        }
    }

    /**
     * Publishes the device orientation as two rotation values in MyApplication's static fields
     * mRotate and mRotateNew. initView enables it and onDestroy disables it.
     */
    public class MyOrientationDetector extends OrientationEventListener {
        public MyOrientationDetector(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int rotation) {
            // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, reported when the device lies
            // flat; the previous values are kept.
            if (rotation == -1) {
                return;
            }
            // The bounds are strict, so exactly 0, 45, 135, 225 and 315 degrees match no branch
            // and also keep the previous values. For example, 100 degrees falls in the first range
            // and sets mRotate 180 and mRotateNew 90.
            if (rotation > 45 && rotation < 135) {
                //竖倒
                MyApplication.mRotate = 180;
                MyApplication.mRotateNew = 90;
            } else if (rotation > 135 && rotation < 225) {
                //反横
                MyApplication.mRotate = 90;
                MyApplication.mRotateNew = 180;
            } else if (rotation > 225 && rotation < 315) {
                //正竖
                MyApplication.mRotate = 0;
                MyApplication.mRotateNew = 270;
            } else if ((rotation > 315 && rotation < 360) || (rotation > 0 && rotation < 45)) {
                //横正
                MyApplication.mRotate = 270;
                MyApplication.mRotateNew = 0;
            }
        }
    }

    private boolean loadMore = false;

    /**
     * The list is not paged: load-more only closes its indicator. Setting loadMore makes the
     * list-response handler skip any response that arrives while it is set, until the next
     * pull-to-refresh clears it.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadMore = true;
        smartRefresh_Layout.finishLoadMore();
    }

    /**
     * Pull-to-refresh reloads the chapter's rows and the profile. The list response then re-merges
     * cached progress and restarts the timer loop.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadMore = false;
        getCoursewareData(parentId);
        getMeData();
    }

    /**
     * Six-second countdown shown before each photo and created by CamereTimerState; onDestroy
     * cancels the latest one.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * When the countdown ends, the video pauses with the pause time stamped, a face-comparison
         * overlay appears and itt takes the photo. The comparison result comes back through the
         * FaceState callback given to itt.start, which hides the overlay.
         */
        @Override
        public void onFinish() {
            time_layout.setVisibility(View.GONE);

            SuperPlayerActivity.this.endTime = DateTime.time();
            SuperPlayerActivity.this.endTimeDate = DateTime.time11();
            mSuperPlayerView.onPause();
            playState = 2;
            tipTextView.setText("人脸比对中...");
            diaologutils2_framelayout.setVisibility(View.VISIBLE);
            texture_view_camera.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                itt.takePhoto(isFullScreen);
            }
            if (timeCount != null) {
                timeCount.cancel();
            }
        }

        /**
         * Shows the whole seconds left. While time_layout is visible, the title-bar back button
         * and list clicks do nothing.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            time.setText(millisUntilFinished / 1000 + "");
            time_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces timeCount with a new six-second countdown and starts it; the bean's content is not
     * read.
     */
    private void CamereTimerState(CameraTimerBean cameraTimerBean) {
        timeCount = new TimeCount(millisInFuture, countDownInterval);
        timeCount.start();
    }

    /**
     * Handles a face-comparison result. On success (result 1), the first success of a session
     * stamps beginTime, and the pending pause is cleared so onPlaying skips the timeout check. The
     * preview then hides, playback resumes and the face URL is appended to the session's photo
     * list. On failure, the video stays paused with the pause time stamped and a dialog shows the
     * message. The dialog is posted with runOnUiThread and skipped once the activity is finishing.
     */
    private void FaceState(PeoperFaceBean myInfo) {
        diaologutils2_framelayout.setVisibility(View.GONE);
        timeMeter = 6;
        if (myInfo.getResult() == 1) {//人脸正常
            if (isPaiZhaoFlag == 0) { // 首次拍照识别成功时记录开始时间
                beginTime = DateTime.time();
            }
            endTime = "";
            endTimeDate = null;
            texture_view_camera.setVisibility(View.GONE);
            mSuperPlayerView.onResume();
            playState = 1;
            uploadurlAllList.add(myInfo.getFaceUrl());
            allUploadurl = TextUtils.join(",", uploadurlAllList);
            isPaiZhaoFlag++;
        } else {//人脸异常
            endTime = DateTime.time();
            endTimeDate = DateTime.time11();
            mSuperPlayerView.onPause();
            playState = 2;
            //弹对话框 Msg
            String Msg = myInfo.getMsg();
            if (!isFinishing()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            showOCRDialog(Msg);
                        }
                    }
                });
            }
        }
    }

    /**
     * Called when the user retries after a failed check in a session that already had a success.
     * If the pause is longer than validWaitTime, the user must either submit and continue or
     * restart. The test here is a strict '>', so exactly MinStudyTimeOneFour counted seconds takes
     * the restart branch, whereas the '<' tests elsewhere send that count to submit. Within the
     * limit, the camera simply restarts via personFaceState.
     */
    private void facePauseCs() {
        //判断是否与最后一次拍照结束时 时间差大于 设置时长
        if (DateTime.getDifference(endTimeDate, DateTime.time11(), 0) > validWaitTime) {
            if (allPlayerPosition2 > MinStudyTimeOneFour) {
                NiftyDialogUtils.showDialog(this, "提示", "您当前学习暂停时间超过 " + validWaitTime / 60 + " 分钟,需要提交学时后才可继续学习", "提交学时", "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (mCoursewareBean == null) {
                            playIndex = playIndex;
                        }
                        isContinueSubmitPlaying = true;
                        texture_view_camera.setVisibility(View.GONE);
                        cPosition = playIndex;
                        goOnStudy();
                    }
                }, null);
            } else {
                NiftyDialogUtils.showDialog(this, "提示", "您本次学习暂停时间超过 " + validWaitTime / 60 + " 分钟,并且学习时长小于最小有效学时 " + MinStudyTimeOneFour / 60 + "分钟，需要重新开始学习", "重新学习", "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        isContinuePlaying = true;
                        texture_view_camera.setVisibility(View.GONE);
                        // The equals("") operands compare a Map with a String, which is false for
                        // any map. The test therefore comes down to this: a non-null map with
                        // entries is uploaded first, and reStudyWork runs from the upload response
                        // because isContinuePlaying is set. An empty map goes straight to
                        // reStudyWork. The same test recurs in the other upload branches.
                        if (allVideoParameMap2 != null && !allVideoParameMap2.equals("")) {
                            if (allVideoParameMap2.equals("") ||
                                    allVideoParameMap2 == null ||
                                    allVideoParameMap2.size() != 0) {//上传统一videoRecords参数
                                addStudyRecordNew();
                            } else {//情况统一videoRecords参数
                                reStudyWork();
                            }
                        } else {
                            reStudyWork();
                        }
                    }
                }, null);
            }
        } else { // 不超过时长
            personFaceState();
        }
    }

    /**
     * Shows the failed-check dialog. It cannot be dismissed from outside, so the user must pick
     * retry (dialog_on) or quit (dialog_ok). Width is 40% of the screen in full-screen mode and
     * 80% otherwise, so a 1080-pixel-wide display gives 432 or 864 pixels. The captured photo and
     * the stored profile picture appear side by side.
     */
    private void showOCRDialog(final String errMsg) {
        mSuperPlayerView.onPause();
        playState = 2;
        LinearLayout faceResult = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.aa_dialog_ocr, null);
        faceDialog = new Dialog(this);
        faceDialog.setCancelable(false); // 点击外部不可 Dismiss
        faceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        faceDialog.setContentView(faceResult);
        faceDialog.show();
        WindowManager.LayoutParams layoutParams = faceDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        if (isFullScreen) {
            layoutParams.width = (int) (outMetrics.widthPixels * 0.4);
        } else {
            layoutParams.width = (int) (outMetrics.widthPixels * 0.8);
        }
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        faceDialog.getWindow().setAttributes(layoutParams);
        faceDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //设置内容
        JustifyTextView dialog_msg = faceResult.findViewById(R.id.dialog_msg);
        dialog_msg.setText(errMsg);
        //点击事件
        faceResult.findViewById(R.id.dialog_on).setOnClickListener(v -> {
            faceDialog.dismiss();
            if (isPaiZhaoFlag != 0) {
                facePauseCs();
            } else {
                personFaceState();
            }
        });
        // Quit: refreshes the profile and deletes the captured file. A session with at least one
        // success folds the current row and uploads, and the upload response then chooses the next
        // step from the flags. Without a success there is nothing to record, and the screen closes
        // at once.
        faceResult.findViewById(R.id.dialog_ok).setOnClickListener(v -> {
            faceDialog.dismiss();
            getMeData();
            if (itt.getPaiFile().exists()) {
                itt.getPaiFile().delete();
            }
            if (isPaiZhaoFlag != 0) {
                setAllVideoStudyParame();//添加当前视频数据到集合
                if (allVideoParameMap2 != null && !allVideoParameMap2.equals("")) {
                    if (allVideoParameMap2.equals("") ||
                            allVideoParameMap2 == null ||
                            allVideoParameMap2.size() != 0) {//上传统一videoRecords参数
                        addStudyRecordNew();
                    } else {//情况统一videoRecords参数
                        backWork();
                    }
                } else {//情况统一videoRecords参数
                    backWork();
                }
            } else {
                backWork();
            }
        });
        //设置头像
        ImageView paizhao_image = faceResult.findViewById(R.id.paizhao_image);
        GildeUtils.loadImageView(this, itt.getPai(), paizhao_image);
        String studentPic = (String) SpUtils.get(this, "studentPic", "");
        ImageView touxiang_image = faceResult.findViewById(R.id.touxiang_image);
        GildeUtils.loadImageViewLoding(this, studentPic, touxiang_image, R.drawable.touxiang);
    }

    /**
     * Retries the face check. It refreshes the profile, which supplies the stored picture, deletes
     * the previous photo file, shows the preview and starts capture again with the same callbacks
     * as ittStart.
     */
    private void personFaceState() {//继续学习拍照
        getMeData();
        if (itt.getPaiFile().exists()) {
            itt.getPaiFile().delete();
        }
        texture_view_camera.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            itt.start(this, 1, myInfo -> FaceState(myInfo), threshold, texture_view_camera, isFullScreen, cameraTimerBean -> CamereTimerState(cameraTimerBean));
        }
    }

    /**
     * Requests the current timing limits. The response tagged 39 overwrites MinStudyTimeOneFour,
     * validWaitTime, RemainingHours and the other limits, and closes the screen when
     * RemainingHours is 0.
     */
    private void getTimingParam() {
        Object stuId = SpUtils.get(this, "StudentId", "");
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", stuId);
        getPresenter().getTimingParam(map);
    }

    /**
     * Requests the profile; the response tagged 80 stores studentPic and userId in SpUtils.
     */
    private void getMeData() {
        Object obj = SpUtils.get(this, "userId", "");
        Map<String, Object> map = new HashMap<>();
        map.put("userId", obj);
        getPresenter().getMeData(map);
    }

    /**
     * Exit handling after the user confirms. A pause longer than validWaitTime uploads the
     * session, and so does reaching MinStudyTimeOneFour counted seconds with a video loaded. An
     * unfinished current row is folded in first, and the upload response closes the screen unless
     * a continue flag is set. Below the minimum and within the limit, nothing is uploaded: the
     * session is saved locally when a pause time exists, and the screen closes. Above the minimum
     * with nothing loaded, backWork clears storage and leaves.
     */
    private void setBackData() {
        //判断是否与最后一次拍照结束时 时间差大于 设置时长
        if (DateTime.getDifference(endTimeDate, DateTime.time11(), 0) > validWaitTime) {
            isBackFlag = true;
            if (coursewareListData != null) {
                // A row with status 1 was either recorded when it ended or finished before this
                // visit, so only an unfinished current row has its position read and folded.
                if (coursewareListData.get(playIndex).getStatusCode() != 1) {
                    lPlayerPosition = mSuperPlayerView.getProgress(); //使用这里赋值的以上方法获取的播放时间
                    setAllVideoStudyParame();//添加当前视频数据到参数集合
                }
                if (allVideoParameMap2 != null && !allVideoParameMap2.equals("")) {
                    if (allVideoParameMap2.equals("") ||
                            allVideoParameMap2 == null ||
                            allVideoParameMap2.size() != 0) {//上传统一videoRecords参数
                        addStudyRecordNew();
                    } else {//情况统一videoRecords参数
                        backWork();
                    }
                } else {//情况统一videoRecords参数
                    backWork();
                }
            }
        } else {//不超时
            // Session too short to count: the local save keeps it for a later visit (only when a
            // pause time was stamped), and the screen closes without clearing storage.
            if (allPlayerPosition2 < MinStudyTimeOneFour) { //小于最小有效学时（直接按原样执行）
                if (!TextUtils.isEmpty(endTime)) {
                    setSpUtilsSaveRecord(); //直接按原样执行
                }
                EventBus.getDefault().post("study_fragment");
                finish();
            } else {//大于最小有效学时
                isBackFlag = true;
                if (mCoursewareBean != null) {
                    if (coursewareListData != null) {
                        if (coursewareListData.get(playIndex).getStatusCode() != 1) {
                            lPlayerPosition = mSuperPlayerView.getProgress(); //使用这里赋值的以上方法获取的播放时间
                            setAllVideoStudyParame();//添加当前视频数据到参数集合
                        }
                        if (allVideoParameMap2 != null && !allVideoParameMap2.equals("")) {
                            if (allVideoParameMap2.equals("") ||
                                    allVideoParameMap2 == null ||
                                    allVideoParameMap2.size() != 0) {//上传统一videoRecords参数
                                addStudyRecordNew();
                            } else {//情况统一videoRecords参数
                                backWork();
                            }
                        } else {//情况统一videoRecords参数
                            backWork();
                        }
                    }
                } else {
                    backWork();
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Order matters here. userId is read first because every persisted session key ends with it,
     * and ButterKnife.bind must run before the bound views are touched. The stored session is then
     * restored: counters, photo flags, video map, times and photo URLs. The intent's limits are
     * read after that. getIntent().getExtras() must be non-null and allTime must be a decimal
     * string, or Integer.valueOf below throws.
     */
    @Override
    public void initView() {
        userId = (String) SpUtils.get(this, "userId", "");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        myOrientationDetector = new MyOrientationDetector(this);
        myOrientationDetector.enable();
        ButterKnife.bind(this);
        Glide.with(this).load(R.mipmap.pic1).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(coverImage);
        mSuperPlayerView.setPlayerViewCallback(this);
        mSuperPlayerView.showOrHideBackBtn(false);
        isPaiZhaoFlag = (int) SpUtils.get(this, "SP_ISPAIZHAOFLAGSTATIC_XM_" + userId, 0);
        isFirstPaiZhao = (boolean) SpUtils.get(this, "SP_ISFIRSTPAIZHAOSTATIC_XM_" + userId, false);
        // Replaces the initial empty map with the map stored for this user.
        allVideoParameMap2 = SpUtils.getHashMapData(SuperPlayerActivity.this, "SP_ALLVIDEOPARAMEMAP2_XM_" + userId, VideoParameBean.class);
        endTimeDateStatic = (String) SpUtils.get(this, "SP_ENDTIMEDATESTATIC_XM_" + userId, "");
        beginTime = (String) SpUtils.get(this, "SP_BEGINTIMEDATESTATIC_XM_" + userId, "");
        allPlayerPosition2 = (int) SpUtils.get(this, "SP_ALLPLAYERPOSITIONDATESTATIC_XM_" + userId, 0);
        allUploadurl = (String) SpUtils.get(this, "SP_UPLOADURLDATESTATIC_XM_" + userId, "");
        // The joined URL string is split back into the list, so photos taken now are appended
        // after the restored ones. An empty string leaves the list empty rather than holding one
        // blank entry.
        if (!TextUtils.isEmpty(allUploadurl)) {
            uploadurlAllList.clear();
            String[] str = allUploadurl.split(",");
            for (int i = 0; i < str.length; i++) {
                uploadurlAllList.add(str[i]);
            }
        }
        parentId = getIntent().getExtras().getInt("parentId");
        subjectId = getIntent().getExtras().getString("subjectId");
        allTime = getIntent().getExtras().getString("allTime");
        coursewareTitleName = getIntent().getExtras().getString("coursewareTitleName");

        // The limits arrive as intent extras and default to 0 when absent; getTimingParam can
        // later overwrite them.
        IsProcessPhotography = getIntent().getIntExtra("IsProcessPhotography", 0);
        MaxStudyTimeOneFour = getIntent().getIntExtra("MaxStudyTimeOneFour", 0);
        MinStudyTimeOneFour = getIntent().getIntExtra("MinStudyTimeOneFour", 0);
        RemainingHours = getIntent().getIntExtra("RemainingHours", 0);
        threshold = getIntent().getIntExtra("threshold", 0);
        validWaitTime = getIntent().getIntExtra("validWaitTime", 0);

        time_layout = (LinearLayout) findViewById(R.id.time_layout);
        time = (TextView) findViewById(R.id.time);
        diaologutils2_framelayout = (FrameLayout) findViewById(R.id.diaologutils2_framelayout);
        texture_view_camera = (TextureView) findViewById(R.id.texture_view_camera);
        tipTextView = (TextView) findViewById(R.id.tipTextView);
        smartRefresh_Layout = (SmartRefreshLayout) $findById(R.id.smartRefresh);
        itt = InitTimetoTakePic.getInstance(this);
        setLeft_tv();
        setTitle("视频学习");
        // The total duration arrives as a numeric string and is shown after
        // DateTime.timeConversion.
        int allTime2 = Integer.valueOf(allTime);
        String allTime3 = DateTime.timeConversion(allTime2);
        all_time.setText(allTime3);
        // Title-bar back button. With nothing loaded in this visit, the screen closes without
        // uploading. Otherwise it is ignored during a face countdown. When playing, the pause time
        // is stamped, endTime only for an unfinished row, so replaying a finished row opens no
        // pending pause. The video then pauses and a confirm dialog follows.
        left_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCoursewareBean == null) {  //需要继续播放时 这个值为空
                    isRecordIsSuccess = false;
                    EventBus.getDefault().post("study_fragment");
                    finish();
                } else {
                    if (time_layout.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    if (playState == 1) {
                        if (coursewareListData.get(playIndex).getStatusCode() != 1) {
                            endTime = DateTime.time();
                        }
                        endTimeDate = DateTime.time11();
                    }
                    mSuperPlayerView.onPause();
                    playState = 2;
                    NiftyDialogUtils.showDialog(SuperPlayerActivity.this, "确定退出？", "您确定退出当前观看视频", "确定", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            setBackData();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Cancel: unless the player reports full progress, a pause already
                            // past validWaitTime shows the restart-or-submit dialog once, guarded
                            // by isShowingDialog. Otherwise playback resumes.
                            if (mSuperPlayerView.getMProgress() != 100) {
                                if (DateTime.getDifference(endTimeDate, DateTime.time11(), 0) > validWaitTime) {
                                    if (!isShowingDialog) {
                                        showStudyDialog();
                                    }
                                } else {
                                    mSuperPlayerView.onResume();
                                    playState = 1;
                                }
                            }
                        }
                    });
                }
            }
        });
        coursewareListAdapter = new CoursewareListAdapter(SuperPlayerActivity.this, coursewareListData);
        kejian_listview.setAdapter(coursewareListAdapter);
        // Row click. It is ignored during a countdown, and for the row already playing unless that
        // row has ended. When a pause is pending (endTimeDate set, or restored from storage while
        // nothing has played), the pause length decides. Past validWaitTime, the user must restart
        // or submit first; within it, the row starts via setStartPlay. Rows with status 1 first
        // warn that rewatching earns no study time. With no pause pending, the row starts directly
        // after that warning where it applies.
        kejian_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (time_layout.getVisibility() == View.VISIBLE) {
                    return;
                }
                if (position == playIndex && mCoursewareBean != null
                        && mSuperPlayerView.getPlayerState() != SuperPlayerDef.PlayerState.END) {//相同课件不响应
                    return;
                }
                // On a restored session nothing has stamped endTimeDate yet, so the stored end
                // time is parsed into it and the time spent away counts toward the pause limit.
                if (mCoursewareBean == null && !TextUtils.isEmpty(endTimeDateStatic)) {
                    Date s = DateTime.time12(endTimeDateStatic);
                    endTimeDate = s;
                }
                if (endTimeDate != null) {
                    if (coursewareListData.get(position).getStatusCode() == 1) { //继续播放时，该值不会更新
                        if (mCoursewareBean != null) {
                            mSuperPlayerView.onPause();
                            playState = 2;
                        }
                        NiftyDialogUtils.showDialog(SuperPlayerActivity.this, "提示", "重复观看已学视频，不计学时！", "取消", "继续观看", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (mCoursewareBean != null) {
                                    mSuperPlayerView.onResume();
                                }
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (DateTime.getDifference(endTimeDate, DateTime.time11(), 0) > validWaitTime) {//超时
                                    if (mCoursewareBean != null) {
                                        endTime = DateTime.time();
                                    }
                                    if (allPlayerPosition2 < MinStudyTimeOneFour) { //小于最小学时
                                        NiftyDialogUtils.showDialog(SuperPlayerActivity.this, "提示", "您本次学习暂停时间超过 " + validWaitTime / 60 +
                                                " 分钟,并且学习时长小于最小有效学时 " + MinStudyTimeOneFour / 60 + "分钟，需要重新开始学习", "重新学习", "", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                // With nothing loaded, the clicked row becomes
                                                // playIndex before reStudy. With a loaded video,
                                                // playIndex stays on the current row so reStudy
                                                // folds that one.
                                                if (mCoursewareBean == null) {
                                                    playIndex = position;
                                                }
                                                isContinuePlaying = true;
                                                reStudy();
                                            }
                                        }, null);
                                    } else {//大于最小学时
                                        NiftyDialogUtils.showDialog(SuperPlayerActivity.this, "提示", "您当前学习暂停时间超过 " + validWaitTime / 60 +
                                                " 分钟,需要提交学时后才可继续学习", "提交学时", "", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                if (mCoursewareBean == null) {
                                                    playIndex = position;
                                                }
                                                isContinueSubmitPlaying = true;
                                                cPosition = position;
                                                goOnStudy();
                                            }
                                        }, null);
                                    }
                                } else { //不超时时
                                    setStartPlay(position);
                                }
                            }
                        });
                    } else {//新学
                        if (DateTime.getDifference(endTimeDate, DateTime.time11(), 0) > validWaitTime) {//超时
                            if (mCoursewareBean != null) {
                                endTime = DateTime.time();
                                mSuperPlayerView.onPause();
                                playState = 2;
                            }
                            if (allPlayerPosition2 < MinStudyTimeOneFour) { //小于最小学时
                                NiftyDialogUtils.showDialog(SuperPlayerActivity.this, "提示", "您本次学习暂停时间超过 " + validWaitTime / 60 +
                                        " 分钟,并且学习时长小于最小有效学时 " + MinStudyTimeOneFour / 60 + "分钟，需要重新开始学习", "重新学习", "", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        isContinuePlaying = true;
                                        if (mCoursewareBean != null) {
                                            reStudy();
                                        } else {
                                            if (allVideoParameMap2 != null && !allVideoParameMap2.equals("")) {
                                                if (allVideoParameMap2.equals("") ||
                                                        allVideoParameMap2 == null ||
                                                        allVideoParameMap2.size() != 0) {//上传统一videoRecords参数
                                                    addStudyRecordNew();
                                                } else {//情况统一videoRecords参数
                                                    reStudyWork();
                                                }
                                            } else {//情况统一videoRecords参数
                                                reStudyWork();
                                            }
                                        }
                                    }
                                }, null);
                            } else {//大于最小学时
                                NiftyDialogUtils.showDialog(SuperPlayerActivity.this, "提示", "您当前学习暂停时间超过 " + validWaitTime / 60 +
                                        " 分钟,需要提交学时后才可继续学习", "提交学时", "", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        isContinueSubmitPlaying = true;
                                        // With a loaded video, the current row is folded and the
                                        // clicked row becomes cPosition, where goOnPlayWork
                                        // resumes after the upload. With nothing loaded, the
                                        // restored map is uploaded as is, and playback resumes at
                                        // playIndex instead of the clicked row.
                                        if (mCoursewareBean != null) {
                                            cPosition = position;
                                            goOnStudy();
                                        } else {
                                            cPosition = playIndex;
                                            goOnStudyRecord();
                                        }
                                    }
                                }, null);
                            }
                        } else { //不超时时
                            setStartPlay(position);
                        }
                    }
                } else {//第一次播放
                    // No pause pending: a finished row still asks for confirmation, but no timeout
                    // rule applies before setStartPlay.
                    if (coursewareListData.get(position).getStatusCode() == 1) { //继续播放时，该值不会更新
                        if (mCoursewareBean != null) {
                            mSuperPlayerView.onPause();
                            playState = 2;
                        }
                        NiftyDialogUtils.showDialog(SuperPlayerActivity.this, "提示", "重复观看已学视频，不计学时！", "取消", "继续观看", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                setStartPlay(position);
                            }
                        });
                    } else {
                        setStartPlay(position);
                    }
                }
            }
        });
    }

    private boolean isShowingDialog = false;

    /**
     * Timeout dialog shared by the back-cancel and onPlaying paths. isShowingDialog stays true
     * until its only button is pressed, so repeated callbacks do not stack dialogs. Below
     * MinStudyTimeOneFour the session restarts through reStudy. Otherwise it is submitted through
     * goOnStudy with cPosition set to the current row, so playback resumes where it was.
     */
    private void showStudyDialog() {
        if (allPlayerPosition2 < MinStudyTimeOneFour) { //小于最小学时
            isShowingDialog = true;
            NiftyDialogUtils.showDialog(SuperPlayerActivity.this, "提示", "您本次学习暂停时间超过 " + validWaitTime / 60 +
                    " 分钟,并且学习时长小于最小有效学时 " + MinStudyTimeOneFour / 60 + "分钟，需要重新开始学习", "重新学习", "", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    isShowingDialog = false;
                    isContinuePlaying = true;
                    reStudy();
                }
            }, null);
        } else {//大于最小学时
            isShowingDialog = true;
            NiftyDialogUtils.showDialog(SuperPlayerActivity.this, "提示", "您当前学习暂停时间超过 " + validWaitTime / 60 +
                    " 分钟,需要提交学时后才可继续学习", "提交学时", "", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    isShowingDialog = false;
                    isContinueSubmitPlaying = true;
                    cPosition = playIndex;
                    goOnStudy();
                }
            }, null);
        }
    }

    /**
     * Submit path: folds the unfinished current row, only when a video is loaded, and hands over
     * to goOnStudyRecord.
     */
    private void goOnStudy() {
        if (coursewareListData != null) {
            if (mCoursewareBean != null) {
                if (coursewareListData.get(playIndex).getStatusCode() != 1) {
                    lPlayerPosition = mSuperPlayerView.getProgress(); //使用这里赋值的以上方法获取的播放时间
                    setAllVideoStudyParame();//添加当前视频数据到参数集合
                }
            }
            goOnStudyRecord();
        }
    }

    /**
     * Uploads the session when the map holds entries; the response tagged 35 then reaches
     * goOnPlayWork through isContinueSubmitPlaying. An empty map skips the upload and calls
     * goOnPlayWork directly. As elsewhere, the equals("") checks are false for any map and do not
     * change the outcome.
     */
    private void goOnStudyRecord() {
        if (allVideoParameMap2 != null && !allVideoParameMap2.equals("")) {
            if (allVideoParameMap2.equals("") ||
                    allVideoParameMap2 == null ||
                    allVideoParameMap2.size() != 0) {//上传统一videoRecords参数
                addStudyRecordNew();
            } else {//情况统一videoRecords参数
                goOnPlayWork();
            }
        } else {//情况统一videoRecords参数
            goOnPlayWork();
        }
    }

    /**
     * Starts playback of a chosen row. The first row chosen while nothing is loaded is remembered
     * in firstPosition, where a later restart returns. Registration (request 25) must have
     * succeeded; otherwise its failure message is shown and nothing plays. isItemClick makes
     * addRecordInfo switch to cPosition instead of advancing to the next row.
     */
    private void setStartPlay(final int position) {
        if (mCoursewareBean == null) {
            firstPosition = position;
        }
        if (position == playIndex && mCoursewareBean != null) {//相同课件不响应
            return;
        }
        if (!registIsSuccess) {
            showShortToast(registMessage);
            return;
        }
        if (playey_bt.getVisibility() == View.VISIBLE) {
            playey_bt.setVisibility(View.GONE);
        }
        coursewareListAdapter.setThisPosition(position);
        coursewareListAdapter.notifyDataSetChanged();
        cPosition = position;
        if (time_layout.getVisibility() == View.VISIBLE) {
            time_layout.setVisibility(View.GONE);
        }
        isItemClick = true;
        updateLastPlayPosition(position);
    }

    /**
     * Restart path: folds the unfinished current row when a video is loaded, then uploads a
     * non-empty map, whose response reaches reStudyWork through isContinuePlaying. An empty map
     * goes straight to reStudyWork.
     */
    private void reStudy() {
        if (coursewareListData != null) {
            if (mCoursewareBean != null) {
                if (coursewareListData.get(playIndex).getStatusCode() != 1) {
                    lPlayerPosition = mSuperPlayerView.getProgress(); //使用这里赋值的以上方法获取的播放时间
                    setAllVideoStudyParame();//添加当前视频数据到参数集合
                }
            }
            if (allVideoParameMap2 != null && !allVideoParameMap2.equals("")) {
                if (allVideoParameMap2.equals("") ||
                        allVideoParameMap2 == null ||
                        allVideoParameMap2.size() != 0) {//上传统一videoRecords参数
                    addStudyRecordNew();
                } else {//情况统一videoRecords参数
                    reStudyWork();
                }
            } else {//情况统一videoRecords参数
                reStudyWork();
            }
        }
    }

    /**
     * With a video loaded, addRecordInfo records it and, because isItemClick is set, moves to
     * cPosition. Otherwise the row becomes playIndex directly, and the permission check leads to
     * the video-code request.
     */
    private void updateLastPlayPosition(int position) {
        if (mCoursewareBean != null) {
            addRecordInfo();
        } else {
            playIndex = position;
            setCameraPermission(coursewareListData.get(playIndex).getWareId());
        }
    }

    public void updateDataIndex(int position) {
        cPosition = position;
        playIndex = position;
    }

    /**
     * Runs when the video-code response arrives. It hides the start button and cover, and resets
     * isFinish so the new row is not recorded as finished. It then records the chapter, shows the
     * player with a loading indicator and takes the row at playIndex as mCoursewareBean.
     */
    public void initCBSVideoData(int sectionId, CCVideoCodeBean code) {
        if (playey_bt.getVisibility() == View.VISIBLE) {
            playey_bt.setVisibility(View.GONE);
        }
        if (coverImage.getVisibility() == View.VISIBLE) {
            coverImage.setVisibility(View.GONE);
        }
        isFinish = 0;
        sectionsId = sectionId;
        superplayer_rl_player.setVisibility(View.VISIBLE);
        loading.setVisibility(View.VISIBLE);
        // After a list load, mCoursewareListData and coursewareListData are the same list, so this
        // is the row at playIndex in the shown list.
        mCoursewareBean = mCoursewareListData.get(playIndex);
        if (mCoursewareBean.getStatusCode() == 1) {
            mSuperPlayerView.hideSeekBarProgress(0);
        } else {
            mSuperPlayerView.hideSeekBarProgress(4);
        }
        initPlayer(mCoursewareBean, code);
    }

    /**
     * Fills the shared SuperPlayerModel and starts playback. appID is parsed from the response's
     * site id, which must be numeric, and psign carries the response token. The file id comes from
     * the response when the stored coursewarePlatform equals "X001", otherwise from the row's
     * course path.
     */
    private void initPlayer(GetCoursewareBean.DataBean course, CCVideoCodeBean code) {
        mCoursewareBean = course;
        model.title = mCoursewareBean.getCourseware();
        String appId = code.getData().getSiteid();
        model.appID = Integer.valueOf(appId);
        model.videoId = new SuperPlayerVideoId();
        model.videoId.psign = code.getData().getToken();
        if ("X001".equals(SpUtils.get(this, "coursewarePlatform", "").toString())) {
            model.videoId.fileID = code.getData().getFileId();
        } else {
            model.videoId.fileID = coursewareListData.get(playIndex).getCoursePath();
        }
        mSuperPlayerView.playWithModelNeedLicence(model);
    }

    private String courseId = "";
    /**
     * Requests playback credentials for one courseware item. courseId comes from the registration
     * response and stays empty until registration succeeds. The response tagged 24 starts the
     * player; a failure only shows a toast.
     */
    public void getCCVideoCode(String wareId) {
        Object idcard = SpUtils.get(this, "idcardno", "");
        Object stuId = SpUtils.get(this, "StudentId", "");
        Map<String, Object> map = new HashMap<>();
        map.put("idcard", idcard.toString());
        map.put("courseId", courseId);
        map.put("wareId", wareId);
        map.put("studentId", stuId.toString());//请求视频七步必传参数
        map.put("subjectId", subjectId + "2");
        getPresenter().getCCVideoCode(map);
    }

    private boolean registIsSuccess = false;
    private String registMessage = "";

    /**
     * Every way of starting a video passes through here. Camera permission is requested with code
     * 1025, and only on grant does getCCVideoCode run, so a denial leaves the video unloaded. The
     * alert lists the camera only while that permission is still missing.
     */
    private void setCameraPermission(String wareId) {
        String permissionTip = EasyPermission.build().hasPermission(Manifest.permission.CAMERA) ? "" : "   摄像头权限";
        PermissionAlertInfo information =
                new PermissionAlertInfo("“示例应用”需要申请以下权限\n\n"
                        + permissionTip, getString(R.string.purview2));
        easyPermission = EasyPermission.build()
                .mRequestCode(1025)
                .mAlertInfo(information)
                .setAutoOpenAppDetails(true)
                .mPerms(Manifest.permission.CAMERA)
                .mResult(new EasyPermissionResult() {
                    @Override
                    public void onPermissionsAccess(int requestCode) {
                        super.onPermissionsAccess(requestCode);
                        getCCVideoCode(wareId);
                    }

                    @Override
                    public void onPermissionsDismiss(int requestCode, List<String> permission) {
                        super.onPermissionsDismiss(requestCode, permission);
                    }

                    @Override
                    public boolean onDismissAsk(int requestCode, List<String> permissionNames) {
                        return super.onDismissAsk(requestCode, permissionNames);
                    }

                    @Override
                    public void openAppDetails() {
                        super.openAppDetails();
                    }
                }).requestPermission();
    }

    /**
     * Persists the session's scalar values under per-user keys, which initView reads back.
     * setSpUtilsSave adds the video map, and clearSpData resets all of them.
     */
    private void setSpUtilsSavePart() {
        SpUtils.put(this, "SP_BEGINTIMEDATESTATIC_XM_" + userId, beginTime); // 学习开始时间
        SpUtils.put(this, "SP_UPLOADURLDATESTATIC_XM_" + userId, allUploadurl); // 存储当前照片地址
        SpUtils.put(this, "SP_ALLPLAYERPOSITIONDATESTATIC_XM_" + userId, allPlayerPosition2); // 视频学时总时间
        SpUtils.put(this, "SP_ENDTIMEDATESTATIC_XM_" + userId, endTime);
        SpUtils.put(this, "SP_ISPAIZHAOFLAGSTATIC_XM_" + userId, isPaiZhaoFlag); // 拍照标志
        SpUtils.put(this, "SP_ISFIRSTPAIZHAOSTATIC_XM_" + userId, isFirstPaiZhao); // 首次拍照标志
    }

    private void setSpUtilsSave() {
        setSpUtilsSavePart();
        SpUtils.putHashMapData(this, "SP_ALLVIDEOPARAMEMAP2_XM_" + userId, allVideoParameMap2); //存储当前视频参数集合
    }

    /**
     * Advances after a row ends on its own. Already finished rows are skipped by recursion. With 5
     * rows, row 2 ending, row 3 finished and row 4 not, it lands on row 4 and requests it. Past
     * the last row, the index wraps to 0 and a completion dialog appears.
     */
    private void playNextVideo() {//播放下一集
        playIndex++;
        if (playIndex >= mCoursewareListData.size()) {//播放完成
            playIndex = 0;
            endTime = DateTime.time();
            NiftyDialogUtils.showDialog(this, "提示", "当前视频已学完，请退出到列表选择观看其他视频!", "确定", "", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Marks the session handled so onStop does not save it again, persists it and
                    // takes the final position. It then rebuilds the cached StudyVideoInfo from
                    // the map, so a later list load merges this progress into the rows.
                    isRecordIsSuccess = true;
                    setSpUtilsSave();
                    lPlayerPosition = mSuperPlayerView.getProgress(); //给视频结束值，上传记录
                    ReservoirUtils.setStudyVideoInfo(null, userId);
                    saveAllStudyVideoInfo();
                    EventBus.getDefault().post("study_fragment");
                    finish();
                }
            }, null);
        } else {//还没有播放完成
            if (mCoursewareListData.get(playIndex).getStatusCode() == 1) {//已经学完的视频
                playNextVideo();
            } else {
                setCameraPermission(coursewareListData.get(playIndex).getWareId());
            }
        }
    }


    /**
     * Records a row that just ended or is being left, then chooses the next one. Only an
     * unfinished row has its position folded; the move is the same in both branches. After a
     * natural end (isItemClick false), the next unfinished row plays; after a user choice, the row
     * at cPosition plays.
     */
    private void addRecordInfo() {
        if (coursewareListData != null) {
            if (coursewareListData.get(playIndex).getStatusCode() != 1) {
                lPlayerPosition = mSuperPlayerView.getProgress(); //使用这里赋值的以上方法获取的播放时间
                setAllVideoStudyParame();//添加当前视频数据到参数集合
                if (!isItemClick) {
                    playNextVideo();
                } else {
                    playIndex = cPosition;
                    setCameraPermission(coursewareListData.get(playIndex).getWareId());
                }
            } else {
                if (!isItemClick) {
                    playNextVideo();
                } else {
                    playIndex = cPosition;
                    setCameraPermission(coursewareListData.get(playIndex).getWareId());
                }
            }
        }
    }

    /**
     * Sets the chapter title and fires the list and profile requests; the list response then
     * triggers registration.
     */
    @Override
    protected void initData() {
        zhang_title_name.setText(coursewareTitleName);
        getCoursewareData(parentId);
        getMeData();
    }

    /**
     * Registers the student for video study. Success (25) sets registIsSuccess and courseId.
     * Failure stores the message shown when playback is attempted. Each non-empty list load
     * repeats the call until it succeeds.
     */
    public void collegeRegistration() {
        Object idcard = SpUtils.get(this, "idcardno", "");
        String tel = (String) SpUtils.get(this, "mobilephone", "");
        String stuNum = (String) SpUtils.get(this, "stuNum", "");
        String stuName = (String) SpUtils.get(this, "studenName", "");
        Object stuId = SpUtils.get(this, "StudentId", "");
        Map<String, Object> map = new HashMap<>();
        map.put("idcard", idcard.toString());
        map.put("phone", tel);
        map.put("name", stuName);
        map.put("stunum", stuNum);
        map.put("studentId", stuId.toString());// 请求视频七步必传参数
        map.put("subjectId", subjectId + "2");
        getPresenter().collegeRegistration(map);
    }

    /**
     * Loads the chapter's rows; the response tagged 23 handles both the filled and the empty case.
     */
    public void getCoursewareData(int sectionId) {
        Object stuId = SpUtils.get(this, "StudentId", "");
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", stuId.toString());
        map.put("chapterId", sectionId);
        getPresenter().getCourseware(map);
    }

    @Override
    public SuperPlayerCoursewarePresenter creatPresenter() {
        return new SuperPlayerCoursewarePresenter(this);
    }

    @Override
    protected void setListener() {
        playey_bt.setOnClickListener(this);
        show_image.setOnClickListener(this);
        smartRefresh_Layout.setOnRefreshListener(this);
        smartRefresh_Layout.setOnLoadMoreListener(this);
    }

    /**
     * Play-button counterpart of setStartPlay for the row at playIndex, which the list load points
     * at the first unfinished row. It also requires registration and sets isItemClick, so
     * addRecordInfo stays on cPosition.
     */
    private void clickPlayerBtStudy() {
        if (mCoursewareBean == null) {
            firstPosition = playIndex;
        }
        if (!registIsSuccess) {
            showShortToast(registMessage);
            return;
        }
        playey_bt.setVisibility(View.GONE);
        isItemClick = true;
        cPosition = playIndex;
        setCameraPermission(coursewareListData.get(playIndex).getWareId());
    }

    /**
     * show_image toggles the description and its arrow. playey_bt repeats the row-click rules for
     * playIndex: restored end time, repeat-view warning, pause timeout with restart or submit, and
     * otherwise clickPlayerBtStudy.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.show_image:
                if (jj_content.getVisibility() == View.GONE) {
                    jj_content.setVisibility(View.VISIBLE);
                    show_image.setBackgroundResource(R.drawable.row_u);
                } else {
                    jj_content.setVisibility(View.GONE);
                    show_image.setBackgroundResource(R.drawable.row_d_s);
                }
                break;
            case R.id.playey_bt:
                if (coursewareListData == null || coursewareListData.size() <= 0) {
                    ToastUtil.showLong(this, "暂无数据！");
                    return;
                }
                if (mCoursewareBean == null && !TextUtils.isEmpty(endTimeDateStatic)) {
                    endTimeDate = DateTime.time12(endTimeDateStatic);
                }
                if (endTimeDate != null) {
                    if (coursewareListData.get(playIndex).getStatusCode() == 1) { //继续播放时，该值不会更新
                        if (mCoursewareBean != null) {
                            mSuperPlayerView.onPause();
                            playState = 2;
                        }
                        NiftyDialogUtils.showDialog(SuperPlayerActivity.this, "提示", "重复观看已学视频，不计学时！", "取消", "继续观看", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (mCoursewareBean != null) {
                                    mSuperPlayerView.onResume();
                                }
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (DateTime.getDifference(endTimeDate, DateTime.time11(), 0) > validWaitTime) {//超时
                                    if (mCoursewareBean != null) {
                                        endTime = DateTime.time();
                                    }
                                    if (allPlayerPosition2 < MinStudyTimeOneFour) { //小于最小学时
                                        NiftyDialogUtils.showDialog(SuperPlayerActivity.this, "提示", "您本次学习暂停时间超过 " + validWaitTime / 60 +
                                                " 分钟,并且学习时长小于最小有效学时 " + MinStudyTimeOneFour / 60 + "分钟，需要重新开始学习", "重新学习", "", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                if (mCoursewareBean == null) {
                                                    playIndex = playIndex;
                                                }
                                                isContinuePlaying = true;
                                                reStudy();
                                            }
                                        }, null);
                                    } else {//大于最小学时
                                        NiftyDialogUtils.showDialog(SuperPlayerActivity.this, "提示", "您当前学习暂停时间超过 " + validWaitTime / 60 +
                                                " 分钟,需要提交学时后才可继续学习", "提交学时", "", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                if (mCoursewareBean == null) {
                                                    playIndex = playIndex;
                                                }
                                                isContinueSubmitPlaying = true;
                                                cPosition = playIndex;
                                                goOnStudy();
                                            }
                                        }, null);
                                    }
                                } else {
                                    clickPlayerBtStudy();
                                }
                            }
                        });
                    } else {//新学
                        if (DateTime.getDifference(endTimeDate, DateTime.time11(), 0) > validWaitTime) {//超时
                            if (mCoursewareBean != null) {
                                endTime = DateTime.time();
                                mSuperPlayerView.onPause();
                                playState = 2;
                            }
                            if (allPlayerPosition2 < MinStudyTimeOneFour) { //小于最小学时
                                NiftyDialogUtils.showDialog(SuperPlayerActivity.this, "提示", "您本次学习暂停时间超过 " + validWaitTime / 60 +
                                        " 分钟,并且学习时长小于最小有效学时 " + MinStudyTimeOneFour / 60 + "分钟，需要重新开始学习", "重新学习", "", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        isContinuePlaying = true;
                                        if (mCoursewareBean != null) {
                                            reStudy();
                                        } else {
                                            if (allVideoParameMap2 != null && !allVideoParameMap2.equals("")) {
                                                if (allVideoParameMap2.equals("") ||
                                                        allVideoParameMap2 == null ||
                                                        allVideoParameMap2.size() != 0) {//上传统一videoRecords参数
                                                    addStudyRecordNew();
                                                } else {//情况统一videoRecords参数
                                                    reStudyWork();
                                                }
                                            } else {//情况统一videoRecords参数
                                                reStudyWork();
                                            }
                                        }
                                    }
                                }, null);
                            } else {//大于最小学时
                                NiftyDialogUtils.showDialog(SuperPlayerActivity.this, "提示", "您当前学习暂停时间超过 " + validWaitTime / 60 +
                                        " 分钟,需要提交学时后才可继续学习", "提交学时", "", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        isContinueSubmitPlaying = true;
                                        if (mCoursewareBean != null) {
                                            cPosition = playIndex;
                                            goOnStudy();
                                        } else {
                                            cPosition = playIndex;
                                            goOnStudyRecord();
                                        }
                                    }
                                }, null);
                            }
                        } else { //不超时时
                            clickPlayerBtStudy();
                        }
                    }
                } else {//第一次播放
                    if (coursewareListData.get(playIndex).getStatusCode() == 1) { //继续播放时，该值不会更新
                        if (mCoursewareBean != null) {
                            mSuperPlayerView.onPause();
                            playState = 2;
                        }
                        NiftyDialogUtils.showDialog(SuperPlayerActivity.this, "提示", "重复观看已学视频，不计学时！", "取消", "继续观看", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                clickPlayerBtStudy();
                            }
                        });
                    } else {
                        clickPlayerBtStudy();
                    }
                }
                break;
        }
    }

    /**
     * Shares the list object rather than copying it; initCBSVideoData and playNextVideo read rows
     * through this name.
     */
    public void setCoursewareListData(List<GetCoursewareBean.DataBean> coursewareList) {
        this.mCoursewareListData = coursewareList;
    }

    /**
     * Clears the stored session but leaves isRecordIsSuccess false, so onStop can still save the
     * fresh session that starts next.
     */
    private void setSpUtilsDataClear2() {
        isRecordIsSuccess = false;
        clearSpData();
    }

    /**
     * Discards the whole session and starts over. After a day rollover (ktCurTimeFlag), the
     * settlement overlay hides and the limits are reloaded for the new day. All collections,
     * joined strings, counters and photo flags are emptied, pause times are cleared and beginTime
     * is set afresh. The rows' status and play point are restored from the snapshot, which undoes
     * this session's progress. Playback restarts at firstPosition.
     */
    private void reStudyWork() {
        setSpUtilsDataClear2();
        if (ktCurTimeFlag) {
            diaologutils2_framelayout.setVisibility(View.GONE);
            getTimingParam();
        }
        isItemClick = false;
        ktCurTimeFlag = false; // 点击课件模拟进入时 卡退标志值改为 false
        allVideoParameMap2.clear();
        allVideoParame.clear();
        allVideoIdInteger.clear();
        allIsFinishInteger.clear();
        allPlayPointInteger.clear();
        allChapteridInteger.clear();
        uploadurlAllList.clear();
        allVideoId = "";//上传视频ID 字符串
        allIsFinish = "";//课件播放状态 字符串
        allPlayPoint = "";//课件播放时长 字符串
        allChapterid = "";//视频 章 ID 字符串
        allUploadurl = "";//上传照片的网络地址 字符串
        allPlayerPosition2 = 0;

        isPaiZhaoFlag = 0; // 拍照标志
        isFirstPaiZhao = false; // 首次拍照标志
        isContinuePlaying = false;
        isContinueSubmitPlaying = false;

        endTime = "";
        endTimeDate = null;
        beginTime = DateTime.timeAddSS();

        isItemClick = true;
        // 重新给数据
        for (int g = 0; g < coursewareListData.size(); g++) {
            // Indexes the snapshot with coursewareListData's indexes, so both lists must have the
            // same size, as the list response makes them.
            coursewareListData.get(g).setPlayPoint(coursewareListDataDefault.get(g).getPlayPoint());
            coursewareListData.get(g).setStatusCode(coursewareListDataDefault.get(g).getStatusCode());
        }
        coursewareListAdapter.notifyDataSetChanged();
        playIndex = firstPosition;
        setCameraPermission(coursewareListData.get(playIndex).getWareId());
    }

    /**
     * Starts a new session after a submission while keeping progress. The resets match
     * reStudyWork, but the current rows become the new snapshot instead of being overwritten.
     * cPosition becomes both firstPosition and the row that plays next.
     */
    private void goOnPlayWork() {
        setSpUtilsDataClear2();
        if (ktCurTimeFlag) {
            diaologutils2_framelayout.setVisibility(View.GONE);
            getTimingParam();
        }
        ktCurTimeFlag = false; // 点击课件模拟进入时 卡退标志值改为 false
        allVideoParameMap2.clear();
        allVideoParame.clear();
        allVideoIdInteger.clear();
        allIsFinishInteger.clear();
        allPlayPointInteger.clear();
        allChapteridInteger.clear();
        uploadurlAllList.clear();
        allVideoId = "";//上传视频ID 字符串
        allIsFinish = "";//课件播放状态 字符串
        allPlayPoint = "";//课件播放时长 字符串
        allChapterid = "";//视频 章 ID 字符串
        allUploadurl = "";//上传照片的网络地址 字符串
        allPlayerPosition2 = 0;

        isPaiZhaoFlag = 0; // 拍照标志
        isFirstPaiZhao = false; // 首次拍照标志
        isContinuePlaying = false;
        isContinueSubmitPlaying = false;

        endTime = "";
        endTimeDate = null;
        beginTime = DateTime.timeAddSS();

        firstPosition = cPosition;

        //重新给数据
        for (int g = 0; g < coursewareListDataDefault.size(); g++) {
            coursewareListDataDefault.get(g).setPlayPoint(coursewareListData.get(g).getPlayPoint());
            coursewareListDataDefault.get(g).setStatusCode(coursewareListData.get(g).getStatusCode());
        }
        isItemClick = true;
        playIndex = cPosition;
        setCameraPermission(coursewareListData.get(playIndex).getWareId());
    }

    /**
     * Dispatches presenter responses by request id; each branch casts baseBean to the type that
     * request returns.
     */
    @Override
    public void success(ReqTag reqTag, BaseBean baseBean) {
        switch (reqTag.getReqId()) {
            case 80:
                MeFragmentBean meFragmentBean = (MeFragmentBean) baseBean;
                SpUtils.put(this, "studentPic", meFragmentBean.data.studentPic);
                SpUtils.put(this, "userId", meFragmentBean.data.userId + "");
                break;
            case 25:
                registIsSuccess = true;
                courseId = ((VideoRegisterBean) baseBean).getData().getCourseId();
                break;
            case 23:
                // A response arriving while loadMore is set is ignored, but registration below is
                // still attempted.
                if (!loadMore) {
                    smartRefresh_Layout.finishRefresh();
                    GetCoursewareBean get = (GetCoursewareBean) baseBean;
                    // An empty chapter shows the empty view and returns before the registration
                    // call.
                    if (get.data == null || get.data.size() == 0) {
                        kejian_listview.setVisibility(View.GONE);
                        courseware_empty.setVisibility(View.VISIBLE);
                        return;
                    }
                    coursewareListData.clear();
                    coursewareListData = get.data;
                    // Merges the cached session written by saveAllStudyVideoInfo. Each row whose
                    // id appears in the cached videoId list takes the play point and status at the
                    // same position. For example, videoId "12,15", playPoint "300,40" and isFinish
                    // "1,0" give the row with id 15 play point 40 and status 0. The three lists
                    // must have equal length and numeric entries, or parsing throws.
                    StudyVideoInfo studyVideoInfo = ReservoirUtils.getStudyVideoInfo(userId);
                    if (studyVideoInfo != null) {
                        for (int i = 0; i < coursewareListData.size(); i++) {
                            if (!TextUtils.isEmpty(studyVideoInfo.getVideoId())) {
                                String[] str2 = studyVideoInfo.getVideoId().split(",");
                                String[] str3 = studyVideoInfo.getPlayPoint().split(",");
                                String[] str4 = studyVideoInfo.getIsFinish().split(",");
                                for (int f = 0; f < str2.length; f++) {
                                    if (coursewareListData.get(i).getId() == Integer.valueOf(str2[f])) {
                                        coursewareListData.get(i).setId(Integer.valueOf(str2[f]));
                                        coursewareListData.get(i).setPlayPoint(Integer.valueOf(str3[f]));
                                        coursewareListData.get(i).setStatusCode(Integer.valueOf(str4[f]));
                                    }
                                }
                            }
                        }
                    }
                    // The snapshot is taken after the merge, so a restart returns to the cached
                    // progress rather than the server's.
                    coursewareListDataDefault.clear();
                    for (int m = 0; m < coursewareListData.size(); m++) {
                        GetCoursewareBean2.DataBean dataBean = new GetCoursewareBean2.DataBean();
                        dataBean.setStatusCode(coursewareListData.get(m).getStatusCode());
                        dataBean.setPlayPoint(coursewareListData.get(m).getPlayPoint());
                        coursewareListDataDefault.add(dataBean);
                    }

                    setCoursewareListData(coursewareListData);
                    if (coursewareListData != null && coursewareListData.size() != 0) {
                        kejian_listview.setVisibility(View.VISIBLE);
                        courseware_empty.setVisibility(View.GONE);
                        coursewareListAdapter.setListData(coursewareListData);
                        // While a video is loaded, playIndex stays on it. Otherwise it defaults to
                        // the first unfinished item, or to 0 when all are finished.
                        // When isContinuePlaying is set, only the highlight moves to firstPosition
                        // and playIndex stays 0.
                        if (mCoursewareBean == null) {
                            updateDataIndex(0);//播放第一集
                            coursewareListAdapter.setThisPosition(0);
                            for (GetCoursewareBean.DataBean bean : coursewareListData) {
                                if (isContinuePlaying) {
                                    coursewareListAdapter.setThisPosition(firstPosition);
                                } else {
                                    if (bean.getStatusCode() != 1) {
                                        updateDataIndex(coursewareListData.indexOf(bean));
                                        coursewareListAdapter.setThisPosition(coursewareListData.indexOf(bean));
                                        break;
                                    }
                                }
                            }
                        } else {
                            coursewareListAdapter.setThisPosition(playIndex);
                        }
                        coursewareListAdapter.notifyDataSetChanged();
                    }

                    // 刷新时只保留一个计时循环
                    handlerRecord.removeCallbacks(runnableRecord);
                    // A delay of 0 runs the first tick right away; the loop then reschedules
                    // itself every second.
                    handlerRecord.postDelayed(runnableRecord, 0);
                }

                if (!registIsSuccess) {
                    collegeRegistration();
                }
                break;
            // The video-code response loads the row at playIndex, and parentId is recorded as that
            // row's chapter id.
            case 24:
                CCVideoCodeBean code = (CCVideoCodeBean) baseBean;
                initCBSVideoData(Integer.valueOf(parentId), code);
                break;
            // Upload succeeded. The flag set before the upload decides between restart, continuing
            // after a submit, or leaving; every remaining case, including back and daily-limit
            // exits, ends in backWork.
            case 35:
                if (isContinuePlaying) {
                    reStudyWork();
                } else if (isContinueSubmitPlaying) {
                    goOnPlayWork();
                } else if (isBackFlag) {
                    backWork();
                } else if (isMaxStudyTimeOneFour) {
                    backWork();
                } else {
                    backWork();
                }
                break;
            // Fresh limits replace those from the intent. A RemainingHours of 0 shows a dialog
            // whose only button closes the screen.
            case 39:
                TimingParamBean timingParamBean = (TimingParamBean) baseBean;
                if (timingParamBean == null || timingParamBean.equals("")) {
                    ToastUtil.showLong(this, "请联系管理员！");
                } else {
                    IsProcessPhotography = timingParamBean.getData().getIsProcessPhotography();
                    MaxStudyTimeOneFour = timingParamBean.getData().getMaxStudyTimeOneFour();
                    MinStudyTimeOneFour = timingParamBean.getData().getMinStudyTimeOneFour();
                    RemainingHours = timingParamBean.getData().getRemainingHours();
                    threshold = timingParamBean.getData().getThreshold();
                    validWaitTime = timingParamBean.getData().getValidWaitTime();
                    if (RemainingHours == 0) {
                        NiftyDialogUtils.showDialog(this, "提示", "您今天已达到当日最大学时，暂无法学习", "确定", "", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                backWork();
                            }
                        }, null);
                    }
                }
                break;
        }
    }

    /**
     * Registration failure keeps its message for later play attempts; a failed video-code request
     * only shows a toast.
     */
    @Override
    public void fail(ReqTag reqTag, String msg) {
        switch (reqTag.getReqId()) {
            case 25:
                registIsSuccess = false;
                registMessage = msg;
                break;
            case 24:
                showShortToast(msg);
                break;
            // A failed reload keeps whatever rows are already shown.
            case 23:
                smartRefresh_Layout.finishRefresh();
                if (coursewareListData == null || coursewareListData.size() == 0) {
                    kejian_listview.setVisibility(View.GONE);
                    courseware_empty.setVisibility(View.VISIBLE);
                } else {
                    kejian_listview.setVisibility(View.VISIBLE);
                    courseware_empty.setVisibility(View.GONE);
                }
                break;
            // Upload failed. The user can resend the same session or leave through backWork, which
            // clears it. After a day rollover, a fixed message is shown instead of the server's.
            case 35:
                if (ktCurTimeFlag) {
                    NiftyDialogUtils.showDialog(this, "提示", "学时结算失败", "重新结算", "退出观看", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            addStudyRecordNew();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            backWork();
                        }
                    });
                } else {
                    NiftyDialogUtils.showDialog(this, "提示", msg, "重新提交", "退出观看", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            addStudyRecordNew();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            backWork();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Saves an unfinished session so a later visit can resume or upload it. An unfinished current
     * item must be folded into the map before it is persisted and serialised, so lPlayerPosition
     * is refreshed first.
     */
    private void setSpUtilsSaveRecord() {
        setSpUtilsSavePart();
        lPlayerPosition = mSuperPlayerView.getProgress(); //给视频结束值，上传记录
        // The cached copy is dropped before folding, and saveAllStudyVideoInfo writes a new one
        // from the updated map.
        ReservoirUtils.setStudyVideoInfo(null, userId);
        if (coursewareListData.get(playIndex).getStatusCode() != 1) {
            setAllVideoStudyParame();//添加当前视频数据到参数集合
        }
        SpUtils.putHashMapData(this, "SP_ALLVIDEOPARAMEMAP2_XM_" + userId, allVideoParameMap2); //存储当前视频参数集合
        saveAllStudyVideoInfo();
    }

    /**
     * Flattens the map like addStudyRecordNew, but stores the result as a StudyVideoInfo through
     * ReservoirUtils under the stored userId instead of uploading. The next list load merges it
     * into the rows. Nothing is written for an empty map. Missing times become now, and the end
     * time is set to now while the player is playing.
     */
    private void saveAllStudyVideoInfo() {
        if (allVideoParameMap2 != null && !allVideoParameMap2.equals("")) {
            if (allVideoParameMap2.equals("") ||
                    allVideoParameMap2 == null ||
                    allVideoParameMap2.size() != 0) {
                allVideoIdInteger.clear();
                allIsFinishInteger.clear();
                allPlayPointInteger.clear();
                allChapteridInteger.clear();
                for (Long key : allVideoParameMap2.keySet()) {
                    VideoParameBean vpb2 = allVideoParameMap2.get(key);
                    int videoId2 = (int) vpb2.getVideoId();
                    allVideoIdInteger.add(videoId2);
                    int isFinish2 = vpb2.getIsFinish();
                    allIsFinishInteger.add(isFinish2);
                    int playPoint2 = (int) vpb2.getPlayPoint();
                    allPlayPointInteger.add(playPoint2);
                    int chapterid2 = vpb2.getChapterid();
                    allChapteridInteger.add(chapterid2);
                }

                allVideoId = TextUtils.join(",", allVideoIdInteger);
                allIsFinish = TextUtils.join(",", allIsFinishInteger);
                allPlayPoint = TextUtils.join(",", allPlayPointInteger);
                allChapterid = TextUtils.join(",", allChapteridInteger);
                allUploadurl = TextUtils.join(",", uploadurlAllList);
                if (TextUtils.isEmpty(beginTime)) {
                    beginTime = DateTime.time();
                }
                if (TextUtils.isEmpty(endTime)) {
                    endTime = DateTime.time();
                }
                Object obj = SpUtils.get(this, "userId", "");
                Object stuId = SpUtils.get(this, "StudentId", "");
                String stuNum = (String) SpUtils.get(this, "stuNum", "");
                String driverType = (String) SpUtils.get(this, "userDriveTypeName", "");
                String driveSchoolName = (String) SpUtils.get(this, "driveSchoolName", "");
                Object driveSchoolId = SpUtils.get(this, "DriveSchoolId", 0);
                if (mSuperPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING) {
                    endTime = DateTime.time();
                }
                // A missing licence type defaults to "C1", as in addStudyRecordNew.
                if (TextUtils.isEmpty(driverType)) {
                    mDriveType = "C1";
                } else {
                    mDriveType = driverType;
                }
                StudyVideoInfo allinfo = DeviceUtils.setAllStudyVideoData(driveSchoolName, driveSchoolId.toString(), mDriveType,
                        allChapterid, beginTime, endTime, allIsFinish, allPlayPoint, "",
                        stuId.toString(), obj.toString(), allVideoId, stuNum, "" + allPlayerPosition2, subjectId + "2", allUploadurl);
                ReservoirUtils.setStudyVideoInfo(allinfo, obj.toString());
            }
        }
    }

    /**
     * 以下是SuperPlayer 外部的 UI的回调
     */
    @Override
    public void onStartFullScreenPlay() {
        // Full screen: the camera preview is rotated 270 degrees to follow the landscape layout
        // and the title bar and description hide. isFullScreen then narrows later dialogs and is
        // passed to photo capture.
        isFullScreen = true;
        texture_view_camera.setRotation(270f);
        setLl_bar(View.GONE);
        setLeft_tv_visiblity(View.GONE);
        introduce_layout.setVisibility(View.GONE);
    }

    @Override
    public void onStopFullScreenPlay() {
        // Leaving full screen restores the preview rotation and the bars. On API 23 and above, the
        // status bar is set to dark icons.
        isFullScreen = false;
        texture_view_camera.setRotation(0f);
        setLl_bar(View.VISIBLE);
        setLeft_tv_visiblity(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        introduce_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClickFloatCloseBtn() {
        mSuperPlayerView.resetPlayer();
        finish();
    }

    @Override
    public void onClickSmallReturnBtn() {
        showFloatWindow();
    }

    /**
     * A floating window is offered only while playing; otherwise the player resets and the screen
     * closes.
     */
    private void showFloatWindow() {
        if (mSuperPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING) {
            mSuperPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.FLOAT);
        } else {
            mSuperPlayerView.resetPlayer();
            finish();
        }
    }

    @Override
    public void onStartFloatWindowPlay() {
        // Sends the user to the home screen, so the floating player is shown over the launcher.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    /**
     * Player paused. If it was playing, the pause time is stamped, endTime only for an unfinished
     * row. The current progress is saved on the row, so playeyBtStart seeks back there when
     * playback resumes.
     */
    @Override
    public void onPlayPause() {
        if (playState == 1) {
            if (coursewareListData.get(playIndex).getStatusCode() != 1) {
                endTime = DateTime.time();
            }
            endTimeDate = DateTime.time11();
        }
        playState = 2;
        if (mCoursewareBean != null) {
            mCoursewareBean.setPlayPoint((int) mSuperPlayerView.getProgress());
        }
    }

    /**
     * Player started or resumed. With a pause pending, a pause longer than validWaitTime pauses
     * playback again and shows the restart-or-submit dialog; with validWaitTime 600, an
     * eleven-minute pause triggers it. A shorter pause, or no pending pause, continues into
     * playeyBtStart.
     */
    @Override
    public void onPlaying() {
        if (!TextUtils.isEmpty(endTime)) {
            if (DateTime.getDifference(endTimeDate, DateTime.time11(), 0) > validWaitTime) {//超时
                if (mCoursewareBean != null) {
                    mSuperPlayerView.onPause();
                    playState = 2;
                }
                if (!isShowingDialog) {
                    showStudyDialog();
                }
            } else {
                playeyBtStart();
            }
        } else {
            playeyBtStart();
        }
    }

    /**
     * Marks playback as running and seeks. An unfinished row resumes at its saved play point,
     * clears endTime and ensures beginTime is set; a finished row restarts at 0. endTimeDate is
     * cleared so no pause stays pending. mCoursewareBean must be loaded when this runs.
     */
    private void playeyBtStart() {
        playState = 1;
        if (mCoursewareBean.getStatusCode() != 1) {
            if (beginTime == null || beginTime.equals("")) {
                beginTime = DateTime.time();
            }
            endTime = "";
            mCoursewareListData.get(playIndex).setStatusCode(0);
            mSuperPlayerView.getmVodController().onSeekTo(mCoursewareBean.getPlayPoint());
        } else {
            mSuperPlayerView.getmVodController().onSeekTo(0);
        }
        endTimeDate = null;
        if (loading.getVisibility() == View.VISIBLE) {
            loading.setVisibility(View.GONE);
        }
        coursewareListAdapter.setThisPosition(playIndex);
        coursewareListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPlayEnd() {
        // Only an end reported at 100% progress while the activity is not stopped counts.
        // setMProgress is called first. The row is then marked finished, and addRecordInfo, with
        // isItemClick false, records it and advances to the next unfinished row.
        if (!isStop && mSuperPlayerView.getMProgress() == 100) {
            mSuperPlayerView.setMProgress();
            playState = 3;
            isFinish = 1;
            isItemClick = false;
            addRecordInfo();
        }
    }

    @Override
    public void onError(int codeInt) {
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onShowCacheListClick() {
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isStop = false;
    }

    @Override
    protected void onStop() {
        // Leaving the screen stamps an open pause and pauses playback. It then saves the session
        // locally unless the session was already handled, no pause time exists, or no face check
        // has succeeded yet.
        super.onStop();
        isStop = true;
        texture_view_camera.setVisibility(View.GONE);
        if (playState == 1) {
            if (coursewareListData.get(playIndex).getStatusCode() != 1) {
                endTime = DateTime.time();
            }
            endTimeDate = DateTime.time11();
            mSuperPlayerView.onPause();
            playState = 2;
        }
        if (!isRecordIsSuccess) {
            if (!TextUtils.isEmpty(endTime)) {
                if (isPaiZhaoFlag != 0) {
                    setSpUtilsSaveRecord();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown, the orientation listener and the timer loop. The player is reset
        // only when it is not floating, so a floating window keeps its state after the activity
        // ends.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (timeCount != null) {
            timeCount.cancel();
        }
        if (myOrientationDetector != null) {
            myOrientationDetector.disable();
        }
        handlerRecord.removeCallbacks(runnableRecord);
        mSuperPlayerView.release();
        if (mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            mSuperPlayerView.resetPlayer();
        }
    }

    @Override
    public CallBack careatView() {
        return this;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_cbs_super_player;
    }

    /**
     * Created on the thread that builds the activity, so the timer loop runs on that thread's
     * looper.
     */
    private final Handler handlerRecord = new Handler();
    /**
     * One-second study clock. While an unfinished row plays at or past its saved play point, each
     * tick adds one second to allPlayerPosition2, so replaying earlier parts of a row does not
     * count. The same tick enforces the daily limit, schedules face checks and detects a date
     * change.
     */
    private final Runnable runnableRecord = new Runnable() {
        @Override
        public void run() {
            // Any exception in a tick is printed and swallowed, and the loop still reschedules.
            try {
                if (playState == 1) {
                    if (coursewareListData.get(playIndex).getStatusCode() != 1) {
                        lPlayerPosition = 0; // 也是清空数据
                        lPlayerPosition = mSuperPlayerView.getProgress(); //使用这里赋值的以上方法获取的播放时间
                        // With a saved play point of 300 s, ticks at progress 250 count nothing;
                        // counting resumes once progress reaches 300.
                        if (lPlayerPosition >= coursewareListData.get(playIndex).getPlayPoint()) {
                            if (coursewareListData.get(playIndex).getStatusCode() != 1) {
                                allPlayerPosition2++;
                            }
                            // Reaching RemainingHours counted seconds pauses playback and offers
                            // only leaving, which folds the row and uploads. The return skips
                            // rescheduling, so the loop stays stopped until a list load posts it
                            // again.
                            if (allPlayerPosition2 >= RemainingHours) { // 是否满足 当前学时规则
                                endTime = DateTime.time();
                                endTimeDate = DateTime.time11();
                                mSuperPlayerView.onPause();
                                playState = 2;
                                NiftyDialogUtils.showDialog(SuperPlayerActivity.this, "提示", "您今天已累计学习 " + MaxStudyTimeOneFour + " 学时,已完成今日学时,继续学习将无效", "退出观看", "", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        isMaxStudyTimeOneFour = true;
                                        if (coursewareListData != null) {
                                            if (coursewareListData.get(playIndex).getStatusCode() != 1) {
                                                lPlayerPosition = mSuperPlayerView.getProgress(); //使用这里赋值的以上方法获取的播放时间
                                                setAllVideoStudyParame();//添加当前视频数据到参数集合
                                            }
                                            if (allVideoParameMap2 != null && !allVideoParameMap2.equals("")) {
                                                if (allVideoParameMap2.equals("") ||
                                                        allVideoParameMap2 == null ||
                                                        allVideoParameMap2.size() != 0) {//上传统一videoRecords参数
                                                    addStudyRecordNew();
                                                } else {//情况统一videoRecords参数
                                                    backWork();
                                                }
                                            } else {//情况统一videoRecords参数
                                                backWork();
                                            }
                                        }
                                    }
                                }, null);
                                return;
                            }
                            // Face-check schedule. The first check comes when none has succeeded.
                            // The second comes when the count equals MinStudyTimeOneFour after one
                            // success. Later checks fall at every multiple of it when
                            // IsProcessPhotography is 1. With 1800, that is at the start, at 1800,
                            // then 3600, 5400 and so on. The modulo runs only after the first two
                            // tests pass; a zero minimum throws there, and the catch absorbs it.
                            if (isPaiZhaoFlag == 0 && !isFirstPaiZhao) {
                                isFirstPaiZhao = true;
                                ittStart();
                            } else if (isPaiZhaoFlag == 1 && allPlayerPosition2 == MinStudyTimeOneFour) {
                                ittStart();
                            } else if (isPaiZhaoFlag >= 2 && IsProcessPhotography == 1
                                    && (allPlayerPosition2 % MinStudyTimeOneFour) == 0) {
                                ittStart();
                            }

                            // Day rollover: when today's date differs from beginTime's, the
                            // session is closed at 23:59:59 of the day it began. The video pauses,
                            // a settlement overlay shows and ktPlayer restarts or submits.
                            // ktCurTimeFlag later makes the reset reload the limits.
                            if (!DateTime.getTime1().equals(sdf.format(DateTime.time12(beginTime)))) {
                                ktCurTimeFlag = true;
                                // 要结算之前的课件
                                endTime = StringUtil.formatDate(beginTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd") + " 23:59:59";
                                endTimeDate = DateTime.time11();
                                mSuperPlayerView.onPause();
                                playState = 2;
                                tipTextView.setText("结算中...");
                                diaologutils2_framelayout.setVisibility(View.VISIBLE);
                                ktPlayer();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Rescheduled on every tick whatever the play state, until onDestroy removes it or the
            // daily-limit return stops it.
            handlerRecord.postDelayed(this, 1000);
        }
    };
}
