package com.yc.drvingtrain.ydj.mode.bean;

/**
 * 人脸比对照片上传的返回
 */
public class UpLoadPhotoBean extends BaseBean {
    public PeoperFaceBean data;
}
