/*
 * Shows the signed-in learner's profile page and the menu rows under it. initView fills the header
 * from values cached in SpUtils. The presenter is asked for fresh profile data on start, on a
 * "postMeData" broadcast and on the EventBus string "change_data_me". Its reply is written back to
 * SpUtils before the views refresh. Replies come back through success and fail, told apart by a
 * numeric request id. Scanning a QR code first asks for camera and storage permission, then parses
 * the text into either a student sign-in or a device login/logout event. The fields set by the
 * parser are shared state, read again when the server's reply to the sign-record query arrives.
 */
package com.yc.drvingtrain.ydj.ui.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.base.BaseFragment;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.bean.myfragment_bean.MeFragmentBean;
import com.yc.drvingtrain.ydj.presenter.me_present.MyFragment_Presenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.ui.ResultListener;
import com.yc.drvingtrain.ydj.ui.activity.ScanActivity;
import com.yc.drvingtrain.ydj.ui.activity.me.AboutMyActivity;
import com.yc.drvingtrain.ydj.ui.activity.me.AdviceActivity;
import com.yc.drvingtrain.ydj.ui.activity.me.ExamRecoredActivity;
import com.yc.drvingtrain.ydj.ui.activity.me.HourseQueryActivity;
import com.yc.drvingtrain.ydj.ui.activity.me.ModifyPassWordActivity;
import com.yc.drvingtrain.ydj.ui.activity.me.NewsActivity;
import com.yc.drvingtrain.ydj.ui.activity.me.PersonDetailActivity;
import com.yc.drvingtrain.ydj.ui.activity.me.PrivacyXieYiActivity;
import com.yc.drvingtrain.ydj.ui.activity.me.StudyRecoredActivity;
import com.yc.drvingtrain.ydj.ui.activity.me.UserBindActivit;
import com.yc.drvingtrain.ydj.ui.activity.sign.SchoolDetailsActivity;
import com.yc.drvingtrain.ydj.ui.activity.sign.SignTeacherActivity;
import com.yc.drvingtrain.ydj.ui.activity.yuyue.YuYueRecordActivity;
import com.yc.drvingtrain.ydj.utils.AlertDialogView;
import com.yc.drvingtrain.ydj.utils.AppManager;
import com.yc.drvingtrain.ydj.utils.DeviceUtils;
import com.yc.drvingtrain.ydj.utils.DonwloadSaveImg;
import com.yc.drvingtrain.ydj.utils.ReservoirUtils;
import com.yc.drvingtrain.ydj.utils.SpUtils;
import com.yc.drvingtrain.ydj.utils.ToastUtil;
import com.yc.drvingtrain.ydj.utils.UtilsTools;
import com.yc.drvingtrain.ydj.utils.dialog.HttpUiTips;
import com.yc.drvingtrain.ydj.utils.glide.ShowImageUtils;
import com.yc.drvingtrain.ydj.xian.R;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements CallBack itself and returns itself from careatView, so the presenter made in
 * creatPresenter reports its request results to success and fail on this instance.
 */
public class MyFragment extends BaseFragment<CallBack, MyFragment_Presenter> implements CallBack {


