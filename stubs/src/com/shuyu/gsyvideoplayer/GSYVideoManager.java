// Stand-in for GSYVideoManager (com.shuyu.gsyvideoplayer): only the back-key helper for a player's
// window fullscreen.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class GSYVideoManager {
    /** Closes a fullscreen player over the activity's content; false when there is none. */
    public static boolean backFromWindowFull(Context context) {
        ViewGroup vp = ((Activity) context).findViewById(android.R.id.content);
        for (int i = vp.getChildCount() - 1; i >= 0; i--) {
            View child = vp.getChildAt(i);
            if (child instanceof GSYVideoPlayer && ((GSYVideoPlayer) child).isIfCurrentIsFullscreen()) {
                ((GSYVideoPlayer) child).quitFullscreen();
                return true;
            }
        }
        return false;
    }
}
