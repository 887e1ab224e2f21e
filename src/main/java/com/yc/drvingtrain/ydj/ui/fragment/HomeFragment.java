/*
 * Drives the home screen of a driving-study app: a subject tab row (type 1 to 4) switches which
 * practice entries are shown and which home data is requested, and three ring progress views show
 * study-hour, practice and mock-score figures. Every request goes through HomePresenter, and
 * replies come back to success or fail, which branch on the request id and update views, saved
 * values or start the next step. Two flows span several calls: a practice tap asks for storage
 * permission, fetches question-bank change info and then opens the chosen practice screen, while a
 * QR scan parses the code and then sends a sign-in or a sign-in-record query followed by a
 * confirm. EventBus string events from other screens trigger refreshes while the fragment is
 * registered between onCreate and onDestroy.
 */
package com.yc.drvingtrain.ydj.ui.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.base.BaseFragment;
import com.yc.drvingtrain.ydj.data.StudyVideoInfo;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.bean.ShunXuLianxiBean;
import com.yc.drvingtrain.ydj.mode.bean.home_bean.HomeNumBean;
import com.yc.drvingtrain.ydj.mode.bean.home_bean.QuestionsIsChangeBean;
import com.yc.drvingtrain.ydj.mode.bean.myfragment_bean.MeFragmentBean;
import com.yc.drvingtrain.ydj.presenter.activity_presenter.home.HomePresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.ui.ResultListener;
import com.yc.drvingtrain.ydj.ui.activity.MainActivity;
import com.yc.drvingtrain.ydj.ui.activity.ScanActivity;
import com.yc.drvingtrain.ydj.ui.activity.home.CollectActivity;
import com.yc.drvingtrain.ydj.ui.activity.home.ErrorActivity;
import com.yc.drvingtrain.ydj.ui.activity.home.ExamProcessActivity;
import com.yc.drvingtrain.ydj.ui.activity.home.ExaminationActivity;
import com.yc.drvingtrain.ydj.ui.activity.home.IntensiveExercisesctivity;
import com.yc.drvingtrain.ydj.ui.activity.home.ShunXuActivity;
import com.yc.drvingtrain.ydj.ui.activity.home.StudyActivity;
import com.yc.drvingtrain.ydj.ui.activity.home.SuiJiActivity;
import com.yc.drvingtrain.ydj.ui.activity.home.ThematicPracticeActivity;
import com.yc.drvingtrain.ydj.ui.activity.home.ZhangJieListActivity;
import com.yc.drvingtrain.ydj.ui.activity.me.UserBindActivit;
import com.yc.drvingtrain.ydj.utils.EvantAction;
import com.yc.drvingtrain.ydj.utils.ReservoirUtils;
import com.yc.drvingtrain.ydj.utils.SpUtils;
import com.yc.drvingtrain.ydj.utils.ToastUtil;
import com.yc.drvingtrain.ydj.utils.UtilsTools;
import com.yc.drvingtrain.ydj.version.UpdateManager;
import com.yc.drvingtrain.ydj.wedget.RingProgress;
import com.yc.drvingtrain.ydj.xian.R;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own CallBack view, so presenter results arrive in success and fail. Several fields
 * carry state from one callback to the next instead of being passed along.
 */
public class HomeFragment extends BaseFragment<CallBack, HomePresenter> implements CallBack {
    private RingProgress ringProgress;
    private RingProgress ringProgress2;
    private RingProgress ringProgress3;
    private TextView video$datijiqiao_tv, shunXuLianXi$xinshou_tv, cuoti$shanglu_tv, shoucang$lingzheng_tv, thematicPractice_tv, homeEamation_tv, tv_nandian, tv_suiji, tv_zhangjie, tv_exam_lc, tv_status, tv_statusInstructions;
    private TextView kemuyi_tv, kemuer_tv, kemusan_tv, kemusi_tv;
    private LinearLayout kemuyi_tv_layout, kemuer_tv_layout, kemusan_tv_layout, kemusi_tv_layout, statusInstructions_layout;
    private LinearLayout llOne, home_ll, ll_layout;
    private TextView studyTimeValid, studyTimeWait, studyTimeTotal;
    private QuestionsIsChangeBean changeBean;
    private String fileName, urlString, fileName2, urlString2;
    private Float total;
    private int carTypeInteger;
    /**
     * Selected subject tab, 1 to 4. It decides the subject sent to getHomeInfo, the layout chosen
     * in setText, and whether practice screens may open (only 1 or 4).
     */
    private int type = 1;
    /**
     * Subject id sent by getListShunXu, "1" or "4". It also decides whether a reply tagged 24
     * saves its count under "counts" or "counts4".
     */
    private String tag = "1";
    private String idcardno;
    private Object userId;
    /**
     * Which practice screen to open once the question-bank reply (id 51) reports no change: 1
     * ShunXuActivity, 2 SuiJiActivity, 3 ZhangJieListActivity, 4 ThematicPracticeActivity, 5
     * IntensiveExercisesctivity. 0 opens nothing.
     */
    private int clickPosition = 0;
    private StudyVideoInfo studyVideoInfo = null;
    private int typeFlag;
    /**
     * The tab view selected last, so setTextViewSelect can clear it when another tab is chosen.
     */
    private View view;
    private String qiandaoType;
    /**
     * Parsed from the third field of a non-"XX" scan. It decides how the reply tagged 33 reads its
     * message.
     */
    private int loginFlag;
    private String Devnum;
    private String UID;
    private String sType;
    private String EventType;

