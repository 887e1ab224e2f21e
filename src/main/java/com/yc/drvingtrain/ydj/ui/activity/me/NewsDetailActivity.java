/*
 * Shows one notice passed in by NewsActivity. initView reads the serialized item from the "bean"
 * extra and fills in the title, the content with its HTML reduced to plain text, and a formatted
 * date. When the screen is destroyed, it posts the changeNews event with the "position" extra so
 * the list can update that row. It has no presenter and no view callback.
 */
package com.yc.drvingtrain.ydj.ui.activity.me;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.mode.bean.myfragment_bean.NewsBean;
import com.yc.drvingtrain.ydj.presenter.BasePresenter;
import com.yc.drvingtrain.ydj.utils.DateTimeUtil;
import com.yc.drvingtrain.ydj.utils.EvantAction;
import com.yc.drvingtrain.ydj.xian.R;

import org.greenrobot.eventbus.EventBus;

public class NewsDetailActivity  extends BaseActivity {

    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvTime;

    @Override
    public void initView() {
        setTitle("通知详情");
        Intent intent = getIntent();
        // The "bean" extra is required, because its fields are read directly below.
        NewsBean.DataBean bean = (NewsBean.DataBean) intent.getSerializableExtra("bean");

        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mTvTime = (TextView) findViewById(R.id.tv_time);

        mTvTitle.setText(bean.Ntitle);
        // Html.fromHtml parses the markup and toString keeps only the text, so links and styling
        // do not appear.
        String html = Html.fromHtml(bean.Ncontent).toString();
        mTvContent.setText(html);
        mTvTime.setText(DateTimeUtil.getDateToString(bean.Cdate));
        setLeft_tv();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The position is the string NewsActivity put into the bundle, and it is posted back
        // unchanged.
        String position = getIntent().getExtras().getString("position");
        EventBus.getDefault().post(EvantAction.changeNews + "," + position);
    }

    @Override
    protected void initData() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_news_detail;
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public Object careatView() {
        return null;
    }

    @Override
    public BasePresenter creatPresenter() {
        return null;
    }
}
