/*
 * Holds a profile result as a BaseBean with one nested DataBean of public fields; both classes
 * implement Serializable.
 */
package com.yc.drvingtrain.ydj.mode.bean.myfragment_bean;

import com.yc.drvingtrain.ydj.mode.bean.BaseBean;

import java.io.Serializable;

/**
 * 功能：个人界面的bean
 */
public class MeFragmentBean extends BaseBean implements Serializable {

    /**
     * Null until assigned, so readers must check it before touching its fields.
     */
    public DataBean data;

    public static class DataBean implements Serializable {
        public String BName;
        public int DriveSchoolId;
        public int userId;
        public int studentId;
        public String downloadCode;
        public String userName;
        public String FamilyAddress;
        public String Account;
        public String userDriveTypeName;
        public String stuNum;
        public String DriveTypeName;
        public String mobilephone;
        public String IDCardNo;
        /**
         * Held as an int here, while LoginBean.DataBean keeps userSex as a String. Code that moves
         * the value between the two must convert it.
         */
        public int  userSex;
        public String userAddress;
        public String TeacherId;

        public int BranchSchoolId;
        public String CoursewarePlatform;
        public String studentMobilephone;
        public String driveSchoolName;
        public String studenName;
        public String ClassInfoId;
        public String inscode;
        public String userPic;
        public String studentPic;

    }
}
