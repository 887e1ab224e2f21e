/*
 * Entry screen for a simulated exam: it shows the student's name, phone, licence type and avatar
 * from SpUtils, and loads exam data through TestPresenter. initView reads the "type" extra, which
 * both requests in initData then use. Results are routed by request id: 17 sets the last simulated
 * score, and 272 sets the exam settings. The pass score, duration, ValidActualTime and maxTime
 * from 272 are stored in fields and later passed in the bundle to SimulationActivity. That
 * activity is started only after the camera and storage permission request succeeds. An EventBus
 * "exam_action" string repeats both requests; registration in initView is paired with unregister
 * in onDestroy.
 */
package com.yc.drvingtrain.ydj.ui.activity.home;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.bean.home_bean.ExaminationBean;
import com.yc.drvingtrain.ydj.mode.bean.home_bean.HomeNumBean;
import com.yc.drvingtrain.ydj.presenter.activity_presenter.TestPresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.utils.SpUtils;
import com.yc.drvingtrain.ydj.utils.UtilsTools;
import com.yc.drvingtrain.ydj.utils.glide.ShowImageUtils;
import com.yc.drvingtrain.ydj.xian.R;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExaminationActivity extends BaseActivity<CallBack, TestPresenter> implements CallBack {
    private TextView back, title, name, telephone, previous_score;
    private TextView CarType, examinaton_time_tv, rule_tv, qualified_tv, start_Examation_tv;
    private String type;
    /**
     * These stay 0 until the id-272 response arrives. Starting the exam before then passes zeros
     * to SimulationActivity.
     */
    private int scoreNum, time,ValidActualTime,maxTime;
    private ImageView ivimg;
    private View view_titlebar;

    @Override
    public int getLayout() {
        return R.layout.examination_activity;
    }

    @Override
    public TestPresenter creatPresenter() {
        return new TestPresenter(this);
    }

    @Override
    public void success(ReqTag tag, BaseBean result) {
        // Responses are told apart by request id. Id 17 carries a HomeNumBean, whose simulateScore
        // is shown as the previous score.
        if (tag.getReqId() == 17) {
            HomeNumBean data = (HomeNumBean) result;
            previous_score.setText(data.data.simulateScore);

        }
        if (tag.getReqId() == 272) {
            ExaminationBean data = (ExaminationBean) result;
            examinaton_time_tv.setText(data.data.PageDuration+"分钟");
            qualified_tv.setText(data.data.TrainIsPassFration+"分");
            // Only types "1" and "4" get rule text. Both embed the pass score from the response;
            // any other type leaves rule_tv unchanged.
            if (type.equals("1")) {
                rule_tv.setText("    根据《机动车驾驶证申领和使用规定》，考试内容包括驾车理论基础、道路安全法律法规、地方性法规等相关知识。考试形式为上机考试，100道题，"+data.data.TrainIsPassFration+"分及以上过关。");
            }else if (type.equals("4")) {
                rule_tv.setText("    根据《机动车驾驶证申领和使用规定》，考试内容包括关安全文明驾驶的要求、复杂条件下的安全驾驶技能、紧急情况下的临危处置等知识。考试总分100分，"+data.data.TrainIsPassFration+"分过关");
            }
            scoreNum = data.data.TrainIsPassFration;
            time = data.data.PageDuration;
            ValidActualTime = data.data.ValidActualTime;
            maxTime = data.data.maxTime;
        }
    }

    @Override
    public void fail(ReqTag reqTag, String info) {

    }

    @Override
    protected void initData() {
        getSimulateInfo();
        getHomeInfo(type);
    }

    /**
     * Without a stored idcardno, only driverType is sent: the stored userDriveTypeName, or "C1"
     * when that is empty. With an idcardno, studentId is sent as well, and driverType comes from
     * UtilsTools.getCarType. subjectId is always the screen's type.
     */
    private void getSimulateInfo() {
        Map<String, Object> map = new HashMap<>();
        String idcardno = (String) SpUtils.get(this, "idcardno", "");
        String userDriveTypeName = (String) SpUtils.get(this, "userDriveTypeName", "");
        String studentId = (String) SpUtils.get(this, "StudentId", "");
        if (TextUtils.isEmpty(idcardno)) {
            if (TextUtils.isEmpty( userDriveTypeName)){
                map.put("driverType", "C1");
            }else
            {
                map.put("driverType", userDriveTypeName);
            }

        } else {
            map.put("studentId", studentId);
            map.put("driverType", UtilsTools.getCarType(this));
        }
        map.put("subjectId", type);
        getPresenter().getSimulateInfo(map);
    }

    private void getHomeInfo(String homeType) {
        Object studentId = SpUtils.get(this, "StudentId", "");
        Object userId = SpUtils.get(this, "userId", "");

        Map<String, Object> map = new HashMap<>();
        map.put("studentId", studentId);
        // String concatenation, not addition: type "1" sends subjectId "12", and type "4" sends
        // "42".
        map.put("subjectId", homeType + 2);
        map.put("userId", userId);
        map.put("driverType", UtilsTools.getCarType(this));

        getPresenter().getFirstPageDatasNew(map);

    }

    /**
     * Hides the base title bar and makes the status bar transparent with dark icons.
     * fitsSystemWindows(false) lets content draw underneath it.
     */
    public void showTransparentBarStyleLayout() {
        setLl_bar(View.GONE);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .init();
    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns its pixel size, or 0
     * when the resource is not found.
     */
    public int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            return getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * Sizes the placeholder view to the status bar height, so content below it is not covered once
     * the bar is transparent. The cast requires view_titlebar's parent to be a RelativeLayout.
     */
    public void setStatusBarHeight() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view_titlebar.getLayoutParams();
        layoutParams.height = getStatusBarHeight();
        view_titlebar.setLayoutParams(layoutParams);
        view_titlebar.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        //初始化控件
        view_titlebar = $findById(R.id.view_titlebar);
        setStatusBarHeight();
        showTransparentBarStyleLayout();

        // The launching intent must carry extras with "type", because getExtras() is dereferenced
        // directly and both requests depend on the value.
        type = getIntent().getExtras().getString("type");


        previous_score = (TextView) $findById(R.id.previous_score);
        name = (TextView) $findById(R.id.name);
        telephone = (TextView) $findById(R.id.telephone);
        String studenName = (String) SpUtils.get(this, "studenName", "");
        String mobilePhone = (String) SpUtils.get(this, "mobilephone", "");
        name.setText(studenName);
        telephone.setText(mobilePhone);
        back = (TextView) $findById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        title = $findById(R.id.title);
        CarType = (TextView) $findById(R.id.CarType);
        examinaton_time_tv = (TextView) $findById(R.id.examinaton_time_tv);
        rule_tv = (TextView) $findById(R.id.rule_tv);
        qualified_tv = (TextView) $findById(R.id.qualified_tv);
        start_Examation_tv = (TextView) $findById(R.id.start_Examation_tv);
        ivimg = (ImageView) $findById(R.id.ivimg);

        title.setText("模拟考试");


        // The displayed licence type falls back to "C1" when no drivetypename is stored. This
        // mirrors the "C1" default sent in getSimulateInfo.
        String drivetypename = (String) SpUtils.get(this, "drivetypename", "");
        if (TextUtils.isEmpty(drivetypename)) {
            CarType.setText("C1");

        } else {
            CarType.setText(drivetypename);
        }

        // Without a stored picture URL, the default head image is shown. Otherwise the URL is
        // loaded as a circle, with that same image as the placeholder.
        String imgUrl = (String) SpUtils.get(this, "Pic", "");
        if (TextUtils.isEmpty(imgUrl)) {
            ivimg.setImageResource(R.mipmap.app_img_head_test);
        } else {
            ShowImageUtils.showImageViewToCircle(getApplication(), R.mipmap.app_img_head_test, imgUrl, ivimg);
        }

    }

    @Override
    protected void setListener() {
        start_Examation_tv.setOnClickListener(this);


    }

    @Override
    public CallBack careatView() {
        return this;
    }

    @Override
    public void widgetClick(View v) {

        // Starting the exam goes through the permission request, which launches SimulationActivity
        // only on success.
        if (v.getId() == R.id.start_Examation_tv) {

         //需要内存卡和摄像机权限，不需要定位权限和读取手机信息权限。
            setCameraPermission();


        }


    }


    /**
     * content lists each missing permission group for the dialog text. The request for all three
     * permissions under code 1026 is built and issued whether or not anything is missing.
     */
    private void setCameraPermission() {
        String content = "";
        //摄像机权限
        if (!EasyPermission.build().hasPermission(Manifest.permission.CAMERA)) {
            content += "   摄像头权限";
        }

        //存储权限
        if (!EasyPermission.build().hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            content += "   存储权限";

        }


            PermissionAlertInfo info = new PermissionAlertInfo(
                    "“亿学车”需要申请以下权限\n\n" + content,
                    getString(R.string.purview5));

            easyPermission = EasyPermission.build()
                    .mRequestCode(1026)
                    .mAlertInfo(info)
                    .setAutoOpenAppDetails(true)
                    .mPerms(new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE})
                    .mResult(new EasyPermissionResult() {
                        @Override
                        public void onPermissionsAccess(int requestCode) {
                            super.onPermissionsAccess(requestCode);
                            // Hands the subject type and the settings cached from the id-272
                            // response to SimulationActivity.
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "" + type);
                            bundle.putInt("score", scoreNum);
                            bundle.putInt("time", time);
                            bundle.putInt("ValidActualTime", ValidActualTime);
                            bundle.putInt("maxTime", maxTime);
                            $startActivity(SimulationActivity.class, bundle);
                        }

                        // The remaining result overrides only delegate to the library defaults, so
                        // denial adds no behaviour here. setAutoOpenAppDetails(true) lets the
                        // library send the user to the app settings page.
                        @Override
                        public void onPermissionsDismiss(int requestCode, List<String> permissions) {
                            super.onPermissionsDismiss(requestCode, permissions);
                        }

                        @Override
                        public boolean onDismissAsk(int requestCode, List<String> permissions) {
                            return super.onDismissAsk(requestCode, permissions);
                        }

                        @Override
                        public void openAppDetails() {
                            super.openAppDetails();
                        }
                    }).requestPermission();


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber registered in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the requests start from the UI thread. Only "exam_action"
     * triggers a reload of both data sets; other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String value) {
        if (value.equals("exam_action")) {
            getHomeInfo("" + type);
            getSimulateInfo();

        }

    }
}
