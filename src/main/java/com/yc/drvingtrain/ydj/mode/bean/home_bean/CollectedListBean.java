/*
 * Holds a list of integer question ids under the field name qustionId, for example [827,832] as in
 * the sample. The list is null until it is set.
 */
package com.yc.drvingtrain.ydj.mode.bean.home_bean;

import com.yc.drvingtrain.ydj.mode.bean.BaseBean;

import java.util.List;

public class CollectedListBean extends BaseBean  {


    /**
     * qustionId : [827,832]
     */

    private List<Integer> qustionId;

    public List<Integer> getQustionId() {
        return qustionId;
    }

    public void setQustionId(List<Integer> qustionId) {
        this.qustionId = qustionId;
    }

}
