/*
 * Shows a booking screen with an expandable list of three hard-coded placeholder groups, and a
 * settle button that opens PaymentActivity. Everything happens in initView: it binds the annotated
 * views, fills dataList, and hands that list to a ListViewAdapter. It then expands every group and
 * installs a group-click listener that consumes clicks, so the groups stay open. The presenter
 * callbacks and the other base-class hooks are empty.
 */
package com.yc.drvingtrain.ydj.ui.activity.yuyue;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.bean.yuyue.ChildrenItem;
import com.yc.drvingtrain.ydj.mode.bean.yuyue.GroupItem;
import com.yc.drvingtrain.ydj.presenter.activity_presenter.TestPresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.ui.adapter.yuyue.ListViewAdapter;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCarActivity extends BaseActivity<CallBack, TestPresenter> implements CallBack {

    @BindView(R.id.children_cb)
    CheckBox childrenCb;
    /**
     * Not annotated for binding; it stays null until initView looks it up with $findById.
     */
    private ExpandableListView expandableListView;
    private ListViewAdapter adapter;
    /**
     * The single list of groups shown by the adapter; initDataList must fill it before the adapter
     * is built and before the expand loop reads its size.
     */
    private List<GroupItem> dataList = new ArrayList<>();
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.btn_settle)
    Button btnSettle;

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public int getLayout() {
        // The layout must contain children_cb, tv_amount, btn_settle and expanded_lv, because the
        // binding and the lookup below fail or return nothing without them.
        return R.layout.shopping_car_activity;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void initView() {
        // Must run first, because it assigns childrenCb, tvAmount and btnSettle and attaches their
        // click handlers to onViewClicked.
        ButterKnife.bind(this);
        setTitle("预约");
        right_tv1.setText(R.string.text_edit);
        expandableListView = $findById(R.id.expanded_lv);
        // Runs before the adapter is created; with an empty list the adapter would show nothing
        // and the expand loop would not run.
        initDataList();
        expandableListView.setGroupIndicator(null);
        adapter = new ListViewAdapter(this, dataList);
        expandableListView.setAdapter(adapter);

        expandableListView.setGroupIndicator(null);
        // Opens each group by index; with the three groups built below, that is indices 0, 1 and
        // 2.
        for (int i = 0; i < dataList.size(); i++) {
            expandableListView.expandGroup(i);
        }
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Returning true marks the click as handled, so the list never collapses a group
                // that the loop above expanded.
                return true;
            }
        });
    }

    @Override
    public CallBack careatView() {
        // The activity is its own view for the presenter, which reports back through success and
        // fail.
        return this;
    }

    @Override
    public TestPresenter creatPresenter() {
        // The presenter is handed this activity when it is constructed.
        return new TestPresenter(this);
    }

    @Override
    public void success(ReqTag tag, BaseBean base) {

    }

    @Override
    public void fail(ReqTag tag, String msg) {

    }

    @OnClick({R.id.tv_amount, R.id.btn_settle})
    public void onViewClicked(View view) {
        // Both bound views route here, but only btn_settle has a case, so a tap on the amount text
        // matches nothing and has no effect.
        switch (view.getId()) {

            case R.id.btn_settle:
                $startActivity(PaymentActivity.class);
                break;
        }
    }

    /**
     * 初始化数据
     */
    private void initDataList() {

        // Builds three groups holding 3, 2 and 3 children, eight rows in all, each item given the
        // same string for both constructor arguments. dataList is never cleared, so a second call
        // would append three more groups.
        List<ChildrenItem> childrenItemsList0 = new ArrayList<>();
        childrenItemsList0.add(new ChildrenItem("childrenItem1", "childrenItem1"));
        childrenItemsList0.add(new ChildrenItem("childrenItem2", "childrenItem2"));
        childrenItemsList0.add(new ChildrenItem("childrenItem3", "childrenItem3"));
        GroupItem groupItem0 = new GroupItem("groupItem1", "groupItem1", childrenItemsList0);
        dataList.add(groupItem0);

        List<ChildrenItem> childrenItemsList1 = new ArrayList<>();
        childrenItemsList1.add(new ChildrenItem("childrenItem4", "childrenItem4"));
        childrenItemsList1.add(new ChildrenItem("childrenItem5", "childrenItem5"));
        GroupItem groupItem1 = new GroupItem("groupItem2", "groupItem2", childrenItemsList1);
        dataList.add(groupItem1);

        List<ChildrenItem> childrenItemsList2 = new ArrayList<>();
        childrenItemsList2.add(new ChildrenItem("childrenItem6", "childrenItem6"));
        childrenItemsList2.add(new ChildrenItem("childrenItem7", "childrenItem7"));
        childrenItemsList2.add(new ChildrenItem("childrenItem8", "childrenItem8"));
        GroupItem groupItem2 = new GroupItem("groupItem3", "groupItem3", childrenItemsList2);
        dataList.add(groupItem2);
    }
}
