/*
 * Lists a student's booked appointments and lets the user cancel one. getData asks getIsYuYue for
 * status 1 rows, and success shows them under request id 48. A row's cancel button opens a confirm
 * dialog. Confirming sends deleteCourseAppointment, whose reply comes back as request id 50. A
 * successful cancel shows the server message, reloads this list and posts "change_data_yuyue" on
 * EventBus so CancelYuYueFragment reloads too. The list also reloads in onResume, on unhide and on
 * pull-to-refresh. Load-more fetches nothing.
 */
package com.yc.drvingtrain.ydj.ui.fragment.yuyue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.yc.drvingtrain.ydj.mode.bean.yuyue.IsYuYueAppointmentBean;
import com.yc.drvingtrain.ydj.presenter.me_present.HourseAppointmentPresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.utils.DateTimeUtil;
import com.yc.drvingtrain.ydj.utils.DividerItemDecoration;
import com.yc.drvingtrain.ydj.utils.SpUtils;
import com.yc.drvingtrain.ydj.utils.ToastUtil;
import com.yc.drvingtrain.ydj.utils.glide.ShowImageUtils;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 有预约时间的fragment
 */
public class HaveYuYueFragment extends BaseFragment<CallBack, HourseAppointmentPresenter> implements AdapterView.OnItemClickListener,
        CallBack, OnRefreshListener, OnLoadMoreListener {
    /**
     * Set in initView from getActivity and used only to set up the RecyclerView.
     */
    private Context context;
    @BindView(R.id.ry_yuyue)
    RecyclerView ry_yuyue;
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.smartRefresh_yuyue)
    SmartRefreshLayout smartRefresh_Layout;
    private String type;
    /**
     * While this is true, list responses are skipped in success. Each list load clears it.
     */
    private boolean loadMore = false; //loadMore为true时是加载更多，为false时是刷新。
    /**
     * Created once in initRecyleView. success hands it each new list through refresh.
     */
    private BaseRecyclerAdapter<IsYuYueAppointmentBean.DataBean> yuYueBaseRecyclerAdapter = null;
    /**
     * Replaced by each successful list reply, possibly with null, so clears check for null first.
     */
    private List<IsYuYueAppointmentBean.DataBean> listData = new ArrayList<>();

    @Override
    public HourseAppointmentPresenter creatPresenter() {
        return new HourseAppointmentPresenter(getActivity());
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_yuyue_finish;
    }

    @Override
    public CallBack careatView() {
        return this;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment is shown again after being hidden.
        if (!hidden) {
            getData();
        }
    }

    @Override
    public void initView() {
        context = getActivity();
        ry_yuyue.setItemAnimator(new DefaultItemAnimator());
        ry_yuyue.setLayoutManager(new LinearLayoutManager(context));
        ry_yuyue.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        initRecyleView();
    }

    private void initRecyleView() {
        // Each DataBean is bound into an item_yuyue_list_have row with a cancel button.
        yuYueBaseRecyclerAdapter = new BaseRecyclerAdapter<IsYuYueAppointmentBean.DataBean>(listData, R.layout.item_yuyue_list_have, this) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, IsYuYueAppointmentBean.DataBean model, int position) {
                holder.text(R.id.tv_userName, "" + model.TeacherName);
                // courseTimeSlot must be non-null here, or binding throws before the row text is
                // set.
                model.courseTimeSlot.split("~");
                holder.text(R.id.haveTime_tv, DateTimeUtil.longtodata(model.courseDate) + "  " + model.courseTimeSlot);
                holder.text(R.id.havePrice_tv, "￥：" + model.coursePrice);
                // Codes 12, 22, 32 and 42 map to subjects one to four. Other codes are shown
                // unchanged.
                if (model.courseType == 12) {
                    holder.text(R.id.tv_couser, "科目一");
                    type = "科目一";
                } else if (model.courseType == 22) {
                    holder.text(R.id.tv_couser, "科目二");
                    type = "科目二";
                } else if (model.courseType == 32) {
                    holder.text(R.id.tv_couser, "科目三");
                    type = "科目三";
                } else if (model.courseType == 42) {
                    holder.text(R.id.tv_couser, "科目四");
                    type = "科目四";
                } else {
                    holder.text(R.id.tv_couser, model.courseType);
                }
                // The avatar loads through the application context, with the default head drawable
                // passed alongside Pic.
                ImageView ivimg = (ImageView) holder.getView(R.id.ivimg);
                ShowImageUtils.showImageViewToCircle(getActivity().getApplication(), R.mipmap.app_img_head_test, model.Pic, ivimg);
                // The pay label is hidden on every row.
                holder.setVisible(R.id.isPay_tv, View.INVISIBLE);
                // A new listener is set on each bind, so it always refers to the model and holder
                // of that bind.
                holder.setViewOnClic(R.id.deletCourse_tv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The subject part is read back from tv_couser, so the dialog shows the
                        // same label the code mapping above produced.
                        ShowDialog("取消预约", "时间：" + DateTimeUtil.longtodata(model.courseDate) + "  " + model.courseTimeSlot + "\n教练：" + model.TeacherName + "\n科目：" + ((TextView) holder.getView(R.id.tv_couser)).getText(), model);

                    }
                });
            }
        };
        ry_yuyue.setAdapter(yuYueBaseRecyclerAdapter);
    }

    /**
     * The negative button only closes the dialog. The positive button sends the cancel request,
     * then closes.
     */
    private void ShowDialog(String title, String message, IsYuYueAppointmentBean.DataBean model) {
        new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // CourseID and appointid are turned into strings with "" +, so a null
                        // value would be sent as "null".
                        deleteCourseAppointment("" + model.CourseID, "" + model.appointid);
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first display, so the list loads without initData.
        getData();
    }

    /**
     * Empty here. The first load comes from onResume instead.
     */
    public void initData() {

    }

    private void getData() {
        // Cleared so that the reply with id 48 is handled in success.
        loadMore = false;
        Map<String, Object> stringHashMap = new HashMap<>();
        stringHashMap.put("studentId", SpUtils.get(getContext(), "StudentId", ""));
        // Other than the status value and the presenter call, this matches the query in
        // CancelYuYueFragment.
        stringHashMap.put("status", 1);
        getPresenter().getIsYuYue(stringHashMap);
    }

    /**
     * Sends studentId, courseID and appointId. The result comes back to success or fail as request
     * id 50.
     */
    private void deleteCourseAppointment(String courseId, String appointId) {
        Map<String, Object> stringHashMap = new HashMap<>();
        stringHashMap.put("studentId", SpUtils.get(getContext(), "StudentId", ""));
        stringHashMap.put("courseID", courseId);
        stringHashMap.put("appointId", appointId);
        getPresenter().deleteCourseAppointment(stringHashMap);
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void success(ReqTag reqTag, BaseBean baseBean) {
        // A list reply is handled only while loadMore is false, and in that case finishRefresh
        // closes the header.
        if (reqTag.getReqId() == 48) {
            if (!loadMore) {
                smartRefresh_Layout.finishRefresh();
                IsYuYueAppointmentBean appointmentBean = (IsYuYueAppointmentBean) baseBean;
                if (listData != null) {
                    listData.clear();
                }
                // The reply's data replaces listData and may be null, which the check below treats
                // like an empty list.
                listData = appointmentBean.data;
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
        // A cancel succeeded. The message is shown, this list is reloaded, and the event makes the
        // cancelled list reload too.
        if (reqTag.getReqId() == 50) {
            ToastUtil.show(getContext(), baseBean.message, 1);
            if (listData != null) {
                listData.clear();
            }
            getData();
            // Posted after getData, so both fragments fetch fresh lists.
            EventBus.getDefault().post("change_data_yuyue");
        }
    }

    @Override
    public void fail(ReqTag reqTag, String msg) {
        // Only list failures touch the refresh header and the visibility of the list and empty
        // views.
        if (reqTag.getReqId() == 48) {
            smartRefresh_Layout.finishRefresh();
            if (listData == null || listData.size() == 0) {
                ry_yuyue.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
            } else {
                ry_yuyue.setVisibility(View.VISIBLE);
                empty.setVisibility(View.GONE);
            }
        }
        // A failed cancel only shows the message. The list is left as it is.
        if (reqTag.getReqId() == 50) {
            ToastUtil.showShort(getContext(), msg);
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
