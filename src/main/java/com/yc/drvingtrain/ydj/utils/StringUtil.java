package com.yc.drvingtrain.ydj.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * 把 fromPattern 格式的日期文本转成 toPattern 格式，解析失败原样返回
     */
    public static String formatDate(String date, String fromPattern, String toPattern) {
        try {
            return new SimpleDateFormat(toPattern).format(new SimpleDateFormat(fromPattern).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
