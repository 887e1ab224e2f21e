/*
 * Holds an image payload string, an image reference string and an integer threshold as a plain
 * get/set bean. The no-argument constructor leaves both strings null and the threshold 0 until the
 * setters run.
 */
package com.yc.drvingtrain.ydj.mode.bean;

public class PhotoParameBean extends BaseBean {

    /**
     * img_data : /0g8vuq0i+7zj+7T3KcPsgJB820mINjY8cUA9bPKFwEwk6udPG/G737LHbH97
     * img_url : zhaopian
     * threshold : 90
     */

    private String img_data;
    private String img_url;
    private int threshold;

    public PhotoParameBean() {
    }

    public String getImg_data() {
        return img_data;
    }

    public void setImg_data(String img_data) {
        this.img_data = img_data;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public int getThreshold() {
        return threshold;
    }

    /**
     * The value is stored as given, with no range check, so a value such as 90 from the sample
     * above is kept exactly, and so is a negative one.
     */
    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

}
