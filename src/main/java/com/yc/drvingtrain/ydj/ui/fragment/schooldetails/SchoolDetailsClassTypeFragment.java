/*
 * Lists the class types offered by a school or a coach, and opens a detail screen for the tapped
 * one. initData reads the host activity's intent. With no "teacherId" extra it queries by
 * "driverId" and "driveType"; otherwise it queries by "teacherId" alone, and the presenter answers
 * with request id 33. A non-empty result fills the adapter and swaps the empty view for the list.
 * A failure shows the empty view unless an earlier reply left items in list.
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
import com.yc.drvingtrain.ydj.mode.bean.sign.ClassTypeListBean;
import com.yc.drvingtrain.ydj.presenter.fragment_presenter.sign.ClassTypeInfoPresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.ui.activity.sign.ClassTypeDetailsActiivty;
import com.yc.drvingtrain.ydj.ui.adapter.sign.SchoolDetailsClassTypeAdapter;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchoolDetailsClassTypeFragment extends BaseFragment<CallBack, ClassTypeInfoPresenter> implements CallBack {

    /**
     * Assigned from R.id.empty by SchoolDetailsClassTypeFragment_ViewBinding, unlike the list,
     * which is looked up directly.
     */
    @BindView(R.id.empty)
    LinearLayout empty;

    private ListView classType_lv;
    private SchoolDetailsClassTypeAdapter adapter;


    @Override
    protected void setLinstener() {

    }

    @Override
    public ClassTypeInfoPresenter creatPresenter() {
        return new ClassTypeInfoPresenter(getActivity());
    }

    @Override
    public CallBack careatView() {
        return this;
    }

    @Override
    public int getLayout() {
        return R.layout.schooldetails_classtype_fragment;
    }

    /**
     * Last data received for request 33, possibly null or empty; fail reads it to choose which
     * view to show.
     */
    private List<ClassTypeListBean.DataBean> list;

    @Override
    public void initView() {
        classType_lv = $findViewById(R.id.classType_lv);

        // The adapter is created once and starts empty until request 33 returns.
        classType_lv.setAdapter(adapter == null ? adapter = new SchoolDetailsClassTypeAdapter(getContext(), new ArrayList<ClassTypeListBean.DataBean>()) : adapter);

        classType_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ClassTypeListBean.DataBean item = (ClassTypeListBean.DataBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // The class id is sent as text; teacherId is copied from the intent and is null in
                // school mode.
                bundle.putString("classId", item.calssid + "");
                bundle.putString("teacherId", getActivity().getIntent().getStringExtra("teacherId"));
                $startActivity(ClassTypeDetailsActiivty.class, bundle);
            }
        });
    }

    @Override
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        // The presence of a "teacherId" extra decides the query keys, so a coach id takes priority
        // over school and drive type.
        if (getActivity().getIntent().getStringExtra("teacherId") == null) {
            map.put("driverId", getActivity().getIntent().getStringExtra("driverId"));
            map.put("driveType", getActivity().getIntent().getStringExtra("driveType"));
        } else
            map.put("teacherId", getActivity().getIntent().getStringExtra("teacherId"));
        getPresenter().getClassTypeInfo(map);
    }

    @Override
    public void success(ReqTag tag, BaseBean bean) {
        // Other request ids are ignored. A null or empty reply leaves visibility as it was.
        if (tag.getReqId() == 33) {
            ClassTypeListBean listBean = (ClassTypeListBean) bean;
            list = listBean.data;
            if (list != null && list.size() != 0) {
                classType_lv.setVisibility(View.VISIBLE);
                empty.setVisibility(View.GONE);
                adapter.setListData(list);
            }
        }
    }

    @Override
    public void fail(ReqTag tag, String msg) {
        // Runs for any failed request, whatever its tag, and keeps earlier results visible.
        if (list == null || list.size() == 0) {
            classType_lv.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        } else {
            classType_lv.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
