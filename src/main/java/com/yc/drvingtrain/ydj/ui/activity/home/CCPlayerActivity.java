package com.yc.drvingtrain.ydj.ui.activity.home;

import android.Manifest;
import android.os.Handler;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerVideoId;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.data.StudyVideoInfo;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.PeoperFaceBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.bean.VideoParameBean;
import com.yc.drvingtrain.ydj.mode.bean.VideoRegisterBean;
import com.yc.drvingtrain.ydj.mode.bean.home_bean.CCVideoCodeBean;
import com.yc.drvingtrain.ydj.mode.bean.home_bean.GetCoursewareBean;
import com.yc.drvingtrain.ydj.presenter.home_present.SuperPlayerCoursewarePresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.ui.adapter.adapter_home.CoursewareListAdapter;
import com.yc.drvingtrain.ydj.utils.DeviceUtils;
import com.yc.drvingtrain.ydj.utils.InitTimetoTakePic;
import com.yc.drvingtrain.ydj.utils.NiftyDialogUtils;
import com.yc.drvingtrain.ydj.utils.ReservoirUtils;
import com.yc.drvingtrain.ydj.utils.SpUtils;
import com.yc.drvingtrain.ydj.utils.date.DateTime;
import com.yc.drvingtrain.ydj.xian.R;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 未设置课件平台时的章节课件播放：取本章节课件（23）并做课程登记（25），点选课件后取 CC 播放码（24）再播放。
 * 学时同 SuperPlayerActivity：播放中每秒计时，按需过程拍照比对；视频结束和退出时上传学时记录（35），
 * 不足最小有效学时或上传失败时存为待传记录（SP_…_XM_ 键与 ReservoirUtils），由 StudyActivity 处理。
 */
public class CCPlayerActivity extends BaseActivity<CallBack, SuperPlayerCoursewarePresenter> implements CallBack {
    private SuperPlayerView mSuperPlayerView;
    private ListView kejian_listview;
    private View courseware_empty;
    private CoursewareListAdapter coursewareListAdapter;
    private List<GetCoursewareBean.DataBean> coursewareListData = new ArrayList<>();
    private final SuperPlayerModel model = new SuperPlayerModel();
    private String subjectId;
    private String courseId = "";
    private int playIndex;
    private TextureView texture_view_camera;
    private InitTimetoTakePic itt;
    private String userId;
    private String sectionsId;
    private String subject;
    private int IsProcessPhotography;//是否开启过程拍照（1开启，0关闭）
    private int MaxStudyTimeOneFour;
    private int MinStudyTimeOneFour;
    private int RemainingHours;//当天可以学习 剩余学时数
    private int threshold;
    private int validWaitTime;
    private int allPlayerPosition2;//本次学习时长（秒）
    private int isPaiZhaoFlag;//人脸比对通过次数
    private String beginTime = "";
    private String endTime = "";//最后计时的时间
    private final List<String> uploadurlAllList = new ArrayList<>();
    private Map<Long, VideoParameBean> allVideoParameMap2;
    private boolean isBackFlag = false;//上传后退出
    private final Handler handlerRecord = new Handler();