    /**
     * 个人详情
     */
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.car_type_tv)
    TextView car_type_tv;
    @BindView(R.id.userName_tv)
    TextView userNameTv;
    @BindView(R.id.telephone)
    TextView telephone;
    @BindView(R.id.version_num)
    TextView version_num;


    @BindView(R.id.rl_zhuxiao)
    RelativeLayout rl_zhuxiao;
    @BindView(R.id.rl_updataPass)
    RelativeLayout rl_UpDataPass;
    @BindView(R.id.rl_ysxy)
    RelativeLayout rl_ysxy;
    @BindView(R.id.rl_news)
    RelativeLayout rl_news;
    @BindView(R.id.rl_share)
    RelativeLayout rl_share;
    @BindView(R.id.rl_sign)
    RelativeLayout rl_sign;
    @BindView(R.id.rl_school)
    RelativeLayout rl_school;
    @BindView(R.id.view_titlebar)
    View view_titlebar;

    /**
     * Keys under which getInstance stores its two string arguments in the fragment's Bundle.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Registered on the host activity in initView and unregistered in onDestroy; the two calls
     * must stay paired.
     */
    private MyReciver myReciver;
    /**
     * The host activity, set in initView; cleanThread and MyHandler read it, so it is null until
     * initView has run.
     */
    private Context context;
    /**
     * Created in initView; cleanThread sends it message 1 when local data clearing ends.
     */
    private MyHandler myHandler;
    private final boolean isClean = false;
    private int countRedis;
    @BindView(R.id.rl_zxing)
    LinearLayout rl_zxing;

    /**
     * 二维码扫描参数
     */
    private String Devnum;
    /**
     * Third field of a device code, sent to the server unchanged; its parsed int form is
     * loginFlag.
     */
    private String EventType;
    /**
     * Parsed from EventType; the value 1 makes the id 33 reply treat an existing sign record as a
     * reason to refuse, any other value as a requirement.
     */
    private int loginFlag;
    private String type;
    /**
     * Optional fourth field of a device code. It is only assigned by the scan parsers and set back
     * to null on reply id 32, so a later code without a fourth field keeps the earlier value.
     */
    private String UID;

    /**
     * Fields 1 to 5 of a student sign-in code (first field "XX"), read by stuSignIn when it builds
     * its request.
     */
    private String tecCertNumber;
    private String subjects;
    private String learnDrivingType;
    private String qiandaoType;
    private String teacherSignInTime;

    @BindView(R.id.rl_study)
    RelativeLayout rl_study;
    @BindView(R.id.rl_video)
    RelativeLayout rl_Exam;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.rl_record)
    RelativeLayout rl_record;
    @BindView(R.id.rl_version_update)
    RelativeLayout rl_version_update;
    private int typeFlag;


    public MyFragment() {
        // Required empty public constructor
    }

    /**
     * @param param1
     * @param param2
     * @return A new instance of fragment MyFragment.
     */
    public static MyFragment getInstance(String param1, String param2) {
        // Builds the fragment with both strings stored in its arguments Bundle, so they survive
        // the system recreating the fragment.
        MyFragment fragment = new MyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public MyFragment_Presenter creatPresenter() {
        // The presenter gets the fragment's context at creation time.
        return new MyFragment_Presenter(getContext());
    }

    @Override
    public void initView() {
        // Registration is undone in onDestroy; registering twice on the same instance would make
        // EventBus throw.
        EventBus.getDefault().register(this);
        context = getActivity();
        // Sizes the spacer first, then makes the status bar transparent, so content drawn under
        // the bar lines up below the spacer.
        setStatusBarHeight();
        showTransparentBarStyleLayout();
        version_num.setText("V" + DeviceUtils.getVersionName(context));
        // The handler holds the fragment only weakly, so a message still queued after the page
        // closes does not keep it alive.
        myHandler = new MyHandler(this);
        //获取并设置新的数据
        String pic = (String) SpUtils.get(context, "Pic", "");
        String account = (String) SpUtils.get(context, "Account", "");
        String studentName = (String) SpUtils.get(context, "studenName", "");
        String mobilephone = (String) SpUtils.get(context, "mobilephone", "");
        String carType = UtilsTools.getCarType(context);


        // The " · " separates the name from the car type shown in the next view.
        userNameTv.setText(studentName + " · ");
        car_type_tv.setText(carType);
        telephone.setText(mobilephone);

        //如果没有上传用户头像，就设置默认头像
        if (TextUtils.isEmpty(pic)) {
            iv_head.setImageResource(R.mipmap.app_img_head_test);
        } else {
            ShowImageUtils.showImageViewToCircle(getActivity().getApplication(), R.mipmap.app_img_head_test, pic, iv_head);
        }
        String idcardno = (String) SpUtils.get(context, "idcardno", "");

        // The account-deletion row appears only when the stored ID card number equals this one
        // fixed value; any other value, or none, hides it.
        if (!TextUtils.isEmpty(idcardno) && idcardno.equals("110101199001010000")) {
            rl_zhuxiao.setVisibility(View.VISIBLE);
        } else {
            rl_zhuxiao.setVisibility(View.GONE);
        }

        // Any broadcast with action "postMeData" reloads the profile through MyReciver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("postMeData");
        this.myReciver = new MyReciver();
        context.registerReceiver(myReciver, intentFilter);
    }



    //沉浸式状态栏
    public void showTransparentBarStyleLayout() {
        ((BaseActivity)mContext).setLl_bar(View.GONE);
        // Hides the host activity's own bar, then makes the status bar transparent with dark icons
        // and lets content draw beneath it; view_titlebar fills that space.
        ImmersionBar.with((BaseActivity)mContext)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .init();
    }

    /**
     * 获取状态栏高度
     *
     * @return
     */
    public int getStatusBarHeight() {
        // Looks up the platform dimension "status_bar_height"; an identifier of 0 means it was not
        // found, and the method then returns 0.
        int result = 0;
        //获取状态栏高度
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 设置顶部标题栏高度
     */
    public void setStatusBarHeight() {
        // The cast requires view_titlebar's parent to be a LinearLayout; its height is set to the
        // status bar height, e.g. 0 when the dimension is missing.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) view_titlebar.getLayoutParams();
        linearParams.height = getStatusBarHeight();
        view_titlebar.setLayoutParams(linearParams);
        view_titlebar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setLinstener() {
        // Only these six rows reach onClick; the rest are bound through the @OnClick annotation on
        // onViewClicked.
        rl_ysxy.setOnClickListener(this);
        rl_UpDataPass.setOnClickListener(this);
        rl_news.setOnClickListener(this);
        rl_share.setOnClickListener(this);
        rl_sign.setOnClickListener(this);
        rl_school.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Starts the profile request; its reply arrives in success with request id 25.
        getMeData();
    }

    @Override
    public CallBack careatView() {
        return this;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_me;
    }
    /**
     * Sends the stored userId, or an empty string when none is stored, as the only parameter of
     * the profile request.
     */
    private void getMeData() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SpUtils.get(getActivity(), "userId", ""));
        getPresenter().getMeData(map);
    }

    private void shareDialog(final String str) {
        // Shows the share dialog with str as its message. Close only dismisses it; download
        // dismisses it and then asks for storage permission before saving the image.
        AlertDialogView.Builder builder = new AlertDialogView.Builder(getActivity());
        builder.setMessage(str);
        builder.setCloseClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setDownClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // The dialog is dismissed before the permission request so the system prompt is
                // not stacked over it.
                setStoragePermission(str);
            }
        });
        builder.setWxClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        builder.setQqClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });

        builder.createShare().show();
    }

    private void setStoragePermission(String str) {
        // Builds the prompt text: the storage item is appended only when one of the two storage
        // permissions is missing, so if both are granted the text ends after the header.
        String perStr = "";
        if (!EasyPermission.build().hasPermission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
            perStr = perStr + "   " + "存储权限";
        }
        String text = "“亿学车”需要申请以下权限\n\n" + perStr;
        PermissionAlertInfo alertInfo = new PermissionAlertInfo(text, getString(R.string.purview4));

        ((BaseActivity)mContext).easyPermission = EasyPermission
                .build()
                .mRequestCode(1027)
                .mAlertInfo(alertInfo)
                .setAutoOpenAppDetails(true)
                .mPerms("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .mResult(new EasyPermissionResult() {

                    // Request code 1027 separates this storage request from the scan request,
                    // which uses 1025.
                    @Override
                    public void onPermissionsAccess(int requestCode) {
                        super.onPermissionsAccess(requestCode);
                        // Only after the grant is the image for str, the stored downloadCode,
                        // fetched and saved.
                        DonwloadSaveImg.donwloadImg(getActivity(), str);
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


    @Override
    public void onClick(View view) {
        // Only the rows wired in setLinstener reach this method. The other rows are handled
        // by onViewClicked.
        if (view == rl_share) {
            // downloadCode is stored by success on reply id 25; before any profile reply it is the
            // empty default.
            String downloadCode = (String) SpUtils.get(getActivity(), "downloadCode", "");
            shareDialog(downloadCode);
        }

        if (view == rl_ysxy) {
            $startActivity(PrivacyXieYiActivity.class);
        }
        if (view == rl_UpDataPass) {
            $startActivity(ModifyPassWordActivity.class);
        }
        if (view == rl_news) {
            $startActivity(NewsActivity.class);
        }
        if (view == rl_sign) {
            $startActivity(SignTeacherActivity.class);
        }
        if (view == rl_school) {
            // 我的驾校：登录时存下的驾校和学车类型
            Bundle bundle = new Bundle();
            // Missing values become the strings "-1" for the school id and "0" for the drive type
            // because the defaults are converted with + "".
            bundle.putString("driverId", SpUtils.get(getActivity(), "DriveSchoolId", -1) + "");
            bundle.putString("driveType", SpUtils.get(getActivity(), "drivetype", 0) + "");
            $startActivity(SchoolDetailsActivity.class, bundle);
        }
    }

    /**
     * The annotation lists resource ids as raw integers while the switch matches R.id names, so a
     * row acts only if its id is both listed here and has a case below.
     */
    @OnClick({2131297527, 2131297075, 2131297077, 2131297074, 2131297051, 2131297059, 2131297076, 2131297054,
            2131297055, 2131297088, 2131296738, 2131297089, 2131297080, 2131297084, 2131297083})
    public void onViewClicked(View view) {
        Bundle bundle;
        Intent intent;
        switch (view.getId()) {
            // Scanning always passes through setCameraPermission; ScanActivity is started only
            // from its grant callback.
            case R.id.rl_zxing:

                //扫码
                setCameraPermission();
                break;
            case R.id.iv_head:
                //个人信息
                $startActivity(PersonDetailActivity.class);
                break;
            case R.id.rl_record:
                $startActivity(YuYueRecordActivity.class);
                break;
            case R.id.rl_study:
                //学习记录
                $startActivity(StudyRecoredActivity.class);
                break;
            case R.id.rl_video:
                //考试记录
                $startActivity(ExamRecoredActivity.class);
                break;
            case R.id.rl_search:
                //学时查询
                $startActivity(HourseQueryActivity.class);
                break;
            case R.id.rl_about:
                //关于我们
                $startActivity(AboutMyActivity.class);
                break;
            case R.id.rl_opinion:
                //意见反馈activity
                $startActivity(AdviceActivity.class);
                break;
            case R.id.rl_server:
                //客服
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "10000000000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            // Asks for confirmation first; the clearing itself runs on a worker thread.
            case R.id.rl_clean:
                cleanSubjectDialog();
                break;
            case R.id.rl_close:
                logoutDialog();
                break;
            // Reachable only when initView made the row visible for the one matching ID card
            // number.
            case  R.id.rl_zhuxiao:
                zhuxiaoDialog();
                break;
            case  R.id.rl_setting:
                // The "type" value "my" is passed to UserBindActivit in a Bundle.
                bundle = new Bundle();
                bundle.putString("type","my");
                $startActivity(UserBindActivit.class,bundle);
                break;
        }
    }



    /**
     * 设置相机权限
     */
    private void setCameraPermission() {
        // Lists each missing permission group in the prompt text, camera first and then storage;
        // already granted groups are left out.
        String perStr = "";
        if (!EasyPermission.build().hasPermission("android.permission.CAMERA")) {
            perStr = perStr + "   " + "摄像头权限";
        }
        if (!EasyPermission.build().hasPermission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
            perStr = perStr + "   " + "存储权限";
        }
        String text = "“亿学车”需要申请以下权限\n\n" + perStr;
        PermissionAlertInfo alertInfo = new PermissionAlertInfo(text, getString(R.string.purview6));

        ((BaseActivity)mContext).easyPermission = EasyPermission
                .build()
                .mRequestCode(1025)
                .mAlertInfo(alertInfo)
                .setAutoOpenAppDetails(true)
                .mPerms("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .mResult(new EasyPermissionResult() {

                    // The result listener is set on ScanActivity before the activity is started,
                    // so the listener is already in place when the scan returns text.
                    @Override
                    public void onPermissionsAccess(int requestCode) {
                        super.onPermissionsAccess(requestCode);
                        ScanActivity.setOnResultListener(new ResultListener() {
                            @Override
                            public void onResult(String ID) {
                                // Any text without ';' is rejected before splitting.
                                if (!ID.contains(";")) {
                                    dialog("请扫描正确的二维码");
                                    return;
                                }
                                // String.split drops trailing empty fields, so "A;B;" gives only
                                // two parts and fails the length checks below.
                                String[] split = ID.split(";");
                                Devnum = split[0];//终端编号
                                // A student sign-in code needs six fields, e.g. "XX;T1;2;C;1;0800"
                                // gives tecCertNumber "T1", subjects "2", learnDrivingType "C",
                                // qiandaoType "1" and teacherSignInTime "0800".
                                if (Devnum.equals("XX")) {
                                    if (split.length < 6) {
                                        dialog("请扫描正确的二维码");
                                        return;
                                    }
                                    tecCertNumber = split[1];
                                    subjects = split[2];
                                    learnDrivingType = split[3];
                                    qiandaoType = split[4];
                                    teacherSignInTime = split[5];
                                    stuSignIn();
                                } else {
                                    // A device code needs at least three fields, and the third
                                    // must parse as an int, or the prompt is shown and nothing is
                                    // sent.
                                    if (split.length < 3) {
                                        dialog("请扫描正确的二维码");
                                        return;
                                    }
                                    type = split[1];//类型
                                    EventType = split[2];//事件类型
                                    try {
                                        loginFlag = Integer.parseInt(EventType);
                                    } catch (NumberFormatException e) {
                                        dialog("请扫描正确的二维码");
                                        return;
                                    }
                                    // The length check comes after parsing, so a code with a bad
                                    // event type gets the dialog rather than the toast.
                                    if (Devnum.length() < 16) {
                                        ToastUtil.showLong(getActivity(), "终端编号不正确");
                                        return;
                                    }
                                    //先判断是否有UID，如果有就存,没有就不存
                                    if (type.equals("1")) {
                                        dialog("您是学员，请扫描正确的二维码");
                                        return;
                                    }

                                    // E.g. "0123456789ABCDEF;2;1;U9" passes every check: Devnum
                                    // has 16 characters, loginFlag becomes 1 and UID becomes "U9".
                                    if (split.length > 3) {
                                        String[] split2 = ID.split(";");
                                        UID = split2[3];
                                    }
                                    //如果存在先查询是否登录，不存在有提示是否退出登录
                                    selectYiChen();
                                }
                            }
                        });
                        $startActivity(ScanActivity.class);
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

    @Override
    public void success(ReqTag tag, BaseBean data) {
        // Id 25 is the profile reply; 33, 32 and 35 are handled further down, and any other id is
        // ignored.
        if (tag.getReqId() == 25) {
            MeFragmentBean bean = (MeFragmentBean) data;
            // Every profile field is written under the keys initView and the other screens read.
            // Numeric fields are stored as strings via + "", while DriveSchoolId and TeacherId are
            // stored as they arrive.
            SpUtils.put(getActivity(), "Pic", bean.data.userPic);
            SpUtils.put(getActivity(), "StudentId", bean.data.studentId + "");
            SpUtils.put(getActivity(), "mobilephone", bean.data.mobilephone);
            SpUtils.put(getActivity(), "idcardno", bean.data.IDCardNo);
            SpUtils.put(getActivity(), "drivetypename", bean.data.DriveTypeName);
            // driveSchoolName is written here from BName and again below from driveSchoolName, so
            // the later value is the one kept.
            SpUtils.put(getActivity(), "driveSchoolName", bean.data.BName);
            SpUtils.put(getActivity(), "FamilyAddress", bean.data.FamilyAddress);
            SpUtils.put(getActivity(), "userAddress", bean.data.userAddress);
            SpUtils.put(getActivity(), "userDriveTypeName", bean.data.userDriveTypeName);
            SpUtils.put(getActivity(), "userId", bean.data.userId + "");
            SpUtils.put(getActivity(), "userName", bean.data.userName);
            SpUtils.put(getActivity(), "userSex", bean.data.userSex + "");
            SpUtils.put(getActivity(), "stuNum", bean.data.stuNum + "");
            SpUtils.put(getActivity(), "BranchSchoolId", bean.data.BranchSchoolId + "");
            SpUtils.put(getActivity(), "DriveSchoolId", bean.data.DriveSchoolId);
            SpUtils.put(getActivity(), "driveSchoolName", bean.data.driveSchoolName);
            SpUtils.put(getActivity(), "inscode", bean.data.inscode);
            SpUtils.put(getActivity(), "studenName", bean.data.studenName);
            SpUtils.put(getActivity(), "ClassInfoId", bean.data.ClassInfoId + "");
            SpUtils.put(getActivity(), "TeacherId", bean.data.TeacherId);
            SpUtils.put(getActivity(), "downloadCode", bean.data.downloadCode);
            //此处需要存储student的头像和手机号
            SpUtils.put(getActivity(), "studentPic", bean.data.studentPic);
            // A null phone or Account leaves the previously stored value in place instead of
            // overwriting it.
            if (bean.data.studentMobilephone != null)
                SpUtils.put(getActivity(), "studentMobilephone", bean.data.studentMobilephone);
            if (bean.data.Account != null)
                SpUtils.put(getActivity(), "Account", bean.data.Account);

            String userPic = bean.data.userPic;
            //如果没有上传用户头像，就设置默认头像
            if (TextUtils.isEmpty(userPic)) {
                iv_head.setImageResource(R.mipmap.app_img_head_test);
            } else {
                ShowImageUtils.showImageViewToCircle(getActivity().getApplication(), R.mipmap.app_img_head_test, userPic, iv_head);
            }
            // An empty ID card number hides the query, record and scan rows; the news row is
            // hidden in both branches.
            if (TextUtils.isEmpty(bean.data.IDCardNo)) {
                rl_search.setVisibility(View.GONE);
                rl_record.setVisibility(View.GONE);
                rl_news.setVisibility(View.GONE);
                rl_zxing.setVisibility(View.GONE);
            } else {
                rl_search.setVisibility(View.VISIBLE);
                rl_record.setVisibility(View.VISIBLE);
                rl_news.setVisibility(View.GONE);
                rl_zxing.setVisibility(View.VISIBLE);

            }
            //获取并设置新的数据

            String carType = UtilsTools.getCarType(context);
            String mobilephone = (String) SpUtils.get(context, "mobilephone", "");
            userNameTv.setText(bean.data.studenName + " · ");
            car_type_tv.setText(carType);
            telephone.setText(mobilephone);
        }

        // A non-empty message means a sign record exists. With loginFlag 1 it blocks the submit,
        // and an empty message submits. With any other flag a non-empty message submits, and an
        // empty one shows the "no login info" toast.
        if (tag.getReqId() == 33) {
            String message = data.message;
            if (loginFlag == 1) {
                if (message != null && !message.equals("") && message.length() > 0) {
                    ToastUtil.showLong(getActivity(), "学员已登录不能重复登录");
                } else {
                    SubmitScanInfo(Devnum, EventType, UID);
                }
            } else {
                if (message != null && !message.equals("") && message.length() > 0) {
                    SubmitScanInfo(Devnum, EventType, UID);
                } else {
                    ToastUtil.showLong(getActivity(), "该学员登录信息为空，不能登出");
                }
            }
        }

        // On a successful submit UID is cleared, so the next scan sends it only if that code has a
        // fourth field.
        if (tag.getReqId() == 32) {
            ToastUtil.showLong(getContext(), "扫码成功");
            UID = null;
        }
        // Reply id 35 only shows the server's message.
        if (tag.getReqId()==35){
            String message = data.message;
            ToastUtil.showLong(getContext(), message);
        }

    }

    @Override
    public void fail(ReqTag tag, String msg) {
        // UID is cleared on failure too, matching the success path; failures of ids 25 and 33 give
        // no feedback here.
        if (tag.getReqId() == 32) {
            UID = null;
            ToastUtil.showLong(getContext(), msg);
        }
        if (tag.getReqId()==35){
            ToastUtil.showLong(getContext(), msg);
        }
    }

    /**
     * 清除弹框
     */
    private void cleanSubjectDialog() {
        // Only the confirm button starts cleanThread; cancel just closes the dialog.
        AlertDialogView.Builder builder = new AlertDialogView.Builder(getActivity());
        builder.setMessage(R.string.clean_tint);
        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                Thread thread = new Thread(new cleanThread());
                thread.start();
            }
        });
        builder.create().show();
    }

    /**
     * Shows a loading dialog, waits two seconds, then resets the stored video progress and
     * question practice data. It ends by messaging MyHandler, which closes the dialog.
     */
    private class cleanThread implements Runnable {
        @Override
        public void run() {
            HttpUiTips.showDialog(context, context.getResources().getString(R.string.loading));
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            //删除做题和视频数据
            String userId = SpUtils.get(mContext, "userId", "").toString();
                //清除视频已做过的信息
                ReservoirUtils.setStudyVideoInfo(null, userId);
                // Video progress keys are scoped by userId; the player position and photo flags
                // are reset to 0 and false rather than removed.
                SpUtils.put(mContext, "SP_BEGINTIMEDATESTATIC_XM_" + userId, "");
                SpUtils.put(mContext, "SP_UPLOADURLDATESTATIC_XM_" + userId, "");
                SpUtils.put(mContext, "SP_ALLPLAYERPOSITIONDATESTATIC_XM_" + userId, 0);
                SpUtils.put(mContext, "SP_ENDTIMEDATESTATIC_XM_" + userId, "");
                SpUtils.put(mContext, "SP_ISPAIZHAOFLAGSTATIC_XM_" + userId, 0);
                SpUtils.put(mContext, "SP_ISFIRSTPAIZHAOSTATIC_XM_" + userId, false);
                SpUtils.putHashMapData(mContext, "SP_ALLVIDEOPARAMEMAP2_XM_" + userId, null);
                // Deletes the shared download folder and this user's JSON folder under the
                // external cache directory.
                UtilsTools.deleteFolderFile(mContext.getExternalCacheDir().getAbsolutePath() + File.separator + "exercisesloader" + File.separator + "Download/", true);
                UtilsTools.deleteFolderFile(mContext.getExternalCacheDir().getAbsolutePath() + "/exercisesloader/json/" + userId + "/", true);
                //把所有的全部设置为空
                SpUtils.put(context, "freightTrainQuestionsIsChange", "");
                SpUtils.put(context, "motorcycleQuestionsIsChange", "");
                SpUtils.put(context, "passengerCarQuestionsChange", "");
                SpUtils.put(context, "trolleyQuestionsIsChange", "");
                String carType = UtilsTools.getCarType(context);

                //清除已经做过的题目信息
                SpUtils.put(context, userId + "rightNumKe4" + carType, 0);
                SpUtils.put(context, userId + "rightNumKe1" + carType, 0);
                SpUtils.put(context, userId + "errorNumKe4" + carType, 0);
                SpUtils.put(context, userId + "errorNumKe1" + carType, 0);
                // These two count keys depend only on the car type, so they are shared by every
                // user on the device.
                SpUtils.put(context, "counts4" + carType, 0);
                SpUtils.put(context, "counts" + carType, 0);
                SpUtils.put(context, userId + "positionRecored" + carType, 0);
                SpUtils.put(context, userId + "position" + carType, 0);
                // The "1" and "4" prefixes select subject one and subject four; wrong/right and
                // collected lists are set to null for each.
                ReservoirUtils.setWrongRightInfo("1" + carType + "SP_WRONG_RIGHT_" + userId, null);
                ReservoirUtils.setCollectedInfo("1" + carType + "SP_COLLECTED_" + userId, null);
                ReservoirUtils.setWrongRightInfo("4" + carType + "SP_WRONG_RIGHT_" + userId, null);
                ReservoirUtils.setCollectedInfo("4" + carType + "SP_COLLECTED_" + userId, null);
                // Message 1 is the signal MyHandler turns into closing the loading dialog and
                // showing the success toast.
                myHandler.sendEmptyMessage(1);
        }
    }

    /**
     * A static class holding the fragment weakly, so the queued message does not leak it. If the
     * fragment is gone the message is dropped, and only what == 1 has an effect.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<MyFragment> mfragment;

        public MyHandler(MyFragment mfragment) {
            this.mfragment = new WeakReference<MyFragment>(mfragment);
        }

        @Override
        public void handleMessage(Message msg) {
            MyFragment fragment = mfragment.get();
            super.handleMessage(msg);

            if (fragment != null) {
                switch (msg.what) {
                    case 1:
                        // Runs on the handler's thread after cleanThread finishes; it closes the
                        // loading dialog opened by cleanThread and shows the "cleared" toast.
                        HttpUiTips.dismissDialog(mfragment.get().context);
                        ToastUtil.showLong(mfragment.get().context, "清除成功");
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * On confirm, clears the login data with clearDataLoginOut and then finishes every activity
     * back to the login screen.
     */
    private void logoutDialog() {
        AlertDialogView.Builder builder = new AlertDialogView.Builder(getActivity());
        builder.setMessage(R.string.logout_tint);
        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                SpUtils.clearDataLoginOut(getActivity());
                dialogInterface.dismiss();
                AppManager.finishAllToLoginActivity(getActivity());
            }
        });
        builder.create().show();
    }

    /**
     * 注销信息的验证
     */
    private void zhuxiaoDialog() {
        // On confirm, stores isZhuXiao = 1, calls SpUtils.clearData and returns to the login
        // screen, in that order.
        AlertDialogView.Builder builder = new AlertDialogView.Builder(getActivity());
        builder.setMessage(R.string.zhuxiao_tint);
        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                SpUtils.put(context,"isZhuXiao",1);
                SpUtils.clearData(getActivity());
                dialogInterface.dismiss();
                AppManager.finishAllToLoginActivity(getActivity());
            }
        });
        builder.create().show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }



    //扫一扫的使用方法
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 101 is handled, whatever the request code. The text comes from the
        // "resultString" extra and goes through the same device-code checks as the scan listener,
        // without the "XX" branch.
        if (resultCode == 101) {
            Bundle bundle = data.getExtras();
            String ID = bundle.getString("resultString");
            if (!ID.contains(";")) {
                dialog("请扫描正确的二维码");
                return;
            }
            String[] split = ID.split(";");
            Devnum = split[0];//终端编号
            // Devnum is assigned before this length check, so a rejected code still replaces the
            // stored terminal number.
            if (split.length < 3) {
                dialog("请扫描正确的二维码");
                return;
            }
            type = split[1];//类型
            EventType = split[2];//事件类型
            try {
                loginFlag = Integer.parseInt(EventType);
            } catch (NumberFormatException e) {
                dialog("请扫描正确的二维码");
                return;
            }
            if (Devnum.length() < 16) {
                ToastUtil.showLong(getActivity(), "终端编号不正确");
                return;
            }
            //先判断是否有UID，如果有就存,没有就不存
            if (type.equals("1")) {
                dialog("您是学员，请扫描正确的二维码");
                return;
            }
            // As in the listener, a fourth field replaces UID; with three fields UID keeps its
            // earlier value.
            if (split.length > 3) {
                String[] split1 = ID.split(";");
                UID = split1[3];
            }
            //如果存在先查询是否登录，不存在有提示是否退出登录
            selectYiChen();
        }
    }

    /**
     * Starts the sign-record query whose reply, id 33, decides the next step in success.
     */
    private void selectYiChen() {
        SrarchScanInfo();
    }



    /**
     * 扫码事件提交服务器接口
     *
     * @param devNum
     * @param eventType
     * @param uid
     */
    private void SubmitScanInfo(String devNum, String eventType, String uid) {
        // Sends the stored student number as ObjectNum with a fixed Type of "2". UID is added only
        // when non-null, so a null UID leaves the key out of the map.
        String stuNum = (String) SpUtils.get(getActivity(), "stuNum", "");
        Map<String, Object> map = new HashMap<>();
        map.put("ObjectNum", stuNum);
        map.put("Devnum", devNum);
        map.put("Type", "2");
        map.put("EventType", eventType);
        if (uid != null) {
            map.put("UID", uid);
        }
        getPresenter().SigninConfirm(map);
    }

    /**
     * 扫码事件提交服务器接口再次查询
     *
     */
    private void SrarchScanInfoAgain() {
        // Builds the same body as SrarchScanInfo, the stored student number under "pattern", but
        // sends it through selectSignRecordAgain.
        String stu = (String) SpUtils.get(getActivity(), "stuNum", "");
        Map<String, Object> map = new HashMap<>();
        map.put("pattern", stu);
        getPresenter().selectSignRecordAgain(map);
    }


    /**
     * 扫码事件提交服务器接口查询
     *
     */
    private void SrarchScanInfo() {
        // The query is keyed only by the stored student number; the empty default is sent if none
        // is stored.
        String stu = (String) SpUtils.get(getActivity(), "stuNum", "");
        Map<String, Object> map = new HashMap<>();
        map.put("pattern", stu);
        getPresenter().selectSignRecord(map);
    }

    /**
     * 学员扫码签到
     *
     */
    private void stuSignIn() {
        // The student's certificate number is the ID card number stored from the profile reply;
        // the other values come from the fields set by the "XX" scan branch.
        String stu = (String) SpUtils.get(getActivity(), "idcardno", "");

        Map<String, Object> map = new HashMap<>();
        map.put("tecCertNumber", tecCertNumber);
        map.put("stuCertNumber", stu);
        map.put("subjects", subjects);
        map.put("learnDrivingType", learnDrivingType);
        map.put("teacherSignInTime", teacherSignInTime);
        getPresenter().stuSignIn(map);
    }

    /**
     * 二维码提示弹框
     * @param str
     */
    private void dialog(String str) {
        // The dialog cannot be cancelled by back or an outside tap; the positive button closes it,
        // since an AlertDialog button dismisses by default.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("温馨提示");
        builder.setMessage(str);
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }

    /**
     * 监听各个模块的广播
     */
    private class MyReciver extends BroadcastReceiver {
        /**
         * Any broadcast delivered to this receiver reloads the profile, whatever the intent
         * carries.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            getMeData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (myReciver != null) {
            getActivity().unregisterReceiver(myReciver);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because the handler touches views; only the string
     * "change_data_me" redoes the status bar setup and reloads the profile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String str) {
        if (str.equals("change_data_me")) {
            setStatusBarHeight();
            showTransparentBarStyleLayout();
            getMeData();
        }
    }


}
