package com.yc.drvingtrain.ydj.ui.activity.sign;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.presenter.activity_presenter.TestPresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.ui.fragment.sign.FragmentTeacher;
import com.yc.drvingtrain.ydj.utils.EvantAction;
import com.yc.drvingtrain.ydj.xian.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 报名：教练列表（FragmentTeacher），搜索框与标题栏右侧的城市切换把消息发给它
 */
public class SignTeacherActivity extends BaseActivity<CallBack, TestPresenter> implements CallBack {

    @Override
    public void initView() {
        setTitle("教练");
        setLeft_tv();
        right_tv1.setText("西安");
    }

    @Override
    protected void initData() {
        FragmentTeacher fragment = new FragmentTeacher();
        Bundle args = new Bundle();
        args.putString("param1", EvantAction.searchContent);
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.teacher_fl, fragment).commit();
    }

    @Override
    protected void setListener() {
        right_tv1.setOnClickListener(this);
        EditText search = $findById(R.id.search_et);
        search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            EvantAction.searchContent = search.getText().toString().trim();
            EventBus.getDefault().post(EvantAction.searchContent.isEmpty() ? EvantAction.search_null
                    : EvantAction.search_teacher + "," + EvantAction.searchContent);
            return true;
        });
    }

    @Override
    public int getLayout() {
        return R.layout.sign_teacher_activity;
    }

    @Override
    public TestPresenter creatPresenter() {
        return new TestPresenter(this);
    }

    @Override
    public CallBack careatView() {
        return this;
    }

    @Override
    public void widgetClick(View v) {
        if (v == right_tv1) {
            String[] cities = {"石家庄", "张家口"};
            new AlertDialog.Builder(this).setItems(cities, (dialog, which) -> {
                right_tv1.setText(cities[which]);
                EventBus.getDefault().post(which == 0 ? EvantAction.shijiazhuang : EvantAction.zhangjialou);
            }).show();
        }
    }

    @Override
    public void success(ReqTag tag, BaseBean bean) {

    }

    @Override
    public void fail(ReqTag tag, String msg) {

    }
}
