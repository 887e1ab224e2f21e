package com.yc.drvingtrain.ydj.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 地址编码
 */
public class netUtils {

    /**
     * 把地址中的中文等非 ASCII 字符转成 GB2312 的 %XX 编码，其余字符不变
     */
    public static String utf8Togb2312(String str) {
        StringBuilder sb = new StringBuilder();
        for (char c : str.toCharArray()) {
            if (c > 0x7f) {
                try {
                    sb.append(URLEncoder.encode(String.valueOf(c), "GB2312"));
                } catch (UnsupportedEncodingException e) {
                    sb.append(c);
                }
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
