// Stand-in for GSYVideoView (com.shuyu.gsyvideoplayer): a FrameLayout that inflates the
// subclass's getLayoutId() and lays plain controls over it (start, back, title, fullscreen, lock).
// It decodes and draws no video: it keeps the URL and a clock-based position that advances while
// "playing" (SystemClock.uptimeMillis), and reports to the callbacks it was given.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;

public abstract class GSYVideoView extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0, CURRENT_STATE_PLAYING = 2, CURRENT_STATE_PAUSE = 5, CURRENT_STATE_ERROR = 7;

    protected int mCurrentState;
    protected boolean mIfCurrentIsFullscreen, mNeedLockFull, mLockCurScreen;
    protected String mUrl, mTitle;
    protected View mStartButton, mThumbImageView;
    protected ImageView mBackButton, mFullscreenButton, mLockScreen;
    protected TextView mTitleTextView;
    protected GSYSampleCallBack mVideoAllCallBack;
    protected GSYVideoProgressListener mGSYVideoProgressListener;
    protected LockClickListener mLockClickListener;
    private long mPosition, mStartedAt;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState != CURRENT_STATE_PLAYING) return;
            if (mGSYVideoProgressListener != null) mGSYVideoProgressListener.onProgress(0, 0, (int) getCurrentPositionWhenPlaying(), 0);
            postDelayed(this, 1000);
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
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        mStartButton = new ImageView(c);
        mStartButton.setOnClickListener(v -> clickStartIcon());
        addView(mStartButton, new LayoutParams(size, size, Gravity.CENTER));
        LinearLayout top = new LinearLayout(c);
        top.setGravity(Gravity.CENTER_VERTICAL);
        mBackButton = new ImageView(c);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        top.addView(mBackButton, size, size);
        mTitleTextView = new TextView(c);
        mTitleTextView.setTextColor(Color.WHITE);
        top.addView(mTitleTextView);
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mFullscreenButton = new ImageView(c);
        mFullscreenButton.setImageResource(mIfCurrentIsFullscreen ? getShrinkImageRes() : getEnlargeImageRes());
        addView(mFullscreenButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
        mLockScreen = new ImageView(c);
        mLockScreen.setImageResource(android.R.drawable.ic_lock_lock);
        mLockScreen.setVisibility(GONE);
        mLockScreen.setOnClickListener(v -> lockTouch());
        addView(mLockScreen, new LayoutParams(size, size, Gravity.CENTER_VERTICAL | Gravity.START));
        updateStartImage();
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
        addView(thumb, indexOfChild(mStartButton), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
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
            play(0);
            if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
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
