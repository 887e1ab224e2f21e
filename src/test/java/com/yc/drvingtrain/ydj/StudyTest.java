package com.yc.drvingtrain.ydj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.yc.drvingtrain.ydj.data.StudyVideoInfo;
import com.yc.drvingtrain.ydj.mode.bean.home_bean.GetCoursewareFolderBean;
import com.yc.drvingtrain.ydj.ui.activity.MainActivity;
import com.yc.drvingtrain.ydj.ui.activity.home.CCPlayerActivity;
import com.yc.drvingtrain.ydj.ui.activity.home.StudyActivity;
import com.yc.drvingtrain.ydj.ui.activity.home.SuperPlayerActivity;
import com.yc.drvingtrain.ydj.utils.DeviceUtils;
import com.yc.drvingtrain.ydj.utils.ReservoirUtils;
import com.yc.drvingtrain.ydj.xian.R;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;

@Config(shadows = StudyTest.Lens.class)
public class StudyTest extends AppTestCase {

    /** The camera hands over the same face picture each time, as a real one would a JPEG. */
    @Implements(Camera.class)
    public static class Lens extends ShadowCamera {
        private static final byte[] FACE = face();

        private static byte[] face() {
            BufferedImage face = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) face.setRGB(x, y, 0x336699 ^ (x * y));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(face, "jpg", out);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            return out.toByteArray();
        }

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            jpeg.onPictureTaken(FACE.clone(), null);
        }
    }

    private StudyActivity openStudy(String user, String password) {
        MainActivity main = login(user, password);
        main.findViewById(R.id.video_datijiqiao_tv).performClick();
        return next(main, StudyActivity.class);
    }

    private void studiedToday(int seconds) {
        JsonObject rec = new JsonObject();
        rec.addProperty("studentId", "5001");
        rec.addProperty("subjectId", "12");
        rec.addProperty("videoId", "101");
        rec.addProperty("playPoint", "300");
        rec.addProperty("isFinish", "1");
        rec.addProperty("studyTime", seconds);
        rec.addProperty("at", System.currentTimeMillis());
        server.studyRecords.add(rec);
    }

    private ActivityController<SuperPlayerActivity> openPlayer(int folder) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        StudyActivity study = openStudy("13800000001", "abc123");
        shadowOf((ListView) study.findViewById(R.id.video_Lv)).performItemClick(folder);
        settle();
        ActivityController<SuperPlayerActivity> player = Robolectric.buildActivity(SuperPlayerActivity.class,
                shadowOf(study).getNextStartedActivity()).setup();
        settle();
        player.get().findViewById(R.id.playey_bt).performClick();
        settle();
        tick(1);
        snap(player.get().findViewById(R.id.texture_view_camera));
        return player;
    }

    /** The camera preview comes up, and the photo is taken (after the timed player's countdown). */
    private void snap(TextureView camera) {
        camera.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 100, 100);
        tick(7);
    }

    private void tick(int seconds) {
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            settle();
        }
    }

    private AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private String dialogText() {
        return shadowOf(dialog()).getMessage().toString();
    }

    @Test
    public void coursewareListOpensTimedPlayer() {
        StudyActivity study = openStudy("13800000001", "abc123");
        ListView folders = study.findViewById(R.id.video_Lv);
        assertEquals(2, folders.getAdapter().getCount());
        TextView marquee = study.findViewById(R.id.marqueeView);
        assertEquals(View.VISIBLE, marquee.getVisibility());
        assertTrue(marquee.getText().toString().startsWith("您的科目一网络学时还差"));
        shadowOf(folders).performItemClick(0);
        settle();
        Intent intent = shadowOf(study).getNextStartedActivity();
        assertEquals(SuperPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(11, intent.getIntExtra("parentId", 0));
        assertEquals("600", intent.getStringExtra("allTime"));
        assertEquals(60, intent.getIntExtra("MinStudyTimeOneFour", 0));
    }

    @Test
    public void verificationRefusalShowsItsMessage() {
        StudyActivity study = openStudy("000000200001010000", "abc789");
        shadowOf((ListView) study.findViewById(R.id.video_Lv)).performItemClick(0);
        settle();
        assertEquals("学员照片审核未通过，请联系驾校", dialogText());
        assertNull(shadowOf(study).getNextStartedActivity());
    }

    @Test
    public void remainingHoursBelowMinimumBlocksStudy() {
        studiedToday(14350);
        StudyActivity study = openStudy("13800000001", "abc123");
        shadowOf((ListView) study.findViewById(R.id.video_Lv)).performItemClick(0);
        settle();
        assertEquals("您今天已达到当日最大学时，暂无法学习", dialogText());
        assertNull(shadowOf(study).getNextStartedActivity());
    }

    @Test
    public void pendingRecordIsSentFirst() {
        StudyActivity study = openStudy("13800000001", "abc123");
        ReservoirUtils.setStudyVideoInfo(DeviceUtils.setAllStudyVideoData("长安驾校", "1", "C1", "12", "2020-01-02 08:00:00",
                "2020-01-02 08:20:00", "0", "900", "", "5001", "1001", "103", "6101000000000001", "1200", "12", "http://x/f.jpg"), "1001");
        shadowOf((ListView) study.findViewById(R.id.video_Lv)).performItemClick(1);
        settle();
        JsonObject sent = server.studyRecords.get(server.studyRecords.size() - 1);
        assertEquals("103", sent.get("videoId").getAsString());
        assertEquals("1200", sent.get("studyTime").getAsString());
        assertNull(ReservoirUtils.getStudyVideoInfo("1001"));
        Intent player = shadowOf(study).getNextStartedActivity();
        assertEquals(SuperPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(((GetCoursewareFolderBean.DataBean) ((ListView) study.findViewById(R.id.video_Lv)).getItemAtPosition(1)).getId(), player.getIntExtra("parentId", 0));
    }

    @Test
    public void timedPlayerTakesPhotosMovesOnAtVideoEndAndUploadsAtDailyLimit() {
        studiedToday(14100);
        SuperPlayerActivity player = openPlayer(1).get();
        assertEquals(1, server.photos.size());
        SuperPlayerView view = player.findViewById(R.id.superVodPlayerView);
        assertEquals(SuperPlayerDef.PlayerState.PLAYING, view.getPlayerState());
        for (int i = 0; i < 4; i++) {
            tick(60);
            snap(player.findViewById(R.id.texture_view_camera));
        }
        tick(10);
        assertEquals(1, player.playIndex);
        assertEquals(SuperPlayerDef.PlayerState.PLAYING, view.getPlayerState());
        tick(50);
        assertTrue(dialogText().startsWith("您今天已累计学习 7200 学时"));
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        JsonObject sent = server.studyRecords.get(server.studyRecords.size() - 1);
        assertEquals("103,104", sent.get("videoId").getAsString());
        assertEquals("300", sent.get("studyTime").getAsString());
        assertEquals("1,0", sent.get("isFinish").getAsString());
        assertEquals(5, sent.get("uploadurl").getAsString().split(",").length);
        assertTrue(player.isFinishing());
    }

    @Test
    public void failedUploadKeepsSession() {
        ActivityController<SuperPlayerActivity> player = openPlayer(0);
        tick(60);
        server.stop();
        player.get().findViewById(R.id.baseleft_tv).performClick();
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("网络异常，请检查网络", dialogText());
        player.pause().stop();
        StudyVideoInfo kept = ReservoirUtils.getStudyVideoInfo("1001");
        assertEquals("102", kept.getVideoId());
        assertEquals("60", kept.getStudyTime());
    }

    @Test
    public void ccPlayerPlaysTheSectionsCoursewares() {
        server.user("1001").addProperty("CoursewarePlatform", "");
        server.files.put("/files/upload/other.jpg", new byte[64]);
        server.user("1001").addProperty("studentPic", "http://x/files/upload/other.jpg");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        StudyActivity study = openStudy("13800000001", "abc123");
        ListView folders = study.findViewById(R.id.video_Lv);
        shadowOf(folders).performItemClick(1);
        settle();
        CCPlayerActivity cc = next(study, CCPlayerActivity.class);
        ListView wares = cc.findViewById(R.id.cc_kejian_listview);
        assertEquals(2, wares.getAdapter().getCount());
        SuperPlayerView view = cc.findViewById(R.id.cc_player_view);
        TextureView camera = cc.findViewById(R.id.cc_texture_view_camera);
        shadowOf(wares).performItemClick(0);
        settle();
        tick(1);
        snap(camera);
        assertEquals(SuperPlayerDef.PlayerState.PAUSE, view.getPlayerState());
        assertTrue(dialogText().startsWith("人脸比对未通过"));
        server.user("1001").addProperty("studentPic", "");
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        snap(camera);
        assertEquals(SuperPlayerDef.PlayerState.PLAYING, view.getPlayerState());
        tick(40);
        shadowOf(wares).performItemClick(1);
        settle();
        tick(30);
        snap(camera);
        tick(5);
        cc.findViewById(R.id.baseleft_tv).performClick();
        settle();
        JsonObject sent = server.studyRecords.get(server.studyRecords.size() - 1);
        assertEquals("103,104", sent.get("videoId").getAsString());
        assertTrue(sent.get("studyTime").getAsInt() > 60);
        assertEquals(2, sent.get("uploadurl").getAsString().split(",").length);
        assertNull(ReservoirUtils.getStudyVideoInfo("1001"));
        assertTrue(cc.isFinishing());
        TextView watched = folders.getAdapter().getView(1, null, folders).findViewById(R.id.tv_gk);
        assertEquals("上次观看到道路交通标志", watched.getText().toString());
    }
}