    private String tecCertNumber;
    private String subjects;
    private String learnDrivingType;
    private String teacherSignInTime;

    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HomeFragment.
     */
    public static HomeFragment getInstance(String param1, String param2) {
        // The two strings are stored in the fragment arguments under "param1" and "param2"; none
        // of the shown code reads them back.
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for the changeData and Event subscribers. The matching unregister in onDestroy
        // keeps the bus from holding a destroyed fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public HomePresenter creatPresenter() {
        // The presenter is built on the host activity, so this must run while the fragment is
        // attached.
        return new HomePresenter(getActivity());
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {
        // Cached here because the tab handlers and the home-info reply test for an empty id card
        // number to decide whether to show placeholders. onResume reloads it.
        idcardno = (String) SpUtils.get(getActivity(), "idcardno", "");
        userId = SpUtils.get(getActivity(), "userId", "");
        studyTimeValid = $findViewById(R.id.studyTimeValid);
        studyTimeWait = $findViewById(R.id.studyTimeWait);
        studyTimeTotal = $findViewById(R.id.studyTimeTotal);
        kemuyi_tv_layout = $findViewById(R.id.kemuyi_tv_layout);
        kemuer_tv_layout = $findViewById(R.id.kemuer_tv_layout);
        kemusan_tv_layout = $findViewById(R.id.kemusan_tv_layout);
        kemusi_tv_layout = $findViewById(R.id.kemusi_tv_layout);
        kemuyi_tv = $findViewById(R.id.kemuyi_tv);
        kemuer_tv = $findViewById(R.id.kemuer_tv);
        kemusan_tv = $findViewById(R.id.kemusan_tv);
        kemusi_tv = $findViewById(R.id.kemusi_tv);
        ll_layout = $findViewById(R.id.ll_layout);
        llOne = $findViewById(R.id.ll_one);
        video$datijiqiao_tv = $findViewById(R.id.video_datijiqiao_tv);
        shunXuLianXi$xinshou_tv = $findViewById(R.id.shunXuLianXi_xinshou_tv);
        cuoti$shanglu_tv = $findViewById(R.id.cuoti_shanglu_tv);
        shoucang$lingzheng_tv = $findViewById(R.id.shoucang_lingzheng_tv);
        thematicPractice_tv = $findViewById(R.id.thematicPractice_tv);
        homeEamation_tv = $findViewById(R.id.homeEamation_tv);
        home_ll = $findViewById(R.id.home_ll);
        tv_nandian = $findViewById(R.id.tv_nandian);
        tv_suiji = $findViewById(R.id.tv_suiji);
        tv_zhangjie = $findViewById(R.id.tv_zhangjie);
        tv_exam_lc = $findViewById(R.id.tv_exam_lc);
        tv_status = $findViewById(R.id.tv_status);
        tv_statusInstructions = $findViewById(R.id.tv_statusInstructions);
        statusInstructions_layout = $findViewById(R.id.statusInstructions_layout);
        ringProgress = $findViewById(R.id.ringProgress);
        ringProgress2 = $findViewById(R.id.ringProgress2);
        ringProgress3 = $findViewById(R.id.ringProgress3);
        ((BaseActivity) mContext).setBarColor(getActivity(), com.zyq.easypermission.R.color.white);

        // Starts on the first subject tab: larger text for it, mark it selected, set type 1 and
        // show the matching entries. This matches the initial value of tag.
        setKemuTextSize(18, 15, 15, 15);
        setTextViewSelect(kemuyi_tv_layout);
        type = 1;
        setText(type);
        // Without a saved id card number there is no study-hour data to show, so the hour ring and
        // the three hour labels get "---" placeholders.
        if (TextUtils.isEmpty(idcardno)) {
            ringProgress.setTestTag(0);
            ringProgress.setCenterText("---");
            studyTimeValid.setText("---");
            studyTimeWait.setText("---");
            studyTimeTotal.setText("---");
        }

    }

    @Override
    protected void setLinstener() {
        video$datijiqiao_tv.setOnClickListener(this);
        shunXuLianXi$xinshou_tv.setOnClickListener(this);
        thematicPractice_tv.setOnClickListener(this);
        cuoti$shanglu_tv.setOnClickListener(this);
        shoucang$lingzheng_tv.setOnClickListener(this);
        homeEamation_tv.setOnClickListener(this);
        kemuyi_tv_layout.setOnClickListener(this);
        kemuer_tv_layout.setOnClickListener(this);
        kemusan_tv_layout.setOnClickListener(this);
        kemusi_tv_layout.setOnClickListener(this);
        tv_zhangjie.setOnClickListener(this);
        tv_suiji.setOnClickListener(this);
        tv_nandian.setOnClickListener(this);
        tv_exam_lc.setOnClickListener(this);

        ((BaseActivity) getActivity()).right_tv_sm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCameraPermission();
            }
        });
    }

    /**
     * Asks for camera and storage permission, then opens ScanActivity and handles the scanned
     * text.
     */
    private void setCameraPermission() {
        // Builds the dialog text by listing only the permissions not yet granted. If both are
        // already granted, the text stays empty.
        String text = "";
        if (!EasyPermission.build().hasPermission(Manifest.permission.CAMERA)) {
            text = text + "   摄像头权限";
        }
        if (!EasyPermission.build().hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            text = text + "   存储权限";
        }
        PermissionAlertInfo alertInfo = new PermissionAlertInfo("“亿学车”需要申请以下权限" + "\n\n" + text, getString(R.string.purview6));
        ((BaseActivity) mContext).easyPermission = EasyPermission.build().mRequestCode(1025).mAlertInfo(alertInfo).setAutoOpenAppDetails(true).mPerms(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).mResult(new EasyPermissionResult() {
            @Override
            public void onPermissionsAccess(int requestCode) {
                super.onPermissionsAccess(requestCode);
                // The listener is set before ScanActivity starts, so the scan result comes back
                // through this callback, not through an activity result.
                ScanActivity.setOnResultListener(new ResultListener() {
                    @Override
                    public void onResult(String result) {
                        // A scan result is ';'-separated. A first field of "XX" needs at least six
                        // fields (s[0]..s[5]). Any other first field needs at least three. Codes
                        // with fewer fields are rejected.
                        if (!result.contains(";")) {
                            dialog("请扫描正确的二维码");
                            return;
                        }
                        // Example: "XX;t;s;l;q;time" has six fields and takes the student sign-in
                        // path. "0123456789ABCDEF;2;1;u" has four fields and takes the device path
                        // with UID "u".
                        String[] s = result.split(";");
                        if (s.length < 3 || (s[0].equals("XX") && s.length < 6)) {
                            dialog("请扫描正确的二维码");
                            return;
                        }
                        Devnum = s[0];
                        // "XX" as the first field marks a code carrying coach, subject, vehicle
                        // type, sign-in type and time. These are stored in fields because
                        // stuSignIn reads them from there.
                        if (Devnum.equals("XX")) {
                            tecCertNumber = s[1];
                            subjects = s[2];
                            learnDrivingType = s[3];
                            qiandaoType = s[4];
                            teacherSignInTime = s[5];
                            stuSignIn();
                        } else {
                            sType = s[1];
                            EventType = s[2];
                            // The third field must be an integer string. This parse runs before
                            // the device-number and role checks, so a non-numeric value is
                            // rejected before either message can show.
                            try {
                                loginFlag = Integer.parseInt(EventType);
                            } catch (NumberFormatException e) {
                                dialog("请扫描正确的二维码");
                                return;
                            }
                            // A device number shorter than 16 characters is rejected with a toast.
                            // Nothing is sent.
                            if (Devnum.length() < 16) {

                                ToastUtil.showLong(getActivity(), "终端编号不正确");
                                return;
                            }

                            // A role field of "1" is refused with a dialog. Other values go on to
                            // the lookup.
                            if (sType.equals("1")) {
                                dialog("您是学员，请扫描正确的二维码");
                                return;
                            }

                            // UID is optional and filled only when a fourth field exists.
                            // Otherwise it keeps its earlier value, which replies 32 reset to
                            // null.
                            if (s.length > 3) {
                                UID = result.split(";")[3];

                            }
                            // Does not submit right away. It first asks for the sign-in record,
                            // and the reply tagged 33 decides whether SubmitScanInfo runs.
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
        }).requestPermission();
    }

    /**
     * Non-cancelable notice: only its single button closes it, and the button has no further
     * action.
     */
    private void dialog(String title) {
        AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
        alert.setTitle("温馨提示");
        alert.setMessage(title);
        alert.setCancelable(false);
        alert.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alert.create().show();
    }

    private void selectYiChen() {
        SrarchScanInfo();
    }

    private void SrarchScanInfo() {
        // The saved stuNum is sent under the key "pattern". An empty string is sent when nothing
        // is saved.
        String stuNum = (String) SpUtils.get(getActivity(), "stuNum", "");
        Map<String, Object> map = new HashMap<>();
        map.put("pattern", stuNum);
        getPresenter().selectSignRecord(map);
    }
    /**
     * Uses the coach data from an "XX" scan and the student's saved id card number. The fields
     * must be set by the scan parser before this call.
     */
    private void stuSignIn(){
        String stuCertNumber = (String) SpUtils.get(getActivity(), "idcardno", "");
        Map<String, Object> map = new HashMap<>();
        map.put("tecCertNumber", tecCertNumber);//教练驾驶证号
        map.put("stuCertNumber", stuCertNumber);//学员证件号码
        map.put("subjects", subjects);//考试科目
        map.put("learnDrivingType", learnDrivingType);//准学车型
        map.put("teacherSignInTime", teacherSignInTime);
        getPresenter().stuSignIn(map);
    }
    /**
     * Confirms a device scan for the saved student. Type is fixed at "2", and UID is added only
     * when the scan supplied one.
     */
    private void SubmitScanInfo(String Devnum, String EventType, String UID) {
        String stuNum = (String) SpUtils.get(getActivity(), "stuNum", "");
        Map<String, Object> map = new HashMap<>();
        map.put("ObjectNum", stuNum);
        map.put("Devnum", Devnum);
        map.put("Type", "2");
        map.put("EventType", EventType);
        if (UID != null) {
            map.put("UID", UID);
        }
        getPresenter().SigninConfirm(map);
    }


    @Override
    public void initData() {
        // Refreshes the three data sources independently: the pending study record or home info,
        // the practice count, and the student details.
        studyInfoAndHomeInfo();
        getListShunXu();
        getMeData();
    }

    private void studyInfoAndHomeInfo() {
        userId = SpUtils.get(getContext(), "userId", "");
        // A saved video-study record is uploaded before home info is fetched. Replies 131 in
        // success and fail both then call getHomeInfo, so home info still loads if the upload
        // fails.
        studyVideoInfo = ReservoirUtils.getStudyVideoInfo(userId.toString());
        if (studyVideoInfo != null) {
            addStudyRecordNew(studyVideoInfo);
        } else {
            getHomeInfo(type + "");//获取首页信息
        }
    }


    /**
     * 上传学习记录信息
     */
    private void addStudyRecordNew(StudyVideoInfo studyVideoInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", studyVideoInfo.getUserId());
        map.put("studentId", studyVideoInfo.getStudentId());
        map.put("videoId", studyVideoInfo.getVideoId());
        map.put("subjectId", studyVideoInfo.getSubjectId());
        map.put("driverType", studyVideoInfo.getDriverType());
        map.put("playPoint", studyVideoInfo.getPlayPoint());
        map.put("studyTime", studyVideoInfo.getStudyTime());
        map.put("isFinish", studyVideoInfo.getIsFinish());
        map.put("chapterid", studyVideoInfo.getChapterid());
        map.put("beginTime", studyVideoInfo.getBeginTime());
        map.put("endTime", studyVideoInfo.getEndTime());
        map.put("driveSchoolId", studyVideoInfo.getDriveSchoolId());
        map.put("driveSchoolName", studyVideoInfo.getDriveSchoolName());
        map.put("stuNum", studyVideoInfo.getStuNum());
        map.put("uploadurl", studyVideoInfo.getUploadurl());
        getPresenter().addStudyRecordNew(map);
    }

    /**
     * 根据学员登录信息获取数据
     */
    private void getMeData() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SpUtils.get(getActivity(), "userId", ""));
        getPresenter().getMeData(map);

    }

    /**
     * 首页获取所需数据
     */
    private void getHomeInfo(String st) {
        // Unlike getListShunXu, this reads "StudentId", which a reply tagged 25 writes. On a first
        // launch it may still be empty.
        Object studentId = SpUtils.get(getActivity(), "StudentId", "");
        Object userId = SpUtils.get(getActivity(), "userId", "");

        Map map = new HashMap<>();
        map.put("studentId", studentId);//学员Id
        // The subject id is the tab digit followed by "2". For example, getHomeInfo("1") sends
        // "12" and getHomeInfo("4") sends "42".
        map.put("subjectId", st + "2");
        map.put("userId", userId);
        map.put("driverType", UtilsTools.getCarType(mContext));
        getPresenter().getFirstPageDatasNew(map);
    }

    /**
     * 自动更新，升级
     */
    private void showUpdateDialog() {

        // carTypeInteger 1 to 4 picks a pair of file names (x1 and x4, for example "11"/"14") and
        // the URLs and size fields for that vehicle kind. Any other value, including 0, shows no
        // dialog.
        if (carTypeInteger == 1) {
            fileName = "11";
            urlString = changeBean.getData().getTrolley1();
            total = Float.valueOf(changeBean.getData().getTrolleyFileSize());

            fileName2 = "14";
            urlString2 = changeBean.getData().getTrolley4();

            UpdateManager.getInstance().showNoticeDialog(type, mContext, fileName, changeBean.getData(), carTypeInteger, urlString, total, fileName2, urlString2);
        }
        if (carTypeInteger == 2) {
            fileName = "21";
            urlString = changeBean.getData().getFreightTrain1();
            total = Float.valueOf(changeBean.getData().getFreightTrainFileSize());

            fileName2 = "24";
            urlString2 = changeBean.getData().getFreightTrain4();

            UpdateManager.getInstance().showNoticeDialog(type, mContext, fileName, changeBean.getData(), carTypeInteger, urlString, total, fileName2, urlString2);

        }
        if (carTypeInteger == 3) {
            fileName = "31";
            urlString = changeBean.getData().getPassengerCar1();
            total = Float.valueOf(changeBean.getData().getPassengerCarFileSize());

            fileName2 = "34";
            urlString2 = changeBean.getData().getPassengerCar4();

            UpdateManager.getInstance().showNoticeDialog(type, mContext, fileName, changeBean.getData(), carTypeInteger, urlString, total, fileName2, urlString2);

        }
        if (carTypeInteger == 4) {
            fileName = "41";
            urlString = changeBean.getData().getMotorcycle1();
            total = Float.valueOf(changeBean.getData().getMotorcycleFileSize());

            fileName2 = "44";
            urlString2 = changeBean.getData().getMotorcycle4();

            UpdateManager.getInstance().showNoticeDialog(type, mContext, fileName, changeBean.getData(), carTypeInteger, urlString, total, fileName2, urlString2);
        }

    }

    /**
     * 清空本地保存的视频学习记录
     */
    private void clearSpUtilsData() {
        // Removes the uploaded record and resets every per-user key, all suffixed with userId, so
        // the next initData does not upload the same record again.
        ReservoirUtils.setStudyVideoInfo(null, userId.toString());
        SpUtils.put(getContext(), "SP_BEGINTIMEDATESTATIC_XM_" + userId, "");
        SpUtils.put(getContext(), "SP_UPLOADURLDATESTATIC_XM_" + userId, "");
        SpUtils.put(getContext(), "SP_ALLPLAYERPOSITIONDATESTATIC_XM_" + userId, 0);
        SpUtils.put(getContext(), "SP_ENDTIMEDATESTATIC_XM_" + userId, "");
        SpUtils.put(getContext(), "SP_ISPAIZHAOFLAGSTATIC_XM_" + userId, 0);
        SpUtils.put(getContext(), "SP_ISFIRSTPAIZHAOSTATIC_XM_" + userId, false);
        SpUtils.putHashMapData(getContext(), "SP_ALLVIDEOPARAMEMAP2_XM_" + userId, null);
    }


    @Override
    public void success(ReqTag tag, BaseBean bean) {
        // Study-record upload succeeded: clear the local copy, then fetch home info for the
        // current tab.
        if (tag.getReqId() == 131) {//上传学习记录
            clearSpUtilsData();//清空存储的数据
            getHomeInfo(type + "");//获取首页信息
        }
        // Copies the student details into saved settings. Later requests read idcardno, StudentId,
        // stuNum and drivetypename from there. The two optional fields are written only when
        // present, so earlier values are not overwritten with null.
        if (tag.getReqId() == 25) {//学员登录
            MeFragmentBean bean1 = (MeFragmentBean) bean;
            SpUtils.put(getActivity(), "Pic", bean1.data.userPic);
            SpUtils.put(getActivity(), "StudentId", bean1.data.studentId + "");
            SpUtils.put(getActivity(), "mobilephone", bean1.data.mobilephone);
            SpUtils.put(getActivity(), "idcardno", bean1.data.IDCardNo);
            SpUtils.put(getActivity(), "drivetypename", bean1.data.DriveTypeName);
            SpUtils.put(getActivity(), "driveSchoolName", bean1.data.BName);
            SpUtils.put(getActivity(), "FamilyAddress", bean1.data.FamilyAddress);
            SpUtils.put(getActivity(), "userAddress", bean1.data.userAddress);
            SpUtils.put(getActivity(), "userDriveTypeName", bean1.data.userDriveTypeName);
            SpUtils.put(getActivity(), "userId", bean1.data.userId + "");
            SpUtils.put(getActivity(), "userName", bean1.data.userName);
            SpUtils.put(getActivity(), "userSex", bean1.data.userSex + "");
            SpUtils.put(getActivity(), "stuNum", bean1.data.stuNum + "");
            SpUtils.put(getActivity(), "BranchSchoolId", bean1.data.BranchSchoolId + "");
            SpUtils.put(getActivity(), "DriveSchoolId", bean1.data.DriveSchoolId);
            SpUtils.put(getActivity(), "driveSchoolName", bean1.data.driveSchoolName);
            SpUtils.put(getActivity(), "inscode", bean1.data.inscode);
            SpUtils.put(getActivity(), "studenName", bean1.data.studenName);
            SpUtils.put(getActivity(), "ClassInfoId", bean1.data.ClassInfoId + "");
            SpUtils.put(getActivity(), "TeacherId", bean1.data.TeacherId);
            SpUtils.put(getActivity(), "downloadCode", bean1.data.downloadCode);
            SpUtils.put(getActivity(), "studentPic", bean1.data.studentPic);
            SpUtils.put(getActivity(), "CoursewarePlatform", bean1.data.CoursewarePlatform);
            if (bean1.data.studentMobilephone != null) {
                SpUtils.put(getActivity(), "studentMobilephone", bean1.data.studentMobilephone);
            }
            if (bean1.data.Account != null) {
                SpUtils.put(getActivity(), "Account", bean1.data.Account);
            }
        }
        // Question-bank change reply, triggered by a practice tap after storage permission was
        // granted.
        if (tag.getReqId() == 51) {//题库改变信息接口
            changeBean = (QuestionsIsChangeBean) bean;
            // The local question file lives under the external cache at exercisesloader/Download,
            // named from the current type plus ".txt".
            String fileName = UtilsTools.getFileName(mContext, type) + ".txt";
            String target = mContext.getExternalCacheDir().getAbsolutePath() + "/exercisesloader/Download/";

            File file = new File(target + "/" + fileName);
            // With no local file, the vehicle kind comes from getExercisesModel2, that kind's
            // change flag is cleared and the update dialog is shown. The method returns early, so
            // no practice screen opens on this tap.
            if (!file.exists()) {//没有文件就下载，然后自动解压
                carTypeInteger = UtilsTools.getExercisesModel2(mContext);
                if (carTypeInteger == 1) {
                    SpUtils.put(mContext, "trolleyQuestionsIsChange", "");
                }
                if (carTypeInteger == 2) {
                    SpUtils.put(mContext, "freightTrainQuestionsIsChange", "");
                }
                if (carTypeInteger == 3) {
                    SpUtils.put(mContext, "passengerCarQuestionsChange", "");
                }
                if (carTypeInteger == 4) {
                    SpUtils.put(mContext, "motorcycleQuestionsIsChange", "");
                }

                showUpdateDialog();

                return;
            }
            // With a local file, getExercisesModel compares it against the reply. A result of 0
            // lets the tapped practice screen open. Non-zero values select the update dialog
            // branch.
            carTypeInteger = UtilsTools.getExercisesModel(mContext, changeBean.getData());

            showUpdateDialog();

            //文件改变就提示更新，文件未改变就有的进行相关习题请求
            if (carTypeInteger == 0) {
                if (clickPosition == 1) {
                    if (type == 1 || type == 4) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", type + "");
                        $startActivity(ShunXuActivity.class, bundle);
                    }
                }
                if (clickPosition == 2) {
                    if (type == 1 || type == 4) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", type + "");
                        $startActivity(SuiJiActivity.class, bundle);
                    }
                }
                if (clickPosition == 3) {
                    if (type == 1 || type == 4) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", type + "");
                        $startActivity(ZhangJieListActivity.class, bundle);
                    }
                }
                if (clickPosition == 4) {
                    if (type == 1 || type == 4) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", type + "");
                        $startActivity(ThematicPracticeActivity.class, bundle);
                    }
                }
                if (clickPosition == 5) {
                    if (type == 1 || type == 4) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", type + "");
                        $startActivity(IntensiveExercisesctivity.class, bundle);
                    }
                }
            }
        }
        if (tag.getReqId() == 17) {//获取首页信息
            HomeNumBean homeNumBean = (HomeNumBean) bean;
            // Tabs 2 and 3 have no practice or mock score, so both rings get placeholders.
            // Otherwise simulateScore fills the score ring as text and as an integer.
            if (type == 2 || type == 3) {
                ringProgress2.setCenterText("---");
                ringProgress2.setTestTag(0);
                ringProgress3.setCenterText("---");
                ringProgress3.setTestTag(0);
            } else {
                ringProgress3.setCenterText(homeNumBean.data.simulateScore);
                ringProgress3.setTestTag(Integer.parseInt(homeNumBean.data.simulateScore));
            }
            if (!TextUtils.isEmpty(idcardno)) {
                // Percent of study hours done, truncated. For example, studyTimes 30 and
                // totalTimes 60 give 50. Values over 100 show "100", but the ring tag still gets
                // the raw number.
                int a = (int) ((Double.valueOf(homeNumBean.data.studyTimes) / Double.valueOf(homeNumBean.data.totalTimes)) * 100);//首页当前学时/首页学时总数
                String b = "";
                if (a >= 100) {
                    b = "100";
                } else {
                    b = a + "";
                }
                ringProgress.setCenterText(b);
                ringProgress.setTestTag(a);
                studyTimeValid.setText(homeNumBean.data.studyTimes);
                studyTimeWait.setText(homeNumBean.data.creditHoursToBeSubmitted);
                studyTimeTotal.setText(homeNumBean.data.totalTimes);
            } else {
                ringProgress.setCenterText("---");
                studyTimeValid.setText("---");
                studyTimeWait.setText("---");
                studyTimeTotal.setText("---");
                ringProgress.setTestTag(0);
            }


            // checkState 0 hides the review row, 2 and 3 show it with different text and
            // background. Any other value leaves the row as it was. checkText is set in every
            // case.
            switch (homeNumBean.data.checkState) {
                case 0:
                    statusInstructions_layout.setVisibility(View.GONE);
                    break;
                case 2:
                    statusInstructions_layout.setVisibility(View.VISIBLE);
                    tv_status.setText("审核通过");
                    tv_status.setBackgroundResource(R.drawable.shape_h_bg_4);
                    break;
                case 3:
                    statusInstructions_layout.setVisibility(View.VISIBLE);
                    tv_status.setText("审核未通过");
                    tv_status.setBackgroundResource(R.drawable.shape_h_bg_3);
                    break;
            }

            tv_statusInstructions.setText(homeNumBean.data.checkText);
        }
        if (tag.getReqId() == 24) {//顺序
            ShunXuLianxiBean bean1 = (ShunXuLianxiBean) bean;
            // Only the first row's counts is read, which matches the PageSize of 1 sent by
            // getListShunXu.
            String counts = bean1.data.get(0).counts;

            String carType = UtilsTools.getCarType(getContext());

            // The field tag, not the request tag parameter, decides the subject. The total is
            // saved per car type and then the practice ring is redrawn from it.
            if (this.tag.equals("1")) {
                SpUtils.put(getActivity(), "counts" + carType, Integer.parseInt(counts));
                setKe1();

            } else {
                SpUtils.put(getActivity(), "counts4" + carType, Integer.parseInt(counts));
                setKe4();

            }


        }
        if (tag.getReqId() == 33) {
            String message = bean.message;
            // For a loginFlag of 1, a non-empty message means the student is already logged in, so
            // only a toast shows. An empty message lets the submit go ahead.
            if (loginFlag == 1) {
                if (message != null && !message.equals("") && message.length() > 0) {
                    ToastUtil.showLong(getActivity(), "学员已登录不能重复登录");
                } else {
                    SubmitScanInfo(Devnum, EventType, UID);
                }
            } else {
                // For any other loginFlag, the rule flips: a submit needs an existing record
                // (non-empty message). An empty message shows a toast that there is nothing to log
                // out.
                if (message != null && !message.equals("") && message.length() > 0) {
                    SubmitScanInfo(Devnum, EventType, UID);

                } else {
                    ToastUtil.showLong(getActivity(), "该学员登录信息为空，不能登出");
                }
            }


        }
        if (tag.getReqId() == 32) {
            ToastUtil.showLong(getContext(), "扫码成功");
            // UID is cleared after a confirmed scan, so a later scan without a fourth field does
            // not resend it.
            UID = null;
        }
        if (tag.getReqId() == 35) {
            String message = bean.message;
            ToastUtil.showLong(getContext(), message);
        }


    }

    /**
     * Only these ids are handled here. Upload failure still loads home info. The others show the
     * error text, and a failed confirm also clears UID.
     */
    @Override
    public void fail(ReqTag tag, String errorInfo) {
        if (tag.getReqId() == 131) {//上传学习记录
            getHomeInfo(type + "");//获取首页信息
        }
        if (tag.getReqId() == 17) {
            ToastUtil.showLong(getContext(), errorInfo);
        }
        if (tag.getReqId() == 32) {
            UID = null;
            ToastUtil.showLong(getContext(), errorInfo);
        }
        if (tag.getReqId() == 35) {
            ToastUtil.showLong(getContext(), errorInfo);
        }
    }

    /**
     * Storage permission only, request code 1027. When granted, it fetches question-bank change
     * info, and the reply tagged 51 acts on the clickPosition set just before this call.
     */
    private void setStoragePermission() {
        String text = "";
        if (!EasyPermission.build().hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            text = text + "   存储权限";
        }
        PermissionAlertInfo alertInfo = new PermissionAlertInfo("“亿学车”需要申请以下权限" + "\n\n" + text, getString(R.string.purview4));
        ((BaseActivity) mContext).easyPermission = EasyPermission.build().mRequestCode(1027).mAlertInfo(alertInfo).setAutoOpenAppDetails(true).mPerms(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).mResult(new EasyPermissionResult() {
            @Override
            public void onPermissionsAccess(int requestCode) {
                super.onPermissionsAccess(requestCode);
                getQuestionsIsChange();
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
        }).requestPermission();
    }

    /**
     * Sizes for the four subject labels in order. The selected tab gets 18 and the rest 15.
     */
    private void setKemuTextSize(float size1, float size2, float size3, float size4) {
        kemuyi_tv.setTextSize(size1);
        kemuer_tv.setTextSize(size2);
        kemusan_tv.setTextSize(size3);
        kemusi_tv.setTextSize(size4);
    }

    @Override
    public void onClick(View v) {
        // Tab handlers run their requests before updating type, so success handlers that read type
        // may see the old tab.
        Bundle bundle = new Bundle();
        if (v == tv_exam_lc) {
            $startActivity(ExamProcessActivity.class);
        }
        // Subject 1: reset clickPosition and tag, then reload the practice count, home info and
        // student data for subject 1.
        if (v == kemuyi_tv_layout) {
            clickPosition = 0;
            tag = "1";
            setKemuTextSize(18, 15, 15, 15);
            getListShunXu();
            getHomeInfo("1");//获取首页信息
            getMeData();
            setTextViewSelect(v);

            type = 1;
            setText(type);
        }
        // Subjects 2 and 3 have no practice count. Without an id card number, placeholders are
        // shown and no request is made.
        if (v == kemuer_tv_layout) {
            setKemuTextSize(15, 18, 15, 15);
            if (TextUtils.isEmpty(idcardno)) {
                setEmpty();
            } else {
                getHomeInfo("2");//获取首页信息
                getMeData();
            }

            setTextViewSelect(v);
            type = 2;
            setText(type);
        }
        if (v == kemusan_tv_layout) {
            setKemuTextSize(15, 15, 18, 15);
            if (TextUtils.isEmpty(idcardno)) {
                setEmpty();
            } else {
                getHomeInfo("3");//获取首页信息
                getMeData();
            }

            setTextViewSelect(v);
            type = 3;
            setText(type);
        }
        // Subject 4 mirrors subject 1, with tag "4" so the count reply is saved under "counts4".
        if (v == kemusi_tv_layout) {
            setKemuTextSize(15, 15, 15, 18);
            clickPosition = 0;
            tag = "4";

            getListShunXu();

            getHomeInfo("4");//获取首页信息
            getMeData();
            setTextViewSelect(v);

            type = 4;
            setText(type);
        }
        if (v == video$datijiqiao_tv) {
            // Reads the id card number again instead of using the field, so a binding made since
            // onResume counts. Unbound users get the binding prompt.
            String idcardno = (String) SpUtils.get(getActivity(), "idcardno", "");
            if (TextUtils.isEmpty(idcardno)) {
                ShowDialog();
            } else {
                bundle.putInt("subjectId", type);

                $startActivity(StudyActivity.class, bundle);
            }

        }
        if (v == shunXuLianXi$xinshou_tv) {

            // These taps only remember the target and ask for permission. The screen opens later
            // from the reply tagged 51.
            clickPosition = 1;

            setStoragePermission();
        }

        if (v == thematicPractice_tv) {
            clickPosition = 4;
            setStoragePermission();
        }
        // Error, collection and mock-exam screens open directly, without the question-bank check,
        // and only on tabs 1 and 4.
        if (v == cuoti$shanglu_tv) {
            if (type == 1 || type == 4) {
                Bundle bundle1 = new Bundle();
                bundle1.putString("type", type + "");
                $startActivity(ErrorActivity.class, bundle1);
            }
        }
        if (v == shoucang$lingzheng_tv) {
            if (type == 1 || type == 4) {
                Bundle bundle1 = new Bundle();
                bundle1.putString("type", type + "");
                $startActivity(CollectActivity.class, bundle1);
            }
        }
        if (v == homeEamation_tv) {
            if (type == 1 || type == 4) {
                Bundle bundle1 = new Bundle();
                bundle1.putString("type", type + "");
                $startActivity(ExaminationActivity.class, bundle1);
            }
        }
        // Only this practice entry is limited to tabs 1 and 4 at tap time. The others are filtered
        // later in the reply tagged 51.
        if (v == tv_nandian) {
            if (type == 1 || type == 4) {
                clickPosition = 5;
                setStoragePermission();
            }
        }
        if (v == tv_zhangjie) {
            clickPosition = 3;
            setStoragePermission();
        }
        if (v == tv_suiji) {
            clickPosition = 2;
            setStoragePermission();
        }


    }

    private void getQuestionsIsChange() {
        // Sent with no parameters.
        HashMap<String, Object> map = new HashMap<>();
        getPresenter().getQuestionsIsChange(map);
    }

    /**
     * Confirming opens UserBindActivit with type "main". Cancelling only closes the dialog.
     */
    private void ShowDialog() {
        new AlertDialog.Builder(mContext).setTitle("确定").setMessage(R.string.no_bind_message).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Bundle bundle = new Bundle();
                bundle.putString("type", "main");
                $startActivity(UserBindActivit.class, bundle);
                dialog.dismiss();
            }
        }).create().show();
    }

    private void setEmpty() {
        // Posted to the UI thread, which also allows it to be called from an EventBus handler. It
        // clears all three rings and the hour labels.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ringProgress.setCenterText("---");
                studyTimeValid.setText("---");
                studyTimeWait.setText("---");
                studyTimeTotal.setText("---");
                ringProgress.setTestTag(0);
                ringProgress3.setCenterText("---");
                ringProgress3.setTestTag(0);
                ringProgress2.setCenterText("---");
                ringProgress2.setTestTag(0);
            }
        });

    }

    /**
     * Tabs 2 and 3 hide the practice layouts and keep the video entry. Tabs 1 and 4 show
     * everything with practice labels. Any other value uses an alternate label set and hides the
     * video entry.
     */
    private void setText(int type) {
        if (type == 2 || type == 3) {
            ll_layout.setVisibility(View.GONE);
            llOne.setVisibility(View.GONE);
            home_ll.setVisibility(View.GONE);
            video$datijiqiao_tv.setVisibility(View.VISIBLE);
        } else if (type == 1 || type == 4) {
            ll_layout.setVisibility(View.VISIBLE);
            llOne.setVisibility(View.VISIBLE);
            home_ll.setVisibility(View.VISIBLE);
            video$datijiqiao_tv.setVisibility(View.VISIBLE);
            tv_nandian.setText("精题练习");
            shoucang$lingzheng_tv.setText("收藏练习");
            cuoti$shanglu_tv.setText("错题练习");
            homeEamation_tv.setText("模拟考试");
        } else {
            ll_layout.setVisibility(View.VISIBLE);
            llOne.setVisibility(View.GONE);
            home_ll.setVisibility(View.VISIBLE);
            video$datijiqiao_tv.setVisibility(View.GONE);
            tv_nandian.setText("答题技巧");
            shoucang$lingzheng_tv.setText("新手必备");
            cuoti$shanglu_tv.setText("上路须知");
            homeEamation_tv.setText("领证须知");
        }
    }

    /**
     * 设置有选择器的tab的布局选中和非选中样式
     *
     * @param view
     */
    private void setTextViewSelect(View view) {
        // Switching tabs toggles the new view from unselected to selected and clears the previous
        // one. The new view is then remembered for the next switch.
        view.setSelected(!view.isSelected());
        if (this.view != null) {
            this.view.setSelected(false);
        }
        this.view = view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloaded on each resume so binding or login done on other screens is seen by the tab
        // handlers and the home-info reply.
        idcardno = (String) SpUtils.get(getActivity(), "idcardno", "");
        userId = SpUtils.get(getActivity(), "userId", "");
    }

    private void setKe1() {
        String carType = UtilsTools.getCarType(getContext());
        // Done count = right + wrong answers saved for this user and car type. For example, 40 +
        // 10 = 50.
        int rightNum = (int) SpUtils.get(getActivity(), userId + "rightNumKe1" + carType, 0);
        int errorNum = (int) SpUtils.get(getActivity(), userId + "errorNumKe1" + carType, 0);
        int position = rightNum + errorNum;//已完成的
        int positionRecored = (int) SpUtils.get(getActivity(), userId + "positionRecored" + carType, -1);
        int counts = (int) SpUtils.get(getActivity(), "counts" + carType, 0);

        // Progress is shown only when a saved position exists (not the -1 default). For example,
        // 50 of counts 500 shows "50/500" and a tag of 10. Otherwise "0/" plus counts shows.
        if (counts != -1 && positionRecored >= 0) {
            ringProgress2.setCenterText(position + "/" + counts);
            int a = (int) ((position / Double.valueOf(counts)) * 100);//已完成的/题库总数量
            ringProgress2.setTestTag(a);
        } else {
            ringProgress2.setCenterText("0" + "/" + counts);
            ringProgress2.setTestTag(0);
        }
    }

    private void setKe4() {
        String carType = UtilsTools.getCarType(getContext());
        int rightNum = (int) SpUtils.get(getActivity(), userId + "rightNumKe4" + carType, 0);
        int errorNum = (int) SpUtils.get(getActivity(), userId + "errorNumKe4" + carType, 0);
        int position = rightNum + errorNum;//已完成的
        // Subject 4 reads its saved position from the key "position" plus car type, while subject
        // 1 uses "positionRecored".
        int positionRecored = (int) SpUtils.get(getActivity(), userId + "position" + carType, -1);
        int counts = (int) SpUtils.get(getActivity(), "counts4" + carType, 0);

        if (counts != -1 && positionRecored >= 0) {
            ringProgress2.setCenterText(position + "/" + counts);
            int a = (int) ((position / Double.valueOf(counts)) * 100);//已完成的/题库总数量
            ringProgress2.setTestTag(a);
        } else {
            ringProgress2.setCenterText("0" + "/" + counts);
            ringProgress2.setTestTag(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the two subscribers stop firing once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeData(String changeData) {
        // Events are comma-separated strings whose second field picks the subject. "1" means
        // subject 1, and any other value is treated as subject 4. Events with no comma are
        // ignored.
        if (changeData.contains(EvantAction.shuxn)) {
            String[] split = changeData.split(",");
            if (split.length >= 2) {
                if (split[1].equals("1")) {
                    getHomeInfo("1");//获取首页信息
                    getMeData();
                } else {
                    getHomeInfo("4");//获取首页信息
                    getMeData();
                }
            }

        }
        // This event only redraws the practice ring from saved counts. No request is made.
        if (changeData.contains(EvantAction.home)) {
            String[] split = changeData.split(",");
            if (split.length >= 2) {
                if (split[1].equals("1")) {
                    setKe1();
                } else {
                    setKe4();
                }
            }
        }
        // After binding, refreshes whichever tab is active. Tabs 2 and 3 still check the id card
        // number field, which may not be reloaded until the next onResume.
        if (changeData.equals(EvantAction.userBindFinish)) {
            if (type == 1) {
                getHomeInfo("1");
                getMeData();
                setKe1();
            }
            if (type == 2) {
                if (TextUtils.isEmpty(idcardno)) {
                    setEmpty();
                } else {
                    getHomeInfo("2");
                    getMeData();
                }

            }
            if (type == 3) {
                if (TextUtils.isEmpty(idcardno)) {
                    setEmpty();
                } else {
                    getHomeInfo("3");
                    getMeData();
                }
            }
            if (type == 4) {
                getHomeInfo("4");
                getMeData();
                setKe4();
            }
        }


    }

    /**
     * 获取顺序练习
     */
    private void getListShunXu() {
        Map<String, Object> map = new HashMap<>();
        // With a bound id card number, the saved "drivetypename" is used as is. Otherwise
        // "userDriveTypeName" is used, falling back to "C1" when it is empty.
        Object userDriveTypeName = SpUtils.get(getActivity(), "drivetypename", "");

        Object userId = SpUtils.get(getActivity(), "userId", "");
        String idcardno = (String) SpUtils.get(getActivity(), "idcardno", "");
        String userDriveTypeName2 = (String) SpUtils.get(getActivity(), "userDriveTypeName", "");//C4  C1
        if (TextUtils.isEmpty(idcardno)) {
            if (TextUtils.isEmpty(userDriveTypeName2)) {
                map.put("driveType", "C1");
            } else {
                map.put("driveType", userDriveTypeName2);
            }
        } else {

            map.put("driveType", userDriveTypeName);
        }
        map.put("studyType", "1");
        map.put("subjectId", tag);//科目一tag=1  科目四tag=4
        map.put("PageNum", "1");
        // Only one row is requested because the reply tagged 24 reads just the total count from
        // the first row.
        map.put("PageSize", "1");
        map.put("userId", userId);
        getPresenter().getDataDate(map);
    }

    @Override
    public CallBack careatView() {
        // Returns this fragment as the view the presenter reports to.
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String event) {
        // Sent when the home tab becomes visible. It sets the host's bar colour and title-bar
        // icons, then reruns the same three loads as initData. It assumes the host is a
        // MainActivity.
        if (event.equals("home_fragment")) {
            ((BaseActivity) mContext).setBarColor(getActivity(), com.zyq.easypermission.R.color.white);
            ((MainActivity) getActivity()).initRightSmIcon();
            ((BaseActivity) getActivity()).right_tv1.setVisibility(View.GONE);
            studyInfoAndHomeInfo();//上传学习记录和获取首页信息
            getMeData();//学员登录
            getListShunXu();//顺序练习

        }
    }


}
