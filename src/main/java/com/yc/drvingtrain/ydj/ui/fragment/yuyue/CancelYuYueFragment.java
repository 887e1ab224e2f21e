/*
 * Shows a student's cancelled appointments. getData asks HourseAppointmentPresenter.getIsCancel
 * for rows with status 2 for the stored student id. The reply comes back through success or fail
 * under request id 49, and success swaps the rows into the adapter or shows the empty view. A
 * reload happens on initData, on pull-to-refresh, when the fragment is unhidden, and when the
 * EventBus string "change_data_yuyue" arrives. HaveYuYueFragment posts that string after a cancel
 * succeeds. Load-more fetches nothing, and the loadMore flag it sets is cleared again by the next
 * getData.
 */
package com.yc.drvingtrain.ydj.ui.fragment.yuyue;

import android.content.Context;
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
import com.yc.drvingtrain.ydj.mode.bean.yuyue.IsCancelAppointmentBean;
import com.yc.drvingtrain.ydj.presenter.me_present.HourseAppointmentPresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.utils.DateTimeUtil;
import com.yc.drvingtrain.ydj.utils.DividerItemDecoration;
import com.yc.drvingtrain.ydj.utils.SpUtils;
import com.yc.drvingtrain.ydj.utils.glide.ShowImageUtils;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已取消预约
 */
