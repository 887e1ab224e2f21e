package com.yc.drvingtrain.ydj.mode.bean.sign;

import com.yc.drvingtrain.ydj.mode.bean.BaseBean;

import java.util.List;

/**
 * List response with the same keys as ClassTypeDetailsBean.DataBean minus Phone. Fields are public
 * and read directly, so missing strings stay null.
 */
public class ClassTypeListBean extends BaseBean {

    /**
     * StandardPrice : 标准学费
     * SignNum : 已报人数
     * ConsultNum : 咨询量
     * CarTypeName : 车型
     * ChargeDescribe : 收费描述
     * ClassIntro : 班制介绍
     * SeBName : 校区名称
     * SeAddress : 校区地址
     * SeLatitude : 纬度
     * SeLongitude : 经度
     * PayMentPattern : 支付方式
     * BranchSchoolId : 分校id
     * ServiceExplain : 服务说明
     * ClassName : 班制名字
     */

    public List<DataBean> data;

    public static class DataBean {
        public int calssid;  //班制id
        public int StandardPrice;
        public int SignNum;
        public int ConsultNum;
        public String CarTypeName;
        public String ChargeDescribe;
        public String ClassIntro;
        public String PayMentPattern;
        public String SeBName;
        public String SeAddress;
        /**
         * Coordinates arrive as strings and must be parsed before numeric use. Expect null when
         * absent.
         */
        public String SeLatitude;
        public String SeLongitude;
        public int BranchSchoolId;   //分校id
        public String ServiceExplain;
        public String ClassName;
    }
}
