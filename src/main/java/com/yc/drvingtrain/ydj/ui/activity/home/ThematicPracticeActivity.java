/*
 * Shows special practice for one subject: question counts by presentation (text, picture,
 * animation) and by answer form (judgement, single, multiple), plus a grid of question categories.
 * initView finds the views and gives the adapter the shared list. initData then sets row
 * visibility for the subject and asks ThematicPresenter for the configuration, whose reply arrives
 * in success or fail. Every tap opens ThematicDetailActivity with a specialType naming the chosen
 * group, a questionType inside it, and the subject type.
 */
package com.yc.drvingtrain.ydj.ui.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.bean.home_bean.ThematicBean;
import com.yc.drvingtrain.ydj.presenter.home_present.ThematicPresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.ui.adapter.adapter_home.ThematicAdapter;
import com.yc.drvingtrain.ydj.utils.MyGridView;
import com.yc.drvingtrain.ydj.utils.SpUtils;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 专项练习
 */

public class ThematicPracticeActivity extends BaseActivity<CallBack, ThematicPresenter> implements CallBack {


    private MyGridView mLvThem;
    private ThematicAdapter adapter;
    private LinearLayout empty;
    /**
     * Starts empty rather than null, so the adapter built in initView and an early fail both have
     * a list to read; success later replaces it with the server's categories.
     */
    private List<ThematicBean.DataBean.QuesTypeBean> list = new ArrayList<>();

    /**
     * The two _1 layouts are only shown or hidden together with their partners in initData; the
     * other six get click listeners in setListener.
     */
    private LinearLayout st_wz_layout,
            st_tp_layout,
            nr_pd_layout,
            nr_morex_layout,
            nr_dx_layout,
            st_dh_layout,
            nr_morex_layout_1,
            st_dh_layout_1;

    //顶部小题量统计
    private TextView mTvTxt, mTvImg, mTvYes, mTvMore,tv_gif,tv_single;
    /**
     * Subject id from the launching intent, sent as subjectId in the request and passed on to
     * every detail screen.
     */
    private String  type;

    @Override
    protected void initData() {
        // Uses views found in initView, so it must run after it; a missing type extra makes equals
        // throw. Subject "4" shows the st_dh and nr_morex rows with their _1 partners, and every
        // other value hides all four.
        type = getIntent().getExtras().getString("type");
        if(type.equals("4")){
            st_dh_layout.setVisibility(View.VISIBLE);
            st_dh_layout_1.setVisibility(View.VISIBLE);
            nr_morex_layout.setVisibility(View.VISIBLE);
            nr_morex_layout_1.setVisibility(View.VISIBLE);
        }else{
            st_dh_layout.setVisibility(View.GONE);
            st_dh_layout_1.setVisibility(View.GONE);
            nr_morex_layout.setVisibility(View.GONE);
            nr_morex_layout_1.setVisibility(View.GONE);
        }
        Object drivetypename = SpUtils.get(this, "drivetypename", "");
        Map<String, Object> map = new HashMap<>();
        String idcard  = (String) SpUtils.get(this,"idcardno","");
        String driverType = (String) SpUtils.get(this, "userDriveTypeName", "");
        // Licence type rule shared with the video screens: a saved idcardno sends drivetypename,
        // otherwise userDriveTypeName is sent, or "C1" if that is empty.
        if (TextUtils.isEmpty(idcard)){
            if (TextUtils.isEmpty(driverType)){
                map.put("driverType", "C1");
            }else {
                map.put("driverType",driverType);
            }
        }else {
            map.put("driverType", drivetypename);
        }
        map.put("subjectId", type);
        getPresenter().getSpecialSecondConfig(map);
    }
    @Override
    public void initView() {
        setTitle("专项练习");
        setLeft_tv();
        nr_morex_layout_1 = (LinearLayout) findViewById(R.id.nr_morex_layout_1);
        st_dh_layout_1 = (LinearLayout) findViewById(R.id.st_dh_layout_1);
        mLvThem = (MyGridView) findViewById(R.id.lv_them);
        empty = (LinearLayout) findViewById(R.id.empty);
        st_wz_layout = (LinearLayout) findViewById(R.id.st_wz_layout);
        st_tp_layout = (LinearLayout) findViewById(R.id.st_tp_layout);
        nr_pd_layout = (LinearLayout) findViewById(R.id.nr_pd_layout);
        nr_morex_layout = (LinearLayout) findViewById(R.id.nr_morex_layout);
        nr_dx_layout = (LinearLayout) findViewById(R.id.nr_dx_layout);
        st_dh_layout = (LinearLayout) findViewById(R.id.st_dh_layout);
        mTvTxt = (TextView) findViewById(R.id.tv_txt);
        mTvImg = (TextView) findViewById(R.id.tv_img);
        mTvYes = (TextView) findViewById(R.id.tv_yes);
        mTvMore = (TextView) findViewById(R.id.tv_more);
        tv_single = (TextView) findViewById(R.id.tv_single);
        tv_gif = (TextView) findViewById(R.id.tv_gif);
        // The adapter receives the same list object that success clears before it swaps in new
        // data.
        adapter = new ThematicAdapter(this, list);
        mLvThem.setAdapter(adapter);
    }