    @Override
    public void initView() {
        setTitle(getIntent().getExtras().getString("subjectName") + "视频学习");
        subjectId = getIntent().getExtras().getString("subjectId");
        sectionsId = getIntent().getExtras().getString("sectionsId");
        subject = getIntent().getExtras().getString("subject");
        IsProcessPhotography = getIntent().getIntExtra("IsProcessPhotography", 0);
        MaxStudyTimeOneFour = getIntent().getIntExtra("MaxStudyTimeOneFour", 0);
        MinStudyTimeOneFour = getIntent().getIntExtra("MinStudyTimeOneFour", 0);
        RemainingHours = getIntent().getIntExtra("RemainingHours", 0);
        threshold = getIntent().getIntExtra("threshold", 0);
        validWaitTime = getIntent().getIntExtra("validWaitTime", 0);
        // 接着上次未上传的学习（StudyActivity 只在等待有效时长内直接打开播放页）
        userId = (String) SpUtils.get(this, "userId", "");
        allPlayerPosition2 = (int) SpUtils.get(this, "SP_ALLPLAYERPOSITIONDATESTATIC_XM_" + userId, 0);
        isPaiZhaoFlag = (int) SpUtils.get(this, "SP_ISPAIZHAOFLAGSTATIC_XM_" + userId, 0);
        beginTime = (String) SpUtils.get(this, "SP_BEGINTIMEDATESTATIC_XM_" + userId, "");
        endTime = (String) SpUtils.get(this, "SP_ENDTIMEDATESTATIC_XM_" + userId, "");
        String uploadurl = (String) SpUtils.get(this, "SP_UPLOADURLDATESTATIC_XM_" + userId, "");
        if (!TextUtils.isEmpty(uploadurl)) {
            uploadurlAllList.addAll(Arrays.asList(uploadurl.split(",")));
        }
        allVideoParameMap2 = SpUtils.getHashMapData(this, "SP_ALLVIDEOPARAMEMAP2_XM_" + userId, VideoParameBean.class);
        itt = InitTimetoTakePic.getInstance(this);
        texture_view_camera = $findById(R.id.cc_texture_view_camera);
        setLeft_tv();
        left_tv.setOnClickListener(v -> leave());
        mSuperPlayerView = $findById(R.id.cc_player_view);
        kejian_listview = $findById(R.id.cc_kejian_listview);
        courseware_empty = $findById(R.id.cc_courseware_empty);
        TextView titleName = $findById(R.id.cc_title_name);
        titleName.setText(getIntent().getExtras().getString("coursewareTitleName"));
        coursewareListAdapter = new CoursewareListAdapter(this, coursewareListData);
        kejian_listview.setAdapter(coursewareListAdapter);
        handlerRecord.postDelayed(runnableRecord, 1000);
    }

    /**
     * 学时计时，每秒一次：视频结束时记为学完并上传；播放未学完的课件时计一秒，到当日剩余学时即停止，
     * 开启过程拍照时首次及每满最小有效学时拍照比对。
     */
    private final Runnable runnableRecord = new Runnable() {
        @Override
        public void run() {
            if (mSuperPlayerView.getMProgress() == 100) {
                mSuperPlayerView.setMProgress();
                coursewareListData.get(playIndex).setStatusCode(1);
                coursewareListAdapter.notifyDataSetChanged();
                setVideoParame(1);
                addStudyRecordNew();
            } else if (mSuperPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING
                    && coursewareListData.get(playIndex).getStatusCode() != 1) {
                allPlayerPosition2++;
                if (TextUtils.isEmpty(beginTime)) {
                    beginTime = DateTime.time();
                }
                endTime = DateTime.time();
                setVideoParame(0);
                if (allPlayerPosition2 >= RemainingHours) {
                    mSuperPlayerView.onPause();
                    NiftyDialogUtils.showDialog(CCPlayerActivity.this, "提示", "您今天已累计学习 " + MaxStudyTimeOneFour + " 学时,已完成今日学时,继续学习将无效", "退出观看", "", (dialog, which) -> {
                        dialog.dismiss();
                        leave();
                    }, null);
                    return;
                }
                if (IsProcessPhotography == 1 && (isPaiZhaoFlag == 0
                        || (MinStudyTimeOneFour > 0 && allPlayerPosition2 % MinStudyTimeOneFour == 0))) {
                    takePic();
                }
            }
            handlerRecord.postDelayed(this, 1000);
        }
    };

    /**
     * 当前课件记入本次学习：学完的记全长，否则记播放位置
     */
    private void setVideoParame(int isFinish) {
        GetCoursewareBean.DataBean course = coursewareListData.get(playIndex);
        VideoParameBean vpb = new VideoParameBean();
        vpb.setVideoId(course.getId());
        vpb.setIsFinish(isFinish);
        vpb.setPlayPoint(isFinish == 1 ? course.getPlayTime() : mSuperPlayerView.getProgress());
        vpb.setChapterid(Integer.valueOf(sectionsId));
        allVideoParameMap2.put((long) course.getId(), vpb);
    }

    private void takePic() {
        mSuperPlayerView.onPause();
        EasyPermission.build().mRequestCode(1025).mPerms(Manifest.permission.CAMERA).mResult(new EasyPermissionResult() {
            @Override
            public void onPermissionsAccess(int requestCode) {
                texture_view_camera.setVisibility(View.VISIBLE);
                itt.start(CCPlayerActivity.this, 1, myInfo -> FaceState(myInfo), threshold, texture_view_camera, false, cameraTimerBean -> itt.takePhoto(false));
            }
        }).requestPermission();
    }

