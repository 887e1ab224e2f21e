package com.yc.drvingtrain.ydj.ui;

/**
 * 用户同意隐私协议、进入主页后通知 Application
 */
public interface ApplicationCallBack {
    void agreeSuccess();
}
