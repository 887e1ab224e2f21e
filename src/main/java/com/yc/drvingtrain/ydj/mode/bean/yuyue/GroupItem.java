package com.yc.drvingtrain.ydj.mode.bean.yuyue;

import java.util.List;

/**
 * 购物车中的一组及其子项
 */
public class GroupItem {
    private String id;
    private String name;
    private List<ChildrenItem> childrenItemList;

    public GroupItem(String id, String name, List<ChildrenItem> childrenItemList) {
        this.id = id;
        this.name = name;
        this.childrenItemList = childrenItemList;
    }

    public String getName() {
        return name;
    }

    public List<ChildrenItem> getChildrenItemList() {
        return childrenItemList;
    }
}