    /**
     * 比对通过继续播放；不通过保持暂停，可重新拍照（暂停超过等待有效时长则结束本次学习）或退出
     */
    private void FaceState(PeoperFaceBean myInfo) {
        texture_view_camera.setVisibility(View.GONE);
        if (myInfo.getResult() == 1) {
            uploadurlAllList.add(myInfo.getFaceUrl());
            isPaiZhaoFlag++;
            mSuperPlayerView.onResume();
        } else if (!isFinishing()) {
            NiftyDialogUtils.showDialog(this, "提示", myInfo.getMsg(), "重新拍照", "退出观看", (dialog, which) -> {
                dialog.dismiss();
                if (DateTime.getDifference(DateTime.time12(endTime), DateTime.time11(), 0) > validWaitTime) {
                    showShortToast("暂停时间超过 " + validWaitTime / 60 + " 分钟，本次学习已结束");
                    leave();
                } else {
                    takePic();
                }
            }, (dialog, which) -> {
                dialog.dismiss();
                leave();
            });
        }
    }

    /**
     * 本次学习存为待传记录，返回该记录；没有学时返回 null
     */
    private StudyVideoInfo saveRecord() {
        if (allVideoParameMap2.isEmpty()) {
            return null;
        }
        List<Long> videoId = new ArrayList<>();
        List<Integer> isFinish = new ArrayList<>();
        List<Long> playPoint = new ArrayList<>();
        List<Integer> chapterid = new ArrayList<>();
        for (VideoParameBean vpb : allVideoParameMap2.values()) {
            videoId.add(vpb.getVideoId());
            isFinish.add(vpb.getIsFinish());
            playPoint.add(vpb.getPlayPoint());
            chapterid.add(vpb.getChapterid());
        }
        String driverType = (String) SpUtils.get(this, "userDriveTypeName", "");
        StudyVideoInfo info = DeviceUtils.setAllStudyVideoData((String) SpUtils.get(this, "driveSchoolName", ""), SpUtils.get(this, "DriveSchoolId", 0) + "",
                TextUtils.isEmpty(driverType) ? "C1" : driverType, TextUtils.join(",", chapterid), beginTime, endTime,
                TextUtils.join(",", isFinish), TextUtils.join(",", playPoint), null, SpUtils.get(this, "StudentId", "").toString(), userId,
                TextUtils.join(",", videoId), (String) SpUtils.get(this, "stuNum", ""), "" + allPlayerPosition2, subject + "2", TextUtils.join(",", uploadurlAllList));
        ReservoirUtils.setStudyVideoInfo(info, userId);
        saveSpUtilsData();
        return info;
    }

    private void saveSpUtilsData() {
        SpUtils.put(this, "SP_BEGINTIMEDATESTATIC_XM_" + userId, beginTime);
        SpUtils.put(this, "SP_UPLOADURLDATESTATIC_XM_" + userId, TextUtils.join(",", uploadurlAllList));
        SpUtils.put(this, "SP_ALLPLAYERPOSITIONDATESTATIC_XM_" + userId, allPlayerPosition2);
        SpUtils.put(this, "SP_ENDTIMEDATESTATIC_XM_" + userId, endTime);
        SpUtils.put(this, "SP_ISPAIZHAOFLAGSTATIC_XM_" + userId, isPaiZhaoFlag);
        SpUtils.putHashMapData(this, "SP_ALLVIDEOPARAMEMAP2_XM_" + userId, allVideoParameMap2);
    }

    /**
     * 达到最小有效学时则上传（参数即 StudyVideoInfo 的非空字段），否则只留待传记录；退出时随后关闭
     */
    private void addStudyRecordNew() {
        StudyVideoInfo info = saveRecord();
        if (info != null && allPlayerPosition2 >= MinStudyTimeOneFour) {
            Gson gson = new Gson();
            Map<String, Object> map = gson.fromJson(gson.toJson(info), new TypeToken<Map<String, Object>>() {
            }.getType());
            getPresenter().addStudyRecordNew(map);
        } else if (isBackFlag) {
            backWork();
        }
    }

