/*
 * Lists the coaches of a school and opens a coach's detail screen when one is tapped. initData
 * sends one presenter request keyed by the activity's "driverId" and "driveType" extras. Reply id
 * 23 with data fills the adapter, after setting its object tag to 2, and shows the list instead of
 * the empty view. A failure shows the empty view only when no coach list has been received.
 */
package com.yc.drvingtrain.ydj.ui.fragment.schooldetails;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.yc.drvingtrain.ydj.base.BaseFragment;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.bean.sign.TeacherListBean;
import com.yc.drvingtrain.ydj.presenter.fragment_presenter.sign.DriveSchoolePresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.ui.activity.sign.TeacherDetailsActivity;
import com.yc.drvingtrain.ydj.ui.adapter.sign.SignAdapter;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchoolDetailsTeacherFragment extends BaseFragment<CallBack, DriveSchoolePresenter> implements CallBack {

    private ListView dtTeacher_lv;
    private SignAdapter adapter;

    /**
     * Assigned from R.id.empty by SchoolDetailsTeacherFragment_ViewBinding.
     */
    @BindView(R.id.empty)
    LinearLayout empty;
    /**
     * Last data received for request 23; fail reads it to decide between the list and the empty
     * view.
     */
    private List<TeacherListBean.DataBean> list;


    @Override
    protected void setLinstener() {

    }

    @Override
    public DriveSchoolePresenter creatPresenter() {
        return new DriveSchoolePresenter(getActivity());
    }

    @Override
    public CallBack careatView() {
        return this;
    }

    @Override
    public int getLayout() {
        return R.layout.schooldetails_teacher_fragment;
    }

    @Override
    public void initView() {
        dtTeacher_lv = $findViewById(R.id.dtTeacher_lv);

        // The adapter is created once and starts empty.
        dtTeacher_lv.setAdapter(adapter == null ? adapter = new SignAdapter(getContext(), new ArrayList<TeacherListBean.DataBean>()) : adapter);
        dtTeacher_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TeacherListBean.DataBean item = (TeacherListBean.DataBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // Only the coach id is passed on, as text.
                bundle.putString("teacherId", item.teacherId + "");
                $startActivity(TeacherDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    public void initData() {
        getTeacherList();
    }

    private void getTeacherList() {
        Map<String, Object> map = new HashMap<>();
        // getStringExtra gives null for missing extras, and those nulls go into the map as they
        // are.
        map.put("driverId", getActivity().getIntent().getStringExtra("driverId"));
        map.put("driveType", getActivity().getIntent().getStringExtra("driveType"));
        getPresenter().teacherList(map);
    }

    @Override
    public void success(ReqTag tag, BaseBean bean) {
        if (tag.getReqId()==23){
            TeacherListBean teacherListBean = (TeacherListBean) bean;
            list = teacherListBean.data;
            if (list != null && list.size() != 0) {
                dtTeacher_lv.setVisibility(View.VISIBLE);
                empty.setVisibility(View.GONE);
                // On each non-empty reply the tag is set before the data is handed to the adapter.
                adapter.setObgectTag(2);
                adapter.setListData(teacherListBean.data);
            }
        }
    }

    @Override
    public void fail(ReqTag tag, String msg) {
        // Runs for any failed request and keeps a list that has already loaded.
        if (list == null || list.size() == 0) {
            dtTeacher_lv.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        } else {
            dtTeacher_lv.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
