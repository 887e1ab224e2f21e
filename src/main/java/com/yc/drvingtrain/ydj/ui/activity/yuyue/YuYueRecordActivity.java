/*
 * Shows booking records as three labelled tabs, each backed by its own fragment in a
 * NoScrollViewPager. initView binds the views, sets the title and the left button, and then calls
 * initViewPager. That method pairs the title list with the fragment list through a
 * FragmentCommunityAdapter and links the tab row to the pager. The presenter callbacks, the click
 * hook and the tab listener are all empty.
 */
package com.yc.drvingtrain.ydj.ui.activity.yuyue;

import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.presenter.activity_presenter.TestPresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.ui.adapter.yuyue.FragmentCommunityAdapter;
import com.yc.drvingtrain.ydj.ui.fragment.yuyue.CancelYuYueFragment;
import com.yc.drvingtrain.ydj.ui.fragment.yuyue.HaveYuYueFragment;
import com.yc.drvingtrain.ydj.ui.fragment.yuyue.YuYueFinishFragment;
import com.yc.drvingtrain.ydj.utils.DisplayUtil;
import com.yc.drvingtrain.ydj.wedget.NoScrollViewPager;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.ArrayList;
import java.util.List;

public class YuYueRecordActivity extends BaseActivity<CallBack, TestPresenter> implements CallBack {

    @BindView(R.id.tabs)
    TabLayout tab_title;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    private FragmentCommunityAdapter fragmentAdapter;
    /**
     * These references are assigned in initViewPager and point to the same instances that the
     * adapter receives.
     */
    private YuYueFinishFragment yuYueFinishFragment;
    private HaveYuYueFragment haveYuYueFragment;
    private CancelYuYueFragment cancelYuYueFragment;

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public int getLayout() {
        return R.layout.yuyue_recrode_activity;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void initView() {
        // Binding must come before initViewPager, because tab_title and viewPager are null until
        // this call.
        ButterKnife.bind(this);
        setTitle("预约记录");
        setLeft_tv();
        initViewPager();
    }


    @Override
    public CallBack careatView() {
        return this;
    }

    @Override
    public TestPresenter creatPresenter() {
        return new TestPresenter(this);
    }

    @Override
    public void success(ReqTag tag, BaseBean base) {

    }

    @Override
    public void fail(ReqTag tag, String msg) {

    }


    private void initViewPager() {
        List<String> stringList = new ArrayList<>();
        stringList.add("已完成");
        stringList.add("已预约");
        stringList.add("已取消");
        //添加头部名称
        for (int i = 0; i < stringList.size(); i++) {
            // Fills the tab row from the titles; the setupWithViewPager call below rebuilds the
            // row from the adapter.
            tab_title.addTab(tab_title.newTab().setText(stringList.get(i)));
        }
        //添加页面
        List<Fragment> fragments = new ArrayList<>();
        // The fragment order must match stringList: index 0 pairs with the first title, 1 with the
        // second and 2 with the third.
        fragments.add(yuYueFinishFragment = new YuYueFinishFragment() );
        fragments.add(haveYuYueFragment = new HaveYuYueFragment() );
        fragments.add(cancelYuYueFragment = new CancelYuYueFragment() );

        // The adapter receives both lists, so their sizes and order must stay in step.
        fragmentAdapter = new FragmentCommunityAdapter(getSupportFragmentManager(), fragments, stringList);
        viewPager.setAdapter(fragmentAdapter);
        // TabLayout clears its tabs here and repopulates them from the adapter's page titles, and
        // selecting a tab then switches pages.
        tab_title.setupWithViewPager(viewPager);
        DisplayUtil.dynamicSetTabLayoutMode(tab_title);
        //将适配器得到的view放到之前定义好的tablayout布局里
        tab_title.setTabsFromPagerAdapter(fragmentAdapter);

        // All three callbacks are empty, so tab-to-page switching relies on the pager link set up
        // above.
        tab_title.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

}
