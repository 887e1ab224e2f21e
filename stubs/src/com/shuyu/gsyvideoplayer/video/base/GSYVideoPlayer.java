// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): adds window fullscreen to GSYVideoView.
// Fullscreen is a second instance of the same class, made with (Context, true) and laid over the
// activity's content; it goes on with the playback, and quitting hands it back.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public abstract class GSYVideoPlayer extends GSYVideoView {
    private GSYVideoPlayer mFullPlayer, mInlinePlayer;
    private Activity mActivity;

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        if (fullFlag) {
            mFullscreenButton.setOnClickListener(v -> quitFullscreen());
            mBackButton.setOnClickListener(v -> quitFullscreen());
        }
    }

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYVideoPlayer getFullWindowPlayer() {
        return mFullPlayer;
    }

    /** The fullscreen copy while it shows, else this one. */
    public GSYVideoPlayer getCurrentPlayer() {
        return mFullPlayer != null ? mFullPlayer : this;
    }

    /** actionBar: the app's themes have none to hide; statusBar hides the status bar. */
    public void startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (mFullPlayer != null) return;
        mActivity = (Activity) context;
        try {
            mFullPlayer = getClass().getConstructor(Context.class, Boolean.class).newInstance(context, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        mFullPlayer.mInlinePlayer = this;
        mFullPlayer.continueFrom(this);
        ViewGroup vp = mActivity.findViewById(android.R.id.content);
        vp.addView(mFullPlayer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (statusBar) mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, mFullPlayer);
    }

    /** Called on the fullscreen copy. */
    public void quitFullscreen() {
        if (mInlinePlayer != null) mInlinePlayer.resolveNormalVideoShow(this, (ViewGroup) getParent(), this);
    }

    /** Removes the fullscreen copy oldF from vp and goes on inline from where it stood. */
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (vp != null) vp.removeView(oldF);
        continueFrom(gsyVideoPlayer);
        mFullPlayer = null;
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
    }

    /** Landscape opens the fullscreen copy, portrait closes it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils, boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            startWindowFullscreen(activity, hideActionBar, hideStatusBar);
        } else if (mFullPlayer != null) {
            mFullPlayer.quitFullscreen();
        }
    }
}
