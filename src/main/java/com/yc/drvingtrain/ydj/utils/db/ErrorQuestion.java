package com.yc.drvingtrain.ydj.utils.db;

/**
 * Plain data holder. Option C is stored in itme_C.
 */
public class ErrorQuestion {
    public int type;   //题目类型
    public String questionsName;   //题目
    public String imagePath;     //图片路径
    public String item_A;      //A
    public String item_B;      //B
    public String item_D;      //D
    public String itme_C;       //C
    public String isAnswer;    //答案
}
