/*
 * Shows a paged list of training courses for the student stored in SharedPreferences, filtered by
 * a date window and an optional filter index, and lets the user book or cancel a course after a
 * confirmation dialog. Every list request goes through getCourseList, which builds a map from
 * preferences plus the shared fields beginDate, endDate, teaID and PageNum, then hands it to
 * YuYueListPresenter. Replies return through success or fail keyed by request id: 51 carries list
 * rows, while 49 and 52 trigger a reload from page one. The date picker, the filter screen's
 * callbacks, pull-to-refresh and EventBus strings all change those shared fields and then reload.
 */
package com.yc.drvingtrain.ydj.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.base.BaseFragment;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.bean.YuYue;
import com.yc.drvingtrain.ydj.presenter.fragment_presenter.yuyue.YuYueListPresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.ui.activity.yuyue.SelectYuYueActivity;
import com.yc.drvingtrain.ydj.ui.adapter.yuyue.YuYueListAdapter;
import com.yc.drvingtrain.ydj.ui.fragment.yuyue.YuYueListFragment;
import com.yc.drvingtrain.ydj.utils.DateTimeUtil;
import com.yc.drvingtrain.ydj.utils.SpUtils;
import com.yc.drvingtrain.ydj.utils.ToastUtil;
import com.yc.drvingtrain.ydj.utils.date.DateTime;
import com.yc.drvingtrain.ydj.utils.pickerview.DataUtils;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple fragment subclass.
 * Use the {@link YuYueFragment#getInstance} factory method to
 * create an instance of this fragment.
 */
public class YuYueFragment extends BaseFragment<CallBack, YuYueListPresenter> implements CallBack , OnRefreshListener, OnLoadMoreListener, DataUtils.DataLinstener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.yuyue_lv)
    ListView yuyue_lv;
    /**
     * Rows from every loaded page accumulate here; the field is final, so it is cleared in place
     * and handed to the adapter through setListData.
     */
    private final List<YuYue.DataBean> list = new ArrayList<>();
    private YuYueListAdapter fragmentAdapter;
    private SmartRefreshLayout smartRefresh_Layout;
    /**
     * Query window sent as beginDate and endDate; endDate is normally the same day as beginDate,
     * ending at 23:59:59.
     */
    public String beginDate = "", endDate = "";
    /**
     * An empty teaID means no filter; otherwise it holds the chosen filter index as text. Listtime
     * is the start of the first listed course and feeds the "yuyue_time_change" check.
     */
    private String teaID, Listtime, Nowtime;
    private BaseActivity baseActivity;
    /**
     * Pages are 1-based and 10 rows long; load-more raises PageNum, and a failed list request
     * lowers it again.
     */
    private final int PageSize = 10;
    private int PageNum = 1;
    @BindView(R.id.empty)
    LinearLayout empty;
    private final String teacherId = "";

    public YuYueFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment YuYueFragment.
     */
    public static YuYueFragment getInstance(String param1, String param2) {
        // The two strings are stored in the arguments bundle under ARG_PARAM1 and ARG_PARAM2.
        YuYueFragment fragment = new YuYueFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setLinstener() {

        // setTitle and setLeft use baseActivity, so initView must have run before this method.
        smartRefresh_Layout.setOnRefreshListener(this);
        smartRefresh_Layout.setOnLoadMoreListener(this);
        setTitle();
        setLeft();


    }

    private void setTitle() {
        baseActivity.cent_tv.setText(DateTime.getTime1());
        baseActivity.cent_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This fragment is the picker's DataLinstener, so the chosen date comes back
                // through setDataTime.
                DataUtils dataDialog = new DataUtils(getContext(), YuYueFragment.this);
                dataDialog.show(new boolean[]{true, true, true, false, false, false}, "选择日期");

            }
        });

    }

    private void setLeft() {

        // The filter callbacks are registered statically on SelectYuYueActivity just after it is
        // started, and they replace any earlier ones.
        baseActivity.right_tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putString("startTime", beginDate);
                $startActivity(SelectYuYueActivity.class, bundle);
                SelectYuYueActivity.setLinstener(new SelectYuYueActivity.ShaiXuanLinstener() {
                    @Override
                    public void shaiXuanData(String startTime, String endTime, int index) {
                        beginDate = startTime;

                        // An hour such as "18时" is turned into "<DateTime.getTime1()> 18:00:00";
                        // any other value is used unchanged.
                        if (endTime.contains("时")) {
                            String replace = endTime.replace("时", " ");
                            endDate = DateTime.getTime1() + " " + replace.trim() + ":00:00";
                        } else {
                            endDate = endTime;
                        }
                        // Index 0 clears the filter; any other index, such as 3, is sent as "3" in
                        // teaId.
                        if (index == 0) {
                            teaID = "";
                        } else {
                            teaID = index + "";
                        }
                        // The list is cleared and paging reset so the filtered result replaces the
                        // old rows; flag "0" makes getCourseList send teaId.
                        list.clear();
                        PageNum = 1;
                        getCourseList("0", true);

                    }
                });
                SelectYuYueActivity.setLinstenerReset(new SelectYuYueActivity.ShaiXuanLinstenerReset() {
                    @Override
                    public void shaiXuanData() {
                        // Reset restores the default window from initView, drops the filter, and
                        // reloads with flag "1", which omits teaId.
                        baseActivity.cent_tv.setText(DateTime.getTime1());
                        beginDate = DateTime.time();
                        endDate = DateTime.getTime1() + " 23:59:59";
                        teaID = "";
                        list.clear();
                        PageNum = 1;
                        getCourseList("1", true);

                    }
                });

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public YuYueListPresenter creatPresenter() {
        return new YuYueListPresenter(getActivity());
    }

    @Override
    public void initView() {
        // Registration here is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        ((BaseActivity) mContext).setBarColor(getActivity(), com.zyq.easypermission.R.color.white);
        // Default window: from DateTime.time() to 23:59:59 on the DateTime.getTime1() date.
        beginDate = DateTime.time();
        endDate = DateTime.getTime1() + " 23:59:59";
        baseActivity = (BaseActivity) getActivity();
        // Both fields are assigned here by direct lookup, and smartRefresh_Layout is assigned only
        // here.
        yuyue_lv = $findViewById(R.id.yuyue_lv);
        smartRefresh_Layout = $findViewById(R.id.smartRefresh_yuyue);

    }

    /**
     * 创建子界面
     *
     * @param title
     * @return
     */
    private YuYueListFragment createListFragments(String title) {
        YuYueListFragment fragment = new YuYueListFragment();

        return fragment;
    }

    @Override
    public void initData() {

        getCourseList("1", true);

        if (null == fragmentAdapter) {
            // The adapter starts empty; rows arrive later through setListData in success.
            fragmentAdapter = new YuYueListAdapter(getContext(), new ArrayList());
        }
        yuyue_lv.setAdapter(fragmentAdapter);

        yuyue_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                YuYue.DataBean item = (YuYue.DataBean) fragmentAdapter.getItem(position);
                // A row marked "已预约" opens a cancel dialog of type "1"; any other row opens a
                // booking dialog of type "2".
                if (item.AppointmentInfo.equals("已预约")) {
                    ShowDialog("取消预约", "时间：" + DateTimeUtil.longtodata(item.courseDate) + " " + item.courseTimeSlot + "\n教练：" + item.teacherName + "\n科目：" + item.courseType, "1", item);

                } else {
                    ShowDialog("课程预约", "时间：" + DateTimeUtil.longtodata(item.courseDate) + " " + item.courseTimeSlot + "\n教练：" + item.teacherName + "\n科目：" + item.courseType, "2", item);

                }
            }
        });

    }

    private void ShowDialog(String title, String message, String type, YuYue.DataBean item) {
        new AlertDialog.Builder(getActivity()).setTitle(title)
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
                        // Type "1" cancels using the course id and appointment id; type "2" books
                        // using the teacher id and course id. The negative button only dismisses.
                        if (type.equals("1")) {
                            deleteCourse(item.id, item.appointmentId + "");
                        } else if (type.equals("2")) {
                            yuyueCourse(item.teacherId, item.id);
                        }

                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * ID is the course id and id is the appointment id as text.
     */
    private void deleteCourse(int ID, String id) {
        Map map = new HashMap();
        map.put("studentId", SpUtils.get(getContext(), "StudentId", ""));
        map.put("courseID", ID);
        map.put("appointId", id);

        getPresenter().deleteCourseAppointment(map);
    }

    /**
     * Here id is the teacher id and ID is the course id, the reverse of deleteCourse's naming.
     */
    private void yuyueCourse(int id, int ID) {
        Map map = new HashMap();
        map.put("studentId", SpUtils.get(getContext(), "StudentId", ""));
        map.put("teacherId", id);
        map.put("drivingType", SpUtils.get(getContext(), "drivetypename", ""));
        map.put("remark", "");
        map.put("courseID", ID);

        getPresenter().yuyueCourseAppointment(map);
    }

    private void getCourseList(String flag, boolean showProgress) {
        // The school id is read as an int, with 0 as the default, and sent as text, so 0 becomes
        // "0".
        int driveSchoolId = (int) SpUtils.get(getContext(), "DriveSchoolId", 0);
        Map map = new HashMap();
        map.put("studentId", SpUtils.get(getContext(), "StudentId", ""));
        // Only flag "0" adds teaId; any other flag omits it. The stored TeacherId is sent in every
        // case.
        if (flag.equals("0")) {

            map.put("teaId", teaID);
        }
        map.put("teacherId", SpUtils.get(getContext(), "TeacherId", ""));
        map.put("beginDate", beginDate);
        map.put("endDate", endDate);
        map.put("drivingType", SpUtils.get(getContext(), "drivetypename", ""));
        map.put("subjectid", "");
        map.put("branchSchoolId", SpUtils.get(getContext(), "BranchSchoolId", ""));
        map.put("PageSize", PageSize);
        map.put("PageNum", PageNum);
        map.put("classInfoId", SpUtils.get(getContext(), "ClassInfoId", ""));
        map.put("driveSchoolId", driveSchoolId + "");

        getPresenter().getCoureseListData(map, showProgress);
    }

    @Override
    public void success(ReqTag tag, BaseBean baseBean) {

        // On list replies, page 1 replaces the rows and later pages append; for example, page 2
        // returning 10 rows after 10 shown leaves 20.
        if (tag.getReqId() == 51) {
            YuYue bean = (YuYue) baseBean;
            if (list != null && PageNum == 1) {
                list.clear();
            }
            list.addAll(bean.data);

            if (list != null && list.size() != 0) {
                // Listtime is the first row's date plus the part of courseTimeSlot before "~"; a
                // slot "08:00~10:00" gives "<date> 08:00".
                String[] split = list.get(0).courseTimeSlot.split("~");
                Listtime = DateTimeUtil.longtodata(list.get(0).courseDate) + " " + split[0];
                yuyue_lv.setVisibility(View.VISIBLE);
                empty.setVisibility(View.GONE);
                fragmentAdapter.setListData(list);
            } else {
                yuyue_lv.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
            }
        }
        // After this reply the message is shown and page one is reloaded with the current filter,
        // as onRefresh does.
        if (tag.getReqId() == 49) {
            ToastUtil.show(getContext(), baseBean.message, 2);
            PageNum = 1;
            list.clear();
            if (TextUtils.isEmpty(teaID)) {
                getCourseList("1", true);
            } else {
                getCourseList("0", true);
            }

        }
        if (tag.getReqId() == 52) {
            ToastUtil.show(getContext(), baseBean.message, 2);
            PageNum = 1;
            list.clear();
            if (TextUtils.isEmpty(teaID)) {
                getCourseList("1", true);
            } else {
                getCourseList("0", true);
            }
        }

    }

    @Override
    public void fail(ReqTag tag, String msg) {
        // On failure, rows that were already shown stay visible. The empty view appears only when
        // nothing has been loaded. A refused booking or cancel shows the server's message.
        if (tag.getReqId() == 49 || tag.getReqId() == 52) {
            ToastUtil.show(getContext(), msg, 2);
        }
        // This undoes onLoadMore's increment, so a failed page 3 leaves PageNum at 2 and the next
        // load-more asks for page 3 again.
        if (tag.getReqId() == 51 && PageNum > 1) {
            PageNum = PageNum - 1;
        }
        if (list != null && list.size() != 0) {
            yuyue_lv.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        } else {
            yuyue_lv.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public CallBack careatView() {
        return this;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_yuyue;
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Page 1 makes success replace the rows rather than append them. finishRefresh(2000) stops
        // the animation after a fixed delay, whether or not a reply has arrived.
        PageNum = 1;
        if (TextUtils.isEmpty(teaID)) {
            getCourseList("1", true);
        } else {
            getCourseList("0", true);
        }
        refreshlayout.finishRefresh(2000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The next page is requested with the same filter choice, and success appends its rows.
        PageNum++;
        if (TextUtils.isEmpty(teaID)) {
            getCourseList("1", true);
        } else {
            getCourseList("0", true);
        }

        refreshlayout.finishLoadMore(2000);
    }

    @Override
    public void setDataTime(String startTime, String endTime) {

        String time = DateTime.time();
        // When comparData(now, picked) returns 1, the pick is rejected with a toast and nothing
        // else changes.
        int i = DataUtils.comparData(getContext(), time, startTime);
        if (i == 1) {

            ToastUtil.show(getContext(), "选择时间不能小于当前日期时间", 1);
            return;
        }
        String time12 = DateTime.time12();
        // If comparData(picked, DateTime.time12()) returns 2, the picked time itself becomes the
        // start; otherwise the start moves to midnight, so date D gives "D 00:00:00".
        if (DataUtils.comparData(getActivity(), startTime, time12) == 2) {
            beginDate = startTime;
        } else {
            String date = startTime.split(" ")[0];
            beginDate = date + " 00:00:00";
        }
        // The window always ends at 23:59:59 on beginDate's day, and the title shows only that
        // date.
        endDate = beginDate.split(" ")[0] + " 23:59:59";

        baseActivity.cent_tv.setText(beginDate.split(" ")[0]);
        PageNum = 1;
        list.clear();
        getCourseList(TextUtils.isEmpty(teaID) ? "1" : "0", true);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String msg) {
        // "change_data_yuyue" always reloads page one, while "yuyue_time_change" reloads only when
        // comparDataHHmm(now, Listtime) returns 1.
        if (msg.equals("change_data_yuyue")) {
            ((BaseActivity) mContext).setBarColor(getActivity(), com.zyq.easypermission.R.color.white);
            list.clear();
            PageNum = 1;
            getCourseList(TextUtils.isEmpty(teaID) ? "1" : "0", true);
        } else if (msg.equals("yuyue_time_change")) {
            ((BaseActivity) mContext).setBarColor(getActivity(), com.zyq.easypermission.R.color.white);
            Nowtime = DateTimeUtil.getNowDate();
            int i1 = DataUtils.comparDataHHmm(getActivity(), Nowtime, Listtime);
            if (i1 == 1) {
                list.clear();
                PageNum = 1;
                getCourseList(TextUtils.isEmpty(teaID) ? "1" : "0", true);

            }
        }

    }
}
