/*
 * Wraps one DataBean of six integer timing settings, reached through getData and setData. getData
 * returns null until setData has run. The key list above shows the values quoted, while every
 * field here is an int.
 */
package com.yc.drvingtrain.ydj.mode.bean;

/**
 * //    "validWaitTime":"900"//验证计时时间
 * //    "IsProcessPhotography":"100"//过程拍照
 * //    "MaxStudyTimeOneFour":"551"//每节课程学习时长最大值
 * //    "MinStudyTimeOneFour":"291"//每节课程学习时长最小值
 * //    "RemainingHours":"240"//剩余学时（分）
 * //    "threshold":"90"//阈值
 */

public class TimingParamBean extends BaseBean {

    private DataBean data;

    public TimingParamBean() {
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each getter returns its field unchanged, so any setting that was never set reads as 0.
     */
    public static class DataBean {
        /**
         * The field names keep the capitalised spelling of the payload keys listed above, such as
         * IsProcessPhotography. Renaming them breaks the match with those keys.
         */
        private int IsProcessPhotography;
        private int MaxStudyTimeOneFour;
        /**
         * Nothing here checks that MinStudyTimeOneFour is at most MaxStudyTimeOneFour. With the
         * sample values 291 and 551 that order holds, but setters accept any pair.
         */
        private int MinStudyTimeOneFour;
        private int RemainingHours;
        private int threshold;
        private int validWaitTime;

        public int getValidWaitTime() {
            return validWaitTime;
        }

        public void setValidWaitTime(int validWaitTime) {
            this.validWaitTime = validWaitTime;
        }

        public int getIsProcessPhotography() {
            return IsProcessPhotography;
        }

        public void setIsProcessPhotography(int IsProcessPhotography) {
            this.IsProcessPhotography = IsProcessPhotography;
        }

        public int getMaxStudyTimeOneFour() {
            return MaxStudyTimeOneFour;
        }

        public void setMaxStudyTimeOneFour(int MaxStudyTimeOneFour) {
            this.MaxStudyTimeOneFour = MaxStudyTimeOneFour;
        }

        public int getMinStudyTimeOneFour() {
            return MinStudyTimeOneFour;
        }

        public void setMinStudyTimeOneFour(int MinStudyTimeOneFour) {
            this.MinStudyTimeOneFour = MinStudyTimeOneFour;
        }

        public int getRemainingHours() {
            return RemainingHours;
        }

        public void setRemainingHours(int RemainingHours) {
            this.RemainingHours = RemainingHours;
        }

        public int getThreshold() {
            return threshold;
        }

        public void setThreshold(int threshold) {
            this.threshold = threshold;
        }
    }
}
