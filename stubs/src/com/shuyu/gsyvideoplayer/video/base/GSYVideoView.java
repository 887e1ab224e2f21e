// Stand-in for GSYVideoView (com.shuyu.gsyvideoplayer): a FrameLayout that inflates the
// subclass's getLayoutId() and works its controls by their ids (start, back, title, progress,
// fullscreen), adding a lock button. It decodes and draws no video: on start it reads the media's
// length from the mp4 header at the URL (moov/mvhd), as a player prepares, then keeps a
// clock-based position (SystemClock.uptimeMillis) and reports to the callbacks it was given,
// onAutoComplete when the position reaches the length.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;

import io.reactivex.schedulers.Schedulers;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.URL;

public abstract class GSYVideoView extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0, CURRENT_STATE_PLAYING = 2, CURRENT_STATE_PAUSE = 5, CURRENT_STATE_ERROR = 7;

    protected int mCurrentState;
    protected boolean mIfCurrentIsFullscreen, mNeedLockFull, mLockCurScreen;
    protected String mUrl, mTitle;
    protected View mStartButton, mThumbImageView;
    protected ImageView mBackButton, mFullscreenButton, mLockScreen;
    protected TextView mTitleTextView;
    protected SeekBar mProgressBar;
    protected GSYSampleCallBack mVideoAllCallBack;
    protected GSYVideoProgressListener mGSYVideoProgressListener;
    protected LockClickListener mLockClickListener;
    private long mPosition, mStartedAt, mDuration;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState != CURRENT_STATE_PLAYING) return;
            long position = getCurrentPositionWhenPlaying();
            if (mDuration > 0 && position >= mDuration) {
                mPosition = mDuration;
                setState(CURRENT_STATE_NORMAL);
                if (mVideoAllCallBack != null) mVideoAllCallBack.onAutoComplete(mUrl, mTitle, GSYVideoView.this);
                return;
            }
            int percent = mDuration > 0 ? (int) (position * 100 / mDuration) : 0;
            mProgressBar.setProgress(percent);
            if (mGSYVideoProgressListener != null) mGSYVideoProgressListener.onProgress(percent, 0, (int) position, (int) mDuration);
            postDelayed(this, Math.min(1000, mDuration > 0 ? mDuration - position : 1000));
        }
    };

    public GSYVideoView(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init();
    }

    public GSYVideoView(Context context) {
        super(context);
        init();
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public abstract int getLayoutId();

    private void init() {
        Context c = getContext();
        inflate(c, getLayoutId(), this);
        mStartButton = view("start");
        mStartButton.setOnClickListener(v -> clickStartIcon());
        mBackButton = view("back");
        mTitleTextView = view("title");
        mProgressBar = view("progress");
        mFullscreenButton = view("fullscreen");
        mFullscreenButton.setImageResource(mIfCurrentIsFullscreen ? getShrinkImageRes() : getEnlargeImageRes());
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        mLockScreen = new ImageView(c);
        mLockScreen.setImageResource(android.R.drawable.ic_lock_lock);
        mLockScreen.setVisibility(GONE);
        mLockScreen.setOnClickListener(v -> lockTouch());
        addView(mLockScreen, new LayoutParams(size, size, Gravity.CENTER_VERTICAL | Gravity.START));
        updateStartImage();
    }

    /** The layout's control of that id (the library's ids, which the app's player layouts use). */
    private <T extends View> T view(String name) {
        return findViewById(getResources().getIdentifier(name, "id", getContext().getPackageName()));
    }

    public int getEnlargeImageRes() {
        return android.R.drawable.ic_menu_zoom;
    }

    public int getShrinkImageRes() {
        return android.R.drawable.ic_menu_close_clear_cancel;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public void setUp(String url, String title) {
        mUrl = url;
        mTitle = title;
        mTitleTextView.setText(title);
    }

    /** Shown over the player until playback starts. */
    public void setThumbImageView(View thumb) {
        if (mThumbImageView != null) removeView(mThumbImageView);
        mThumbImageView = thumb;
        addView(thumb, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        thumb.setVisibility(mCurrentState == CURRENT_STATE_NORMAL ? VISIBLE : GONE);
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mGSYVideoProgressListener = listener;
    }

    public void setLockClickListener(LockClickListener listener) {
        mLockClickListener = listener;
    }

    /** The lock button shows in fullscreen only. */
    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
        mLockScreen.setVisibility(needLockFull && mIfCurrentIsFullscreen ? VISIBLE : GONE);
    }

    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    /** Start, pause or resume, as the state asks; no URL is a start error. */
    protected void clickStartIcon() {
        if (TextUtils.isEmpty(mUrl)) {
            setState(CURRENT_STATE_ERROR);
            if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStartError(mUrl, mTitle, this);
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume(false);
        } else {
            String url = mUrl;
            Schedulers.io().scheduleDirect(() -> {
                long duration = duration(url);
                post(() -> {
                    if (!url.equals(mUrl)) return;
                    mDuration = duration;
                    play(0);
                    if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
                });
            });
        }
    }

    /** Length in ms from the mp4's moov/mvhd box; 0 when unknown. The SuperPlayerView stand-in reads lengths here too. */
    public static long duration(String url) {
        try (DataInputStream in = new DataInputStream(new URL(url).openStream())) {
            while (true) {
                long size = in.readInt() & 0xffffffffL;
                String type = new String(new byte[]{in.readByte(), in.readByte(), in.readByte(), in.readByte()}, "ISO-8859-1");
                if (type.equals("mvhd")) {
                    boolean v1 = in.readInt() >>> 24 == 1;
                    in.skipBytes(v1 ? 16 : 8);
                    long scale = in.readInt() & 0xffffffffL, length = v1 ? in.readLong() : in.readInt() & 0xffffffffL;
                    return scale == 0 ? 0 : length * 1000 / scale;
                }
                if (!type.equals("moov")) in.readFully(new byte[(int) size - 8]);
            }
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    private void lockTouch() {
        mLockCurScreen = !mLockCurScreen;
        mLockScreen.setSelected(mLockCurScreen);
        int visibility = mLockCurScreen ? GONE : VISIBLE;
        mStartButton.setVisibility(visibility);
        mBackButton.setVisibility(visibility);
        mFullscreenButton.setVisibility(visibility);
        if (mLockClickListener != null) mLockClickListener.onClick(mLockScreen, mLockCurScreen);
    }

    /** Position in ms. */
    public long getCurrentPositionWhenPlaying() {
        return mCurrentState == CURRENT_STATE_PLAYING ? mPosition + SystemClock.uptimeMillis() - mStartedAt : mPosition;
    }

    private void play(long from) {
        mPosition = from;
        mStartedAt = SystemClock.uptimeMillis();
        setState(CURRENT_STATE_PLAYING);
        removeCallbacks(mTick);
        postDelayed(mTick, 1000);
    }

    private void setState(int state) {
        mCurrentState = state;
        if (mThumbImageView != null) mThumbImageView.setVisibility(state == CURRENT_STATE_NORMAL ? VISIBLE : GONE);
        updateStartImage();
    }

    public void onVideoPause() {
        if (mCurrentState != CURRENT_STATE_PLAYING) return;
        mPosition = getCurrentPositionWhenPlaying();
        setState(CURRENT_STATE_PAUSE);
    }

    /** The clock holds the paused position, so seek has nothing to add. */
    public void onVideoResume(boolean seek) {
        if (mCurrentState == CURRENT_STATE_PAUSE) play(mPosition);
    }

    public void release() {
        removeCallbacks(mTick);
        mPosition = 0;
        setState(CURRENT_STATE_NORMAL);
    }

    /** This player goes on from where the other one stood (same source and listeners); the other stops. */
    protected void continueFrom(GSYVideoView other) {
        setUp(other.mUrl, other.mTitle);
        mVideoAllCallBack = other.mVideoAllCallBack;
        mGSYVideoProgressListener = other.mGSYVideoProgressListener;
        mLockClickListener = other.mLockClickListener;
        setNeedLockFull(other.mNeedLockFull);
        mDuration = other.mDuration;
        long position = other.getCurrentPositionWhenPlaying();
        int state = other.mCurrentState;
        other.removeCallbacks(other.mTick);
        other.mPosition = position;
        other.setState(CURRENT_STATE_NORMAL);
        if (state == CURRENT_STATE_PLAYING) {
            play(position);
        } else {
            mPosition = position;
            setState(state);
        }
    }
}
