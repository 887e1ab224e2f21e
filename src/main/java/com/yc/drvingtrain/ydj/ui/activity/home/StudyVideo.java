/*
 * Shows the video courses of one subject in a grid and opens the courseware list for the chosen
 * course. initView reads the subjectId extra and attaches an empty adapter. initData then asks
 * StudyVideoPresenter for the list, using a licence type taken from saved preferences. The answer
 * arrives in success or fail, which fill the adapter or switch between the grid and the
 * empty-state layout.
 */
package com.yc.drvingtrain.ydj.ui.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.bean.home_bean.VideoListBean;
import com.yc.drvingtrain.ydj.presenter.activity_presenter.home.StudyVideoPresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.ui.adapter.adapter_home.StudyVideoAdapter;
import com.yc.drvingtrain.ydj.utils.SpUtils;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频课程列表
 */
public class StudyVideo extends BaseActivity<CallBack, StudyVideoPresenter> implements CallBack {

    private GridView videoListView;
    private StudyVideoAdapter adapter;
    private List<VideoListBean.DataBean> list;
    private LinearLayout empty;
    /**
     * Read from the launching intent, sent with the list request and passed on to the next screen.
     */
    private String subjectId;

    @Override
    public void initView() {
        // The launching intent must carry extras holding a String subjectId; absent extras throw
        // here, and a non-String value fails the cast.
        subjectId = (String) getIntent().getExtras().get("subjectId");
        videoListView = $findById(R.id.video_Lv);
        empty = (LinearLayout) findViewById(R.id.empty);
        // Starts with an empty list so the grid has an adapter before any data arrives; success
        // fills it later.
        adapter = new StudyVideoAdapter(this, new ArrayList<>());
        videoListView.setAdapter(adapter);
        setLeft_tv();
        setTitle("课程列表");
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected void setListener() {
        videoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VideoListBean.DataBean item = (VideoListBean.DataBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // StudyVideoListActivity reads this back with getInt("curId"), so it has to stay
                // an int.
                bundle.putInt("curId",item.curId);
                bundle.putString("subjectId",subjectId);
                $startActivity(StudyVideoListActivity.class,bundle);
            }
        });
    }

    @Override
    protected void initData() {
        getVideoListData();
    }

    private void getVideoListData() {
        Map<String, Object> map = new HashMap<>();
        Object drivetypename = SpUtils.get(this, "drivetypename", "");
        String idcard  = (String) SpUtils.get(this,"idcardno","");
        String driverType = (String) SpUtils.get(this, "userDriveTypeName", "");
        // Picks the licence type: with no saved idcardno, the saved userDriveTypeName is used,
        // falling back to "C1" when that is empty too; with an idcardno, the saved drivetypename
        // is sent as it is. For example, idcardno "" and userDriveTypeName "" give driverType
        // "C1".
        if (TextUtils.isEmpty(idcard)){
            if (TextUtils.isEmpty(driverType)){
                map.put("driverType", "C1");
            }else {
                map.put("driverType",driverType);
            }
        }else {
            map.put("driverType", drivetypename);
        }
        map.put("subjectId", subjectId);
        getPresenter().getVideoList(map);
    }


    @Override
    public StudyVideoPresenter creatPresenter() {
        return new StudyVideoPresenter(this);
    }

    @Override
    public void success(ReqTag tag, BaseBean bean) {
        // Only responses tagged 21 are handled; a null or empty data list leaves the views and the
        // adapter as they were.
        if (tag.getReqId() == 21) {
            VideoListBean videoListBean = (VideoListBean) bean;
            list = videoListBean.data;
            if (list != null && list.size() != 0) {
                videoListView.setVisibility(View.VISIBLE);
                empty.setVisibility(View.GONE);
                adapter.setListData(list);
            }
        }
    }

    @Override
    public void fail(ReqTag tag, String error) {
        // Decides from the last list that success stored: a failed refresh keeps earlier results
        // visible, while a failure before any data shows the empty layout.
        if (list != null && list.size() != 0) {
            videoListView.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        } else {
            videoListView.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public CallBack careatView() {
        return this;
    }

    @Override
    public int getLayout() {
        return R.layout.studyvideo_activity;
    }
}
