package com.yc.drvingtrain.ydj.wedget.player;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.bean.home_bean.EvaluateBean;
import com.yc.drvingtrain.ydj.mode.bean.home_bean.StudyVideoList;
import com.yc.drvingtrain.ydj.presenter.home_present.VideoPlayPresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.ui.activity.home.VideoEvaluateActivity;
import com.yc.drvingtrain.ydj.ui.adapter.adapter_home.VideoREAdapter;
import com.yc.drvingtrain.ydj.ui.adapter.sign.PingJiaAdapter;
import com.yc.drvingtrain.ydj.utils.CommonUtil;
import com.yc.drvingtrain.ydj.utils.EvantAction;
import com.yc.drvingtrain.ydj.utils.InitTimetoTakePic;
import com.yc.drvingtrain.ydj.utils.MyListView;
import com.yc.drvingtrain.ydj.utils.SpUtils;
import com.yc.drvingtrain.ydj.utils.ToastUtil;
import com.yc.drvingtrain.ydj.utils.date.DateTime;
import com.yc.drvingtrain.ydj.utils.photo.PhotoUtil;
import com.yc.drvingtrain.ydj.xian.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Plays one study video. For a user with an ID card number on subject 1 or 4, camera photos are
 * captured and uploaded while an unwatched video plays, and seeking stays off for unwatched
 * videos.
 */
public class SimplePlayer extends BaseActivity<CallBack, VideoPlayPresenter> implements View.OnClickListener, CallBack {

    private long ss;
    private boolean isPlay;
    private boolean isPause;
    LandLayoutVideo detailPlayer;
    private OrientationUtils orientationUtils;
    private String videoId, subjectId, title, studyStatus, PlayCount, Score, currId, idCardNo;
    private Object StudentId, drivetype, stuNum, userId;
    private TextView tv_title, goPingJia_tv, tv_all;
    private boolean isSureTouch = false;
    private boolean isSendHandler = false;
    private MyListView lv_list;
    private PingJiaAdapter adapter;
    private List<StudyVideoList.DataBean> listVideo;
    private RecyclerView re_list_video;
    private VideoREAdapter adaptervideo;
    private FrameLayout llView;
    private InitTimetoTakePic itt;
    private String src;
    private String beginTime, endTime, duration;
    private int position;

    @Override
    protected void initData() {
        // The photo timer starts only when all of these hold: an ID card number is set, the
        // subject is "1" or "4", the video is "未学", and the camera is usable. The first shot comes
        // after 3*1000 = 3000 ms.
        if (!TextUtils.isEmpty(idCardNo) && (subjectId.equals("1") || subjectId.equals("4")) && studyStatus.equals("未学")) {
            if (CommonUtil.isCameraCanUse()) {
                isSendHandler = true;
                uiHandler.sendEmptyMessageDelayed(0,3*1000);
            }
        }

        checkVideoEvaluateOne();

        if (adapter == null) {
            adapter = new PingJiaAdapter(this, new ArrayList<>());
        }
        lv_list.setAdapter(adapter);
    }

