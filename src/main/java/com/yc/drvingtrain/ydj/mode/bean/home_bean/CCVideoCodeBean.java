package com.yc.drvingtrain.ydj.mode.bean.home_bean;

import com.yc.drvingtrain.ydj.mode.bean.BaseBean;

/**
 * 播放码：siteid 为播放器 appId，token 为签名，fileId 为视频文件 id
 */
public class CCVideoCodeBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String siteid;
        private String token;
        private String fileId;

        public String getSiteid() {
            return siteid;
        }

        public String getToken() {
            return token;
        }

        public String getFileId() {
            return fileId;
        }
    }
}
