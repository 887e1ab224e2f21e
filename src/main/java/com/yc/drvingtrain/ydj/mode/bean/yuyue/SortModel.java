package com.yc.drvingtrain.ydj.mode.bean.yuyue;

/**
 * 按拼音首字母排序的条目
 */
public class SortModel {
    private String sortLetters;   //拼音首字母

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
