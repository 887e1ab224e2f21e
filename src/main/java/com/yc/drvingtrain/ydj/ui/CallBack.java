package com.yc.drvingtrain.ydj.ui;

import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;

/**
 * 网络请求结果回调
 */
public interface CallBack {
    void success(ReqTag reqTag, BaseBean baseBean);

    void fail(ReqTag reqTag, String msg);
}
