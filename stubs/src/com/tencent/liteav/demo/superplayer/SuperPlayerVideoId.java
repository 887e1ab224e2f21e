// Stand-in for SuperPlayerVideoId (Tencent LiteAV demo superplayer): a cloud VOD file id and its
// play signature.
package com.tencent.liteav.demo.superplayer;

public class SuperPlayerVideoId {
    public String fileID;
    public String psign;
}
