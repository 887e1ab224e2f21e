package com.yc.drvingtrain.ydj.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间戳与日期文本的转换
 */
public class DateTimeUtil {

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    /**
     * 毫秒转 yyyy-MM-dd HH:mm
     */
    public static String getDateToString(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    /**
     * 毫秒转 yyyy-MM-dd HH:mm:ss
     */
    public static String longdata(long time) {
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    /**
     * 毫秒转 yyyy-MM-dd
     */
    public static String longtodata(long time) {
        return format("yyyy-MM-dd", time);
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm
     */
    public static String getNowDate() {
        return getDateToString(System.currentTimeMillis());
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getNowDateSS() {
        return longdata(System.currentTimeMillis());
    }

    /**
     * 秒数转 HH:mm:ss，如 3725 为 01:02:05
     */
    public static String timeConversion(int second) {
        return String.format("%02d:%02d:%02d", second / 3600, second % 3600 / 60, second % 60);
    }
}
