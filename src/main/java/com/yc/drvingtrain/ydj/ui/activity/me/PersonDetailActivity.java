/*
 * Shows the signed-in user's profile and lets them edit sex and car type, change the mobile number
 * on another screen, and replace the avatar. Stored values from SpUtils fill the views in
 * initView, initData and onResume. Edits go through UpdateInfo_Presenter, and results come back to
 * success, keyed by request id. mstr holds a car type tapped in the popup grid until the confirm
 * button copies it to tvIdType. path carries the crop output file from one onActivityResult call
 * (request code 1 or 2) to the later call with request code 3.
 */
package com.yc.drvingtrain.ydj.ui.activity.me;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.bean.myfragment_bean.CarTypeBean;
import com.yc.drvingtrain.ydj.mode.bean.myfragment_bean.MeFragmentBean;
import com.yc.drvingtrain.ydj.presenter.me_present.UpdateInfo_Presenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.ui.adapter.adapter_me.CarTypePopWindAdapter;
import com.yc.drvingtrain.ydj.utils.CommonUtil;
import com.yc.drvingtrain.ydj.utils.SpUtils;
import com.yc.drvingtrain.ydj.utils.ToastUtil;
import com.yc.drvingtrain.ydj.utils.UtilsTools;
import com.yc.drvingtrain.ydj.utils.glide.ShowImageUtils;
import com.yc.drvingtrain.ydj.utils.photo.ActionSheetDialog;
import com.yc.drvingtrain.ydj.utils.photo.PhotoUtil;
import com.yc.drvingtrain.ydj.utils.photo.UriPathUtils;
import com.yc.drvingtrain.ydj.utils.popwindo.CommonPopupWindow;
import com.yc.drvingtrain.ydj.xian.R;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own CallBack: creatPresenter passes this activity to UpdateInfo_Presenter and
 * careatView returns it, so presenter outcomes arrive in success and fail below.
 */
