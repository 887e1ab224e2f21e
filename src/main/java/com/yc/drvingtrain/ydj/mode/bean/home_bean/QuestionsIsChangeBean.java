/*
 * Holds, for four vehicle categories, two value strings, a change flag and a file size, all kept
 * as strings in one DataBean. Each category follows the same pattern: a name ending in 1, a name
 * ending in 4, a change flag, and a FileSize value. Every getter and setter only reads or writes
 * its field. getData returns null until setData runs.
 */
package com.yc.drvingtrain.ydj.mode.bean.home_bean;

import com.yc.drvingtrain.ydj.mode.bean.BaseBean;

public class QuestionsIsChangeBean extends BaseBean {


    /**
     * data : {"trolley1":"20201117111603","trolley4":"20211201155908","trolleyQuestionsIsChange":"0","motorcycle1":"20200429155908","motorcycle4":"20211201155908","motorcycleQuestionsIsChange":"0","passengerCar1":"20210207130516","passengerCar4":"20211201155908","passengerCarQuestionsChange":"1","freightTrain1":"20200524105118","freightTrain4":"20211201155909","freightTrainQuestionsIsChange":"0"}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * trolley1 : 20201117111603
         * trolley4 : 20211201155908
         * trolleyQuestionsIsChange : 0
         * motorcycle1 : 20200429155908
         * motorcycle4 : 20211201155908
         * motorcycleQuestionsIsChange : 0
         * passengerCar1 : 20210207130516
         * passengerCar4 : 20211201155908
         * passengerCarQuestionsChange : 1
         * freightTrain1 : 20200524105118
         * freightTrain4 : 20211201155909
         * freightTrainQuestionsIsChange : 0
         */

        private String trolley1;
        private String trolley4;
        /**
         * Change flags are the strings "0" or "1" in the sample. Test them with "1".equals(flag),
         * which also handles a null flag, rather than calling equals on the field.
         */
        private String trolleyQuestionsIsChange;
        private String motorcycle1;
        private String motorcycle4;
        private String motorcycleQuestionsIsChange;
        private String passengerCar1;
        private String passengerCar4;
        /**
         * Unlike the other three flags, this field and its accessors omit "Is", matching the
         * sample key passengerCarQuestionsChange. Code that builds the flag names by pattern must
         * treat this one separately.
         */
        private String passengerCarQuestionsChange;
        private String freightTrain1;
        private String freightTrain4;
        private String freightTrainQuestionsIsChange;

        /**
         * The four FileSize fields are not in the sample data, so they stay null until set. They
         * are strings and must be parsed before being used as numbers.
         */
        private String trolleyFileSize;
        private String motorcycleFileSize;
        private String passengerCarFileSize;
        private String freightTrainFileSize;

        public String getTrolley1() {
            return trolley1;
        }

        public void setTrolley1(String trolley1) {
            this.trolley1 = trolley1;
        }

        public String getTrolley4() {
            return trolley4;
        }

        public void setTrolley4(String trolley4) {
            this.trolley4 = trolley4;
        }

        /**
         * Returns the raw flag string, which is null if never set.
         */
        public String getTrolleyQuestionsIsChange() {
            return trolleyQuestionsIsChange;
        }

        public void setTrolleyQuestionsIsChange(String trolleyQuestionsIsChange) {
            this.trolleyQuestionsIsChange = trolleyQuestionsIsChange;
        }

        public String getMotorcycle1() {
            return motorcycle1;
        }

        public void setMotorcycle1(String motorcycle1) {
            this.motorcycle1 = motorcycle1;
        }

        public String getMotorcycle4() {
            return motorcycle4;
        }

        public void setMotorcycle4(String motorcycle4) {
            this.motorcycle4 = motorcycle4;
        }

        public String getMotorcycleQuestionsIsChange() {
            return motorcycleQuestionsIsChange;
        }

        public void setMotorcycleQuestionsIsChange(String motorcycleQuestionsIsChange) {
            this.motorcycleQuestionsIsChange = motorcycleQuestionsIsChange;
        }

        public String getPassengerCar1() {
            return passengerCar1;
        }

        public void setPassengerCar1(String passengerCar1) {
            this.passengerCar1 = passengerCar1;
        }

        public String getPassengerCar4() {
            return passengerCar4;
        }

        public void setPassengerCar4(String passengerCar4) {
            this.passengerCar4 = passengerCar4;
        }

        /**
         * The getter name also omits "Is", so it breaks the naming pattern of the other category
         * flags.
         */
        public String getPassengerCarQuestionsChange() {
            return passengerCarQuestionsChange;
        }

        public void setPassengerCarQuestionsChange(String passengerCarQuestionsChange) {
            this.passengerCarQuestionsChange = passengerCarQuestionsChange;
        }

        public String getFreightTrain1() {
            return freightTrain1;
        }

        public void setFreightTrain1(String freightTrain1) {
            this.freightTrain1 = freightTrain1;
        }

        public String getFreightTrain4() {
            return freightTrain4;
        }

        public void setFreightTrain4(String freightTrain4) {
            this.freightTrain4 = freightTrain4;
        }

        public String getFreightTrainQuestionsIsChange() {
            return freightTrainQuestionsIsChange;
        }

        public void setFreightTrainQuestionsIsChange(String freightTrainQuestionsIsChange) {
            this.freightTrainQuestionsIsChange = freightTrainQuestionsIsChange;
        }

        /**
         * Returns the raw string, which is null if never set. Parse it before any size arithmetic.
         */
        public String getTrolleyFileSize() {
            return trolleyFileSize;
        }

        public void setTrolleyFileSize(String trolleyFileSize) {
            this.trolleyFileSize = trolleyFileSize;
        }

        public String getMotorcycleFileSize() {
            return motorcycleFileSize;
        }

        public void setMotorcycleFileSize(String motorcycleFileSize) {
            this.motorcycleFileSize = motorcycleFileSize;
        }

        public String getPassengerCarFileSize() {
            return passengerCarFileSize;
        }

        public void setPassengerCarFileSize(String passengerCarFileSize) {
            this.passengerCarFileSize = passengerCarFileSize;
        }

        public String getFreightTrainFileSize() {
            return freightTrainFileSize;
        }

        public void setFreightTrainFileSize(String freightTrainFileSize) {
            this.freightTrainFileSize = freightTrainFileSize;
        }
    }
}
