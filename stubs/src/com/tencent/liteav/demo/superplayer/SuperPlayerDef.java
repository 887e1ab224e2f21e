// Stand-in for SuperPlayerDef (Tencent LiteAV demo superplayer): the player's states and modes.
package com.tencent.liteav.demo.superplayer;

public class SuperPlayerDef {
    public enum PlayerState { LOADING, PLAYING, PAUSE, END }

    public enum PlayerMode { WINDOW, FULLSCREEN, FLOAT }
}
