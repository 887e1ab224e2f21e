// Stand-in for GSYVideoProgressListener (com.shuyu.gsyvideoplayer): called every second while
// playing; positions in ms, progress in percent.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
