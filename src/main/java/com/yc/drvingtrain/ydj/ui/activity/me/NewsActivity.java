/*
 * Shows the driving school's notices in a paged list with pull-to-refresh and load-more.
 * getNewsList sends the stored school id, page number and page size to NewsPresenter. success
 * appends each returned page to listAll and gives it to the adapter; fail steps the page back and
 * switches between the list and the empty view. Tapping an item opens NewsDetailActivity; when
 * that screen closes, it posts an EventBus string that changeData uses to set isRed on the same
 * row. Registering in onCreate and unregistering in onDestroy limit when those events arrive.
 */
package com.yc.drvingtrain.ydj.ui.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.bean.myfragment_bean.NewsBean;
import com.yc.drvingtrain.ydj.presenter.me_present.NewsPresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.ui.adapter.adapter_me.NewsAdapter;
import com.yc.drvingtrain.ydj.utils.EvantAction;
import com.yc.drvingtrain.ydj.utils.SpUtils;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsActivity extends BaseActivity<CallBack,NewsPresenter> implements CallBack, OnRefreshListener, OnLoadMoreListener {

    private SmartRefreshLayout smartRefresh_Layout;
    private int pagesize = 10;
    /**
     * Pages are counted from 1: onRefresh resets the count to 1 and onLoadMore adds one.
     */
    private int pagenum = 1;
    private ListView lv_news;
    private NewsAdapter adapter;
    private NewsBean bean;
    /**
     * Holds every page loaded since the last refresh, and this whole list is what the adapter
     * receives.
     */
    private List<NewsBean.DataBean> listAll = new ArrayList<>();
    private LinearLayout empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        getNewsList();
        // The adapter starts with an empty list and is reused if it already exists.
        lv_news.setAdapter(adapter == null?adapter = new NewsAdapter(this,new ArrayList<NewsBean.DataBean>()):adapter);

    }

    @Override
    public void initView() {
        lv_news = $findById(R.id.lv_news);
        empty = (LinearLayout) findViewById(R.id.empty);
        smartRefresh_Layout = $findById(R.id.smartRefresh_yuyue);
        setTitle("驾校通知");
        setLeft_tv();
    }

    @Override
    public NewsPresenter creatPresenter() {
        return new NewsPresenter(this);
    }

    @Override
    protected void setListener() {
        smartRefresh_Layout.setOnRefreshListener(this);
        smartRefresh_Layout.setOnLoadMoreListener(this);

        lv_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewsBean.DataBean dataBean = (NewsBean.DataBean) adapter.getItem(position);
                Bundle bundle=new Bundle();
                bundle.putSerializable("bean", dataBean);
                // The position travels as a string and comes back in the changeNews event, where
                // changeData parses it back into an index into listAll.
                bundle.putString("position", "" + position);
                $startActivity(NewsDetailActivity.class, bundle);
            }
        });
    }
    @Override
    public void success(ReqTag tag, BaseBean bean) {
        if (tag.getReqId() == 64) {
            this.bean = (NewsBean) bean;
            List<NewsBean.DataBean> datas = this.bean.data;
            // Each reply is appended rather than replacing what is there, so a second page of 10
            // after a first page of 10 gives 20 rows. If the list is still empty afterwards, the
            // views are not switched here.
            listAll.addAll(datas);
            if (listAll != null && listAll.size() != 0) {
                smartRefresh_Layout.setVisibility(View.VISIBLE);
                empty.setVisibility(View.GONE);
                adapter.setListData(listAll);
            }
        }
    }

    @Override
    public CallBack careatView() {
        return this;
    }

    @Override
    public void fail(ReqTag tag, String msg) {
        // Only a failed fetch beyond page 1 is undone. If load-more moved pagenum from 2 to 3 and
        // that request fails, it returns to 2, so the next load-more asks for page 3 again.
        if (tag.getReqId() == 64 && pagenum > 1) {
            pagenum = pagenum - 1;
        }
        // After any failure the list stays visible if it already has rows; only an empty list is
        // replaced by the empty view.
        if (listAll == null || listAll.size() == 0) {
            smartRefresh_Layout.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        } else {
            smartRefresh_Layout.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_news;
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number moves forward before the request is sent; fail steps it back if that
        // request fails.
        pagenum=pagenum+1;
        getNewsList();
        // The loading indicator is closed after 2000 ms, whatever the reply.
        refreshLayout.finishLoadMore(2000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pagenum = 1;
        getNewsList();
        // Old rows are dropped so that the page 1 reply is not appended to them.
        listAll.clear();
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh(2000);
    }

    //获取驾校通知信息
    private void getNewsList(){
        // The school id defaults to 0 when none is stored; the presenter receives the keys
        // PageSize and PageNum exactly as written here.
        Object driveSchoolId= SpUtils.get(this,"DriveSchoolId",0);
        Map<String,Object> params=new HashMap<>();
        params.put("driveSchoolId",driveSchoolId);
        params.put("PageSize",pagesize);
        params.put("PageNum",pagenum);
        getPresenter().getNewsData(params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeData(String str) {
        // Only strings that start with changeNews followed by a comma are handled. The text after
        // the first comma is parsed as a row index, so a position of 3 sets isRed on item 3 of
        // listAll.
        if(str.startsWith(EvantAction.changeNews + ",")) {
            listAll.get(Integer.parseInt(str.substring(str.indexOf(",") + 1))).isRed = true;
            adapter.notifyDataSetChanged();
        }

    }


}
