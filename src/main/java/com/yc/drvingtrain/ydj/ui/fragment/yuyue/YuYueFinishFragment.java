/*
 * Shows the student's finished appointments as a list, with an empty view when there are none.
 * getData reads the student id from SpUtils and asks HourseAppointmentPresenter.getIsFinish for
 * status 0. The reply comes back through success, which swaps in the new list, picks the list view
 * or the empty view, and refreshes the adapter. Data is requested from initData, on a
 * pull-to-refresh, and each time the fragment is shown again. A load-more pull sends no request
 * and only sets the loadMore flag.
 */
package com.yc.drvingtrain.ydj.ui.fragment.yuyue;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yc.drvingtrain.ydj.base.BaseFragment;
import com.yc.drvingtrain.ydj.base.adapter.BaseRecyclerAdapter;
import com.yc.drvingtrain.ydj.base.adapter.SmartViewHolder;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.bean.yuyue.IsFinishAppointmentBean;
import com.yc.drvingtrain.ydj.presenter.me_present.HourseAppointmentPresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.ui.activity.sign.PingJiaActivity;
import com.yc.drvingtrain.ydj.utils.DateTimeUtil;
import com.yc.drvingtrain.ydj.utils.DividerItemDecoration;
import com.yc.drvingtrain.ydj.utils.SpUtils;
import com.yc.drvingtrain.ydj.utils.glide.ShowImageUtils;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YuYueFinishFragment extends BaseFragment<CallBack, HourseAppointmentPresenter>
        implements CallBack, AdapterView.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.ry_yuyue)
    RecyclerView ry_yuyue;
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.smartRefresh_yuyue)
    SmartRefreshLayout smartRefresh_Layout;
    /**
     * Taken from getActivity in initView and used to set up the RecyclerView, so it is null until
     * initView has run.
     */
    private Context context;
    /**
     * Set by a load-more pull and cleared whenever data is requested. While it is true, success
     * ignores incoming results.
     */
    private boolean loadMore=false;

    @Override
    public HourseAppointmentPresenter creatPresenter() {
        return new HourseAppointmentPresenter(getActivity());
    }

    @Override
    public void initView() {
        // initView must run before initData, because success and fail use the adapter and views
        // set up from here.
        context = getActivity();
        ry_yuyue.setItemAnimator(new DefaultItemAnimator());
        ry_yuyue.setLayoutManager(new LinearLayoutManager(context));
        // Adds a divider between rows; the second argument is passed to the project's
        // DividerItemDecoration unchanged.
        ry_yuyue.addItemDecoration(new DividerItemDecoration(context,1));
        initRecyleView();
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            getData();
        }
    }

    @Override
    public CallBack careatView() {
        return this;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_yuyue_finish;
    }

    /**
     * Built once in initRecyleView; success passes each new list to it through refresh.
     */
    private BaseRecyclerAdapter<IsFinishAppointmentBean.DataBean> yuYueBaseRecyclerAdapter = null;
    /**
     * Starts empty and is replaced by the list from each accepted reply, so it can become null
     * when the reply has no data.
     */
    private List<IsFinishAppointmentBean.DataBean> listData = new ArrayList<>();

    private void initRecyleView() {
        yuYueBaseRecyclerAdapter = new BaseRecyclerAdapter<IsFinishAppointmentBean.DataBean>(listData, R.layout.item_yuyue_list_finish, this)
        {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, IsFinishAppointmentBean.DataBean bean, int position) {
                // Concatenating with "" turns a null TeacherName into the text "null" instead of
                // failing.
                holder.text(R.id.tv_userName,bean.TeacherName+"");
                holder.text(R.id.coursePrice_tv,"￥："+bean.coursePrice);
                String[] split = bean.courseTimeSlot.split("~");
                // The date comes from the long courseDate through DateTimeUtil.longtodata,
                // followed by two spaces and the raw time-slot string.
                holder.text(R.id.course_TimeTv,
                        DateTimeUtil.longtodata(bean.courseDate)
                                + "  "
                                + bean.courseTimeSlot);
                // Course type codes 12, 22, 32 and 42 map to the four subject labels; any other
                // value goes to holder.text unchanged.
                if(bean.courseType==12){
                    holder.text(R.id.classType_tv,"科目一");
                }else if(bean.courseType==22){
                    holder.text(R.id.classType_tv,"科目二");
                }else if(bean.courseType==32){
                    holder.text(R.id.classType_tv,"科目三");
                }else if(bean.courseType==42){
                    holder.text(R.id.classType_tv,"科目四");
                }else {
                    holder.text(R.id.classType_tv,bean.courseType);
                }
                 ImageView ivimg =(ImageView) holder.getView(R.id.ivimg);
                // Loads bean.Pic into a circular image with the application context, passing the
                // mipmap head image as the default resource.
                ShowImageUtils.showImageViewToCircle(getActivity().getApplication(),
                        R.mipmap.app_img_head_test,bean.Pic,ivimg);

                // This button and pinlun_tv below both open PingJiaActivity for the same teacher
                // and type "1". They differ only in the "tag" extra: "1" here and an empty string
                // there.
                holder.getView(R.id.tousu_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("tag","1");
                        bundle.putString("type", "1");
                        bundle.putString("teacherID", bean.teacherId + "");
                        $startActivity(PingJiaActivity.class,bundle);
                    }
                });
                holder.getView(R.id.pinlun_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("tag","");
                        bundle.putString("type", "1");
                        bundle.putString("teacherID", bean.teacherId + "");
                        $startActivity(PingJiaActivity.class,bundle);
                    }
                });
                // The re-book button in the shared row layout is always hidden for finished
                // appointments.
                holder.getView(R.id.agin_yuyue).setVisibility(View.GONE);
            }
        };
        ry_yuyue.setAdapter(yuYueBaseRecyclerAdapter);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void initData() {
        getData();
    }

    private void getData() {
        // Clearing the flag before each request lets success accept the reply to it.
        loadMore = false;
        Map<String,Object> map = new HashMap<>();
        map.put("studentId", SpUtils.get(getContext(),"StudentId",""));
        // Status 0 is the filter this fragment sends with every request.
        map.put("status",0);
        getPresenter().getIsFinish(map);
    }

    @Override
    public void onClick(View v) {
        // The refresh and load-more listeners are attached in setLinstener and again here.
        smartRefresh_Layout.setOnRefreshListener(this);
        smartRefresh_Layout.setOnLoadMoreListener(this);

    }

    @Override
    public void success(ReqTag tag, BaseBean bean) {
        // Only replies tagged 41 are handled, and none while loadMore is set; other replies are
        // dropped without a UI change.
        if (tag.getReqId() == 41&&!loadMore) {
            // The refresh indicator is closed before the data is checked, so it also stops on an
            // empty reply.
            smartRefresh_Layout.finishRefresh();
            IsFinishAppointmentBean isFinishAppointmentBean = (IsFinishAppointmentBean) bean;
            if (listData != null) {
                listData.clear();
            }
            // The old list is cleared and then replaced by the reply's list, which may be null;
            // the next check covers null as well as empty.
            listData = isFinishAppointmentBean.data;
            if (listData == null || listData.size() == 0) {
                ry_yuyue.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
                return;
            }
            ry_yuyue.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
            // Runs only for a non-empty list, after the RecyclerView is visible again.
            yuYueBaseRecyclerAdapter.refresh(listData);
        }
    }

    @Override
    public void fail(ReqTag tag, String msg) {
        // The refresh indicator always stops on failure. Whatever listData already holds stays on
        // screen, and the empty view appears only if nothing is held.
        smartRefresh_Layout.finishRefresh();
        if (listData == null || listData.size() == 0) {
            ry_yuyue.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
            return;
        }
        ry_yuyue.setVisibility(View.VISIBLE);
        empty.setVisibility(View.GONE);
    }

    @Override
    protected void setLinstener() {
        smartRefresh_Layout.setOnRefreshListener(this);
        smartRefresh_Layout.setOnLoadMoreListener(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Nothing is requested here. The flag stays set until the next getData call, and until
        // then success drops any tag-41 reply still in flight.
        loadMore = true;
        // The footer is closed at once because no more data is fetched for this list.
        smartRefresh_Layout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // getData clears loadMore, so the reply to this request is not ignored by success.
        getData();
    }
}
