package com.yc.drvingtrain.ydj.utils;

/**
 * 正则校验
 */
public class RegularUtils {

    /**
     * 11 位手机号
     */
    public static boolean isTelPhoneNumber(String phone) {
        return phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 6~12 位字母与数字混合密码
     */
    public static boolean ispsd(String psd) {
        return psd.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$");
    }
}
