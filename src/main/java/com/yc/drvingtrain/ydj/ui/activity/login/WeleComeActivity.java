/*
 * Splash screen that fades in the welcome layout over three seconds and then picks the next
 * screen. initView reads the isLogin flag from SpUtils, and the animation end listener uses it: 1
 * goes straight to GuideADActivity, any other value asks ReservoirUtils whether the guide has been
 * seen, sending an unseen guide to GuideActivity and otherwise to GuideADActivity. Each path
 * finishes this activity, so back does not return to the splash.
 */
package com.yc.drvingtrain.ydj.ui.activity.login;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.gyf.barlibrary.ImmersionBar;
import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.presenter.activity_presenter.TestPresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.utils.ReservoirUtils;
import com.yc.drvingtrain.ydj.utils.SpUtils;
import com.yc.drvingtrain.ydj.xian.R;

public class WeleComeActivity extends BaseActivity<CallBack,TestPresenter>{

    private RelativeLayout welecon_ll;
    private int isLogin = 0;
    @Override
    public void initView() {
        // Defaults to 0 when the key is missing; the cast expects the stored value to be an
        // Integer.
        isLogin = (Integer) SpUtils.get(getApplicationContext(),"isLogin",0);
        welecon_ll = $findById(R.id.welecome_ll);
        showTransparentBarStyleLayout();
    }

    @Override
    protected void setListener() {

    }

    @Override
    public TestPresenter creatPresenter() {
        return new TestPresenter(this);
    }

    @Override
    public void widgetClick(View v) {

    }
    public void showTransparentBarStyleLayout() {
        // Hides the shared title bar and makes the status bar transparent with dark icons over the
        // full-screen layout.
        setLl_bar(View.GONE);
        ImmersionBar.with( this)
                .transparentStatusBar()
                .statusBarDarkFont( true)
                .fitsSystemWindows( false)
                .init();
    }
    @Override
    public CallBack careatView() {
        // A callback that does nothing, because this screen sends no requests.
        return new CallBack() {
            @Override
            public void success(ReqTag reqTag, BaseBean bean) {

            }

            @Override
            public void fail(ReqTag reqTag, String mesage) {

            }
        };
    }

    @Override
    protected void initData() {
        // Fades from 10% to full opacity over 3000 ms; fillAfter keeps the view fully opaque after
        // the fade.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f,1.0f);
        alphaAnimation.setDuration(3000);
        alphaAnimation.setFillAfter(true);
        welecon_ll.startAnimation(alphaAnimation);
        // The listener is added right after startAnimation; the animation runs on later frames, so
        // onAnimationEnd still fires.
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (isLogin == 1){
                    $startActivity(GuideADActivity.class);
                    finish();
                }else {
                 goNextPage();}

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    private void goNextPage() {
        // getGuide(false) returns false unless a guide flag is stored, so a first launch shows
        // GuideActivity.
        if (!ReservoirUtils.getGuide(false)) {
            $startActivity(GuideActivity.class);
            finish();
        } else {
            $startActivity(GuideADActivity.class);
            finish();
        }
    }
    @Override
    public int getLayout() {
        return R.layout.welecome_xml;
    }
}
