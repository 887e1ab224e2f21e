package com.yc.drvingtrain.ydj.wedget.wholeview;

/**
 * 做题页共享的答题状态。
 */
public class GlobalUtil {
    /** 每题一项，按页序："0" 答对，"1" 答错，null 未答；由做题页创建并在销毁时置空 */
    public static String[] str;
    /** 多选题选项的状态，每题页建立时重置为 10 项 */
    public static String[] strMore;
}
