/*
 * Holds a login result as a BaseBean carrying a list of DataBean records, each a flat set of
 * public account, school and student fields. Both classes implement Serializable, and nothing here
 * checks or fills in values.
 */
package com.yc.drvingtrain.ydj.mode.bean.login_bean;

import com.yc.drvingtrain.ydj.mode.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：登录成功后的bean类
 */
public class LoginBean extends BaseBean implements Serializable {
    /**
     * May be null or empty, and the class adds no guard, so check it before reading the first
     * record. Serializing LoginBean succeeds only if the List object assigned here is itself
     * serializable, as ArrayList is.
     */
    public List<DataBean> data;

    /**
     * Plain public fields with no accessors; int fields stay 0 and strings stay null until
     * something assigns them.
     */
    public static class DataBean implements Serializable{
        public String AuthorizationCode;
        public int BranchSchoolId;
        public String Account;
        public String drivetypename;
        public String driveSchoolName;
        public String ClassInfoId;
        public String CoursewarePlatform;
        public int DriveSchoolId;
        public int StudentId;
        public String TeacherId;
        public String gid;
        public String inscode;
        public String mobilephone;
        public String studenName;
        public String studentMobilephone;
        public String stuNum;
        public String studentPic;
        public int UploadStatus;
        public int drivetype;
        public String idcardno;
        public String userAddress;
        public int userId;
        public String userName;
        public String userDriveTypeName;
        public String userPic;
        public String userSex;
    }
}
