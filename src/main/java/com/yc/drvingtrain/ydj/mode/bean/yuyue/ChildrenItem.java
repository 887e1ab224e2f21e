package com.yc.drvingtrain.ydj.mode.bean.yuyue;

/**
 * 购物车中的一项
 */
public class ChildrenItem {
    private String id;
    private String name;

    public ChildrenItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
