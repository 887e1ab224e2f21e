package com.yc.drvingtrain.ydj.wedget.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.yc.drvingtrain.ydj.xian.R;

/**
 * 通过切换布局实现全屏播放
 * 注意布局的限制
 */
public class LandLayoutVideo extends StandardGSYVideoPlayer {
    private boolean isLinkScroll = false;
    private SeekBar seekBar,seekBar1;
    public LandLayoutVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public LandLayoutVideo(Context context) {
        super(context);
    }

    public LandLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The fullscreen copy of the player inflates the land layout and the inline player inflates
     * the normal layout, chosen by mIfCurrentIsFullscreen at inflation time.
     */
    @Override
    public int getLayoutId() {
        if(mIfCurrentIsFullscreen){
            return R.layout.sample_video_land;
        }else{
            return R.layout.sample_video_normal;
        }

    }


    @Override
    protected void updateStartImage() {
        // Custom play/pause drawables are used only in fullscreen. The error state and every other
        // non-playing state show the play icon.
        if (mIfCurrentIsFullscreen) {
            if (mStartButton instanceof ImageView) {
                ImageView imageView = (ImageView) mStartButton;
                if (mCurrentState == GSYVideoView.CURRENT_STATE_PLAYING) {
                    imageView.setImageResource(R.drawable.video_click_pause_selector);
                } else if (mCurrentState == GSYVideoView.CURRENT_STATE_ERROR) {
                    imageView.setImageResource(R.drawable.video_click_play_selector);
                } else {
                    imageView.setImageResource(R.drawable.video_click_play_selector);
                }
            }
        } else {
            super.updateStartImage();
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With link scrolling on and the player inline, this stops the parent from intercepting,
        // so drags inside the player stay with it. In fullscreen the parent is left alone.
        if (isLinkScroll && !isIfCurrentIsFullscreen()) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public int getEnlargeImageRes() {
        return R.drawable.custom_enlarge;
    }

    @Override
    public int getShrinkImageRes() {
        return R.drawable.custom_shrink;
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        // This assumes the player handed back is a LandLayoutVideo. Its dialogs are dismissed
        // before the base class restores the inline view.
        LandLayoutVideo ratioTextureView = (LandLayoutVideo) gsyVideoPlayer;
        ratioTextureView.dismissProgressDialog();
        ratioTextureView.dismissVolumeDialog();
        ratioTextureView.dismissBrightnessDialog();
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
    }


    public void setLinkScroll(boolean linkScroll) {
        this.isLinkScroll = linkScroll;
    }

    /**
     * The bar is looked up on every call, so only the current layout's R.id.progress is affected.
     * false blocks clicking, dragging and focus on it.
     */
    public void setIsBar(boolean flag){
        seekBar = findViewById(R.id.progress);
        seekBar.setClickable(flag);
        seekBar.setEnabled(flag);
        seekBar.setSelected(flag);
        seekBar.setFocusable(flag);
    }
}
