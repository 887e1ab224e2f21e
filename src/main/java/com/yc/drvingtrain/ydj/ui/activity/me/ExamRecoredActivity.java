/*
 * Lists the user's mock exam records. initData asks StudyRecoredPresenter for them by the saved
 * userId. success then fills ExamRecoredAdapter or switches to the empty view. Pull-to-refresh
 * clears the list and requests again. Load-more only sets loadMore and closes the footer, and
 * replies are ignored while loadMore is true. The field list keeps the last data received and
 * decides what fail shows.
 */
package com.yc.drvingtrain.ydj.ui.activity.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.bean.myfragment_bean.RecoredListBean;
import com.yc.drvingtrain.ydj.presenter.home_present.StudyRecoredPresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.ui.adapter.adapter_me.ExamRecoredAdapter;
import com.yc.drvingtrain.ydj.utils.SpUtils;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 模考记录
 */
public class ExamRecoredActivity extends BaseActivity<CallBack, StudyRecoredPresenter> implements CallBack, OnRefreshListener, OnLoadMoreListener {
    private ListView mLvList;
    private SmartRefreshLayout smartRefresh_Layout;
    /**
     * Set by onLoadMore and cleared by onRefresh; success applies data only while it is false.
     */
    private boolean loadMore = false;
    /**
     * Refers to the data list of the last reply and is passed to the adapter; it stays null until
     * a reply arrives.
     */
    private List<RecoredListBean.DataBean> list;
    private ExamRecoredAdapter adapter;
    private LinearLayout empty;

    @Override
    protected void initData() {
        getExamRecordList();
    }

    private void getExamRecordList() {
        Map<String, Object> map = new HashMap<>();
        // userId defaults to an empty string when none is saved.
        map.put("userId", (String) SpUtils.get(this, "userId", ""));
        getPresenter().getExamRecordList(map);
    }

    @Override
    public void initView() {
        mLvList = (ListView) findViewById(R.id.lv_list);
        empty = findViewById(R.id.empty);
        smartRefresh_Layout = (SmartRefreshLayout) $findById(R.id.smartRefresh_yuyue);
        setTitle("模考记录");
        setLeft_tv();
        // The adapter is created only on the first call, starting with an empty list, and is
        // reused afterwards.
        mLvList.setAdapter(adapter == null ? adapter = new ExamRecoredAdapter(this, new ArrayList<RecoredListBean.DataBean>()) : adapter);
    }

    @Override
    public void widgetClick(View view) {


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
    public void success(ReqTag tag, BaseBean result) {
        switch (tag.getReqId()) {
            case 272:
                // A reply that arrives after a load-more gesture is dropped, and the refresh
                // spinner is not closed for it.
                if (!loadMore) {
                    smartRefresh_Layout.finishRefresh();
                    RecoredListBean bean = (RecoredListBean) result;
                    list = bean.getData();
                    // A null or empty data list hides the list view and shows the empty view
                    // instead.
                    if (list != null && list.size() != 0) {
                        mLvList.setVisibility(View.VISIBLE);
                        empty.setVisibility(View.GONE);
                        adapter.setListData(list);
                    } else {
                        mLvList.setVisibility(View.GONE);
                        empty.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    @Override
    public void fail(ReqTag tag, String msg) {
        // onRefresh empties list before it requests, and list is still null before the first
        // reply, so a failed refresh or a failed first load shows the empty view.
        smartRefresh_Layout.finishRefresh();
        if (list != null && list.size() != 0) {
            mLvList.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        } else {
            mLvList.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // No further page is requested; the footer closes at once, and replies are ignored until
        // the next refresh.
        loadMore = true;
        smartRefresh_Layout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // list stays null until a request has returned data
        if (list != null) {
            // Clearing first and notifying the adapter empties the screen while the new request is
            // pending.
            list.clear();
            adapter.notifyDataSetChanged();
        }
        // Resetting loadMore lets the coming reply be applied again.
        loadMore = false;
        getExamRecordList();
    }

    @Override
    public CallBack careatView() {
        return this;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_exempt_recored_list;
    }
}
