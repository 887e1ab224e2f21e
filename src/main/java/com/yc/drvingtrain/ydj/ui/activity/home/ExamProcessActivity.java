/*
 * Shows a vertically scrolling study-process page with four stacked image sections, each tied to a
 * header layout above it. Scrolling highlights the header of the section in view, and tapping a
 * header smoothly scrolls to that section. The scroll listener compares the offset with cumulative
 * measured heights of iv_process1..3 and restyles all four headers together (18 vs 15 text size,
 * bold vs normal) and their selected state. Four boolean flags record which band was last applied,
 * so each band restyles once on entry. onClick presets those flags so that only the target band
 * fires during a smooth scroll.
 */
package com.yc.drvingtrain.ydj.ui.activity.home;

import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.presenter.activity_presenter.TestPresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.utils.MyScrollView;
import com.yc.drvingtrain.ydj.utils.PixelUtils;
import com.yc.drvingtrain.ydj.xian.R;

/**
 * Acts as its own CallBack view for TestPresenter; the request callbacks are empty because no
 * request is issued from this screen.
 */
public class ExamProcessActivity extends BaseActivity<CallBack, TestPresenter> implements CallBack {
    private LinearLayout kemuyi_tv_layout, kemuer_tv_layout, kemusan_tv_layout, kemusi_tv_layout;
    private TextView kemuyi_tv, kemuer_tv, kemusan_tv, kemusi_tv;
    private MyScrollView scrollView;
    private ImageView iv_process1, iv_process2, iv_process3, iv_process4;
    private View view;
    /**
     * A false flag means entering that band will apply its styling. After a band fires, only its
     * own flag is true, which stops repeated onScroll calls inside the same band from restyling
     * again.
     */
    private boolean isOneFlag=false,isTwoFlag=false,isThreeFlag=false,isFourFlag=false;

    @Override
    public int getLayout() {
        return R.layout.activity_exam_process;
    }

