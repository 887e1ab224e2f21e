// Stand-in for OrientationUtils (com.shuyu.gsyvideoplayer.utils): turns the activity between
// portrait and landscape on request, and while enabled follows the device's rotation.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class OrientationUtils {
    private final Activity activity;
    private final OrientationEventListener listener;

    public OrientationUtils(Activity activity, GSYVideoPlayer player) {
        this.activity = activity;
        listener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (rotation == ORIENTATION_UNKNOWN) return;
                if (rotation > 60 && rotation < 120) setOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                else if (rotation > 240 && rotation < 300) setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                else if (rotation < 30 || rotation > 330) backToProtVideo();
            }
        };
    }

    private void setOrientation(int orientation) {
        if (activity.getRequestedOrientation() != orientation) activity.setRequestedOrientation(orientation);
    }

    public void setEnable(boolean enable) {
        if (enable) listener.enable();
        else listener.disable();
    }

    public void releaseListener() {
        listener.disable();
    }

    /** Portrait and landscape swap. */
    public void resolveByClick() {
        setOrientation(isLand() ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public void backToProtVideo() {
        if (isLand()) setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private boolean isLand() {
        int o = activity.getRequestedOrientation();
        return o == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || o == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
    }
}
