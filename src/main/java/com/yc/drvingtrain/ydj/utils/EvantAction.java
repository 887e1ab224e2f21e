package com.yc.drvingtrain.ydj.utils;

/**
 * EventBus 消息名。带参数的消息为 "名称,参数..."，接收方用 contains/startsWith 匹配，所以各名称互不包含
 */
public class EvantAction {
    /** 答题：选中的选项位置 "mSelectedPosition,题号,选项" */
    public static final String mSelectedPosition = "mSelectedPosition";
    /** 答题：多选题选中的选项 "mSelectedMap,题号,选项" */
    public static final String mSelectedMap = "mSelectedMap";
    public static final String rightnum = "rightnum";
    public static final String errornum = "errornum";
    /** 顺序练习退出，首页刷新进度 "action_home_progress,科目" */
    public static final String home = "action_home_progress";
    /** 模拟考试交卷，首页刷新 "shuxn,科目" */
    public static final String shuxn = "shuxn";
    public static final String userBind = "userBind";
    public static final String userBindFinish = "userBindFinish";
    /** 消息已读 "changeNews,位置" */
    public static final String changeNews = "changeNews";
    public static final String change_evaluate = "change_evaluate";
    /** 驾校图片 "change_img,图片地址" */
    public static final String change_img = "change_img";
    /** 学习拍照完成 "take_photo_message,照片路径" */
    public static final String message = "take_photo_message";
    public static final String finishMsg = "finishMsg";
    public static final String shijiazhuang = "shijiazhuang";
    public static final String zhangjialou = "zhangjialou";
    /** 搜索教练 "search_teacher,关键字" */
    public static final String search_teacher = "search_teacher";
    public static final String search_null = "search_null";
    /** 教练搜索的关键字 */
    public static String searchContent = "";
}