public class PersonDetailActivity extends BaseActivity<CallBack,UpdateInfo_Presenter>implements CallBack{

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.tv_userSex)
    TextView tvUserSex;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_IdCard)
    TextView tvIdCard;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_student)
    TextView tvStudent;
    @BindView(R.id.tv_IdType)
    TextView tvIdType;
    @BindView(R.id.rlName)
    RelativeLayout rlName;
    @BindView(R.id.submit_btn)
    Button submit_btn;
    /**
     * Must be set before initShowCarType runs, because the popup reads the display size from it.
     */
    private WindowManager manager;
    private CommonPopupWindow window; //选择车型的窗体
    private CarTypePopWindAdapter adapter; //选择车型的适配器
    private GridView pop_gv;//选择车型的
    /**
     * A tap in the grid changes only this field; cancel closes the popup and leaves tvIdType as it
     * was, but the last tap stays here for the next confirm.
     */
    public String mstr = ""; //选择的车型
    /**
     * Fifteen beans built in initData; they reach the adapter only when the car-type row is
     * tapped.
     */
    private List<CarTypeBean> list;
    /**
     * Crop output path: written by the request-code 1 or 2 branch of onActivityResult and read by
     * the request-code 3 branch, so a crop result needs one of those to have run first.
     */
    private String path;

    @Override
    public int getLayout() {
        return R.layout.activity_person_detail;
    }

    @Override
    public void initView() {
        // Bound fields stay null until this runs, so it must come before tvIdCard and ivHead are
        // used below.
        ButterKnife.bind(this);
        setTitle("修改资料");
        setLeft_tv();
        setRight_tv111();
        String idcard= (String) SpUtils.get(this,"idcardno" ,"");
        setTextViewData(tvIdCard,idcard+"");
        String userHead = (String) SpUtils.get(this,"Pic" ,"");
        // An empty stored avatar URL shows the bundled placeholder; otherwise the URL is loaded as
        // a circle with the same placeholder.
        if (TextUtils.isEmpty(userHead)) {
            ivHead.setImageResource(R.mipmap.app_img_head_test);
        } else {
            ShowImageUtils.showImageViewToCircle(getApplication(),R.mipmap.app_img_head_test,userHead,ivHead);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, not once, so the text reflects whatever "mobilephone" holds after
        // returning from BindMobileActivity.
        Object phone = SpUtils.get(this,"mobilephone" ,"");
        tvMobile.setText(phone.toString());
    }

    @Override
    protected void initData() {
        // Ordered before initShowCarType, which sizes the popup from this manager.
        manager = (WindowManager) getSystemService(WINDOW_SERVICE);
        initShowCarType();

        // The three arrays are parallel and the loop bound of 15 matches each length; for example,
        // i = 5 pairs "C1" with c1 and c1y.
        int[] carImgs = new int[]{R.mipmap.a1,R.mipmap.a2, R.mipmap.a3, R.mipmap.b1,R.mipmap.b2,R.mipmap.c1,R.mipmap.c2,R.mipmap.c3,R.mipmap.c4,R.mipmap.d,R.mipmap.e,R.mipmap.f,R.mipmap.m,R.mipmap.n,R.mipmap.p};
        int[] carImgYs = new int[]{R.mipmap.a1y,R.mipmap.a2y, R.mipmap.a3y, R.mipmap.b1y,R.mipmap.b2y,R.mipmap.c1y,R.mipmap.c2y,R.mipmap.c3y,R.mipmap.c4y,R.mipmap.dy,R.mipmap.ey,R.mipmap.fy,R.mipmap.my,R.mipmap.ny,R.mipmap.py};
        String[] carNames = new String[]{"A1","A2", "A3", "B1","B2","C1","C2","C3","C4","D","E","F","M","N","P",};
        list = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            CarTypeBean carTypeBean = new CarTypeBean();
            carTypeBean.setCarName(carNames[i]);
            carTypeBean.setCarImg(carImgs[i]);
            carTypeBean.setCarImgY(carImgYs[i]);
            list.add(carTypeBean);
        }
        String name = (String) SpUtils.get(this, "Account", "");
        String driverTypeName = (String) SpUtils.get(this, "userDriveTypeName", "");
        String sex = (String) SpUtils.get(this, "userSex", "");
        // Stored "1" shows 男 and "2" shows 女; empty or any other value shows the 请选择 prompt.
        if (TextUtils.isEmpty(sex)) {
            tvUserSex.setText("请选择");
        } else if (sex.equals("1")){
            tvUserSex.setText("男");
        } else if (sex.equals("2")) {
            tvUserSex.setText("女");
        } else {
            tvUserSex.setText("请选择");
        }
        String name1 = (String) SpUtils.get(this, "studenName", "");
        tvStudent.setText(name1);
        // The shown type comes from UtilsTools.getCarType, not from the "userDriveTypeName" value
        // read above.
        String carType = UtilsTools.getCarType(this);
        tvIdType.setText(carType);
        tvUserName.setText(name);
    }

    /**
     * Sends the user id and the Base64 avatar through the presenter; the reply is handled in
     * success.
     */
    private void updataPhoto(String imageBase){
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SpUtils.get(this, "userId", ""));
        map.put("image64Base", imageBase);
        getPresenter().updataPhoto(map);
    }
    /**
     * The name comes from the stored "userName", not from tvUserName, while phone, sex and car
     * type come from what the views show.
     */
    private void updataInfo(){ //修改信息
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SpUtils.get(this, "userId", ""));
        String name = (String) SpUtils.get(this, "userName", "");
        String phone = tvMobile.getText().toString();
        if (phone.length() <= 0) {
            ToastUtil.show(this, "手机号码不能为空", 1);
            return;
        }
        String sex = tvUserSex.getText().toString();
        if (sex.length() <= 0) {
            ToastUtil.show(this, "性别不为空", 1);
            return;
        }
        // The 请选择 prompt is three characters, so an unchosen sex is stopped here; only a
        // one-character 男 or 女 gets through.
        if (sex.length() > 1) {
            ToastUtil.show(this, "性别格式不正确", 1);
            return;
        }
        // The shown car type is sent. When none is shown, "C1" is sent.
        String driverTypeName = tvIdType.getText().toString();
        if (TextUtils.isEmpty(driverTypeName)) {
            driverTypeName = "C1";
        }
        map.put("name", name);
        map.put("mobilePhone", phone);
        // Any one-character value other than 男 is sent as "2"; for example, 女 gives "2".
        map.put("sex", sex.equals("男") ? "1" : "2");
        map.put("driverTypeName", driverTypeName);
        getPresenter().updataInfo(map);
    }
    private void initShowCarType() { //初始化车型的popwindo窗体
        // The popup is built once here; its button and grid listeners are attached when
        // CommonPopupWindow hands over the inflated view in getChildView.
        window = new CommonPopupWindow.Builder(this)
                .setView(R.layout.linearcar_popwind)
                .setWidthAndHeight(manager.getDefaultDisplay().getWidth(), manager.getDefaultDisplay().getHeight() * 2 / 3)
                .setAnimationStyle(R.style.take_pop_anim)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        view.findViewById(R.id.popCancel_tv).setOnClickListener(new View.OnClickListener() {//取消
                            @Override
                            public void onClick(View v) {
                                window.dismiss();
                            }
                        });
                        view.findViewById(R.id.popComrife_tv).setOnClickListener(new View.OnClickListener() {//确定
                            @Override
                            public void onClick(View v) {
                                // If nothing was tapped, mstr is still "" and the field becomes
                                // empty, which updataInfo then sends as "C1".
                                tvIdType.setText(""+mstr);
                                window.dismiss();
                            }
                        });
                        TextView popTitle = (TextView) view.findViewById(R.id.popTitle_tv);
                        popTitle.setText("车型");
                        pop_gv = (GridView) view.findViewById(R.id.learCarType_gv);
                        pop_gv.setNumColumns(4);
                        // The adapter starts with an empty list and is reused, so setListData on
                        // this same instance later fills the grid.
                        if (adapter == null) {
                            adapter = new CarTypePopWindAdapter(PersonDetailActivity.this, new ArrayList<CarTypeBean>());
                        }
                        pop_gv.setAdapter(adapter);
                        pop_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The tapped bean's name becomes the pending choice, and the
                                // adapter is given the position and redrawn.
                                CarTypeBean carTypeBean = (CarTypeBean) adapter.getItem(position);
                                mstr = carTypeBean.getCarName();
                                adapter.setTag(position);
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                })
                .setOutsideTouchable(false)
                .create();
        // Undoes the dimming that setWindowAlpha applies, whichever button or path closes the
        // popup.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() { //监听popwindo是否消失了
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = PersonDetailActivity.this.getWindow().getAttributes();
                lp.alpha = 1.0f;
                PersonDetailActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                PersonDetailActivity.this.getWindow().setAttributes(lp);
            }
        });
    }
    //设置添加屏幕的背景透明度
    private void setWindowAlpha() {
        // Shown at the bottom of the screen, anchored to tvIdCard, before the activity window is
        // dimmed to alpha 0.3.
        window.showAtLocation(tvIdCard, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //得到窗口属性
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        //设置背景变暗
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    public void change_sex() { //选择性别返弹窗
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder();
        dialog.setTitle("选择性别");
        // Not cancelable, so the sheet closes only through one of its items.
        dialog.setCancelable(false);
        dialog.addSheetItem("男", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                tvUserSex.setText("男");
            }
        })
                .addSheetItem("女", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        tvUserSex.setText("女");
                    }
                }).show();
    }

    @Override
    protected void setRight_tv111() {
        super.setRight_tv111();
        // Runs the base setup first, then hides right_tv1 on this screen.
        right_tv1.setVisibility(View.GONE);
    }
    @Override
    public UpdateInfo_Presenter creatPresenter() {
        return new UpdateInfo_Presenter(this);
    }

    @Override
    public CallBack careatView() {
        return this;
    }

    @Override
    protected void setListener() {
        submit_btn.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        // Only submit_btn is handled here; the rows and the avatar are routed to onViewClicked
        // instead.
        if (v == submit_btn) {
            updataInfo();
        }
    }

    @Override
    public void success(ReqTag tag, BaseBean result) {
        // Request id 39 broadcasts "postMeData", saves the shown car type and closes the screen;
        // request id 64 fills the views from a MeFragmentBean; other ids are ignored.
        switch (tag.getReqId()) {
            case 39:
                Intent intent=new Intent();
                intent.setAction("postMeData");
                sendBroadcast(intent);
                // The same text goes under both keys, so a later read of either key sees the new
                // type.
                SpUtils.put(this,"userDriveTypeName",tvIdType.getText().toString());
                SpUtils.put(this,"drivetypename",tvIdType.getText().toString());
                finish();
                break;
            case 64:
                MeFragmentBean bean = (MeFragmentBean) result;
                setPersionData(bean.data);
                break;
        }
    }

    @Override
    public void fail(ReqTag tag, String msg) {

    }
    private void setPersionData(MeFragmentBean.DataBean data) {
        setTextViewData(tvUserName, data.userName);
        // 1 shows 男, 2 shows 女, and any other value shows 请选择.
        setTextViewData(tvUserSex, data.userSex == 1 ? "男" : data.userSex == 2 ? "女" : "请选择");
        setTextViewData(tvMobile, data.mobilephone + "");
        setTextViewData(tvIdType, data.DriveTypeName + "");
    }

    /**
     * Turns a null into an empty string, so setText is never passed null.
     */
    private void setTextViewData(TextView v, String s) {
        v.setText(s == null ? "" : s);
    }

    @OnClick({R.id.iv_head, R.id.rl_sex, R.id.rl_mobile, R.id.rl_IdCard, R.id.rl_address, R.id.tv_carType_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                setCameraPermission(); //简易权限调用摄像头
                break;
            case R.id.rl_mobile:
                // Passes the shown name, sex and car type to BindMobileActivity.
                String sex1 = tvUserSex.getText().toString();
                Bundle bundle=new Bundle();
                bundle.putString("name",tvUserName.getText().toString());
                bundle.putString("sex",sex1);
                bundle.putString("driverTypeName",tvIdType.getText().toString());
                $startActivity(BindMobileActivity.class,bundle);
                break;
            case R.id.rl_sex:
                change_sex();
                break;
            case R.id.tv_carType_layout:
                // The fifteen-item list is given to the adapter on every tap, just before the
                // popup opens.
                adapter.setListData(list);
                setWindowAlpha();
                break;
        }
    }
    /**
     * The prompt names only the permissions still missing; for example, with storage granted and
     * the camera not, it reads "   摄像头权限".
     */
    private void setCameraPermission() {
        String permissionTVText = ""; //权限提示文字
        if (!EasyPermission.build().hasPermission(Manifest.permission.CAMERA)) {
            permissionTVText += "   摄像头权限";
        }
        //判断存储权限
        if (!EasyPermission.build().hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissionTVText += "   存储权限";
        }
        PermissionAlertInfo info = new PermissionAlertInfo("“亿学车”需要申请以下权限\n\n" + permissionTVText, getString(R.string.purview3));
        // Asks for camera and both storage permissions under code 1026, and opens options once
        // access is granted.
        easyPermission = EasyPermission.build().mRequestCode(1026)
                .mAlertInfo(info)
                .setAutoOpenAppDetails(true)
                .mPerms(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .mResult(new EasyPermissionResult() {
                    @Override
                    public void onPermissionsAccess(int requestCode) {
                        super.onPermissionsAccess(requestCode);
                        options();
                    }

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
                })
                .requestPermission();
    }
    /**
     * The camera item first checks CommonUtil.isCameraCanUse and shows a toast instead of opening
     * the camera when the check fails.
     */
    protected void options() { //提示选择弹窗
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder();
        dialog.setTitle("选择");
        dialog.setCancelable(false);
        dialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                boolean IscameraCanuSe = CommonUtil.isCameraCanUse();
                if (!IscameraCanuSe) {
                    ToastUtil.showLong(PersonDetailActivity.this, "请前往设置处开启相机权限，否则无法进行拍照");
                } else {
                    //调用系统相机
                    PhotoUtil.photograph(PersonDetailActivity.this);
                }
            }
        }).addSheetItem("从相册选取", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                //调用系统相册
                PhotoUtil.selectPictureFromAlbum(PersonDetailActivity.this);
            }
        }).show();
    }
    @Override
    public void onActivityResult(int mRequestCode, int mResultCode, Intent mIntent) {
        //取消后为0值
        if (mResultCode == 0) {
            return;
        }

        //拍照
        if (mRequestCode == 1) {

            //判断SD卡是否存在
            String state = Environment.getExternalStorageState();
            File tempFile = null;
            if (Environment.MEDIA_MOUNTED.equals(state)) {

                tempFile = new File(Environment.getExternalStorageDirectory() + PhotoUtil.imageName);
                if (!tempFile.exists()) {
                    tempFile = new File(Environment.getExternalStorageDirectory() + PhotoUtil.imageName);
                }
            } else {
                tempFile = new File(getFilesDir() + PhotoUtil.imageName);
                if (!tempFile.exists()) {
                    tempFile = new File(getFilesDir() + PhotoUtil.imageName);
                }
            }
            // A fresh output path is taken for the 500 by 500 crop, and request code 3 later
            // decodes it.
            path = PhotoUtil.getPath(this);
            Uri uri = UriPathUtils.getUri(this, path);
            PhotoUtil.startPhotoZoom(this, Uri.fromFile(tempFile), 500, 500, uri);
        }

        // The camera branch sits above this check because it does not need the Intent; the album
        // and crop branches below do.
        if (mIntent == null) {
            return;
        }

        //相册
        if (mRequestCode == 2) {

            Uri uriFromAlbum = mIntent.getData();
            path = PhotoUtil.getPath(this);
            Uri uri = UriPathUtils.getUri(this, path);
            PhotoUtil.startPhotoZoom(this, uriFromAlbum, 500, 500, uri);
        }
        //裁剪返回
        if (mRequestCode == 3) {
            try {
                // Decoded within 120 by 120 bounds, shown at once, then uploaded; any failure
                // while reading the file shows the storage-permission toast.
                Bitmap image = PhotoUtil.convertToBitmap(path, 120, 120);
                if (image != null) {
                    ivHead.setImageBitmap(image);
                    updataPhoto(Bitmap2StrByBase64(image));
                }


            } catch (Exception e) {
                showShortToast("请在设置中检查读写或存储权限是否开启");
                e.printStackTrace();
            }
        }
        super.onActivityResult(mRequestCode, mResultCode, mIntent);
    }



    /**
     * Encodes the bitmap as JPEG at quality 50, then as Base64 with DEFAULT flags, which breaks
     * the output into lines.
     */
    public String Bitmap2StrByBase64(Bitmap bit)
    {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.JPEG, 50, bos);//压缩质量50
        byte[] bytes=bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }


    /**
     * Only delegates to the base class; nothing extra is released here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
