/*
 * Static directory of the third-party SDKs the app uses. Five parallel string arrays hold, per
 * index, an SDK's name, function type, purpose, the data it touches and a policy link. initView
 * combines them into ThirdSDKListBean objects in listAll and hands that list to a ThirdSDKAdapter
 * on the ListView. No request is made, so the presenter callbacks stay empty.
 */
package com.yc.drvingtrain.ydj.ui.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.bean.myfragment_bean.ThirdSDKListBean;
import com.yc.drvingtrain.ydj.presenter.me_present.MyFragment_Presenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.ui.adapter.adapter_me.ThirdSDKAdapter;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.ArrayList;
import java.util.List;

public class ThirdSDKListActivity extends BaseActivity<CallBack, MyFragment_Presenter> implements CallBack {

    private ListView lv_sdk_list;
    private ThirdSDKAdapter adapter;
    private List<ThirdSDKListBean> listAll = new ArrayList<>();
    /**
     * All five arrays are read with the same index, so entry i of each describes the same SDK.
     * Each holds seven entries, and adding an SDK means appending to all five at the same
     * position.
     */
    private String[] names = {"ObjectBoxAndroid", "CC视频（HuodeScene（获得）场景视频播放）", "GSYVideoPlayer", "IJKPlayer",
            "MSA移动安全联盟", "腾讯云移动视频播放（superPlayer）", "Bugly"};
    private String[] gnTypes = {"数据存储", "视频播放", "视频播放",
            "视频播放", "MSA移动安全联盟", "视频播放",
            "排查崩溃"};
    private String[] useMds = {"实现数据库的基本增、删、改、查", "播放在线学习课件", "播放GSYVideoPlayer来源视频",
            "播放ijkplayerSDK视频", "用于MSA移动安全联盟推送设备oaid生成",
            "播放在线学习课件", "排查崩溃问题,帮助APP提升稳定性"};
    private String[] dataTypes = {"数据存储", "设备相关信息（例如：设备型号、操作系统版本、唯一设备标识符（AndroidId）等软硬件特征信息）、设备接入网络的方式和类型（例如：WIFI、4G网络等）；读取外置存储卡、写入外部存储卡;", "视频播放",
            "网络访问、录音、查看网络状态、访问网络、设备标识信息【MAC地址信息、IMEI、IMSI、OAID、Android Id、CPU ID序列号)】；读取外置存储卡、写入外部存储卡;", "网络访问、设备标识信息【MAC地址信息、IMEI、IMSI、OAID、Android Id、CPU ID序列号)】",
            "网络访问、录音、查看网络状态、访问网络、设备标识信息【MAC地址信息、IMEI、IMSI、OAID、Android Id、CPU ID序列号)】；读取外置存储卡、写入外部存储卡;", "手机型号、手机品牌、Android系统版本、Android系统api等级、厂商系统版本、cpu架构类型、设备是否root、磁盘空间占用大小、sdcard空间占用大小、内存空间占用大小、网络类型、应用当前正在运行的进程名和PID（判断当前进程的ANR状态，排查崩溃问题, 帮助APP提升稳定性，仅读取，不保存到本地，也不上传服务器）"};
    /**
     * Policy links follow the order of names, with one link per SDK even when several SDKs share
     * the same link.
     */
    private String[] yszc = {"https://docs.qq.com/doc/DSmFZb3VLS2h0bVBU", "https://docs.qq.com/doc/DSmFZb3VLS2h0bVBU",
            "https://docs.qq.com/doc/DSmFZb3VLS2h0bVBU", "https://docs.qq.com/doc/DSmFZb3VLS2h0bVBU",
            "https://docs.qq.com/doc/DSmFZb3VLS2h0bVBU", "https://cloud.tencent.com/document/product/266/71352",
            "https://privacy.qq.com/document/preview/fc748b3d96224fdb825ea79e132c1a56"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public void initView() {
        setLeft_tv();
        setTitle("第三方SDK目录");
        lv_sdk_list = (ListView) $findById(R.id.lv_sdk_list);
        // The loop is bounded only by names.length, so any other array shorter than names would
        // throw ArrayIndexOutOfBoundsException at the first missing index.
        for (int i = 0; i < names.length; i++) {
            ThirdSDKListBean thirdSDKListBean = new ThirdSDKListBean();
            thirdSDKListBean.setName(names[i]);
            thirdSDKListBean.setGnType(gnTypes[i]);
            thirdSDKListBean.setUseMd(useMds[i]);
            thirdSDKListBean.setDataType(dataTypes[i]);
            thirdSDKListBean.setYszc(yszc[i]);
            listAll.add(thirdSDKListBean);
        }
        // The adapter is given listAll once it holds all seven beans, so the ListView shows them
        // in array order.
        adapter = new ThirdSDKAdapter(this, listAll);
        lv_sdk_list.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void setListener() {

    }

    @Override
    public MyFragment_Presenter creatPresenter() {
        return new MyFragment_Presenter(this);
    }


    @Override
    public void success(ReqTag reqTag, BaseBean baseBean) {

    }

    @Override
    public void fail(ReqTag reqTag, String msg) {

    }

    @Override
    public void widgetClick(View v) {

    }


    @Override
    public int getLayout() {
        return R.layout.activity_third_sdk;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public CallBack careatView() {
        return this;
    }
}
