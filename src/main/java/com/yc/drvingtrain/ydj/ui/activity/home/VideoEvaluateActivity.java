/*
 * Collects three star ratings and a text review for a video and submits them through
 * EvaluatePresenter. setListener wires the submit button, and it puts a rating listener on each
 * bar; the listener stores that bar's whole-star value in its own field. videoEvaluate averages
 * those fields only at submit time. When the request tagged 272 succeeds, the server message is
 * shown, a sticky change_evaluate event is posted and the screen closes.
 */
package com.yc.drvingtrain.ydj.ui.activity.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.presenter.activity_presenter.EvaluatePresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.utils.EvantAction;
import com.yc.drvingtrain.ydj.utils.SpUtils;
import com.yc.drvingtrain.ydj.utils.ToastUtil;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class VideoEvaluateActivity extends BaseActivity<CallBack, EvaluatePresenter>implements CallBack {
    private RatingBar mRatingCarBar1,mRatingCarBar2,mRatingCarBar3;
    private EditText mInputEt;
    private String videoId;
    private String subjectId;
    private int AllNumRating = 0;
    /**
     * Whole-star values of the three bars; a bar the user never touches stays 0 and still counts
     * in the average.
     */
    private int rating1,rating2,rating3;

    @Override
    public int getLayout() {
        return R.layout.ac_video_evaluate;
    }

    @Override
    public void initView() {
        // Both ids come from the launching intent's extras and are sent unchanged with the review.
        videoId = getIntent().getExtras().getString("videoId");
        subjectId = getIntent().getExtras().getString("subjectId");
        mRatingCarBar1 = findViewById(R.id.ratingCarBar1);
        mRatingCarBar2 = findViewById(R.id.ratingCarBar2);
        mRatingCarBar3 = findViewById(R.id.ratingCarBar3);
        mInputEt = findViewById(R.id.input_et);
        setTitle("视频评价");
        setLeft_tv();
        setRight_tv111();

    }
    @Override
    protected void setRight_tv111() {
        super.setRight_tv111();
        right_tv1.setText("提交");
    }


    @Override
    protected void initData() {

    }
    @Override
    public EvaluatePresenter creatPresenter() {
        return new EvaluatePresenter(this);
    }

    @Override
    protected void setListener() {
        right_tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               videoEvaluate();
            }
        });
        getRatingNum(mRatingCarBar1);
        getRatingNum(mRatingCarBar2);
        getRatingNum(mRatingCarBar3);
    }
    /**
     * Each bar gets its own listener, which tells the bars apart by identity and writes the
     * matching field, so a bar other than the three fields would change nothing.
     */
    private void getRatingNum(RatingBar ratingBar){
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (ratingBar == mRatingCarBar1) {
                    rating1 = (int) ratingBar.getRating();//只取整数部分
                } else if (ratingBar == mRatingCarBar2) {
                    rating2 = (int) ratingBar.getRating();//只取整数部分
                } else if (ratingBar == mRatingCarBar3) {
                    rating3 = (int) ratingBar.getRating();//只取整数部分
                }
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
        if (tag.getReqId() == 272){
            ToastUtil.showLong(this,bean.message);
            // Sticky, so the event stays available to subscribers that register after this
            // activity has finished.
            EventBus.getDefault().postSticky(EvantAction.change_evaluate);
            finish();
        }
    }

    @Override
    public void fail(ReqTag tag, String msg) {

    }
    private void videoEvaluate(){
        // Read from preferences, with an empty string as the default when no user id is saved.
        Object userId = SpUtils.get(this, "userId", "");
        String inputVal = mInputEt.getText().toString().trim();
        // Whitespace-only input is trimmed to empty and rejected here, before any request map is
        // built.
        if (TextUtils.isEmpty(inputVal)){
            ToastUtil.showLong(VideoEvaluateActivity.this,"评价内容不可为空");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // Integer division truncates: ratings 5, 4 and 4 give 13 / 3 = 4, and a single rated bar
        // of 5 gives 5 / 3 = 1.
        final int finalNum = (rating1+rating2+rating3)/3;
        map.put("userId",userId);
        map.put("videoId",videoId);
        map.put("overall",finalNum);
        map.put("subjectId",subjectId);
        map.put("content",inputVal);
        ((EvaluatePresenter) getPresenter()).videoEvaluate(map);

    }
}