    @Override
    public void initView() {
        setTitle("视频播放");
        EventBus.getDefault().register(this);
        // Sent as beginTime when the study record is built on completion.
        beginTime = DateTime.time();//时间确定后不变更
        detailPlayer = (LandLayoutVideo) findViewById(R.id.detail_player);
        tv_title = (TextView) findViewById(R.id.tv_title);
        re_list_video = findViewById(R.id.re_list_video);
        llView = (FrameLayout) findViewById(R.id.camera_preview1);

        goPingJia_tv = $findById(R.id.goPingJia_tv);
        lv_list = $findById(R.id.lv_list);
        tv_all = $findById(R.id.tv_all);

        // The launching intent must carry these extras, because getExtras() is dereferenced
        // directly.
        videoId = getIntent().getExtras().getString("videoId");
        currId = getIntent().getExtras().getString("currId");
        duration = getIntent().getExtras().getString("duration");
        subjectId = getIntent().getExtras().getString("subjectId");
        title = getIntent().getExtras().getString("title");
        studyStatus = getIntent().getExtras().getString("studyStatus");
        PlayCount = getIntent().getExtras().getString("PlayCount");
        Score = getIntent().getExtras().getString("Score");
        position = getIntent().getExtras().getInt("position");

        StudentId = SpUtils.get(SimplePlayer.this, "StudentId", "");
        drivetype = SpUtils.get(SimplePlayer.this, "drivetypename", "");
        stuNum = SpUtils.get(SimplePlayer.this, "stuNum", "");
        // The stored value must be a String because of the cast. An empty value means no ID card
        // number, which gives free seeking and no photos.
        idCardNo = (String) SpUtils.get(SimplePlayer.this, "idcardno", "");
        userId = SpUtils.get(SimplePlayer.this, "userId", "");

        tv_title.setText(title);

        itt = InitTimetoTakePic.getInstance(this);

        // Without an ID card number, seeking is always allowed. Subject 1 or 4 needs the camera:
        // without it the screen closes after a toast, and with it capture starts. Other subjects
        // just play.
        if (!TextUtils.isEmpty(idCardNo)) {
            if (subjectId.equals("1") || subjectId.equals("4")) {
                if (!CommonUtil.isCameraCanUse()) {
                    ToastUtil.showLong(SimplePlayer.this, "请前往设置处开启相机权限，否则无法进行拍照");
                    finish();
                } else {
                    data();
                    itt.initView(llView);
                    itt.start();
                }
            } else {
                data();
            }
        } else {
            isSureTouch = true;
            data();
        }

        setLeft_tv();
        initReceList();
    }

