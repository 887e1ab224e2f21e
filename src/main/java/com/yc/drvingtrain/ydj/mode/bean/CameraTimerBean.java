package com.yc.drvingtrain.ydj.mode.bean;

/**
 * 相机已就绪、可以开始拍照倒计时的通知
 */
public class CameraTimerBean {
}
