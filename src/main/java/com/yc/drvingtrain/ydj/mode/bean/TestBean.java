/*
 * Holds a list of records that each carry one StudyYear string. ReturnDateBean is a non-static
 * inner class, so each instance is bound to an enclosing TestBean and cannot be created without
 * one.
 */
package com.yc.drvingtrain.ydj.mode.bean;

import java.io.Serializable;
import java.util.List;

public class TestBean extends BaseBean implements Serializable {


    public List<ReturnDateBean> returnDate;

    public class ReturnDateBean implements Serializable {
        public String StudyYear;

    }
}
