/*
 * Lets the user bind a national ID number and a licence class to their account, or remove that
 * binding, depending on whether an "idcardno" value is already stored through SpUtils. onResume
 * chooses the mode from that stored value, and widgetClick either submits directly or first asks
 * for confirmation; both paths go through subPostBind, which hands a parameter map to the
 * presenter. Presenter replies arrive in success: one triggers a broadcast and a profile reload,
 * and the profile reply is copied into SpUtils before the screen closes. The licence class is
 * picked from a grid in a popup window that initData builds once and widgetClick opens.
 */
package com.yc.drvingtrain.ydj.ui.activity.me;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.bean.myfragment_bean.CarTypeBean;
import com.yc.drvingtrain.ydj.mode.bean.myfragment_bean.MeFragmentBean;
import com.yc.drvingtrain.ydj.presenter.me_present.UserBind_Presenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.ui.adapter.adapter_me.CarTypePopWindAdapter;
import com.yc.drvingtrain.ydj.utils.EvantAction;
import com.yc.drvingtrain.ydj.utils.JudgeUtils;
import com.yc.drvingtrain.ydj.utils.SpUtils;
import com.yc.drvingtrain.ydj.utils.ToastUtil;
import com.yc.drvingtrain.ydj.utils.popwindo.CommonPopupWindow;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UserBindActivit extends BaseActivity<CallBack,UserBind_Presenter> implements CallBack {

    /**
     * Editable only in unbound mode; onResume switches its input type to TYPE_NULL once an ID is
     * stored.
     */
    private EditText idCard_et;
    private TextView carType,tv_school,tv_name,tv_mobile,tv_driver;
    private CommonPopupWindow window;
    private WindowManager manager;
    private GridView pop_gv;
    private CarTypePopWindAdapter adapter;
    private List<CarTypeBean> list;
    /**
     * Name of the grid cell last tapped in the popup; stays "" until a tap, so confirming without
     * a tap writes an empty class.
     */
    public String mstr="";
    private LinearLayout ll_detail;
    /**
     * Read from the launching intent's "type" extra; when it equals "main", closing the screen
     * also posts an EventBus event.
     */
    private String type;
    /**
     * Dispatches on the request id: a reply tagged 40 broadcasts "postMeData" and asks for fresh
     * profile data, and a reply tagged 25 carries a MeFragmentBean whose fields are stored before
     * the screen closes.
     */
    @Override
    public void success(ReqTag reqTag, BaseBean baseBean) {

        if(reqTag.getReqId()==40){
            Intent intent=new Intent();
            intent.setAction("postMeData");
            sendBroadcast(intent);
            getMeData();
        }
        if(reqTag.getReqId()==25){
            // The cast assumes replies tagged 25 are always MeFragmentBean instances.
            MeFragmentBean meFragmentBean= (MeFragmentBean) baseBean;
            // Numeric fields get +"" so they are stored as strings, matching how other code here
            // reads them back, e.g. getMeData reading "userId".
            SpUtils.put(this,"StudentId",meFragmentBean.data.studentId+"");
            SpUtils.put(this,"CoursewarePlatform",meFragmentBean.data.CoursewarePlatform);
            SpUtils.put(this,"idcardno",meFragmentBean.data.IDCardNo);
            SpUtils.put(this,"drivetypename",meFragmentBean.data.DriveTypeName);
            SpUtils.put(this,"driveSchoolName",meFragmentBean.data.BName);
            SpUtils.put(this,"userDriveTypeName",meFragmentBean.data.userDriveTypeName);
            SpUtils.put(this,"userId",meFragmentBean.data.userId+"");
            SpUtils.put(this,"stuNum",meFragmentBean.data.stuNum+"");
            SpUtils.put(this,"BranchSchoolId",meFragmentBean.data.BranchSchoolId+"");
            SpUtils.put(this,"DriveSchoolId",meFragmentBean.data.DriveSchoolId);
            SpUtils.put(this,"driveSchoolName",meFragmentBean.data.driveSchoolName);
            SpUtils.put(this,"inscode",meFragmentBean.data.inscode);
            SpUtils.put(this,"studenName",meFragmentBean.data.studenName);
            SpUtils.put(this,"ClassInfoId",meFragmentBean.data.ClassInfoId+"");
            SpUtils.put(this,"TeacherId",meFragmentBean.data.TeacherId);
            // Posting userBindFinish only for "main" launches means other callers just see the
            // activity finish.
            if(type.equals("main")){
                EventBus.getDefault().post(EvantAction.userBindFinish);
            }
            finish();

        }
    }

    @Override
    public void fail(ReqTag reqTag, String msg) {

    }

    @Override
    protected void initData() {
        // Prefilling from storage shows the bound ID and class when already bound, or empty text
        // when not.
        idCard_et.setText(""+SpUtils.get(this,"idcardno",""));
        carType.setText(""+SpUtils.get(this,"drivetypename",""));
        // Builds the popup before the list below exists; the adapter only receives the list when
        // widgetClick opens the popup.
        initShowCarType();
        int[] mstrs={R.mipmap.a1,R.mipmap.a2,R.mipmap.a3,R.mipmap.b1,R.mipmap.b2,
                R.mipmap.c1,R.mipmap.c2,R.mipmap.c3,R.mipmap.c4,R.mipmap.d,R.mipmap.e,
                R.mipmap.f,R.mipmap.m,R.mipmap.n,R.mipmap.p};
        int[] mstrsy={R.mipmap.a1y,R.mipmap.a2y,R.mipmap.a3y,R.mipmap.b1y,R.mipmap.b2y,
                R.mipmap.c1y,R.mipmap.c2y,R.mipmap.c3y,R.mipmap.c4y,R.mipmap.dy,R.mipmap.ey,
                R.mipmap.fy,R.mipmap.my,R.mipmap.ny,R.mipmap.py};
        String[] CarTag={"A1","A2","A3","B1","B2","C1","C2","C3","C4","D","E","F","M","N","P"};
        list=new ArrayList<>();
        // The bound 15 must match all three arrays, which are paired by index: i = 5 gives name
        // "C1" with images c1 and c1y.
        for(int i=0;i<15;i++){

            CarTypeBean carTypeBean=new CarTypeBean();
            carTypeBean.setCarName(CarTag[i]);
            carTypeBean.setCarImg(mstrs[i]);
            carTypeBean.setCarImgY(mstrsy[i]);
            list.add(carTypeBean);
        }
        String studentsName= (String) SpUtils.get(this,"driveSchoolName","");
        tv_school.setText(studentsName);
        String driver= (String) SpUtils.get(this,"studenName","");
        tv_name.setText(driver);
        String schoolName= (String) SpUtils.get(this,"studentMobilephone","");
        tv_mobile.setText(schoolName);
        String  name= (String) SpUtils.get(this,"drivetypename","");
        tv_driver.setText(name);
        // Reads the extra after the views are filled, so a back press before initData finishes
        // would see a null type.
        type=getIntent().getExtras().getString("type");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // An empty stored ID means unbound: the ID field is editable, the class picker is
        // clickable and the detail block is hidden. Otherwise both are locked and the details
        // shown.
        if(SpUtils.get(this,"idcardno","").equals("") ||SpUtils.get(this,"idcardno","")==null){
            setViewOnclick(carType, false);
            idCard_et.setInputType(InputType.TYPE_CLASS_TEXT);
            carType.setOnClickListener(this);
            right_tv1.setText("绑定");
            setTitle("绑定");
            ll_detail.setVisibility(View.GONE);
        }else {
            setViewOnclick(carType, true);
            idCard_et.setInputType(InputType.TYPE_NULL);
            right_tv1.setText("取消绑定");
            carType.setOnClickListener(null);
            setTitle("取消绑定");
            ll_detail.setVisibility(View.VISIBLE);
        }
        // The right-hand button serves both modes; only its label and the follow-up action differ.
        right_tv1.setVisibility(View.VISIBLE);
        right_tv1.setOnClickListener(this);
    }

    @Override
    public void initView() {
        idCard_et= (EditText) $findById(R.id.IdCard_et);
        carType= (TextView) $findById(R.id.car_type_tv);
        ll_detail= (LinearLayout) $findById(R.id.ll_detail);
        tv_driver= (TextView)$findById(R.id.tv_driver);
        tv_mobile= (TextView) $findById(R.id.tv_mobile);
        tv_name= (TextView) $findById(R.id.tv_name);
        tv_school= (TextView)  $findById(R.id.tv_school);
        // The left title button behaves like onBackPressed, posting userBind for "main" launches
        // before finishing.
        left_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(type.equals("main")){
                    EventBus.getDefault().post(EvantAction.userBind);
                }
                finish();
            }
        });
    }
    /**
     * Toggling focusable and clickable together keeps the view from reacting to either touch or
     * key focus when locked.
     */
    private void  setViewOnclick(View view,boolean bo){
        view.setFocusable(bo);
        view.setClickable(bo);
    }

    @Override
    public UserBind_Presenter creatPresenter() {
        return new UserBind_Presenter(this);
    }

    @Override
    public void widgetClick(View view) {
        // Unbound users submit at once; bound users must confirm in ShowDia before the unbind
        // request goes out.
        if(view==right_tv1){
            String idcard= (String) SpUtils.get(this,"idcardno","");
            if(TextUtils.isEmpty(idcard)){
             subPostBind();
            }else {
              ShowDia();
            }
        }
        // Loads the prepared list into the shared adapter each time before showing the popup.
        if(view==carType){
            adapter.setPisplaypricture(true);
            adapter.setListData(list);
            setWindowAlpha();
        }
    }
    /**
     * Rejects an empty ID, then one that JudgeUtils.isLegalId refuses, showing a toast and sending
     * nothing in either case.
     */
    private void subPostBind(){
        Map<String,Object> map=new HashMap<>();
        String idcard= idCard_et.getText().toString();
        if(idcard.length()<=0){
            ToastUtil.show(this,"身份证不为空",1);
            return;
        }
        if(!JudgeUtils.isLegalId(idcard)){
            ToastUtil.show(this,"身份证不合法",1);
            return;
        }
        // This local type is the licence class text and shadows the launch-type field. An empty
        // choice falls back to "C1".
        String type=carType.getText().toString();
        if(TextUtils.isEmpty(type)){
            type="C1";
        }
        map.put("username",SpUtils.get(this,"mobilephone","")+"");
        map.put("idcardno",idcard);
        map.put("driveTypeName",type);
        // bindtype is "1" when no ID is stored yet (a bind) and "0" otherwise (an unbind).
        map.put("bindtype",SpUtils.get(this,"idcardno","").equals("")?"1":"0");

        getPresenter().UserBind(map);
    }

    private void initShowCarType(){
        // The popup spans the full display width and two thirds of its height, e.g. 1080 by 1920
        // gives 1080 by 1280.
        manager=getWindowManager();
        window=new CommonPopupWindow.Builder(this).setView(R.layout.linearcar_popwind)
                .setWidthAndHeight(manager.getDefaultDisplay().getWidth(),manager.getDefaultDisplay().getHeight()*2/3)
                .setAnimationStyle(R.style.take_pop_anim)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        view.findViewById(R.id.popCancel_tv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                               // Dismissing triggers the listener set below, which undoes the
                               // background dimming.
                               window.dismiss();
                            }
                        });
                        view.findViewById(R.id.popComrife_tv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Copies the tapped class into the field only on confirm;
                                // cancelling leaves the previous text.
                                carType.setText(""+mstr);
                                window.dismiss();
                            }
                        });
                        ((TextView)(view.findViewById(R.id.popTitle_tv))).setText("车型");
                        pop_gv= (GridView) view.findViewById(R.id.learCarType_gv);
                        pop_gv.setNumColumns(4);
                        // Creates the adapter lazily with an empty list the first time the popup
                        // view is inflated, and reuses it after that.
                        pop_gv.setAdapter(adapter==null?(adapter=new CarTypePopWindAdapter(UserBindActivit.this,new ArrayList<CarTypeBean>())):adapter);
                        pop_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                // Records the choice and marks the cell through setTag so the
                                // adapter can redraw the highlighted image.
                                CarTypeBean carTypeBean= (CarTypeBean) adapter.getItem(position);
                                mstr=carTypeBean.getCarName();
                                adapter.setTag(position);
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                }).setOutsideTouchable(false).create();
        // Restores full opacity and clears the dim flag that setWindowAlpha added, so each show is
        // paired with a reset.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params=getWindow().getAttributes();
                params.alpha=1.0f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(params);
            }
        });
    }
    /**
     * 设置半透明背景
     */
    private void setWindowAlpha(){
        // Shows the popup anchored to the bottom centre, then dims the activity window to 0.3
        // alpha.
        window.showAtLocation(carType, Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL,0,0);
        WindowManager.LayoutParams params=getWindow().getAttributes();
        params.alpha=0.3f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    @Override
    public CallBack careatView() {
        return this;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_userbind;
    }

    @Override
    protected void setListener() {

    }
    /**
     * Confirms an unbind; only the positive button sends the request, while the negative one just
     * closes the dialog.
     */
    private  void ShowDia(){
        AlertDialog.Builder alertDialog=new AlertDialog.Builder(this)
                .setTitle("确定").setMessage("解除绑定后无法通过在线学习积累学时，确认解绑？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        subPostBind();
                        dialogInterface.dismiss();
                    }
                });
        alertDialog.create().show();
    }
    @Override
    public void onBackPressed() {
        // Posts userBind before finishing when launched from "main", the same as the left title
        // button.
        if(type.equals("main")){
            EventBus.getDefault().post(EvantAction.userBind);
        }
        finish();
    }
    /**
     * Requests profile data for the stored user id; the reply is handled by the 25 branch of
     * success.
     */
    private void getMeData(){
        Map<String,Object> map=new HashMap<>();
        map.put("userId",SpUtils.get(this,"userId",""));
        getPresenter().getMeData(map);
    }
}
