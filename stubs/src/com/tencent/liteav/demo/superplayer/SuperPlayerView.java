// Stand-in for SuperPlayerView (Tencent LiteAV demo superplayer): a FrameLayout with plain controls
// (back, title, play/pause, fullscreen, seek bar). It decodes and draws no video: it keeps the
// model and a clock-based position that advances while playing (SystemClock.uptimeMillis), and
// reports state changes to OnSuperPlayerViewCallback. On load it reads the length from the mp4
// header at the model's fileID (moov/mvhd), as the VOD service would resolve the file, and reports
// onPlayEnd when the position reaches it; with no length known, playback runs until paused.
package com.tencent.liteav.demo.superplayer;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import io.reactivex.schedulers.Schedulers;

public class SuperPlayerView extends FrameLayout {
    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();

        void onPlayPause();

        void onPlaying();

        void onPlayEnd();

        void onError(int code);

        void onShowCacheListClick();
    }

    public interface VodController {
        /** position in seconds */
        void onSeekTo(int position);
    }

    private final ImageView backButton, playButton;
    private final TextView titleView;
    private final SeekBar seekBar;
    private OnSuperPlayerViewCallback callback;
    private SuperPlayerModel model;
    private SuperPlayerDef.PlayerState state = SuperPlayerDef.PlayerState.END;
    private SuperPlayerDef.PlayerMode mode = SuperPlayerDef.PlayerMode.WINDOW;
    private long position, startedAt, duration;
    private int mProgress;
    private final Runnable end = () -> {
        position = duration;
        mProgress = 100;
        setState(SuperPlayerDef.PlayerState.END);
        if (callback != null) callback.onPlayEnd();
    };

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        backButton.setOnClickListener(v -> {
            if (mode == SuperPlayerDef.PlayerMode.FULLSCREEN) switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
            else if (callback != null) callback.onClickSmallReturnBtn();
        });
        top.addView(backButton, size, size);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        top.addView(titleView);
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        playButton = new ImageView(context);
        playButton.setOnClickListener(v -> {
            if (state == SuperPlayerDef.PlayerState.PLAYING) onPause();
            else if (state == SuperPlayerDef.PlayerState.PAUSE) onResume();
            else if (state == SuperPlayerDef.PlayerState.END && model != null) play(0);
        });
        addView(playButton, new LayoutParams(size, size, Gravity.CENTER));
        seekBar = new SeekBar(context);
        seekBar.setEnabled(false);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        ImageView fullButton = new ImageView(context);
        fullButton.setImageResource(android.R.drawable.ic_menu_zoom);
        fullButton.setOnClickListener(v -> switchPlayMode(mode == SuperPlayerDef.PlayerMode.FULLSCREEN
                ? SuperPlayerDef.PlayerMode.WINDOW : SuperPlayerDef.PlayerMode.FULLSCREEN));
        addView(fullButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
        setState(SuperPlayerDef.PlayerState.END);
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        this.callback = callback;
    }

    public void showOrHideBackBtn(boolean show) {
        backButton.setVisibility(show ? VISIBLE : GONE);
    }

    /** visibility: View.VISIBLE / INVISIBLE / GONE */
    public void hideSeekBarProgress(int visibility) {
        seekBar.setVisibility(visibility);
    }

    /** Loads the model; playback starts from 0 once its length is read (unless reset meanwhile). */
    public void playWithModelNeedLicence(SuperPlayerModel model) {
        this.model = model;
        titleView.setText(model.title);
        removeCallbacks(end);
        setState(SuperPlayerDef.PlayerState.LOADING);
        String url = model.videoId.fileID;
        Schedulers.io().scheduleDirect(() -> {
            long length = GSYVideoView.duration(url);
            post(() -> {
                if (state != SuperPlayerDef.PlayerState.LOADING || !url.equals(this.model.videoId.fileID)) return;
                duration = length;
                play(0);
            });
        });
    }

    private void play(long fromMs) {
        position = fromMs;
        startedAt = SystemClock.uptimeMillis();
        setState(SuperPlayerDef.PlayerState.PLAYING);
        scheduleEnd();
        if (callback != null) callback.onPlaying();
    }

    private void scheduleEnd() {
        removeCallbacks(end);
        if (duration > 0) postDelayed(end, Math.max(0, duration - position));
    }

    private void setState(SuperPlayerDef.PlayerState newState) {
        state = newState;
        playButton.setImageResource(newState == SuperPlayerDef.PlayerState.PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    public void onPause() {
        if (state != SuperPlayerDef.PlayerState.PLAYING) return;
        position = positionMs();
        removeCallbacks(end);
        setState(SuperPlayerDef.PlayerState.PAUSE);
        if (callback != null) callback.onPlayPause();
    }

    public void onResume() {
        if (state == SuperPlayerDef.PlayerState.PAUSE) play(position);
    }

    private long positionMs() {
        return state == SuperPlayerDef.PlayerState.PLAYING ? position + SystemClock.uptimeMillis() - startedAt : position;
    }

    /** Position in seconds. */
    public long getProgress() {
        return positionMs() / 1000;
    }

    /** Percent played; 100 once the end was reached. */
    public int getMProgress() {
        return mProgress;
    }

    /** Clears the percent after the end was handled. */
    public void setMProgress() {
        mProgress = 0;
    }

    public SuperPlayerDef.PlayerState getPlayerState() {
        return state;
    }

    public SuperPlayerDef.PlayerMode getPlayerMode() {
        return mode;
    }

    public VodController getmVodController() {
        return seconds -> {
            position = seconds * 1000L;
            startedAt = SystemClock.uptimeMillis();
            if (state == SuperPlayerDef.PlayerState.PLAYING) scheduleEnd();
        };
    }

    public void switchPlayMode(SuperPlayerDef.PlayerMode newMode) {
        SuperPlayerDef.PlayerMode old = mode;
        if (old == newMode) return;
        mode = newMode;
        if (callback == null) return;
        if (old == SuperPlayerDef.PlayerMode.FULLSCREEN) callback.onStopFullScreenPlay();
        if (newMode == SuperPlayerDef.PlayerMode.FULLSCREEN) callback.onStartFullScreenPlay();
        else if (newMode == SuperPlayerDef.PlayerMode.FLOAT) callback.onStartFloatWindowPlay();
    }

    /** Stops the pending start and the clock's end. */
    public void release() {
        removeCallbacks(end);
        if (state == SuperPlayerDef.PlayerState.LOADING) setState(SuperPlayerDef.PlayerState.END);
    }

    /** Back to nothing playing, in the window. */
    public void resetPlayer() {
        removeCallbacks(end);
        position = 0;
        mProgress = 0;
        mode = SuperPlayerDef.PlayerMode.WINDOW;
        setState(SuperPlayerDef.PlayerState.END);
    }
}