public class CancelYuYueFragment extends BaseFragment<CallBack, HourseAppointmentPresenter> implements CallBack, AdapterView.OnItemClickListener,
        OnRefreshListener, OnLoadMoreListener {
    /**
     * Set from getActivity in initView. It feeds the layout manager and the divider, so it is null
     * before initView runs.
     */
    private Context context;
    @BindView(R.id.ry_yuyue)
    RecyclerView ry_yuyue;
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.smartRefresh_yuyue)
    SmartRefreshLayout smartRefresh_Layout;
    /**
     * While this is true, list responses are skipped in success. Each list load clears it.
     */
    private boolean loadMore = false; //loadMore为true时是加载更多，为false时是刷新。
    /**
     * Built once in initRecyleView over the list that listData held then. Later lists reach it
     * only through refresh in success.
     */
    private BaseRecyclerAdapter<IsCancelAppointmentBean.DataBean> yuYueBaseRecyclerAdapter = null;
    /**
     * Each successful list reply replaces this reference with the reply's data, which can be null.
     * That is why every use checks for null before clearing.
     */
    private List<IsCancelAppointmentBean.DataBean> listData = new ArrayList<>();

    @Override
    public HourseAppointmentPresenter creatPresenter() {
        return new HourseAppointmentPresenter(getActivity());
    }

    @Override
    public int getLayout() {
        // HaveYuYueFragment uses the same layout. Both binding classes look up ry_yuyue, empty and
        // smartRefresh_yuyue in it.
        return R.layout.fragment_yuyue_finish;
    }

    @Override
    public CallBack careatView() {
        // The fragment itself is the view callback, so presenter results come back to success and
        // fail here.
        return this;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to visible triggers a reload. Hiding does nothing.
        if (!hidden) {
            getData();
        }
    }

    @Override
    public void initView() {
        // This is paired with unregister in onDestroy. Without it, changeDate would never be
        // called.
        EventBus.getDefault().register(this);
        context = getActivity();
        ry_yuyue.setItemAnimator(new DefaultItemAnimator());
        ry_yuyue.setLayoutManager(new LinearLayoutManager(context));
        ry_yuyue.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        initRecyleView();
    }

    private void initRecyleView() {
        // Each DataBean is bound into an item_yuyue_list_cancel row.
        yuYueBaseRecyclerAdapter = new BaseRecyclerAdapter<IsCancelAppointmentBean.DataBean>(listData, R.layout.item_yuyue_list_cancel, this) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, IsCancelAppointmentBean.DataBean model, int position) {
                // Concatenating with "" makes a String, so a null TeacherName shows as the text
                // "null".
                holder.text(R.id.tv_userName, "" + model.TeacherName);
                holder.text(R.id.yuyuePrice_tv, "￥：" + model.coursePrice);
                // This reads courseTimeSlot, so the slot must be non-null or binding throws a
                // NullPointerException before any text is set.
                model.courseTimeSlot.split("~");
                // The row time is the converted courseDate, two spaces, then the raw slot string.
                holder.text(R.id.yuyueTime_tv, DateTimeUtil.longtodata(model.courseDate) + "  " + model.courseTimeSlot);
                // Codes 12, 22, 32 and 42 get subject labels one to four. Any other code is passed
                // on to holder.text as it is.
                if (model.courseType == 12) {
                    holder.text(R.id.tv_couser, "科目一");
                } else if (model.courseType == 22) {
                    holder.text(R.id.tv_couser, "科目二");
                } else if (model.courseType == 32) {
                    holder.text(R.id.tv_couser, "科目三");
                } else if (model.courseType == 42) {
                    holder.text(R.id.tv_couser, "科目四");
                } else {
                    holder.text(R.id.tv_couser, model.courseType);
                }
                ImageView ivimg = (ImageView) holder.getView(R.id.ivimg);
                // Uses the application context and passes the default head drawable along with the
                // Pic value for the circular avatar.
                ShowImageUtils.showImageViewToCircle(getActivity().getApplication(), R.mipmap.app_img_head_test, model.Pic, ivimg);
            }
        };
        ry_yuyue.setAdapter(yuYueBaseRecyclerAdapter);
    }

    /**
     * The first load. Nothing else is done here.
     */
    public void initData() {
        getData();
    }

    private void getData() {
        // Cleared before sending so that success will handle the reply.
        loadMore = false;
        Map<String, Object> stringHashMap = new HashMap<>();
        // The student id is read from SpUtils under "StudentId", with an empty string as the
        // default.
        stringHashMap.put("studentId", SpUtils.get(getContext(), "StudentId", ""));
        stringHashMap.put("status", 2);
        // The answer arrives in success or fail under request id 49.
        getPresenter().getIsCancel(stringHashMap);
    }

    @Override
    protected void setLinstener() {
        smartRefresh_Layout.setOnRefreshListener(this);
        smartRefresh_Layout.setOnLoadMoreListener(this);
    }

    /**
     * The refresh and load-more listeners are attached in setLinstener and again here.
     */
    @Override
    public void onClick(View v) {
        smartRefresh_Layout.setOnRefreshListener(this);
        smartRefresh_Layout.setOnLoadMoreListener(this);
    }

    @Override
    public void success(ReqTag reqTag, BaseBean baseBean) {
        // Replies with any other request id are ignored here.
        if (reqTag.getReqId() == 49) {
            // If load-more was pulled after this request went out, the reply is dropped here, and
            // finishRefresh is skipped with it.
            if (!loadMore) {
                smartRefresh_Layout.finishRefresh();
                IsCancelAppointmentBean appointmentBean = (IsCancelAppointmentBean) baseBean;
                if (listData != null) {
                    listData.clear();
                }
                // The reply's list becomes the backing list. The previous list was cleared just
                // above.
                listData = appointmentBean.data;
                // On a null or empty reply, refresh is not called. The adapter keeps its earlier
                // rows, and only the RecyclerView is hidden.
                if (listData == null || listData.size() == 0) {
                    ry_yuyue.setVisibility(View.GONE);
                    empty.setVisibility(View.VISIBLE);
                } else {
                    ry_yuyue.setVisibility(View.VISIBLE);
                    empty.setVisibility(View.GONE);
                    yuYueBaseRecyclerAdapter.refresh(listData);
                }
            }
        }
    }

    @Override
    public void fail(ReqTag reqTag, String msg) {
        // Runs for every request id. Visibility follows whatever listData holds from the last
        // successful reply.
        smartRefresh_Layout.finishRefresh();
        if (listData == null || listData.size() == 0) {
            ry_yuyue.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        } else {
            ry_yuyue.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus drops its reference to this fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivery means the handler may touch views and call the presenter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeDate(String event) {
        // Every String posted on the default bus reaches this method. Only "change_data_yuyue"
        // starts a reload.
        if (event.equals("change_data_yuyue")) {
            if (listData != null) {
                listData.clear();
            }
            getData();
        }
    }

    /**
     * No further page is requested. The footer closes at once, and loadMore stays true until the
     * next list load.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadMore = true;
        smartRefresh_Layout.finishLoadMore();
    }

    /**
     * getData turns handling of list responses back on before reloading.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getData();
    }
}
