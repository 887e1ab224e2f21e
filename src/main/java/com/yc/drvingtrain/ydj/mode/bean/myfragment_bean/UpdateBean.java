/*
 * Wraps one DataBean of update details behind getData and setData. Unlike the other beans here, it
 * does not extend BaseBean, so this data field is its only state. The nested DataBean holds ids, a
 * project name, update type flags, an update time as a long, APK version, code and name strings, a
 * download URL and an update log. Each has a plain getter and setter with no validation.
 */
package com.yc.drvingtrain.ydj.mode.bean.myfragment_bean;

public class UpdateBean {

    private DataBean data;

    public DataBean getData() {
        // Returns null until setData is called, so check it before reading any field.
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int Id;
        private String ProjectName;
        private int UpdateType;
        /**
         * An int rather than a boolean, and this class gives its values no meaning, so callers
         * must compare it against whatever codes they expect.
         */
        private int IsCompelUpdate;
        /**
         * A long whose unit is not fixed by this class.
         */
        private long UpdateTime;
        /**
         * APKVersion and APKCode are both strings, so any numeric comparison needs parsing outside
         * this class.
         */
        private String APKVersion;
        private String APKCode;
        private String APKName;
        private String DownloadUrl;
        private String UpdateLog;
        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getProjectName() {
            return ProjectName;
        }

        public void setProjectName(String ProjectName) {
            this.ProjectName = ProjectName;
        }

        public int getUpdateType() {
            return UpdateType;
        }

        public void setUpdateType(int UpdateType) {
            this.UpdateType = UpdateType;
        }

        public int getIsCompelUpdate() {
            return IsCompelUpdate;
        }

        public void setIsCompelUpdate(int IsCompelUpdate) {
            this.IsCompelUpdate = IsCompelUpdate;
        }

        public long getUpdateTime() {
            return UpdateTime;
        }

        public void setUpdateTime(long UpdateTime) {
            this.UpdateTime = UpdateTime;
        }

        public String getAPKVersion() {
            return APKVersion;
        }

        public void setAPKVersion(String APKVersion) {
            this.APKVersion = APKVersion;
        }

        public String getAPKCode() {
            return APKCode;
        }

        public void setAPKCode(String APKCode) {
            this.APKCode = APKCode;
        }

        public String getAPKName() {
            return APKName;
        }

        public void setAPKName(String APKName) {
            this.APKName = APKName;
        }

        public String getDownloadUrl() {
            return DownloadUrl;
        }

        public void setDownloadUrl(String DownloadUrl) {
            this.DownloadUrl = DownloadUrl;
        }

        public String getUpdateLog() {
            return UpdateLog;
        }

        public void setUpdateLog(String UpdateLog) {
            this.UpdateLog = UpdateLog;
        }
    }
}
