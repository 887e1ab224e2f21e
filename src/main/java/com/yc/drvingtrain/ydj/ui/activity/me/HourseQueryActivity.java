/*
 * Shows the student's training hours in a RecyclerView. getHoruse asks HourseQueryPressenter for
 * them by the saved StudentId. A reply tagged 274 appends its rows to list, which the adapter was
 * built on, so notifyDataSetChanged is enough to redraw. Refresh empties list first and requests
 * again, so each reply replaces the rows shown rather than adding to them. Load-more only closes
 * the footer and sets loadMore, and replies are then ignored until the next refresh.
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
import com.yc.drvingtrain.ydj.mode.bean.myfragment_bean.HourQueryBean;
import com.yc.drvingtrain.ydj.presenter.me_present.HourseQueryPressenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.ui.adapter.adapter_me.HourseQueryAdapter;
import com.yc.drvingtrain.ydj.utils.SpUtils;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HourseQueryActivity extends BaseActivity<CallBack, HourseQueryPressenter> implements CallBack, OnRefreshListener, OnLoadMoreListener {
    private RecyclerView mLvList;
    private SmartRefreshLayout smartRefresh_Layout;
    private boolean loadMore = false;
    /**
     * Created once and shared with the adapter; it is only cleared and added to, never reassigned,
     * so the adapter always sees the current rows.
     */
    private List<HourQueryBean.DataBean> list = new ArrayList<>();
    private HourseQueryAdapter adapter;
    private LinearLayout empty;

    @Override
    protected void initData() {
        getHoruse();

    }

    private void getHoruse() {
        Map<String, Object> map = new HashMap<>();
        // The StudentId key defaults to an empty string when unset, and the stored value is passed
        // on as it is.
        map.put("studentId", SpUtils.get(HourseQueryActivity.this, "StudentId", ""));
        getPresenter().getLearnTimeNew(map);
    }

    @Override
    public void initView() {
        setTitle("学时查询");
        setLeft_tv();
        mLvList = (RecyclerView) findViewById(R.id.lv_list);
        empty = findViewById(R.id.empty);
        smartRefresh_Layout = (SmartRefreshLayout) $findById(R.id.smartRefresh_yuyue);
        // The adapter receives list itself, which is why success and onRefresh change list in
        // place.
        adapter = new HourseQueryAdapter(list);
        mLvList.setLayoutManager(new LinearLayoutManager(this));
        mLvList.setAdapter(adapter);

    }

    @Override
    protected void setTitle(String s) {
        super.setTitle(s);
    }

    @Override
    public void widgetClick(View view) {

    }

    @Override
    public HourseQueryPressenter creatPresenter() {
        return new HourseQueryPressenter(this);
    }

    @Override
    protected void setListener() {
        smartRefresh_Layout.setOnRefreshListener(this);
        smartRefresh_Layout.setOnLoadMoreListener(this);
    }

    @Override
    public void success(ReqTag tag, BaseBean result) {
        switch (tag.getReqId()) {
            case 274:
                // Replies arriving while loadMore is true are dropped without closing the refresh
                // spinner.
                if (!loadMore) {
                    smartRefresh_Layout.finishRefresh();
                    HourQueryBean bean = (HourQueryBean) result;
                    if (bean != null) {
                        // The list starts empty for the first load and is cleared by each refresh,
                        // so one reply fills it; e.g. a reply with 3 rows leaves list.size() at 3.
                        list.addAll(bean.getData());
                        adapter.notifyDataSetChanged();

                        // Visibility follows the total after appending, so a reply with no rows
                        // shows the empty view.
                        if (list.size() > 0) {
                            mLvList.setVisibility(View.VISIBLE);
                            empty.setVisibility(View.GONE);
                        } else {
                            mLvList.setVisibility(View.GONE);
                            empty.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void fail(ReqTag tag, String msg) {
        // Only failures of request 274 change the view; because refresh has already cleared list,
        // a failed refresh shows the empty view.
        switch (tag.getReqId()) {
            case 274:
                smartRefresh_Layout.finishRefresh();
                if (list != null && list.size() != 0) {
                    mLvList.setVisibility(View.VISIBLE);
                    empty.setVisibility(View.GONE);
                } else {
                    mLvList.setVisibility(View.GONE);
                    empty.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // No next page is fetched; setting loadMore keeps later replies from applying until
        // onRefresh resets it.
        loadMore = true;
        smartRefresh_Layout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clearing before the request keeps the next reply from being added to the old rows.
        list.clear();
        adapter.notifyDataSetChanged();
        // Resetting loadMore lets the reply to this request be applied.
        loadMore = false;
        getHoruse();
    }

    @Override
    public CallBack careatView() {
        return this;
    }

    @Override
    public int getLayout() {
        return R.layout.hoursequery_activity;
    }
}
