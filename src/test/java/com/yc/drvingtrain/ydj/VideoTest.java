package com.yc.drvingtrain.ydj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.VideoView;

import com.yc.drvingtrain.ydj.ui.FullScreenPlayerActivity;
import com.yc.drvingtrain.ydj.ui.activity.home.StudyVideo;
import com.yc.drvingtrain.ydj.ui.activity.home.StudyVideoListActivity;
import com.yc.drvingtrain.ydj.ui.activity.home.VideoEvaluateActivity;
import com.yc.drvingtrain.ydj.ui.activity.home.VideoPlayActivity;
import com.yc.drvingtrain.ydj.utils.SpUtils;
import com.yc.drvingtrain.ydj.wedget.player.SimplePlayer;
import com.yc.drvingtrain.ydj.xian.R;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@Config(shadows = StudyTest.Lens.class)
public class VideoTest extends AppTestCase {

    /** Waits until the events posted before it have reached their background subscribers. */
    public static class Drain {
        volatile boolean done;

        @Subscribe(threadMode = ThreadMode.BACKGROUND)
        public void on(Drain d) {
            done = true;
        }
    }

    private void snap(ViewGroup preview) {
        TextureView camera = (TextureView) preview.getChildAt(preview.getChildCount() - 1);
        camera.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 100, 100);
        Drain drain = new Drain();
        EventBus.getDefault().register(drain);
        EventBus.getDefault().post(drain);
        waitFor(() -> drain.done);
        EventBus.getDefault().unregister(drain);
    }

    private void idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
        settle();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void olderChainPlaysRecordsAndPhotographs() {
        login("13800000001", "abc123");
        StudyVideo curricula = start(StudyVideo.class, new Intent().putExtra("subjectId", "1"));
        AdapterView<?> grid = curricula.findViewById(R.id.video_Lv);
        assertEquals(2, grid.getAdapter().getCount());
        shadowOf(grid).performItemClick(0);
        StudyVideoListActivity videos = next(curricula, StudyVideoListActivity.class);
        AdapterView<?> list = videos.findViewById(R.id.video_Lv);
        assertEquals(2, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        SimplePlayer player = next(videos, SimplePlayer.class);

        snap(player.findViewById(R.id.camera_preview1));
        idle(Duration.ofSeconds(3));
        assertEquals(1, server.photos.size());
        assertEquals(1, server.photos.get(0).get("result").getAsInt());

        player.findViewById(R.id.start).performClick();
        settle();
        idle(Duration.ofMinutes(4));
        assertTrue(server.videoRecords.isEmpty());
        idle(Duration.ofMinutes(1));
        assertEquals(1, server.videoRecords.size());
        assertEquals("101", server.videoRecords.get(0).get("videoId").getAsString());
        assertEquals(2, server.photos.size());
    }

    @Test
    public void videoEvaluationIsKept() {
        login("13800000001", "abc123");
        VideoEvaluateActivity evaluate = start(VideoEvaluateActivity.class,
                new Intent().putExtra("videoId", "101").putExtra("subjectId", "1"));
        evaluate.findViewById(R.id.baseRight_tv).performClick();
        assertEquals("评价内容不可为空", ShadowToast.getTextOfLatestToast());
        ((RatingBar) evaluate.findViewById(R.id.ratingCarBar1)).setRating(5);
        ((RatingBar) evaluate.findViewById(R.id.ratingCarBar2)).setRating(4);
        ((RatingBar) evaluate.findViewById(R.id.ratingCarBar3)).setRating(4);
        ((EditText) evaluate.findViewById(R.id.input_et)).setText("讲解清楚");
        evaluate.findViewById(R.id.baseRight_tv).performClick();
        settle();
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.videoEvaluations.size());
        assertEquals(4, server.videoEvaluations.get(0).get("Overall").getAsInt());
        assertEquals("讲解清楚", server.videoEvaluations.get(0).get("content").getAsString());
        assertTrue(evaluate.isFinishing());
    }

    @Test
    public void videoPlayAndFullScreenScreensOpen() {
        login("13800000001", "abc123");
        assertTrue(playing(play("1")));
        // with an id card number, a subject 2 video plays without the photo timer
        SpUtils.put(RuntimeEnvironment.getApplication(), "idcardno", "610102199001011234");
        assertTrue(playing(play("2")));
        FullScreenPlayerActivity full = start(FullScreenPlayerActivity.class);
        assertTrue(full.findViewById(R.id.start).isShown());
    }

    private VideoPlayActivity play(String subjectId) {
        return start(VideoPlayActivity.class, new Intent().putExtra("VideoURL", "http://api.drivingtrain.example:10116/files/video/w101.mp4")
                .putExtra("videoId", "101").putExtra("currId", "11").putExtra("duration", "00:05:00").putExtra("subjectId", subjectId));
    }

    private static boolean playing(VideoPlayActivity play) {
        return ((VideoView) ((ViewGroup) play.findViewById(R.id.video_view)).getChildAt(0)).isPlaying();
    }
}
