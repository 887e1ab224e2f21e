/*
 * Shows the evaluations of either a coach or a driving school, and decides whether to show the
 * button that opens the evaluation screen. The "teacher" argument picks the mode: any value other
 * than -1 targets that coach with type "1", otherwise the school with type "2". Each onResume
 * sends two presenter requests, the list fetch answered with request id 272 and the check answered
 * with 273, and success routes on that id. Both request builders write the shared type field, and
 * onClick forwards it, so the button passes whatever mode the last request set.
 */
package com.yc.drvingtrain.ydj.ui.fragment.schooldetails;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.yc.drvingtrain.ydj.base.BaseFragment;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.bean.sign.SchoolEvaluateBean;
import com.yc.drvingtrain.ydj.presenter.activity_presenter.sign_presenter.EvaluateSignPresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.ui.activity.sign.PingJiaActivity;
import com.yc.drvingtrain.ydj.ui.adapter.sign.SchoolEvaluateAdapter;
import com.yc.drvingtrain.ydj.utils.SpUtils;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PingJiaFragment extends BaseFragment<CallBack, EvaluateSignPresenter> implements CallBack {

    /**
     * School id read from preferences under "DriveSchoolId", -1 when absent; in school mode it is
     * compared with driverIDSchool for the button and sent as objectId in the check.
     */
    private int driverId;
    /**
     * Coach id from the "teacher" argument; -1 selects school mode in every branch below.
     */
    private int teacherID;

    private ListView pingjia_lv;
    private SchoolEvaluateAdapter adapter;
    private TextView goPingJia_tv;
    /**
     * School id from the "driverID" argument; sent as driverId in the list request and forwarded
     * when the button is tapped.
     */
    private int driverIDSchool;
    private String type;
    /**
     * Logged-in student's coach id, kept as a String, so the int teacherID is turned into text
     * before the comparison in case 273.
     */
    private String teacherIDTeacher;

    @Override
    protected void setLinstener() {
        goPingJia_tv.setOnClickListener(this);
    }

    @Override
    public EvaluateSignPresenter creatPresenter() {
        return new EvaluateSignPresenter(getActivity());
    }

    @Override
    public CallBack careatView() {
        return this;
    }

    @Override
    public int getLayout() {
        return R.layout.pingjia_fragment;
    }

    @Override
    public void initView() {
        pingjia_lv = $findViewById(R.id.pingjia_lv);

        // The casts require the stored values to be an Integer and a String, or a
        // ClassCastException follows.
        driverId = (int) SpUtils.get(getActivity(), "DriveSchoolId", -1);
        teacherIDTeacher = (String) SpUtils.get(getActivity(), "TeacherId", "");
        // The arguments Bundle must be set before this runs, because getArguments() is
        // dereferenced directly.
        teacherID = getArguments().getInt("teacher", -1);
        driverIDSchool = getArguments().getInt("driverID", -1);
        goPingJia_tv = $findViewById(R.id.goPingJia_tv);

        // The adapter is built only once and reused if the view is recreated; it starts empty
        // until request 272 returns.
        pingjia_lv.setAdapter(adapter == null ? adapter = new SchoolEvaluateAdapter(getActivity(), new ArrayList<SchoolEvaluateBean.DataBean>()) : adapter);

    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests are sent again on every resume, so coming back from the evaluation screen
        // refreshes the list and the button.
        getStudentEvaluate();
        checkStudentEvaluateOne();
    }

    @Override
    public void onClick(View v) {
        if (v == goPingJia_tv) {
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            // Ids travel as strings; in school mode teacherID is -1, so "-1" is sent.
            bundle.putString("teacherID", teacherID + "");
            bundle.putString("driverID", driverIDSchool + "");
            $startActivity(PingJiaActivity.class, bundle);
        }
    }

    @Override
    public void success(ReqTag tag, BaseBean bean) {
        switch (tag.getReqId()) {
            case 272:
            // Request 272 answers getStudentEvaluate; the returned list replaces the adapter
            // contents as given.
            SchoolEvaluateBean evaluateBean = (SchoolEvaluateBean) bean;
            List<SchoolEvaluateBean.DataBean> data = evaluateBean.getData();
            adapter.setListData(data);
            break;

            // The button is hidden unless a non-empty "idcardno" is stored. With a coach id
            // present, it is also shown only for the student's own coach; without one, only when
            // the stored school equals the argument school.
            case 273:
                if (!TextUtils.isEmpty((String) SpUtils.get(getActivity(), "idcardno", ""))) {
                if (teacherID != -1) {
                    if ((teacherID + "").equals(teacherIDTeacher)) {
                        goPingJia_tv.setVisibility(View.VISIBLE);
                    } else {
                        goPingJia_tv.setVisibility(View.GONE);
                    }
                } else {
                    if (driverId == driverIDSchool) {
                        goPingJia_tv.setVisibility(View.VISIBLE);
                    } else {
                        goPingJia_tv.setVisibility(View.GONE);
                    }
                }
            } else {
                goPingJia_tv.setVisibility(View.GONE);
            }
                break;
        }

    }

    @Override
    public void fail(ReqTag tag, String msg) {
        // Only a failed check hides the button; a failed list fetch leaves the current list
        // showing.
        if (tag.getReqId() == 273) {
            goPingJia_tv.setVisibility(View.GONE);
        }
    }


    /**
     * 获取评价列表
     */
    private void getStudentEvaluate() {
        // Example: teacher argument 5 gives {teacherId=5, type="1", driverId=driverIDSchool}; with
        // no coach the map holds only type "2" and driverId.
        Map<String, Object> map = new HashMap<>();
        if (teacherID != -1) {
            map.put("teacherId", teacherID);
            type = "1";
        } else {
            type = "2";
        }
        map.put("type", type);
        map.put("driverId", driverIDSchool);
        getPresenter().getStudentEvaluate(map);
    }

    /**
     * 检查学生是否对教练或驾校评价过
     */
    private void checkStudentEvaluateOne() {
        Map<String, Object> map = new HashMap<>();
        String studentId = (String) SpUtils.get(getActivity(), "userId", "");
        // In coach mode objectId is the argument coach; in school mode it is the school from
        // preferences, not the argument school.
        if (teacherID != -1) {
            map.put("objectId", teacherID);
            type = "1";
        } else {
            map.put("objectId", driverId);
            type = "2";
        }
        map.put("studentId", studentId);
        map.put("type", type);

        getPresenter().checkStudentEvaluateOne(map);
    }
}
