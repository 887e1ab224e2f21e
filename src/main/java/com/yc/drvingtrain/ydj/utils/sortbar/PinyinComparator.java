/*
 * Orders SortModel items by their sort letter. Equal letters tie, "@" always sorts first, "#"
 * always sorts last, and all other letters use String.compareTo. A null sort letter on either item
 * throws.
 */
package com.yc.drvingtrain.ydj.utils.sortbar;

import com.yc.drvingtrain.ydj.mode.bean.yuyue.SortModel;

import java.util.Comparator;

/**
 * 按拼音首字母排序, "@" 排在最前, "#" 排在最后
 */

public class PinyinComparator implements Comparator<SortModel> {


    public int compare(SortModel o1, SortModel o2) {
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("@")
                || o2.getSortLetters().equals("#")) {
            return -1;
        } else if (o1.getSortLetters().equals("#")
                || o2.getSortLetters().equals("@")) {
            return 1;
        } else {
            // Because this is plain String.compareTo, uppercase letters sort before lowercase
            // ones.
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
