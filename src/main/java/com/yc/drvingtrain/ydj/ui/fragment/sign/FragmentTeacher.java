/*
 * Shows a paged, sortable list of driving coaches in a pull-to-refresh ListView and opens a
 * coach's details when a row is tapped. The query state lives in fields: page number, region,
 * search text and three sort parameters. Every fetch goes through getTeacherList, which sends that
 * state to the presenter as a parameter map. Replies come back through success or fail, where
 * request id 23 is appended to listTeacher and shown in the list, or the empty view is shown
 * instead. Sort header clicks, refresh and load-more gestures, and EventBus string messages either
 * reset or advance the page and then fetch again.
 */
package com.yc.drvingtrain.ydj.ui.fragment.sign;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yc.drvingtrain.ydj.base.BaseFragment;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.bean.sign.TeacherListBean;
import com.yc.drvingtrain.ydj.presenter.fragment_presenter.sign.DriveSchoolePresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.ui.activity.sign.TeacherDetailsActivity;
import com.yc.drvingtrain.ydj.ui.adapter.sign.SignAdapter;
import com.yc.drvingtrain.ydj.utils.EvantAction;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 在线预约教练
 */ 
public class FragmentTeacher extends BaseFragment<CallBack,DriveSchoolePresenter> implements CallBack,OnRefreshListener,OnLoadMoreListener{


    @BindView(R.id.sign_lv)
    ListView ry_yuyue ;

    @BindView(R.id.smartRefresh_Layout)
    SmartRefreshLayout smartRefresh_Layout ;

    @BindView(R.id.tv_price1)
    TextView tv_price;

    @BindView(R.id.tv_score1)
    TextView tv_score;

    @BindView(R.id.tv_sign1)
    TextView tv_sign;

    @BindView(R.id.iv_price1)
    ImageView ivPrice;

    @BindView(R.id.empty)
    LinearLayout empty;

    private SignAdapter adapter;

    /**
     * One-based page index: load-more increments it, while refresh, sort clicks and events reset
     * it to 1, and fail steps it back so a failed page is asked for again.
     */
    private int PageNum = 1 ;
    private int PageSize = 10 ;

    /**
     * Region code sent with every request; only the two region messages in changeData replace it.
     */
    private String regionNo = "610100";
    private Context context;

    /**
     * Holds every page loaded so far and is the data given to the adapter; getTeacherList empties
     * it only when a page-1 request starts.
     */
    private List<TeacherListBean.DataBean> listTeacher = new ArrayList<>();

    private  String searchContent = "";//搜索内容

    private  String score = "";

    private  String sign = "";

    /**
     * Sort values are "1" for on and "" for off, but price starts at "0", so the very first
     * request already sends sortByPrice "0".
     */
    private  String  price = "0";

