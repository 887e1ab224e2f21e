/*
 * Describes school detail data as a list of DataBean entries. Each entry holds the school's own
 * fields plus a nested list of ClassinfoBean entries. DataBean and ClassinfoBean are non-static
 * inner classes and, like the outer class, implement Serializable. Serializing an inner instance
 * also writes its implicit reference to the enclosing instance.
 */
package com.yc.drvingtrain.ydj.mode.bean.sign;

import com.yc.drvingtrain.ydj.mode.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class SchoolDetailsBean extends BaseBean implements Serializable {

    public List<DataBean> data;

    public class DataBean implements Serializable {
        /**
         * PhotoAlbum : 相册
         * drivename : 驾校名字
         * Score : 评分
         * Mobilephone : 电话
         * Description : 简介
         * Address : 地址
         * Latitude : 纬度
         * longitude : 经度
         *
         * "BranchSchoolId":"分校id","calssid":"班制id","SignNum":"已报人数","ClassName":"班制名字","SeAddress": "校区地址","ClassIntro ": "班制介绍","StandardPrice": "标准学费","ChargeDescribe": "收费描述","PayMentPattern": "支付方式","ServiceExplain":"服务说明",
         */

        public int driverId;
        public String PhotoAlbum;
        public String drivename;
        /**
         * An int here, while DirveSchoolBean keeps its score as a string.
         */
        public int Score;
        public String Mobilephone;
        public String Description;
        public int AskNum;
        public int StudyNum;
        public String Address;
        public String Photo;
        /**
         * Coordinates are strings in this bean, so map code has to parse them before use.
         */
        public String Latitude;
        public String longitude;
        public int seq;
        /**
         * Nested class entries; the field stays null when no list was set.
         */
        public List<ClassinfoBean> classinfo;


        /**
         * An inner class of DataBean, so each instance needs a DataBean instance to exist.
         */
        public   class ClassinfoBean implements Serializable {

            public int BranchSchoolId;
            public String CarTypeName;
            public String ChargeDescribe;
            public String ClassIntro;
            public String ClassName;
            public int ConsultNum;
            public String PayMentPattern;
            public String SeAddress;
            public String SeBName;
            public int SignNum;
            public int StandardPrice;
            public String SeLatitude;
            public String SeLongitude;
            public String ServiceExplain; //服务说明
            public int calssid;

        }

    }
}
