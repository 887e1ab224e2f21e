/*
 * Shows one coach's details. initData asks the presenter for details by the "teacherId" intent
 * extra, and the answer comes back through success. For request id 34, success fills the header
 * views and stores the phone, description and id, then opens the first tab. Each of the three tab
 * labels puts a FragmentFactory fragment into the replse_ll container and hands it those stored
 * values in a Bundle. A tab clicked before the response passes null, "" and 0.
 */
package com.yc.drvingtrain.ydj.ui.activity.sign;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.bean.sign.TeacherDetailsBean;
import com.yc.drvingtrain.ydj.presenter.fragment_presenter.sign.TeacherDetailsPresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.utils.FragmentFactory;
import com.yc.drvingtrain.ydj.utils.glide.ShowImageUtils;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.HashMap;
import java.util.Map;

public class TeacherDetailsActivity extends BaseActivity<CallBack , TeacherDetailsPresenter> implements CallBack {
    private TextView teach_Name_tv;
    private TextView address_Name;
    private TextView teacherAge;
    private TextView haoping;
    private TextView studNum_v;
    private TextView synopsis;
    private TextView classType;
    private TextView pinjia;
    private ImageView ivimg;
    //传给子页面的电话
    public String mobilePhone;
    //传简介的变量
    public String Description = "";
    public String ImgePath = "";
    /**
     * Filled only from the response in setData and passed to tab fragments under the key
     * "teacher"; stays 0 until then.
     */
    private int teacherID;
    private int driverID;

    @Override
    public void initView() {
        teach_Name_tv = $findById(R.id.teach_Name_tv);
        address_Name = $findById(R.id.address_Name_tv);
        teacherAge = $findById(R.id.teacherAge_tv);
        haoping = $findById(R.id.haoping_tv);
        studNum_v = $findById(R.id.studNum_v);
        synopsis = $findById(R.id.synopsis_tv);
        classType = $findById(R.id.tchDetailsClassType_tv);
        pinjia = $findById(R.id.teacherPinjia_tv);
        ivimg = $findById(R.id.ivimg);
        setLeft_tv();
        setTitle("教练详情");
    }

    @Override
    protected void setListener() {
        // The activity itself is the click listener for the three tab labels.
        synopsis.setOnClickListener(this);
        classType.setOnClickListener(this);
        pinjia.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        getTeacherDetailsData();
    }

    private void getTeacherDetailsData() {
        // The id is read as a String extra; if the caller stored it as another type,
        // getStringExtra yields null and null is sent.
        Map<String ,Object> map = new HashMap<>();
        map.put("teacherId" , getIntent().getStringExtra("teacherId"));
        getPresenter().getTeacherDetails(map);
    }

    @Override
    public int getLayout() {
        return R.layout.teacherdetails_activity;
    }

    @Override
    public TeacherDetailsPresenter creatPresenter() {
        return new TeacherDetailsPresenter(this);
    }

    @Override
    public CallBack careatView() {
        return this;
    }

    @Override
    public void widgetClick(View v) {
        // Codes 5, 6 and 7 pick the description, class type and review tabs; a clicked view
        // matches at most one of these checks.
        if (v == synopsis){
            setReplse_llView(5);
        }

        if (v == classType){
            setReplse_llView(6);
        }

        if (v == pinjia){
            setReplse_llView(7);
        }
    }

    private void setReplse_llView(int type){
        // Only the tab matching type stays selected; for example type 6 selects classType and
        // clears the other two.
        synopsis.setSelected(type == 5);
        classType.setSelected(type == 6);
        pinjia.setSelected(type == 7);
        // The fragment gets whatever setData last stored, under the keys "mobile", "des" and
        // "teacher".
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobilePhone);
        bundle.putString("des" , Description);
        bundle.putInt("teacher", teacherID);
        Fragment fragment = FragmentFactory.getFragment(type , bundle);

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.replace(R.id.replse_ll , fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void success(ReqTag reqTag, BaseBean data) {
        // Request id 34 is the details call; the cast depends on that id always carrying a
        // TeacherDetailsBean, and other ids are ignored.
        if (reqTag.getReqId() == 34){
            TeacherDetailsBean bean = (TeacherDetailsBean) data;
            setData(bean);
        }
    }

    private void setData(TeacherDetailsBean data) {
        // Each text is built by string concatenation, so a null field shows as the word "null";
        // the guard in setTextViewData only blanks a string that is itself null.
        setTextViewData(teach_Name_tv , data.data.TeacherName +"");
        setTextViewData(address_Name , "所在驾校：" + data.data.driverName);
        setTextViewData(teacherAge ,"教龄：" + data.data.TeachYear);
        setTextViewData(haoping , "好评率："+data.data.Score+"%");
        setTextViewData(studNum_v , "学员数：" + data.data.SignNum);
        String techPic = data.data.TechPic;
        // A null or empty picture path shows the default head image; otherwise the URL is loaded
        // as a circle, with the same default resource passed to the loader.
        if (TextUtils.isEmpty(techPic)){
            ivimg.setImageResource(R.mipmap.app_img_head_test);
        }else {
            ShowImageUtils.showImageViewToCircle(getApplication(), R.mipmap.app_img_head_test, techPic, ivimg);
        }

        this.mobilePhone = data.data.Mobilephone;
            this.Description = data.data.Description;
        teacherID = data.data.teacherId;
        // The description tab is opened only now, so its bundle carries the values just stored.
        setReplse_llView(5);
    }

    private void setTextViewData(TextView view,String string){
        // Null becomes an empty string so the view never receives null.
        view.setText(string == null ? "" : string);
    }

    @Override
    public void fail(ReqTag reqTag, String str) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
