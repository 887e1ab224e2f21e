/*
 * Lists the coursewares of one course for the current student and starts the player for the chosen
 * item. The subjectId and curId extras from StudyVideo, plus saved user data, form the request
 * sent through StudyVideoListPresenter, whose answer arrives in success or fail. The activity is
 * subscribed to EventBus from initView until onDestroy; a "change_data" string event clears the
 * current list and repeats the request. Tapping a row packs the item's fields, mostly as strings,
 * into a Bundle for SimplePlayer.
 */
package com.yc.drvingtrain.ydj.ui.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.bean.home_bean.StudyVideoList;
import com.yc.drvingtrain.ydj.presenter.activity_presenter.home.StudyVideoListPresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.ui.adapter.adapter_home.StudyVideoListAdapter;
import com.yc.drvingtrain.ydj.utils.SpUtils;
import com.yc.drvingtrain.ydj.utils.netUtils;
import com.yc.drvingtrain.ydj.wedget.player.SimplePlayer;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频课程列表
 */
public class StudyVideoListActivity extends BaseActivity<CallBack, StudyVideoListPresenter> implements CallBack {

    private ListView videoListView;
    private StudyVideoListAdapter adapter;
    /**
     * Last list received by success; fail and changeData read it to choose between the list and
     * the empty layout.
     */
    private List<StudyVideoList.DataBean> list;
    private LinearLayout empty ;
    private String subjectId;

    @Override
    public void initView() {
        // 注册eventBus
        EventBus.getDefault().register(this);
        subjectId = getIntent().getExtras().getString("subjectId");
        videoListView = $findById(R.id.video_Lv);
        empty = (LinearLayout) findViewById(R.id.empty);
        // The adapter also receives subjectId, and it stays empty until success supplies data.
        adapter = new StudyVideoListAdapter(this, new ArrayList<>(),subjectId);
        videoListView.setAdapter(adapter);
        setLeft_tv();
        setTitle("课件列表");
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected void setListener() {
        videoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StudyVideoList.DataBean item = (StudyVideoList.DataBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // The course path goes through netUtils.utf8Togb2312 before it reaches the player.
                // Ids and the play count are turned into strings with "" +, so SimplePlayer has to
                // read them with getString, while position stays an int.
                bundle.putString("VideoURL",netUtils.utf8Togb2312(item.CoursePath));
                bundle.putString("videoId",""+item.videoId);
                bundle.putString("currId",""+item.curId);
                bundle.putString("duration",item.Duration);
                bundle.putString("subjectId",subjectId);
                bundle.putString("studyStatus",item.studyStatus);
                bundle.putString("title",item.Courseware);
                bundle.putString("Score",item.Score);
                bundle.putString("PlayCount",""+item.PlayCount);
                bundle.putInt("position",position);
                $startActivity(SimplePlayer.class,bundle);
            }
        });
    }

    @Override
    protected void initData() {
        getVideoListData();
    }

    private void getVideoListData() {
        Object drivetypename = SpUtils.get(this, "drivetypename", "");
        Object userId = SpUtils.get(this, "userId", "");
        Map<String, Object> map = new HashMap<>();
        // curId comes from StudyVideo as an int; getInt returns 0 if the key is missing.
        int curid = getIntent().getExtras().getInt("curId");
        String idcard  = (String) SpUtils.get(this,"idcardno","");
        String driverType = (String) SpUtils.get(this, "userDriveTypeName", "");
        // Same licence type rule as the course screen: a saved idcardno sends drivetypename,
        // otherwise userDriveTypeName is sent, or "C1" if that is empty.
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
        map.put("userId", userId);
        map.put("curId", curid);
        // userId and StudentId come from saved preferences and default to empty strings when
        // unset.
        map.put("studentId",SpUtils.get(this,"StudentId",""));
        getPresenter().getStudyAndUn(map);
    }

    @Override
    public StudyVideoListPresenter creatPresenter() {
        return new StudyVideoListPresenter(this);
    }

    @Override
    public void success(ReqTag tag, BaseBean bean) {
        if (tag.getReqId() == 21) {
            StudyVideoList studyVideoList = (StudyVideoList) bean;
            list = studyVideoList.data;
            if (list != null && list.size() != 0) {
                videoListView.setVisibility(View.VISIBLE);
                empty.setVisibility(View.GONE);
                adapter.setListData(list);
                adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void fail(ReqTag tag, String error) {
        if (list != null && list.size() != 0) {
            videoListView.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        } else {
            videoListView.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initView, so a finished activity no longer receives changeData
        // events.
        EventBus.getDefault().unregister(this);
    }

    // 事件在主线程
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeData(String info) {
        // Any other string posted on the default EventBus is ignored. Clearing the list first
        // means that if the repeated request fails, fail sees an empty list and shows the empty
        // layout.
        if (info.equals("change_data")) {
            //    刷新数据
            if (list != null) {
                list.clear();
            }
            getVideoListData();
        }
    }


    @Override
    public CallBack careatView() {
        return this;
    }

    @Override
    public int getLayout() {
        return R.layout.studyvideo_list_activity;
    }
}
