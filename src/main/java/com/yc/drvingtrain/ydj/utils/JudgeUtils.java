package com.yc.drvingtrain.ydj.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 手机号、身份证号校验
 */
public class JudgeUtils {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    public static boolean isMobileNO(String mobile) {
        return RegularUtils.isTelPhoneNumber(mobile);
    }

    /**
     * 18 位身份证号：格式、出生日期和末位校验码
     */
    public static boolean isLegalId(String id) {
        if (!id.matches("^[1-9]\\d{16}[\\dXx]$")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            format.parse(id.substring(6, 14));
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }
}
