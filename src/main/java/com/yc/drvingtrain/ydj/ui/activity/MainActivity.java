/*
 * Main screen that hosts three fragments (home, booking and profile) behind a bottom navigation
 * bar, showing one at a time by hiding the current one and showing the chosen one. Taps, an
 * "aginyuyue" broadcast and EventBus strings all end in the same selection listener, which also
 * registers the update check again. The booking tab opens only when an ID card number is stored;
 * otherwise a binding dialog appears. The signature check runs at creation, and the receiver and
 * EventBus registrations made at startup are released in onDestroy.
 */
package com.yc.drvingtrain.ydj.ui.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allenliu.versionchecklib.core.http.HttpParams;
import com.allenliu.versionchecklib.core.http.HttpRequestMethod;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.pgyersdk.update.PgyUpdateManager;
import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.base.BaseFragment;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.bean.myfragment_bean.UpdateBean;
import com.yc.drvingtrain.ydj.presenter.activity_presenter.TestPresenter;
import com.yc.drvingtrain.ydj.ui.ApplicationCallBack;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.ui.activity.me.UserBindActivit;
import com.yc.drvingtrain.ydj.ui.fragment.HomeFragment;
import com.yc.drvingtrain.ydj.ui.fragment.MyFragment;
import com.yc.drvingtrain.ydj.ui.fragment.YuYueFragment;
import com.yc.drvingtrain.ydj.utils.ApkUtil;
import com.yc.drvingtrain.ydj.utils.AppManager;
import com.yc.drvingtrain.ydj.utils.BottomNavigationViewHelper;
import com.yc.drvingtrain.ydj.utils.EvantAction;
import com.yc.drvingtrain.ydj.utils.SignCheck;
import com.yc.drvingtrain.ydj.utils.SpUtils;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<CallBack, TestPresenter> implements CallBack {
    @BindView(R.id.bottom_navigation_view)
    BottomNavigationView bottomNavigationBar;
    /**
     * Fragments in tab order (0 home, 1 booking, 2 profile); switchFragment and the menu item
     * positions both rely on this order.
     */
    private ArrayList<BaseFragment> mFragments;
    private HomeFragment mMainPagerFragment;
    private YuYueFragment yuYueFragment;
    private MyFragment myFragment;
    private MyReciver myReciver;
    /**
     * Index of the fragment on screen. It starts at 0, so on the first switchFragment(0) the home
     * fragment is hidden and then shown in the same transaction.
     */
    private int mLastFgIndex;


    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public CallBack careatView() {
        return this;
    }

    /**
     * onCreate calls this static hook unconditionally, so setOnApplicationListener must run before
     * this activity is created or onCreate throws a NullPointerException.
     */
    public static ApplicationCallBack applicationCallBack;

    public static void setOnApplicationListener(
            ApplicationCallBack applicationCallBack1) {
        applicationCallBack = applicationCallBack1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the system is recreating the activity; other activities are then
        // finished back to this one.
        if (savedInstanceState != null) {
            AppManager.finishAllToMainActivity(this);
        }
        applicationCallBack.agreeSuccess();
        EventBus.getDefault().register(this);

        singCheck();


    }

    @Override
    public void initView() {
        ButterKnife.bind(this);

        // Order matters: the fragment list must exist before initNavigation calls
        // switchFragment(0).
        initNavigationData();
        initNavigation();
        setLeft_tv();
    }

    private void singCheck() {
        // On a failed check only an error tip is shown, and onCreate carries on.
        SignCheck signCheck = new SignCheck(this, "8D:1E:B8:FE:88:0B:87:BD:B2:E3:D9:4A:34:9E:C5:40:DD:CC:89:64");

        boolean success = signCheck.check();
        if (!success) {
            signCheck.showCheckErrorTips();
        }
    }


    //软件自动更新
    private void updateVersion() {
        // Registered again each time this runs, which is on every resume and every tab selection.
        new PgyUpdateManager.Builder()
                .setForced(true)                //强制提示更新
                .setUserCanRetry(false)         //失败后不提示重新下载
                .setDeleteHistroyApk(false)     //检查更新前不删除本地历史 Apk
                .register();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVersion();

    }

    @Override
    protected void setLeft_tv() {
        super.setLeft_tv();
        left_tv.setVisibility(View.INVISIBLE);
    }


    @Override
    public void onBackPressed() {
        // 直接退到后台
        moveTaskToBack(false);
    }

    @Override
    public void widgetClick(View view) {

    }


    @Override
    protected void initData() {
        IntentFilter intentFilter = new IntentFilter();
        // Registered here and released in onDestroy, whose null check covers the case where
        // initData never ran.
        intentFilter.addAction("aginyuyue");
        myReciver = new MyReciver();
        registerReceiver(myReciver, intentFilter);
    }

    @Override
    public TestPresenter creatPresenter() {
        return new TestPresenter(this);
    }

    @Override
    public void success(ReqTag tag, BaseBean baseBean) {

    }

    @Override
    public void fail(ReqTag tag, String error) {

    }


    public class MyReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Selecting item 1 in code fires the same listener as a tap, so the broadcast also
            // passes through the booking tab's ID-card check.
            bottomNavigationBar.setSelectedItemId(bottomNavigationBar.getMenu().getItem(1).getItemId());
        }
    }

    private void initNavigationData() {
        mFragments = new ArrayList<>();
        // Fragments restored from an earlier instance are removed first; otherwise they would sit
        // in the container beside the fresh instances created below.
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment || fragment instanceof YuYueFragment
                    || fragment instanceof MyFragment) {
                restored.remove(fragment);
            }
        }
        // Committing synchronously makes the removals finish before switchFragment adds the new
        // fragments.
        restored.commitNowAllowingStateLoss();
        mMainPagerFragment = HomeFragment.getInstance(null, null);
        yuYueFragment = YuYueFragment.getInstance(null, null);
        myFragment = MyFragment.getInstance(null, null);

        mFragments.add(mMainPagerFragment);
        mFragments.add(yuYueFragment);
        mFragments.add(myFragment);
    }


    private void initNavigation() {
        // Sets up the home tab directly with the same steps as the listener's home case, because
        // the listener is not attached yet.
        EventBus.getDefault().post("home_fragment");
        initRightSmIcon();
        setLl_bar(View.VISIBLE);
        setTitle2(getResources().getString(bokecc.sdk.R.string.app_name));
        switchFragment(0);

        BottomNavigationViewHelper.disableShiftMode(bottomNavigationBar);

        bottomNavigationBar.setOnNavigationItemSelectedListener(

                new BottomNavigationView.OnNavigationItemSelectedListener() {

                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {

                        updateVersion();
                        switch (item.getItemId()) {
                            case R.id.tab_main_pager:
                                EventBus.getDefault().post("home_fragment");
                                initRightSmIcon();
                                setLl_bar(View.VISIBLE);
                                setTitle2(getResources().getString(bokecc.sdk.R.string.app_name));
                                switchFragment(0);
                                break;
                            case R.id.tab_navigation:
                                initRightIcon();
                                // The default "" for a missing value means an absent ID card
                                // number counts as not bound, so the booking fragment is not
                                // shown.
                                String idCardNo = (String) SpUtils.get(MainActivity.this, "idcardno", "");
                                if (TextUtils.isEmpty(idCardNo)) {
                                    //没有绑定身份证号
                                    ShowDialog();

                                } else {
                                    EventBus.getDefault().post("yuyue_time_change");
                                    setLl_bar(View.VISIBLE);
                                    right_tv1.setVisibility(View.VISIBLE);
                                    // The title uses only the part of beginDate before the first
                                    // space, for example "day time" becomes "day".
                                    setTitleYuyue(yuYueFragment.beginDate.split(" ")[0]);
                                    switchFragment(1);
                                }
                                break;
                            case R.id.tab_project:
                                EventBus.getDefault().post("change_data_me");
                                setLl_bar(View.GONE);
                                right_tv1.setVisibility(View.INVISIBLE);
                                setTitleMe("");
                                switchFragment(2);
                                break;
                            default:
                                break;
                        }
                        // Returns true even when the dialog branch left the booking fragment
                        // hidden; the dialog's cancel button then reselects home.
                        return true;
                    }
                });

    }

    private void initRightIcon() {
        Drawable drawable = getResources().getDrawable(R.drawable.shaixuan);
        // setCompoundDrawables uses the drawable's own bounds, so the bounds are set to the
        // minimum size first; without them the icon would be drawn at zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        right_tv1.setCompoundDrawables(null, null, drawable, null);
    }

    public void initRightSmIcon() {
        Drawable drawable = getResources().getDrawable(R.drawable.asicon_outline_scanner);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        right_tv_sm.setCompoundDrawables(null, null, drawable, null);
    }


    private void switchFragment(int position) {

        // Indexes at or past the list size are ignored.
        if (position >= mFragments.size()) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        BaseFragment to = mFragments.get(position);
        // Read before mLastFgIndex is overwritten, so it still points at the fragment now on
        // screen.
        Fragment from = mFragments.get(mLastFgIndex);

        mLastFgIndex = position;

        transaction.hide(from);
        // Each fragment is added to the container only the first time it is shown; later switches
        // only hide and show.
        if (!to.isAdded()) {
            transaction.add(R.id.fragment_group, to);
        }
        transaction.show(to);
        // Allowing state loss lets a switch run even after state is saved, for example when a
        // broadcast arrives while paused, but the change may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myReciver != null)
            unregisterReceiver(myReciver);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setListener() {

    }


    private void ShowDialog() {
        new AlertDialog.Builder(MainActivity.this)
                .setTitle("确定")
                .setMessage(R.string.no_bind_message)
                .setNegativeButton("取消", (dialog, which) -> {

                    // Cancelling returns the bar to home, which runs the listener's home case.
                    bottomNavigationBar.setSelectedItemId(bottomNavigationBar.getMenu().getItem(0).getItemId());
                    dialog.dismiss();
                })
                .setPositiveButton("确定", (dialog, which) -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "main");
                    $startActivity(UserBindActivit.class, bundle);
                    dialog.dismiss();
                })
                .create().show();
    }

    /**
     * Runs on the main thread because it changes the selected tab; strings other than the two
     * binding actions are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeData(String msg) {

        if (msg.equals(EvantAction.userBind)) {
            bottomNavigationBar.setSelectedItemId(bottomNavigationBar.getMenu().getItem(0).getItemId());
        }
        if (msg.equals(EvantAction.userBindFinish)) {
            // Selecting the booking tab after binding finishes reruns its ID-card check through
            // the listener.
            bottomNavigationBar.setSelectedItemId(bottomNavigationBar.getMenu().getItem(1).getItemId());
        }
    }


    /**
     * Posts fixed project and version parameters to an update server; the response decides whether
     * update dialog data is built.
     */
    private void VersionUpdate() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("projectName", "JP_GZPT_SJZ");
        httpParams.put("apkVersion", "V1.0.0");
        httpParams.put("apkCode", "JP_XY");

        AllenVersionChecker
                .getInstance()
                .requestVersion()
                .setRequestUrl("http://203.0.113.10:8080/appCommon/apk/updateApk.do?")
                .setRequestMethod(HttpRequestMethod.POST)
                .setRequestParams(httpParams)
                .request(new RequestVersionListener() {
                    @Override
                    public UIData onRequestVersionSuccess(String result) {

                        try {
                            Log.e("result-----", result);
                            if (result != null && !result.equals("")) {

                                UpdateBean info = new Gson().fromJson(result, UpdateBean.class);

                                if (info == null) {
                                    return null;
                                }

                                String apkAddress = info.getData().getDownloadUrl();
                                String versionInfo = info.getData().getAPKVersion();
                                String newMessage = info.getData().getUpdateLog();

                                String versionInfo2 = ApkUtil.getEclipseVersionInfo(MainActivity.this);
                                // Versions are compared as integers after stripping "V" and dots.
                                // For example, server "V1.2.3" gives 123 and local "1.2.0" gives
                                // 120; since 120 < 123, dialog data is returned.
                                String Version1 = versionInfo.replace("V", "").replace(".", "");
                                Log.i("d", Version1);
                                String Version2 = versionInfo2.replace(".", "");
                                Log.i("d", Version2);

                                if (Integer.parseInt(Version2) < Integer.parseInt(Version1)) {
                                    return UIData.create().setTitle("版本更新").setContent(newMessage).setDownloadUrl(apkAddress);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                        // Null is returned when the result is empty, not newer, or fails to parse.
                        // A missing data object throws above and also ends here through the catch.
                        return null;
                    }

                    @Override
                    public void onRequestVersionFailure(String message) {

                    }
                })
                .setForceUpdateListener(new ForceUpdateListener() {
                    @Override
                    public void onShouldForceUpdate() {
                        // When the library reports a forced update, this activity is closed.
                        finish();
                    }
                })
                .excuteMission(this);
    }
}
