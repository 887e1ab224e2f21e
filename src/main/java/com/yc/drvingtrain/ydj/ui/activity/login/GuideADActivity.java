/*
 * Shows a timed series of full-screen ad images fetched from the server, then sends the user to
 * MainActivity if the stored isLogin flag is 1, or to LoginAcivity otherwise. initData asks
 * TestPresenter for the pages. success builds one ImageView per entry, loads the first and starts
 * a TimeCount for its display time. Each TimeCount finish loads and shows the next image and
 * starts a new timer with that page's time; the finish on the last page leaves the activity. Empty
 * data, a failed request or the skip text leave at once, and tapping an image with a link opens it
 * and pauses auto-advance until the activity resumes.
 */
package com.yc.drvingtrain.ydj.ui.activity.login;

import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gyf.barlibrary.ImmersionBar;
import com.hd.http.util.TextUtils;
import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.bean.login_bean.TransitionPageBean;
import com.yc.drvingtrain.ydj.presenter.activity_presenter.TestPresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.ui.activity.MainActivity;
import com.yc.drvingtrain.ydj.ui.adapter.ViewPageAdapter;
import com.yc.drvingtrain.ydj.utils.MyViewPager;
import com.yc.drvingtrain.ydj.utils.SpUtils;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GuideADActivity extends BaseActivity<CallBack, TestPresenter> implements CallBack {

    /**
     * One ImageView per list entry, in the same order as list, so an index into one matches the
     * other.
     */
    private final ArrayList<View> images = new ArrayList<>();

    /**
     * Updated by onPageSelected; TimeCount reads it to choose the next entry.
     */
    private int currentPosition = 0;
    /**
     * The current page's duration in ms, set from displayTime × 1000, e.g. 5 seconds gives 5000.
     * onResume reuses it.
     */
    private long millisInFuture = 6000;
    private final long countDownInterval = 1000;
    private MyViewPager viewPager;
    public TimeCount timeCount;

    private ViewPageAdapter adapter;
    private List<TransitionPageBean.DataBean> list = new ArrayList<>();
    /**
     * Read from SpUtils in initView, with 0 as the default; only the value 1 routes to
     * MainActivity.
     */
    private int isLogin = 0;
    /**
     * Set when an image's link is opened, so the running timer's onFinish returns without
     * advancing. It is cleared on resume, or when a tapped image has no link.
     */
    private boolean isClick = false;

    @Override
    protected void initData() {
        getTransitionPage();
    }

    @Override
    public void initView() {
        showTransparentBarStyleLayout();
        isLogin = (int) SpUtils.get(this.getApplicationContext(), "isLogin", 0);
        ty_swicth = (TextView) $findById(R.id.ty_swicth);
        viewPager = (MyViewPager) $findById(R.id.vp);
        viewPager.setScrollble(false);

        // Skip leaves at once, choosing the next screen by isLogin.
        ty_swicth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin == 1) {
                    $startActivity(MainActivity.class);
                }else {
                    $startActivity(LoginAcivity.class);
                }
                GuideADActivity.this.finish();
            }
        });
        adapter = new ViewPageAdapter(images);
        viewPager.setAdapter(adapter);
        MyOnPageChangeListener listener = new MyOnPageChangeListener();
        viewPager.addOnPageChangeListener(listener);
    }

    private TextView ty_swicth;

    public void showTransparentBarStyleLayout() {
        setLl_bar(View.GONE);
        // Transparent status bar with dark icons and fitsSystemWindows(false), so the ad can draw
        // under the status bar.
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .init();
    }

    @Override
    public void success(ReqTag what, BaseBean data) {
        switch (what.getReqId()) {
            case 16:
                TransitionPageBean transitionPageBean = (TransitionPageBean) data;
                // The old list is emptied before being replaced. getData may give null, which the
                // next check treats like an empty result.
                list.clear();
                list = transitionPageBean.getData();
                if (list == null || list.size() == 0) {
                    if ( isLogin == 1) {
                        $startActivity(MainActivity.class);

                    } else {
                        $startActivity(LoginAcivity.class);

                    }
                    GuideADActivity.this.finish();
                    return;
                }
                setImages();
                break;
        }
    }

    @Override
    public void fail(ReqTag what, String data) {
        // Any failed request sends the user on rather than leaving an empty pager on screen.
        if ( isLogin == 1) {
            $startActivity(MainActivity.class);

        } else {
            $startActivity(LoginAcivity.class);

        }
        GuideADActivity.this.finish();

    }


    private void getTransitionPage() {
        HashMap<String, Object> params = new HashMap<>();
        getPresenter().getTransitionPage(params);
    }

    /**
     * Set once the activity has been stopped, e.g. after an ad link opens another screen. onResume
     * uses it so a fresh timer starts only on a return, not on the first resume.
     */
    private boolean isStop = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (isStop) {
            isClick = false;
            // The new timer uses millisInFuture of the last page shown, and clearing isClick lets
            // its finish advance again.
            timeCount = new TimeCount(millisInFuture, countDownInterval);
            timeCount.start();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        isStop = true;
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            if (isClick) {
                return;
            }
            // On the last page, e.g. position 2 of 3 entries, the series ends and the activity
            // moves on.
            if (currentPosition == list.size() - 1) {
                if ( isLogin == 1) {
                    GuideADActivity.this.$startActivity(MainActivity.class);
                } else {
                    GuideADActivity.this.$startActivity(LoginAcivity.class);
                }
                GuideADActivity.this.finish();
                return;

            }
            // The finished timer is cancelled and dropped before a new one replaces it in
            // timeCount.
            if (timeCount != null) {
                timeCount.cancel();
                timeCount = null;
            }
            // The next image is loaded only now, just before its page is shown. skipMemoryCache
            // and DiskCacheStrategy.NONE make Glide fetch it without caching.
            TransitionPageBean.DataBean dataBean = list.get(currentPosition + 1);
            millisInFuture = dataBean.getDisplayTime() * 1000;

            Glide.with(GuideADActivity.this).load(dataBean.getContentImg())
                    .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into((ImageView) images.get(currentPosition + 1));
            // setCurrentItem triggers onPageSelected, which moves currentPosition forward for the
            // next finish.
            viewPager.setCurrentItem(currentPosition + 1);
            /***********************定时器，设置每一张图片显示的时间*************************************/
            timeCount = new TimeCount(millisInFuture, countDownInterval);
            timeCount.start();
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    public void setImages() {
        images.clear();
        for (int i = 0; i < list.size(); i++) {
            TransitionPageBean.DataBean dataBean = list.get(i);
            ImageView imageView = new ImageView(this);
            // The view id is its list index, which pagerImageOnClick uses to find the entry's
            // link.
            imageView.setId(i);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            if (i == 0) {
                Glide.with(this).load(dataBean.getContentImg())
                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
                // Only index 0 sets the duration and starts the first timer; later pages get
                // theirs in TimeCount.onFinish.
                millisInFuture = dataBean.getDisplayTime() * 1000;
                timeCount = new TimeCount(millisInFuture, countDownInterval);
                timeCount.start();
            }
            imageView.setOnClickListener(new pagerImageOnClick());
            images.add(imageView);
        }
        adapter.notifyDataSetChanged();
    }

    private class pagerImageOnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // An empty jump link leaves auto-advance running. Otherwise isClick stops it and the
            // link opens through an ACTION_VIEW intent.
            if (TextUtils.isEmpty(list.get(v.getId()).getJumpConnection())) {
                isClick = false;
                return;

            }

            isClick = true;
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(list.get(v.getId()).getJumpConnection()));
            startActivity(intent);
        }
    }

    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;

        }
    }

    @Override
    public TestPresenter creatPresenter() {
        return new TestPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a pending onFinish from starting activities after this one is
        // destroyed.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }

    @Override
    public CallBack careatView() {
        return this;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_ad_guide;
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void widgetClick(View v) {

    }
}
