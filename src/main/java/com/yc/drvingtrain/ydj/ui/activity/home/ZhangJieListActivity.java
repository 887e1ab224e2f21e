/*
 * Loads the chapter list for one subject and opens a chapter screen when a row is tapped. initData
 * reads the subject type from the intent and asks ZhangJieListPresenter for the list. A success
 * with request tag 21 stores the returned bean and binds its data to the ListView. A row click
 * passes the type and that row's curId to ZhangJieActivity.
 */
package com.yc.drvingtrain.ydj.ui.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.bean.home_bean.ZhangJieBean;
import com.yc.drvingtrain.ydj.presenter.activity_presenter.home.ZhangJieListPresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.ui.adapter.adapter_home.ZhengJieAdapter;
import com.yc.drvingtrain.ydj.utils.SpUtils;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.HashMap;
import java.util.Map;

public class ZhangJieListActivity extends BaseActivity<CallBack, ZhangJieListPresenter> implements CallBack {
    private String type;
    private ListView lvList;
    /**
     * Latest response; list positions index directly into its data list.
     */
    private ZhangJieBean zhangJieBean;
    @Override
    public int getLayout() {
        return R.layout.activity_zhangjie_list;
    }
    @Override
    protected void initData() {
        type = getIntent().getExtras().getString("type");
        getListShunXu();
    }

    private void getListShunXu() {
        // Both values are cast to String, so these preference keys must hold strings.
        String idcardno = (String) SpUtils.get(this, "idcardno", "");
        String driveName = (String) SpUtils.get(this, "userDriveTypeName", "");
        Object drivetypename = SpUtils.get(this, "drivetypename", "");
        Map<String, Object> map = new HashMap<>();
        // Concatenation: type "1" becomes subjectId "12".
        map.put("subjectId", type +"2");
        // Learners without an ID card number use their saved drive type, or "C1" when none is
        // saved; those with one use drivetypename instead.
        if (TextUtils.isEmpty(idcardno)){
            if (TextUtils.isEmpty(driveName)){
                map.put("TrainTypeName","C1");
            }else{
                map.put("TrainTypeName",driveName);
            }
        }else{
            map.put("TrainTypeName",drivetypename);
        }
        ((ZhangJieListPresenter) getPresenter()).getSecondConfigInfo(map);

    }

    @Override
    public void initView() {
        lvList = (ListView) findViewById(R.id.lv_list);
        setTitle("章节练习");
        setLeft_tv();
    }

    @Override
    public ZhangJieListPresenter creatPresenter() {
        return new ZhangJieListPresenter(this);
    }

    @Override
    protected void setListener() {
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                bundle.putString("type",type + "");
                // Rows exist only after success() has set zhangJieBean, so position i maps
                // straight to data.get(i).
                bundle.putString("parmType",zhangJieBean.data.get(i).curId + "" );
                $startActivity(ZhangJieActivity.class, bundle);
            }
        });
    }

    @Override
    public CallBack careatView() {
        return this;
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void success(ReqTag tag, BaseBean bean) {
        if (tag.getReqId() == 21) {
            zhangJieBean = (ZhangJieBean) bean;
            // A new adapter is built on each response, replacing the previous list.
            ZhengJieAdapter adapter = new ZhengJieAdapter(this, zhangJieBean.data);
            lvList.setAdapter(adapter);
        }
    }

    @Override
    public void fail(ReqTag tag, String msg) {

    }
}
