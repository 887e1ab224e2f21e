/*
 * Paged study record list. Each request sends userId and StudentId from SpUtils, plus the page
 * size and page number, to the presenter, and the result comes back in success under request id
 * 273. Those items are appended to one list that backs the adapter. Pull-to-refresh resets to page
 * 1 and empties the list, load-more advances the page, and a failed load-more steps the page back
 * so the next attempt repeats it. The list or the empty view is shown depending on whether the
 * accumulated list holds anything.
 */
package com.yc.drvingtrain.ydj.ui.activity.me;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.bean.myfragment_bean.StudyRecoredListBean;
import com.yc.drvingtrain.ydj.presenter.home_present.StudyRecoredPresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.ui.adapter.adapter_me.VideoRecoredAdapter;
import com.yc.drvingtrain.ydj.utils.SpUtils;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyRecoredActivity extends BaseActivity<CallBack, StudyRecoredPresenter> implements CallBack, OnRefreshListener, OnLoadMoreListener {


    private RecyclerView mLvList;
    private VideoRecoredAdapter adapter;
    /**
     * This list backs the adapter directly, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<StudyRecoredListBean.DataBean> list = new ArrayList<>();
    private LinearLayout empty;
    private SmartRefreshLayout smartRefresh_Layout;
    private int pagesize = 10;
    /**
     * Page counter starting at 1: onRefresh resets it, onLoadMore increments it, and fail undoes
     * an increment whose request failed.
     */
    private int pagenum = 1;

    @Override
    protected void initData() {
        getVideoRecordList();
    }

    private void getVideoRecordList() {

        Map<String, Object> map = new HashMap<>();
        // Missing values default to an empty string, which is sent as it is; the casts assume the
        // stored values are strings.
        String userId = (String) SpUtils.get(this, "userId", "");

        String StudentId = (String) SpUtils.get(this, "StudentId", "");
        map.put("userId", userId);
        map.put("studentId", StudentId);
        map.put("PageSize", pagesize);
        map.put("PageNum", pagenum);

        getPresenter().getVideoRecordList(map);


    }

    @Override
    public void initView() {
        mLvList = (RecyclerView) findViewById(R.id.lv_list);
        empty = (LinearLayout) findViewById(R.id.empty);
        smartRefresh_Layout = (SmartRefreshLayout) $findById(R.id.smartRefresh_yuyue);
        setTitle("学习记录");
        setLeft_tv();
        adapter = new VideoRecoredAdapter(list);
        mLvList.setLayoutManager(new LinearLayoutManager(this));
        mLvList.setAdapter(adapter);
    }

    @Override
    public StudyRecoredPresenter creatPresenter() {
        return new StudyRecoredPresenter(this);
    }

    @Override
    protected void setListener() {
        smartRefresh_Layout.setOnRefreshListener(this);
        smartRefresh_Layout.setOnLoadMoreListener(this);
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public int getLayout() {
        return R.layout.ac_recored_list;
    }

    @Override
    public void success(ReqTag reqTag, BaseBean baseBean) {
        if (reqTag.getReqId() == 273) {
            StudyRecoredListBean bean = (StudyRecoredListBean) baseBean;

            if (baseBean != null) {
                // Results are appended and never replaced, so page 2's rows follow page 1's; only
                // onRefresh clears them.
                list.addAll(bean.getData());
                adapter.notifyDataSetChanged();
                if (list.size() > 0) {
                    mLvList.setVisibility(View.VISIBLE);
                    empty.setVisibility(View.GONE);
                } else {
                    mLvList.setVisibility(View.GONE);
                    empty.setVisibility(View.VISIBLE);
                }
            }
        }

    }


    @Override
    public void fail(ReqTag reqTag, String msg) {
        // Only a failed request 273 beyond page 1 rolls back. For example, after onLoadMore moves
        // from page 2 to page 3 and the call fails, pagenum returns to 2.
        if (reqTag.getReqId() == 273 && pagenum > 1) {
            pagenum = pagenum - 1;
        }
        // Visibility is decided by what is already loaded, so a failed load-more keeps the earlier
        // rows on screen.
        if (list == null || list.size() == 0) {
            mLvList.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        } else {
            mLvList.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        }

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

        // The load-more indicator closes at once, not when the response arrives.
        refreshLayout.finishLoadMore();
        pagenum++;
        getVideoRecordList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        refreshLayout.finishRefresh();
        // The list is emptied and the adapter notified before the new request, so the first page
        // is not appended onto stale rows.
        pagenum = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        getVideoRecordList();
    }

    @Override
    public CallBack careatView() {
        return this;
    }
}
