package com.yc.drvingtrain.ydj.mode.bean;

/**
 * 驾校（分校）选择
 */
public class SchoolBean {

    public static class StudentBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