    private void initReceList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        re_list_video.setLayoutManager(linearLayoutManager);
        getVideoListData();
    }

    private void getVideoListData() {
        Object drivetypename = SpUtils.get(SimplePlayer.this, "drivetypename", "");
        Map<String, Object> params = new HashMap<>();

        String userdriveTypeName = (String) SpUtils.get(SimplePlayer.this, "userDriveTypeName", "");
        // Users without an ID card number send userDriveTypeName, falling back to "C1". Everyone
        // else sends drivetypename.
        if (TextUtils.isEmpty(idCardNo)) {
            if (TextUtils.isEmpty(userdriveTypeName)) {
                params.put("driverType", "C1");
            } else {
                params.put("driverType", userdriveTypeName);
            }
        } else {
            params.put("driverType", drivetypename);
        }
        params.put("subjectId", subjectId);
        params.put("userId", userId);
        params.put("curId", currId);
        params.put("studentId", SpUtils.get(SimplePlayer.this, "StudentId", ""));
        getPresenter().getStudyAndUn(params);
    }

    private void data() {
        // This timestamp is sent as classId with every photo and with the study record, tying them
        // to this viewing.
        ss = System.currentTimeMillis();
        String url = getIntent().getStringExtra("VideoURL");
        // Seeking is on unless the user has an ID card number and the video is still "未学".
        if (isSureTouch) {
            initPlayer(true, url);
        } else {
            if (studyStatus.equals("未学")) {
                initPlayer(false, url);
            } else {
                initPlayer(true, url);
            }
        }
    }

    @Override
    public VideoPlayPresenter creatPresenter() {
        return new VideoPlayPresenter(this);
    }

    @Override
    protected void setListener() {
        goPingJia_tv.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        if (v.getId() == R.id.goPingJia_tv) {
            Bundle bundle = new Bundle();
            bundle.putString("videoId", videoId);
            bundle.putString("subjectId", subjectId);
            $startActivity(VideoEvaluateActivity.class, bundle);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_detail_player;
    }

    @Override
    public void onBackPressed() {
        // Portrait is restored first. Back closes the screen only when GSYVideoManager had no
        // window fullscreen to leave.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // getCurPlay targets the fullscreen copy when it is showing. Removing all handler messages
        // stops pending photo captures.
        getCurPlay().onVideoPause();
        super.onPause();
        isPause = true;
        uiHandler.removeCallbacksAndMessages(null);

        EventBus.getDefault().unregister(this);//解绑
    }

    @Override
    protected void onResume() {
        checkVideoEvaluateOne();
        getCurPlay().onVideoResume(false);
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isPlay is set only in onPrepared, so a player that never prepared is not released here.
        if (isPlay) {
            getCurPlay().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    public CallBack careatView() {
        return this;
    }

    @Override
    public void success(ReqTag tag, BaseBean t) {
        // Request ids: 17 is the study-record upload, 18 closes the screen and posts
        // "change_data", 19 fills the evaluation list, 21 fills the episode list, and 22 is the
        // evaluation check.
        if (tag.getReqId() == 16) {
            Log.e("---message10", t.message);
        }
        if (tag.getReqId() == 17) {
            ToastUtil.showLong(this, "学时记录上传成功");
        }
        if (tag.getReqId() == 18) {
            finish();
            EventBus.getDefault().post("change_data");
        }
        if (tag.getReqId() == 19) {
            EvaluateBean bean = (EvaluateBean) t;
            List<EvaluateBean.DataBean> data = bean.data;
            adapter.setListData(data);
        }
        if (tag.getReqId() == 21) {
            StudyVideoList bean = (StudyVideoList) t;
            listVideo = bean.data;
            // An empty score is shown as "0", e.g. "全12集       3次播放       0分".
            if (TextUtils.isEmpty(Score)) {
                Score = "0";
            }
            tv_all.setText("全" + listVideo.size() + "集" + "       " + PlayCount + "次播放" + "       " + Score + "分");
            adaptervideo = new VideoREAdapter(SimplePlayer.this, listVideo, position);
            re_list_video.setAdapter(adaptervideo);
        }
        if (tag.getReqId() == 22) {
            BaseBean bean = (BaseBean) t;
            if(bean.errorcode == 0){
                goPingJia_tv.setVisibility(View.GONE);
            }else{
                goPingJia_tv.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void fail(ReqTag tag, String error) {
        if (tag.getReqId() == 22) {
            goPingJia_tv.setVisibility(View.GONE);
        }
    }

    private void initPlayer(boolean isTouch, String url) {
//设置旋转
        orientationUtils = new OrientationUtils(this, detailPlayer);

//是否可以滑动调整
        detailPlayer.setIsBar(isTouch);

        // Rotation stays off until onPrepared turns it on.
        orientationUtils.setEnable(false);

        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.mipmap.default_video_black);

        resolveNormalVideoUI();

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // isTouch sets gesture seeking both inline and in fullscreen, matching the progress bar
        // state set by setIsBar.
        gsyVideoOption.setThumbImageView(imageView)
                .setIsTouchWiget(isTouch)
                .setRotateViewAuto(false)
                .setIsTouchWigetFull(isTouch)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(url)
                .setCacheWithPlay(false)
                .setVideoTitle("")
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        Log.e("*********onPrepared", objects[0] + "");
                        super.onPrepared(url, objects);

                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        isPlay = true;
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        Log.e("*********", objects[0] + "");
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // For an unwatched subject 1 or 4 video with an ID card number, a final
                        // photo of event type "19" is sent with the latest src and the study
                        // record is built. The video record is sent on every completion.
                        if(!TextUtils.isEmpty(idCardNo)){
                        if (subjectId.equals("1") || subjectId.equals("4")) {
                            if(studyStatus.equals("未学")){
                                endTime = DateTime.time();
                                itt.start();
                                addStudyPhoto("19", src);
                                addStudyRecord();
                            }
                        }
                        }
                        addVideoRecord();
                    }

                    @Override
                    public void onClickStartError(String url, Object... objects) {
                        super.onClickStartError(url, objects);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                // Locking the player disables rotation, and unlocking enables it again.
                if (orientationUtils != null) {
                    orientationUtils.setEnable(!lock);
                }
            }
        }).setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                Debuger.printfLog(" progress " + progress + " secProgress " + secProgress + " currentPosition " + currentPosition + " duration " + duration);
            }
        }).build(detailPlayer);

        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();

                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                detailPlayer.startWindowFullscreen(SimplePlayer.this, true, true);
            }
        });
    }

    /**
     * 旋转屏幕时同步状态
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only forwarded once playback has prepared and the activity is not paused.
        if (isPlay && !isPause) {
            detailPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    /**
     * 隐藏标题和返回键
     */
    private void resolveNormalVideoUI() {
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setVisibility(View.GONE);
    }

    private GSYVideoPlayer getCurPlay() {
        // The fullscreen player is a separate instance. While it exists, lifecycle calls go to it
        // instead of the inline player.
        if (detailPlayer.getFullWindowPlayer() != null) {
            return detailPlayer.getFullWindowPlayer();
        }
        return detailPlayer;
    }

    private void addStudyPhoto(String evenType, String base64String) {
        String time = DateTime.time();
        Map<String, Object> params = new HashMap();
        params.put("studentId", StudentId);
        params.put("classId", ss + "");
        params.put("photoTime", time);
        params.put("stuNum", stuNum);
        params.put("eventType", evenType);
        params.put("image64Base", base64String);
        getPresenter().addStudyPhoto(params);
    }

    /**
     * Message 0 sends the first photo as event "17". Message 1 sends event "5" and reposts itself
     * every 60*1000*15 = 900000 ms (15 minutes) until onPause clears the queue.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    itt.start();
                    addStudyPhoto("17", src);
                    uiHandler.sendEmptyMessageDelayed(1,60*1000*15);
                    break;
                case 1:
                    itt.start();
                    addStudyPhoto("5", src);
                    uiHandler.sendEmptyMessageDelayed(1,60*1000*15);
                    break;
            }
        }
    };

    private void addStudyRecord() {
        Object driveSchoolId = SpUtils.get(SimplePlayer.this, "DriveSchoolId", 0);
        Object driveSchoolName = SpUtils.get(SimplePlayer.this, "driveSchoolName", "");
        Object inscode = SpUtils.get(SimplePlayer.this, "inscode", "");
        Map<String, Object> params = new HashMap<>();
        params.put("studentId", StudentId);
        // The subject id gets "2" appended, e.g. "1" becomes "12" and "4" becomes "42".
        params.put("subjectId", subjectId + "2");
        params.put("driverType", drivetype);
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        params.put("studyTime", duration);
        params.put("driveSchoolId", driveSchoolId);
        params.put("driveSchoolName", driveSchoolName);
        params.put("currId", currId);
        params.put("classId", ss);
        params.put("type", "1");
        params.put("stuNum", stuNum);
        params.put("inscode", inscode);
    }

    private void addVideoRecord() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("subjectId", subjectId);
        // The cast assumes the stored drive type is a String. An empty value becomes "C1", and the
        // field keeps "C1" afterwards.
        if (TextUtils.isEmpty((CharSequence) drivetype)) {
            drivetype = "C1";
        }
        params.put("driverType", drivetype);
        params.put("videoId", videoId);
        params.put("studentId", SpUtils.get(SimplePlayer.this, "StudentId", ""));
        getPresenter().addVideoRecord(params);
    }

    private void checkVideoEvaluateOne() {
        Map<String, Object> params = new HashMap<>();
        params.put("videoId", videoId);
        params.put("userId", userId);
        getPresenter().checkVideoEvaluateOne(params);
    }


    /**
     * This is sticky, so a message posted before registration is still delivered. The message must
     * contain a comma; the part after the first comma is decoded to a 120x120 bitmap and kept as
     * base64 in src. src becomes "" when decoding yields no bitmap.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.BACKGROUND)//在后台线程执行
    public void uploadImg(String textMessage) {
        if (subjectId.equals("1") || subjectId.equals("4")) {
            if (textMessage.contains(EvantAction.message)) {
                String[] split = textMessage.split(",");
                Bitmap bitmap = PhotoUtil.convertToBitmap(split[1], 120, 120);
                src = "";
                if (bitmap != null) {
                    src = Bitmap2StrByBase64(bitmap);
                }
            }
        }
        if (textMessage.equals(EvantAction.change_evaluate)) {
        }
    }


    public String Bitmap2StrByBase64(Bitmap pic) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG quality 50 keeps the upload small. Base64.DEFAULT wraps the output with line breaks
        // every 76 characters.
        pic.compress(Bitmap.CompressFormat.JPEG, 50, out);

        String s = Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);

        return s;
    }
}