    @Override
    public ThematicPresenter creatPresenter() {
        return new ThematicPresenter(this);
    }

    @Override
    protected void setListener() {
        mLvThem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                bundle.putString("specialType","3");
                bundle.putString("type",""+type);
                // The grid position indexes list directly, so it relies on list being the data
                // last given to the adapter. A tapped category sends specialType "3" and its
                // SecondMark as questionType.
                bundle.putString("questionType",""+list.get(i).SecondMark);
                $startActivity(ThematicDetailActivity.class,bundle);
            }
        });

        st_wz_layout.setOnClickListener(this);
        st_tp_layout.setOnClickListener(this);
        nr_pd_layout.setOnClickListener(this);
        nr_morex_layout.setOnClickListener(this);
        nr_dx_layout.setOnClickListener(this);
        st_dh_layout.setOnClickListener(this);
    }



    @Override
    public void widgetClick(View v) {
        // The st_ rows send specialType "2" and the nr_ rows send specialType "1", each with a
        // questionType from "1" to "3". For example, tapping nr_dx_layout sends specialType "1",
        // questionType "2" and the subject type.
        switch (v.getId()){
            case R.id.st_wz_layout:
                Bundle bundle1 = new Bundle();
                bundle1.putString("specialType","2");
                bundle1.putString("questionType","1");
                bundle1.putString("type",""+type);
                $startActivity(ThematicDetailActivity.class,bundle1);
                break;
            case R.id.st_tp_layout:
                Bundle bundle2 = new Bundle();
                bundle2.putString("specialType","2");
                bundle2.putString("questionType","2");
                bundle2.putString("type",""+type);
                $startActivity(ThematicDetailActivity.class,bundle2);
                break;
            case R.id.st_dh_layout:
                Bundle bundle3 = new Bundle();
                bundle3.putString("specialType","2");
                bundle3.putString("questionType","3");
                bundle3.putString("type",""+type);
                $startActivity(ThematicDetailActivity.class,bundle3);
                break;
            case R.id.nr_pd_layout:
                Bundle bundle4 = new Bundle();
                bundle4.putString("specialType","1");
                bundle4.putString("questionType","1");
                bundle4.putString("type",""+type);
                $startActivity(ThematicDetailActivity.class,bundle4);
                break;
            case R.id.nr_dx_layout:
                Bundle bundle5 = new Bundle();
                bundle5.putString("specialType","1");
                bundle5.putString("questionType","2");
                bundle5.putString("type",""+type);
                $startActivity(ThematicDetailActivity.class,bundle5);
                break;
            case R.id.nr_morex_layout:
                Bundle bundle6 = new Bundle();
                bundle6.putString("specialType","1");
                bundle6.putString("questionType","3");
                bundle6.putString("type",""+type);
                $startActivity(ThematicDetailActivity.class,bundle6);
                break;
        }
    }

    @Override
    public void success(ReqTag tag, BaseBean bean) {
        // Only replies tagged 24 are handled. Each count label reads "共N题", so a textCount of 120
        // shows 共120题; a missing counts block leaves its three labels with their previous text.
        if (tag.getReqId() == 24) {
            list.clear();
            ThematicBean thematicBean = (ThematicBean) bean;
            if (thematicBean.data.typeQuesCounts != null) {
                mTvTxt.setText("共" + thematicBean.data.typeQuesCounts.textCount + "题");
                mTvImg.setText("共" + thematicBean.data.typeQuesCounts.picCount + "题");
                tv_gif.setText("共" + thematicBean.data.typeQuesCounts.animateCount + "题");
            }
            if (thematicBean.data.contentQuesCounts != null) {
                mTvYes.setText("共" + thematicBean.data.contentQuesCounts.judgeCount + "题");
                mTvMore.setText("共" + thematicBean.data.contentQuesCounts.multiCount + "题");
                tv_single.setText("共" + thematicBean.data.contentQuesCounts.singleCount + "题");
            }
            // The list field now points at the server's categories, and the grid is shown whatever
            // their number.
            list = thematicBean.data.quesType;
            mLvThem.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
            adapter.setListData(list);
        }
    }

    @Override
    public void fail(ReqTag tag, String error) {
        // Only failures of the tag-24 request change the views. The grid stays visible when
        // earlier categories exist; otherwise the empty layout replaces it.
        if (tag.getReqId() == 24) {
            if (list != null && list.size() != 0) {
                mLvThem.setVisibility(View.VISIBLE);
                empty.setVisibility(View.GONE);
            }  else {
                mLvThem.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public CallBack careatView() {
        return this;
    }

    @Override
    public int getLayout() {
        return R.layout.thematic_practice_activity;
    }


}
