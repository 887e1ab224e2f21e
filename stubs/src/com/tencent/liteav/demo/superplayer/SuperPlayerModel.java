// Stand-in for SuperPlayerModel (Tencent LiteAV demo superplayer): what to play.
package com.tencent.liteav.demo.superplayer;

public class SuperPlayerModel {
    public int appID;
    public String title;
    public SuperPlayerVideoId videoId;
}
