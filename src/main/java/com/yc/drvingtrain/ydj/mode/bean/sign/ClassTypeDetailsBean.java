/*
 * Carries a single detail record in its data field, on top of whatever BaseBean holds. The nested
 * record keeps prices and counts as int, coordinates as double and the rest as strings. Each
 * string getter turns a null field into an empty string, so display code can use the value
 * directly. Numeric getters return the stored value, which stays 0 when it was never set.
 */
package com.yc.drvingtrain.ydj.mode.bean.sign;

import com.yc.drvingtrain.ydj.mode.bean.BaseBean;

public class ClassTypeDetailsBean extends BaseBean {

    /**
     * Stays null until setData is called, so getData can return null and callers must check it
     * before reading the nested record.
     */
    private DataBean data;


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A static nested class, so instances can be created without an enclosing
     * ClassTypeDetailsBean.
     */
    public static class DataBean {
        /**
         * calssid : 班制id
         * StandardPrice : 标准学费
         * SignNum : 已报人数
         * ConsultNum : 咨询人数
         * CarTypeName : 车型
         * ChargeDescribe : 课程描述
         * ClassIntro : 班制介绍
         * Phone : 电话
         * SeBName : 校区名称
         * SeAddress : 校区地址
         * SeLatitude : 纬度
         * SeLongitude : 经度
         * PayMentPattern : 支付方式
         * BranchSchoolId : 分校id
         * ServiceExplain : 服务说明
         * ClassName : 班制名字
         */

        private int calssid;
        /**
         * Holds whole-number amounts only; a fractional price cannot be kept in an int.
         */
        private int StandardPrice;
        private int SignNum;
        private int ConsultNum;
        private String CarTypeName;
        private String ChargeDescribe;
        private String ClassIntro;
        private String Phone;
        private String SeBName;
        private String SeAddress;
        /**
         * Latitude and longitude are doubles and default to 0.0, so an unset location reads as the
         * point 0,0 rather than as missing.
         */
        private double SeLatitude;
        private double SeLongitude;
        private String PayMentPattern;
        private int BranchSchoolId;
        private String ServiceExplain;
        private String ClassName;

        /**
         * Unlike the string getters, this and the other numeric getters have no fallback, so an
         * absent value reads as 0.
         */
        public int getBranchSchoolId() {
            return BranchSchoolId;
        }

        public void setBranchSchoolId(int branchSchoolId) {
            BranchSchoolId = branchSchoolId;
        }

        public String getServiceExplain() {
            // Returns an empty string when the field is null, so a missing service text shows as
            // blank instead of failing in string operations.
            return ServiceExplain==null?"":ServiceExplain;
        }

        public void setServiceExplain(String serviceExplain) {
            ServiceExplain = serviceExplain;
        }

        public int getSignNum() {
            return SignNum;
        }

        public void setSignNum(int signNum) {
            SignNum = signNum;
        }

        public int getStandardPrice() {
            return StandardPrice;
        }

        public void setStandardPrice(int standardPrice) {
            StandardPrice = standardPrice;
        }

        public int getCalssid() {
            return calssid;
        }

        public void setCalssid(int calssid) {
            this.calssid = calssid;
        }

        public String getCarTypeName() {
            return CarTypeName==null?"":CarTypeName;

        }

        public void setCarTypeName(String carTypeName) {
            CarTypeName = carTypeName;
        }

        public int getConsultNum() {
            return ConsultNum;
        }

        public void setConsultNum(int consultNum) {
            ConsultNum = consultNum;
        }

        public String getPayMentPattern() {
            return PayMentPattern ==null?"": PayMentPattern;
        }

        public void setPayMentPattern(String payMentPattern) {
            PayMentPattern = payMentPattern;
        }

        public String getPhone() {
            return Phone ==null?"": Phone;
        }

        public void setPhone(String phone) {
            Phone = phone;
        }

        public String getSeAddress() {
            return SeAddress ==null?"": SeAddress;
        }

        public void setSeAddress(String seAddress) {
            SeAddress = seAddress;
        }

        public String getSeBName() {
            return SeBName ==null?"": SeBName;
        }

        public void setSeBName(String seBName) {
            SeBName = seBName;
        }

        /**
         * No null guard is needed here, because the primitive double always has a value.
         */
        public double getSeLatitude() {
            return SeLatitude;
        }

        public void setSeLatitude(double seLatitude) {
            SeLatitude = seLatitude;
        }

        public double getSeLongitude() {
            return SeLongitude;
        }

        public void setSeLongitude(double seLongitude) {
            SeLongitude = seLongitude;
        }

        public String getChargeDescribe() {

            return ChargeDescribe ==null?"": ChargeDescribe;

        }

        public void setChargeDescribe(String chargeDescribe) {
            ChargeDescribe = chargeDescribe;
        }

        public String getClassName() {

            // Null becomes an empty string here as well, so a record without a name still yields a
            // usable value.
            return ClassName ==null?"": ClassName;
        }

        public void setClassName(String className) {
            ClassName = className;
        }

        public String getClassIntro() {
            return ClassIntro ==null?"": ClassIntro;
        }

        public void setClassIntro(String classIntro) {
            ClassIntro = classIntro;
        }
    }
}
