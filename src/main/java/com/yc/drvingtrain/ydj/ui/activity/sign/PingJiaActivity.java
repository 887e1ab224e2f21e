/*
 * Collects a star rating and a written review from the logged-in student and posts them through
 * EvaluatePresenter. Three rating bars feed the score fields through one shared kind of change
 * listener. The 完成 button in the title bar triggers studentEvaluate, and a reply with request id
 * 273 closes the screen. The intent's type extra decides whether the review targets a coach
 * (teacherID) or the school (driverID). A non-empty tag extra only changes the title to 投诉; the
 * submission itself is the same.
 */
package com.yc.drvingtrain.ydj.ui.activity.sign;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.presenter.activity_presenter.EvaluatePresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.utils.SpUtils;
import com.yc.drvingtrain.ydj.utils.ToastUtil;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.HashMap;
import java.util.Map;

public class PingJiaActivity extends BaseActivity<CallBack, EvaluatePresenter> implements CallBack {
    private RatingBar ratingBar1, ratingBar2, ratingBar3;
    /**
     * Whole-star scores, one per bar; a bar the user never touches stays at 0.
     */
    private int score1, score2, score3;
    private EditText input_ed;
    /**
     * Read from the intent extras in initView. "1" selects the coach as the target, and the value
     * is also sent as the type field.
     */
    private String type;
    private int AllNumRating;

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        ratingBar1 = $findById(R.id.ratingCarBar1);
        ratingBar2 = $findById(R.id.ratingCarBar2);
        ratingBar3 = $findById(R.id.ratingCarBar3);
        input_ed = $findById(R.id.input_et);
        type = getIntent().getExtras().getString("type");
        if (TextUtils.isEmpty(getIntent().getStringExtra("tag"))) {
            setTitle("评价");
        } else {
            setTitle("投诉");
        }
        // setRight_tv111 is overridden below to label the right title button and route its clicks
        // to widgetClick.
        setRight_tv111();
    }

    @Override
    protected void setRight_tv111() {
        super.setRight_tv111();
        right_tv1.setText("完成");
        right_tv1.setOnClickListener(this);
    }

    @Override
    public EvaluatePresenter creatPresenter() {
        return new EvaluatePresenter(this);
    }

    @Override
    public CallBack careatView() {
        return this;
    }

    @Override
    protected void setListener() {
        setLeft_tv();
        getRatingNum(ratingBar1);
        getRatingNum(ratingBar2);
        getRatingNum(ratingBar3);
    }

    /**
     * Each bar gets a listener that tells which bar fired by identity; any bar other than 1 or 2
     * is taken as bar 3.
     */
    private void getRatingNum(RatingBar ratingCarBar) {
        ratingCarBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // each bar keeps its own score
                if (ratingBar == ratingBar1) {
                    // The cast drops half stars, so a 3.5 rating is stored as 3.
                    score1 = (int) ratingBar.getRating();
                } else if (ratingBar == ratingBar2) {
                    score2 = (int) ratingBar.getRating();
                } else {
                    score3 = (int) ratingBar.getRating();
                }
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        if (v == right_tv1) {
            studentEvaluate();
        }
    }

    private void studentEvaluate() {
        // StudentId comes from SpUtils, with "" as the default when nothing is stored.
        String studentId = (String) SpUtils.get(this, "StudentId", "");
        // type 评价对象类型（1教练，其余为驾校）
        String objectId = type.equals("1") ? getIntent().getExtras().getString("teacherID") : getIntent().getExtras().getString("driverID");

        String contend = input_ed.getText().toString().trim();
        // Content is trimmed first, so input of only spaces is rejected with a toast and nothing
        // is sent.
        if (TextUtils.isEmpty(contend)) {
            ToastUtil.showLong(this, "请输入评价内容");
            return;
        }
        //综合评分
        int overall = (score1 + score2 + score3) / 3;
        //studentId	学员id
        //objectId	评价对象id
        //type		评价对象类型
        //content	评论内容
        //overall	综合评分
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", studentId);
        map.put("objectId", objectId);
        map.put("type", type);
        map.put("content", contend);
        map.put("overall", overall);
        getPresenter().studentEvaluate(map);
    }

    @Override
    public int getLayout() {
        return R.layout.pingjia_activity;
    }

    @Override
    public void success(ReqTag tag, BaseBean bean) {
        // Only request id 273 is handled; it shows a success toast and closes the screen.
        if (tag.getReqId() == 273) {
            ToastUtil.showLong(this, "评价成功");
            finish();
        }
    }

    @Override
    public void fail(ReqTag tag, String msg) {

    }
}
