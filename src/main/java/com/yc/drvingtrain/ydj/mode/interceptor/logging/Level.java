package com.yc.drvingtrain.ydj.mode.interceptor.logging;

/**
 * 日志详细程度
 */
public enum Level {
    /** 只打请求行和响应行 */
    BASIC
}