    private void leave() {
        isBackFlag = true;
        mSuperPlayerView.onPause();
        addStudyRecordNew();
    }

    /**
     * 通知课程列表刷新后关闭
     */
    private void backWork() {
        EventBus.getDefault().post("study_fragment");
        finish();
    }

    @Override
    protected void initData() {
        Object stuId = SpUtils.get(this, "StudentId", "");
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", stuId.toString());
        map.put("chapterId", getIntent().getExtras().getString("parentId"));
        getPresenter().getCourseware(map);

        Map<String, Object> reg = new HashMap<>();
        reg.put("idcard", SpUtils.get(this, "idcardno", "").toString());
        reg.put("phone", SpUtils.get(this, "mobilephone", ""));
        reg.put("name", SpUtils.get(this, "studenName", ""));
        reg.put("stunum", SpUtils.get(this, "stuNum", ""));
        reg.put("studentId", stuId.toString());
        reg.put("subjectId", subjectId + "2");
        getPresenter().collegeRegistration(reg);
    }

    @Override
    protected void setListener() {
        kejian_listview.setOnItemClickListener((parent, view, position, id) -> {
            playIndex = position;
            coursewareListAdapter.setThisPosition(position);
            coursewareListAdapter.notifyDataSetChanged();
            Map<String, Object> map = new HashMap<>();
            map.put("idcard", SpUtils.get(this, "idcardno", "").toString());
            map.put("courseId", courseId);
            map.put("wareId", coursewareListData.get(position).getWareId());
            map.put("studentId", SpUtils.get(this, "StudentId", "").toString());
            map.put("subjectId", subjectId + "2");
            mSuperPlayerView.onPause();
            getPresenter().getCCVideoCode(map);
        });
    }

    @Override
    public void success(ReqTag reqTag, BaseBean baseBean) {
        switch (reqTag.getReqId()) {
            case 23:
                List<GetCoursewareBean.DataBean> data = ((GetCoursewareBean) baseBean).data;
                boolean empty = data == null || data.size() == 0;
                kejian_listview.setVisibility(empty ? View.GONE : View.VISIBLE);
                courseware_empty.setVisibility(empty ? View.VISIBLE : View.GONE);
                if (!empty) {
                    coursewareListData = data;
                    coursewareListAdapter.setListData(coursewareListData);
                }
                break;
            case 25:
                courseId = ((VideoRegisterBean) baseBean).getData().getCourseId();
                break;
            case 24:
                CCVideoCodeBean code = (CCVideoCodeBean) baseBean;
                GetCoursewareBean.DataBean course = coursewareListData.get(playIndex);
                model.title = course.getCourseware();
                model.appID = Integer.valueOf(code.getData().getSiteid());
                model.videoId = new SuperPlayerVideoId();
                model.videoId.psign = code.getData().getToken();
                model.videoId.fileID = course.getCoursePath();
                mSuperPlayerView.playWithModelNeedLicence(model);
                break;
            case 35:
                // 上传成功：清除待传记录，开始新的一段学习
                ReservoirUtils.setStudyVideoInfo(null, userId);
                allVideoParameMap2.clear();
                uploadurlAllList.clear();
                allPlayerPosition2 = 0;
                isPaiZhaoFlag = 0;
                beginTime = "";
                endTime = "";
                saveSpUtilsData();
                if (isBackFlag) {
                    backWork();
                }
                break;
        }
    }

    @Override
    public void fail(ReqTag reqTag, String msg) {
        if (reqTag.getReqId() == 24 || reqTag.getReqId() == 25 || reqTag.getReqId() == 35) {
            showShortToast(msg);
        }
        // 上传失败的学时留作待传记录
        if (reqTag.getReqId() == 35 && isBackFlag) {
            backWork();
        }
    }

    @Override
    public void onBackPressed() {
        leave();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mSuperPlayerView.onPause();
        saveRecord();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handlerRecord.removeCallbacks(runnableRecord);
        mSuperPlayerView.release();
        mSuperPlayerView.resetPlayer();
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public SuperPlayerCoursewarePresenter creatPresenter() {
        return new SuperPlayerCoursewarePresenter(this);
    }

    @Override
    public CallBack careatView() {
        return this;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_cc_player;
    }
}
