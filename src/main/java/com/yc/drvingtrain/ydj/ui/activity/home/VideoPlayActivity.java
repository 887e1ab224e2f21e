/*
 * Plays a lesson video and, for learners with an ID card number on record, schedules periodic
 * photo events during playback. initView reads the video and subject from the intent, registers
 * for EventBus and decides whether to start playback; for subjects 1 and 4 that also needs a
 * usable camera. uiHandler drives the photo schedule: one message 3 seconds after initData, then
 * one every 15 minutes, each restarting takePicTimer and building a photo record from the latest
 * src. uploadImg receives captured images and the finish signal through EventBus, keeps src
 * current and builds the closing photo, video and study records. onDestroy stops the schedule and
 * unregisters.
 */
package com.yc.drvingtrain.ydj.ui.activity.home;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.presenter.home_present.VideoPlayPresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.ui.adapter.sign.PingJiaAdapter;
import com.yc.drvingtrain.ydj.utils.CommonUtil;
import com.yc.drvingtrain.ydj.utils.EvantAction;
import com.yc.drvingtrain.ydj.utils.InitTimetoTakePic;
import com.yc.drvingtrain.ydj.utils.SpUtils;
import com.yc.drvingtrain.ydj.utils.ToastUtil;
import com.yc.drvingtrain.ydj.utils.date.DateTime;
import com.yc.drvingtrain.ydj.utils.photo.PhotoUtil;
import com.yc.drvingtrain.ydj.wedget.wholeview.WholeVideoView;
import com.yc.drvingtrain.ydj.xian.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoPlayActivity extends BaseActivity<CallBack, VideoPlayPresenter> implements View.OnClickListener, CallBack {
    private WholeVideoView wholeVideoView;
    private PingJiaAdapter adapter;
    private ListView pingjia_lv;
    private String path;
    private String videoId;

    private FrameLayout llView;
    /**
     * Instance obtained through getInstance and restarted before every photo record.
     */
    private InitTimetoTakePic takePicTimer;
    /**
     * Base64 JPEG of the latest captured image, written by uploadImg; an empty string when the
     * last image could not be converted, null before the first one arrives.
     */
    private String src;
    /**
     * Milliseconds when playback was set up in data(); reused as the classId of both the photo and
     * the study records.
     */
    private long startTime;
    private String currId;
    private String subjectId;
    private String duration;
    private Object StudentId;
    private String endTime;
    private String beginTime;
    private Object drivetype;
    private Object stuNum;


    @Override
    public int getLayout() {
        return R.layout.video_paly_activity;
    }


    /**
     * Message 0 is the first photo event and 1 the recurring one; both reschedule message 1 after
     * 900000 ms (15 minutes), so the loop runs until onDestroy clears the queue.
     */
    Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    //入场拍照
                    takePicTimer.start();
                    addStudyPhoto("17", src);
                    uiHandler.sendEmptyMessageDelayed(1, 900000);
                    break;
                case 1:
                    //15分钟，播放时拍照
                    takePicTimer.start();
                    addStudyPhoto("5", src);
                    uiHandler.sendEmptyMessageDelayed(1, 900000);
                    break;
            }
        }
    };

    @Override
    protected void initData() {

        Object idcardno = SpUtils.get(this, "idcardno", "");
        if (!TextUtils.isEmpty((String) idcardno)) {
            // Only learners with an ID card number enter the photo schedule; the first message
            // fires 3 seconds in.
            uiHandler.sendEmptyMessageDelayed(0, 3000);
        }

    }

    @Override
    public void initView() {
        // Taken before the branching below, so it marks when the screen opened rather than when
        // playback began.
        beginTime = DateTime.time();

        setTitle("视频播放");
        setLeft_tv();
        path = getIntent().getExtras().getString("VideoURL");
        videoId = getIntent().getExtras().getString("videoId");
        currId = getIntent().getExtras().getString("currId");
        duration = getIntent().getExtras().getString("duration");
        subjectId = getIntent().getExtras().getString("subjectId");
        // subjectId is read just above because a sticky event can be delivered as soon as
        // registration happens, and uploadImg compares subjectId.
        EventBus.getDefault().register(this);
        StudentId = SpUtils.get(this, "StudentId", "");

        drivetype = SpUtils.get(this, "drivetypename", "");
        stuNum = SpUtils.get(this, "stuNum", "");
        wholeVideoView = findViewById(R.id.video_view);
        llView = findViewById(R.id.camera_preview1);
        pingjia_lv = findViewById(R.id.pingjia_lv);
        takePicTimer = InitTimetoTakePic.getInstance(this);

        Object idcardno = SpUtils.get(this, "idcardno", "");


        // No id card number: play at once. With one and subject 1 or 4: play only if the camera is
        // usable, else close. With one and any other subject: play without photos.
        if (!TextUtils.isEmpty((String) idcardno)) {
            if (subjectId.equals("1") || subjectId.equals("4")) {
                //监听系统相机权限
                if (CommonUtil.isCameraCanUse()) {
                    data();
                    // The camera preview is attached to llView only on this path.
                    takePicTimer.initView(llView);
                    takePicTimer.start();
                } else {
                    ToastUtil.showLong(this, "请前往设置处开启相机权限，否则无法进行拍照");
                    finish();
                }
            } else {
                data();
            }
        } else {
            data();
        }

    }

    /**
     * The adapter is created once and bound with an empty list; startTime is then stamped and
     * playback started.
     */
    private void data() {
        if (adapter == null) {
            adapter = new PingJiaAdapter(this, new ArrayList());
        }
        pingjia_lv.setAdapter(adapter);
        ArrayList<Object> arrayList = new ArrayList<>();
        arrayList.add("111");
        arrayList.add("111");
        arrayList.add("111");
        arrayList.add("111");
        arrayList.add("111");
        startTime = System.currentTimeMillis();
        playVideo();

    }

    private void playVideo() {
        Boolean isFirst = (Boolean) SpUtils.get(this, "isFirst", false);
        // Configures WholeVideoView for a single, non-looping, full-screen playback with seeking,
        // and sets the source and autoplay last.
        wholeVideoView.setLooper(false);
        wholeVideoView.setModle(2);
        wholeVideoView.setFullScreen(true);
        wholeVideoView.setSeek(true);
        wholeVideoView.setProgressBackgroudColor(Color.parseColor("#cf000000"));
        wholeVideoView.setProgressColor(Color.parseColor("#3ccd88"));
        wholeVideoView.setVideoPath(path);
        wholeVideoView.setAutoPlay(true);

    }

    @Override
    public VideoPlayPresenter creatPresenter() {
        return new VideoPlayPresenter(this);
    }


    @Override
    protected void setListener() {

    }

    @Override
    public CallBack careatView() {
        return this;
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void success(ReqTag tag, BaseBean bean) {
        // Tag 16 is only logged; tag 17 shows a success toast.
        if (tag.getReqId() == 16) {
            Log.e("---message", bean.message);
        }
        if (tag.getReqId() == 17) {
            ToastUtil.showLong(this, "学时记录上传成功");


        }
    }

    @Override
    public void fail(ReqTag tag, String msg) {

    }

    /**
     * 拍照回调的数据
     *
     * @param eventType
     * @param image64Base
     */
    private void addStudyPhoto(String eventType, String image64Base) {
        // Builds the photo record: classId is startTime as a string, photoTime is the current time
        // and eventType is the caller's code ("17" first, "5" every 15 minutes, "19" on finish).
        String time = DateTime.time();
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", StudentId);
        map.put("classId", startTime+"");
        map.put("photoTime", time);
        map.put("stuNum", stuNum);
        map.put("eventType", eventType);
        map.put("image64Base", image64Base);

    }

    private void addStudyRecord() {
        Object DriveSchoolId = SpUtils.get(this, "DriveSchoolId", 0);
        Object driveSchoolName = SpUtils.get(this, "driveSchoolName", "");
        Object inscode = SpUtils.get(this, "inscode", "");
        SpUtils.get(this, "StudentId", "");
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", StudentId);
        // String concatenation, not addition: subjectId "1" becomes "12" and "4" becomes "42".
        map.put("subjectId", subjectId+2);
        map.put("driverType", drivetype);
        map.put("beginTime", beginTime);
        map.put("endTime", endTime);
        // studyTime is the duration extra from the intent, not the span between beginTime and
        // endTime.
        map.put("studyTime", duration);
        map.put("driveSchoolId", DriveSchoolId);
        map.put("driveSchoolName", driveSchoolName);
        map.put("currId", currId);
        // Passed as a long here, while addStudyPhoto passes the same value as a string.
        map.put("classId", startTime);
        map.put("stuNum", this.stuNum);
        map.put("inscode", inscode);

    }

    /**
     * Pairs the user and student ids from preferences with this video's id, subject and drive
     * type.
     */
    private void addVideoRecord() {
        Object userId = SpUtils.get(this, "userId", "");

        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("subjectId", subjectId);
        map.put("driverType", drivetype);
        map.put("videoId", videoId);
        map.put("studentId", SpUtils.get(this, "StudentId", ""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        wholeVideoView.release();
        // Drops any pending message 0 or 1 so no photo event fires after the activity is gone.
        uiHandler.removeCallbacksAndMessages(null);
        // Marks that this screen has been opened at least once; playVideo reads the same key.
        SpUtils.put(this, "isFirst", true);
        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs on a background thread, and only subjects 1 and 4 are handled.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.BACKGROUND)
    public void uploadImg(String msg) {

        if (subjectId.equals("1") || subjectId.equals("4")) {
            Log.e("---tag", subjectId);
            if (msg.contains(EvantAction.message)) {
                // The image text is split[1], the part after the first comma, converted by
                // PhotoUtil with 120 and 120 as the size arguments.
                String[] split = msg.split(",");
                Bitmap bitmap1 = PhotoUtil.convertToBitmap(split[1], 120, 120);
                // Reset first so a failed conversion leaves src empty instead of holding the
                // previous image.
                src = "";
                if (bitmap1 != null) {
                    src = Bitmap2StrByBase64(bitmap1);
                }


            }
            // endTime is stamped first because addStudyRecord sends it, and the closing photo uses
            // the most recent src.
            if (msg.equals(EvantAction.finishMsg)) {
                endTime = DateTime.time();
                takePicTimer.start();
                addStudyPhoto("19", src);
                //视频记录
                addVideoRecord();
                //学时记录
                addStudyRecord();
            }

        }
    }

    /**
     * Compresses as JPEG at quality 50; Base64.DEFAULT wraps the encoded text with line breaks.
     */
    public String Bitmap2StrByBase64(Bitmap bit) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.JPEG, 50, bos);//参数100表示不压缩
        byte[] bytes = bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);

    }

    /**
     * The activity argument is ignored; this activity itself is finished.
     */
    private void stopApp(Activity activity) {
        finish();
    }

}