    /**
     * A true flag means the next click on that header turns its sort on. Clicking another header
     * clears the value but not the flag: after sign then score, a second sign click takes the else
     * branch and sends "".
     */
    private  boolean  isScore = true ;
    private  boolean isSign = true ;
    private  boolean isPrice = true ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Messages reach changeData only between this registration and the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);//注册事件

    }

    @Override
    protected void setLinstener() {
        smartRefresh_Layout.setRefreshHeader(new MaterialHeader(getContext()).setShowBezierWave(true));
        smartRefresh_Layout.setOnRefreshListener(this);
        smartRefresh_Layout.setOnLoadMoreListener(this);
        // All three sort headers are handled by onClick below.
        tv_sign.setOnClickListener(this);
        tv_score.setOnClickListener(this);
        tv_price.setOnClickListener(this);
    }

    @Override
    public DriveSchoolePresenter creatPresenter() {
        return new DriveSchoolePresenter(getActivity());
    }

    @Override
    public void initView() {
        context = getActivity();
        // 使用new ArrayList<>()来初始化list,以便之后可以将list传入adapter
        ry_yuyue.setAdapter(adapter = adapter == null ? new SignAdapter(getContext(), new ArrayList<>()) : adapter);
        ry_yuyue.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //老师详情
                Bundle bundle = new Bundle();
                // objectTag 2 matches the tag success sets on the adapter.
                bundle.putString("teacherId",((TeacherListBean.DataBean) adapter.getItem(position)).teacherId+"");
                bundle.putInt("objectTag",2);
                $startActivity(TeacherDetailsActivity.class,bundle);
            }
        });
        initRecyleView();
    }



    @Override
    public void initData() {
        String s = "";
        try{
           // If there are no arguments, the exception is caught and the first request is sent with
           // an empty name; this argument is used only here, and later fetches use searchContent.
           s = getArguments().getString("param1");
        }catch (Exception e){
            e.printStackTrace();
            s = "";
        }
        getTeacherList(s,score,sign,price);

    }
    @Override
    public void onResume() {
        super.onResume();
    }

    private void getTeacherList(String teacherName,String sortByScore,String sortBySignNum,String sortByPrice){
            // On page 1 the new results replace the list; on later pages success appends to it.
            if(listTeacher != null&& PageNum==1){
                listTeacher.clear();
            }
        Map<String, Object> m = new HashMap<>();
        m.put("PageNum",PageNum);
        m.put("PageSize",PageSize);
        m.put("regionNo",regionNo);
        m.put("teacherName",teacherName);
        m.put("sortByScore",sortByScore);
        m.put("sortBySignNum",sortBySignNum);
        m.put("sortByPrice",sortByPrice);
        // The reply is handled asynchronously in success or fail.
        getPresenter().teacherList(m);
    }

    /** 点击事件 报名数 价格 评分
     */
    @Override
    public void onClick(View v) {
        // Default price icon, restored when the sign or score sort takes over.
        Drawable drawable = getResources().getDrawable(R.drawable.price);
        // A sort change restarts paging so the list is rebuilt from the first page.
        PageNum = 1;
        switch (v.getId()) {

            case R.id.tv_sign1:     //  报名数排序

                // Only one sort stays active at a time; here price is cleared to "" rather than
                // "0".
                score = "";
                price = "";
                tv_price.setTextColor(Color.parseColor("#000000"));
                tv_score.setTextColor(Color.parseColor("#000000"));
                ivPrice.setImageDrawable(drawable);

                if(isSign){
                    isSign = false ;

                    getTeacherList(searchContent,score,"1",price);
                    sign = "1";
                    tv_sign.setTextColor(Color.parseColor("#EFB82C"));
                }else{
                    isSign = true ;
                    getTeacherList(searchContent,score,"",price);
                    sign = "";
                    tv_sign.setTextColor(Color.parseColor("#000000"));
                }

                break;
            case R.id.tv_score1:         //  评分排序

                sign = "";
                price = "";
                tv_price.setTextColor(Color.parseColor("#000000"));
                tv_sign.setTextColor(Color.parseColor("#000000"));
                ivPrice.setImageDrawable(drawable);
                if(isScore){
                    isScore = false;

                    getTeacherList(searchContent,"1",sign,price);
                    score = "1";
                    tv_score.setTextColor(Color.parseColor("#EFB82C"));

                }else{
                    isScore = true;
                    getTeacherList(searchContent,"",sign,price);
                    score = "";
                    tv_score.setTextColor(Color.parseColor("#000000"));

                }
                break;

            case R.id.tv_price1:  // price排序
                score = "";
                sign = "";
                tv_sign.setTextColor(Color.parseColor("#000000"));
                tv_score.setTextColor(Color.parseColor("#000000"));
                tv_price.setTextColor(Color.parseColor("#EFB82C"));
                // pup is shown while the price sort is "1", and pwodn while it is "0".
                Drawable drawable1 = getResources().getDrawable(R.drawable.pwodn);
                Drawable drawable2 = getResources().getDrawable(R.drawable.pup);


                // First click: isPrice is true, so "1" is sent and pup is shown; the next click
                // sends "0" and shows pwodn.
                if(isPrice){
                    isPrice = false;

                    getTeacherList(searchContent,score,sign,"1");
                    price = "1";
                    ivPrice.setImageDrawable(drawable2);
                }else{
                    isPrice = true;

                    getTeacherList(searchContent,score,sign,"0");
                    price = "0";
                    ivPrice.setImageDrawable(drawable1);
                }

        }
    }

    @Override
    public CallBack careatView() {
        return this;
    }

    @Override
    public void success(ReqTag tag, BaseBean bean) {
        if(tag.getReqId() == 23){
            TeacherListBean teacherListBean =(TeacherListBean)bean;
            // Empty or null data adds nothing, so a page-1 reply with no coaches leaves the list
            // empty and shows the empty view.
            if(teacherListBean.data != null && teacherListBean.data.size() != 0){
                listTeacher.addAll(teacherListBean.data);
            }
            // An empty list (a search or region with no coach) switches to the empty view.
            if(listTeacher!= null && listTeacher.size() != 0){
                smartRefresh_Layout.setVisibility(View.VISIBLE);
                empty.setVisibility(View.GONE);
                adapter.setObgectTag(2);
                adapter.setListData(listTeacher);
                adapter.notifyDataSetChanged();

            }else{
                smartRefresh_Layout.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void fail(ReqTag tag, String error) {
        // Example: if page 3 fails, PageNum drops back to 2, so the next load-more asks for page 3
        // again.
        if (tag.getReqId() == 23 && PageNum > 1) {
            PageNum = PageNum - 1;
        }

        if(listTeacher != null && listTeacher.size() != 0){
            smartRefresh_Layout.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        }else{
            smartRefresh_Layout.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The page moves forward before the reply arrives; fail undoes this.
        PageNum ++ ;
        getTeacherList(searchContent,score ,sign ,price);
        // With a delay of 0 the indicator stops at once, without waiting for the reply.
        refreshlayout.finishLoadmore(0);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        PageNum = 1;
        getTeacherList(searchContent,score ,sign ,price);
        refreshlayout.finishRefresh(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//注销事件
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeData(String msg){//这个是进行消息的订阅
        // Region messages send an empty name but keep searchContent, so a later refresh sends the
        // earlier search text again.
        if(msg.equals(EvantAction.shijiazhuang)){
            regionNo = "130108";
            PageNum = 1;
            getTeacherList("",score ,sign ,price);

        }else if(msg.equals(EvantAction.zhangjialou)){
            regionNo = "130702";
            PageNum = 1;
            getTeacherList("",score ,sign ,price);
        }else if(msg.contains(EvantAction.search_teacher)){
            PageNum = 1 ;
            String s = msg.split(",")[1];
            searchContent = s ;
            if(s.equals("null")){
                searchContent = "" ;
            }
            getTeacherList(searchContent,score ,sign ,price);
        }else if(msg.equals(EvantAction.search_null)){
            PageNum = 1 ;
            searchContent = "" ;
            getTeacherList("",score ,sign ,price);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the shared static search text so it does not carry over to a new view.
        EvantAction.searchContent = "";
    }

    private void initRecyleView() {
    }

    @Override
    public int getLayout() {
        return R.layout.frag_sign1;
    }

}
