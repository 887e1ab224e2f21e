/*
 * Shows the recommend list after sign-up. The list is filled with two empty entries through
 * RecommendTeacherAdapter, and the screen makes no requests and sets no listeners.
 */
package com.yc.drvingtrain.ydj.ui.activity.sign;

import android.view.View;
import android.widget.ListView;

import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.presenter.activity_presenter.TestPresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.ui.adapter.sign.RecommendTeacherAdapter;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.ArrayList;
import java.util.List;

public class SignSuccessActivity extends BaseActivity<CallBack, TestPresenter> implements CallBack {

    private ListView listView;
    private RecommendTeacherAdapter adapter;

    @Override
    protected void initData() {
        // initData relies on the adapter created in initView and hands it two empty strings as
        // entries.
        List<String>list=new ArrayList<>();
        list.add("");
        list.add("");
        adapter.setListData(list);
    }

    @Override
    public void initView() {
        listView=$findById(R.id.Recommend_lv);
        // The adapter starts with an empty list, and initData replaces it through setListData.
        if (null==adapter){
            adapter=new RecommendTeacherAdapter(this,new ArrayList<String>());
        }
        listView.setAdapter(adapter);
    }

    /**
     * Both factory methods return null, so no presenter is created for this screen.
     */
    @Override
    public CallBack careatView() {
        return null;
    }

    @Override
    public TestPresenter creatPresenter() {
        return null;
    }

    @Override
    protected void setListener() {

    }

    @Override
    public int getLayout() {
        return R.layout.sign_success_activity;
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void success(ReqTag tag, BaseBean bean) {

    }

    @Override
    public void fail(ReqTag tag, String msg) {

    }
}
