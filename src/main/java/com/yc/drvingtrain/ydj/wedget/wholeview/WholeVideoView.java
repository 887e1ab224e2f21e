package com.yc.drvingtrain.ydj.wedget.wholeview;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.VideoView;

/**
 * 整屏视频播放：VideoView 加底部进度条，可设循环、自动播放、能否拖动进度。
 */
public class WholeVideoView extends FrameLayout {
    private final VideoView videoView;
    private final SeekBar progress;
    private boolean looper;

    // 每半秒同步一次进度条
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (videoView.getDuration() > 0) {
                progress.setMax(videoView.getDuration());
                progress.setProgress(videoView.getCurrentPosition());
            }
            postDelayed(this, 500);
        }
    };

    public WholeVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        progress = new SeekBar(context);
        addView(progress, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        videoView.setOnCompletionListener(mp -> {
            if (looper) {
                videoView.start();
            }
        });
        progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int p, boolean fromUser) {
                if (fromUser) {
                    videoView.seekTo(p);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setLooper(boolean looper) {
        this.looper = looper;
    }

    /** 模式：2 显示底部进度条，其他值不显示 */
    public void setModle(int modle) {
        progress.setVisibility(modle == 2 ? VISIBLE : GONE);
    }

    public void setFullScreen(boolean fullScreen) {
        if (fullScreen && getContext() instanceof Activity) {
            ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** 能否拖动进度 */
    public void setSeek(boolean seek) {
        progress.setEnabled(seek);
    }

    public void setProgressBackgroudColor(int color) {
        progress.setBackgroundColor(color);
    }

    public void setProgressColor(int color) {
        progress.setProgressTintList(ColorStateList.valueOf(color));
        progress.setThumbTintList(ColorStateList.valueOf(color));
    }

    public void setVideoPath(String path) {
        videoView.setVideoPath(path);
        removeCallbacks(tick);
        post(tick);
    }

    public void setAutoPlay(boolean autoPlay) {
        if (autoPlay) {
            videoView.start();
        }
    }

    public void release() {
        removeCallbacks(tick);
        videoView.stopPlayback();
    }
}
