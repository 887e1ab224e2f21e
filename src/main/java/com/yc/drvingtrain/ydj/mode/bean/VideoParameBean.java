package com.yc.drvingtrain.ydj.mode.bean;

/**
 * 一个视频的学习参数：视频 id、是否学完、播放位置、章节 id
 */
public class VideoParameBean {
    private long videoId;
    private int isFinish;
    private long playPoint;
    private int chapterid;

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }

    public long getPlayPoint() {
        return playPoint;
    }

    public void setPlayPoint(long playPoint) {
        this.playPoint = playPoint;
    }

    public int getChapterid() {
        return chapterid;
    }

    public void setChapterid(int chapterid) {
        this.chapterid = chapterid;
    }
}