    @Override
    public void initView() {
        setTitle("“亿学车”学习流程");
        setLeft_tv();
        iv_process1=$findById(R.id.iv_process1);
        iv_process2=$findById(R.id.iv_process2);
        iv_process3=$findById(R.id.iv_process3);
        iv_process4=$findById(R.id.iv_process4);
        scrollView = $findById(R.id.scrollView);
        kemuyi_tv_layout = $findById(R.id.kemuyi_tv_layout);
        kemuer_tv_layout = $findById(R.id.kemuer_tv_layout);
        kemusan_tv_layout = $findById(R.id.kemusan_tv_layout);
        kemusi_tv_layout = $findById(R.id.kemusi_tv_layout);
        kemuyi_tv = $findById(R.id.kemuyi_tv);
        kemuer_tv = $findById(R.id.kemuer_tv);
        kemusan_tv = $findById(R.id.kemusan_tv);
        kemusi_tv = $findById(R.id.kemusi_tv);
        // Starts with the first header large, bold and selected; isOneFlag is still false at this
        // point.
        setKemuTextSize(18,15,15,15);
        setKemuTextBold(Typeface.DEFAULT_BOLD,Typeface.defaultFromStyle(Typeface.NORMAL),Typeface.defaultFromStyle(Typeface.NORMAL),Typeface.defaultFromStyle(Typeface.NORMAL));
        setTextViewSelect(kemuyi_tv_layout);
        kemuyi_tv_layout.setOnClickListener(this);
        kemuer_tv_layout.setOnClickListener(this);
        kemusan_tv_layout.setOnClickListener(this);
        kemusi_tv_layout.setOnClickListener(this);
        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {

                // scrollY goes through dip2px and then px2dip, and the result is compared with
                // getMeasuredHeight values.
                int mScrollY = PixelUtils.dip2px(ExamProcessActivity.this, scrollY);
                int totalHeight = PixelUtils.px2dip(ExamProcessActivity.this,mScrollY);
                Log.d("--11--",scrollY+"---"+totalHeight);
                // Example with image heights 1000, 800 and 900: band one is [0,1000), band two
                // [1000,1800), band three [1800,2700), and band four is 2700 and above. The four
                // ranges do not overlap, so at most one block runs per call.
                if(totalHeight>=0 && totalHeight<iv_process1.getMeasuredHeight()){
                    if(!isOneFlag){
                        setKemuTextSize(18,15,15,15);
                        setKemuTextBold(Typeface.DEFAULT_BOLD,Typeface.defaultFromStyle(Typeface.NORMAL),Typeface.defaultFromStyle(Typeface.NORMAL),Typeface.defaultFromStyle(Typeface.NORMAL));
                        setTextViewSelect(kemuyi_tv_layout);
                        isOneFlag=true;
                        isTwoFlag=false;
                        isThreeFlag=false;
                        isFourFlag=false;
                    }
                }
                if(totalHeight>=iv_process1.getMeasuredHeight() && totalHeight<(iv_process1.getMeasuredHeight()+iv_process2.getMeasuredHeight())){
                    if(!isTwoFlag){
                        setKemuTextSize(15,18,15,15);
                        setKemuTextBold(Typeface.defaultFromStyle(Typeface.NORMAL),Typeface.DEFAULT_BOLD,Typeface.defaultFromStyle(Typeface.NORMAL),Typeface.defaultFromStyle(Typeface.NORMAL));
                        setTextViewSelect(kemuer_tv_layout);
                        isOneFlag=false;
                        isTwoFlag=true;
                        isThreeFlag=false;
                        isFourFlag=false;
                    }
                }
                if(totalHeight>=(iv_process1.getMeasuredHeight()+iv_process2.getMeasuredHeight()) && totalHeight<(iv_process1.getMeasuredHeight()+iv_process2.getMeasuredHeight()+iv_process3.getMeasuredHeight())){
                    if(!isThreeFlag){
                        setKemuTextSize(15,15,18,15);
                        setKemuTextBold(Typeface.defaultFromStyle(Typeface.NORMAL),Typeface.defaultFromStyle(Typeface.NORMAL),Typeface.DEFAULT_BOLD,Typeface.defaultFromStyle(Typeface.NORMAL));
                        setTextViewSelect(kemusan_tv_layout);
                        isOneFlag=false;
                        isTwoFlag=false;
                        isThreeFlag=true;
                        isFourFlag=false;
                    }
                }
                // The last band has no upper bound, so any offset past the first three images,
                // including overscroll, highlights the fourth header.
                if(totalHeight>=(iv_process1.getMeasuredHeight()+iv_process2.getMeasuredHeight()+iv_process3.getMeasuredHeight())){
                    if(!isFourFlag){
                        setKemuTextSize(15,15,15,18);
                        setKemuTextBold(Typeface.defaultFromStyle(Typeface.NORMAL),Typeface.defaultFromStyle(Typeface.NORMAL),Typeface.defaultFromStyle(Typeface.NORMAL),Typeface.DEFAULT_BOLD);
                        setTextViewSelect(kemusi_tv_layout);
                        isOneFlag=false;
                        isTwoFlag=false;
                        isThreeFlag=false;
                        isFourFlag=true;
                    }
                }
            }
        });
    }

    /**
     * Inverts the given view's selected state, then deselects the view stored from the previous
     * call and stores the new one. This keeps a single header selected as long as a different view
     * is passed each time.
     */
    private void setTextViewSelect(View view) {
        view.setSelected(!view.isSelected());
        if (this.view != null) {
            this.view.setSelected(false);
        }
        this.view=view;

    }

    /**
     * setTextSize(float) takes the sizes in scaled pixels, so 18 and 15 follow the user's
     * font-size setting.
     */
    private void setKemuTextSize(float kemuyi, float kemuer, float kemusan, float kemusi) {
        kemuyi_tv.setTextSize(kemuyi);
        kemuer_tv.setTextSize(kemuer);
        kemusan_tv.setTextSize(kemusan);
        kemusi_tv.setTextSize(kemusi);
    }

    private void setKemuTextBold(Typeface kemuyi, Typeface kemuer, Typeface kemusan, Typeface kemusi) {
        kemuyi_tv.setTypeface(kemuyi);
        kemuer_tv.setTypeface(kemuer);
        kemusan_tv.setTypeface(kemusan);
        kemusi_tv.setTypeface(kemusi);
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Clicks are ignored when the view is already at the target offset. Otherwise every flag
        // except the target's is set to true, so the bands passed during the animated scroll do
        // not restyle their headers. Only the target band's header changes when the scroll
        // arrives.
        if (v == kemuyi_tv_layout && scrollView.getScrollY() != 0) {
            isOneFlag=false;
            isTwoFlag=true;
            isThreeFlag=true;
            isFourFlag=true;
            scrollView.smoothScrollTo(0,0);
        }
        // Section targets are running sums of the measured image heights, the same boundaries the
        // scroll listener uses. With heights 1000 and 800, the third header scrolls to 1800.
        if (v == kemuer_tv_layout && scrollView.getScrollY() != iv_process1.getMeasuredHeight()) {
            isOneFlag=true;
            isTwoFlag=false;
            isThreeFlag=true;
            isFourFlag=true;
            scrollView.smoothScrollTo(0,iv_process1.getMeasuredHeight());
        }
        if (v == kemusan_tv_layout && scrollView.getScrollY() != iv_process1.getMeasuredHeight()+iv_process2.getMeasuredHeight()) {
            isOneFlag=true;
            isTwoFlag=true;
            isThreeFlag=false;
            isFourFlag=true;
            scrollView.smoothScrollTo(0,iv_process1.getMeasuredHeight()+iv_process2.getMeasuredHeight());
        }
        if (v == kemusi_tv_layout && scrollView.getScrollY() != iv_process1.getMeasuredHeight()+iv_process2.getMeasuredHeight()+iv_process3.getMeasuredHeight()) {
            isOneFlag=true;
            isTwoFlag=true;
            isThreeFlag=true;
            isFourFlag=false;
            scrollView.smoothScrollTo(0,iv_process1.getMeasuredHeight()+iv_process2.getMeasuredHeight()+iv_process3.getMeasuredHeight());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public TestPresenter creatPresenter() {
        return new TestPresenter(this);
    }

    @Override
    public void success(ReqTag tag, BaseBean result) {

    }

    @Override
    public void fail(ReqTag reqTag, String info) {

    }

    @Override
    protected void initData() {
    }

    @Override
    public CallBack careatView() {
        return this;
    }

    @Override
    public void widgetClick(View v) {

    }
}
