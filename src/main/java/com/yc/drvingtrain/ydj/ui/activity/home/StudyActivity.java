/*
 * Shows the course folder list for one driving-test subject and decides, when a row is tapped,
 * whether a saved study session must be uploaded before a video player screen opens. Requests go
 * through StudyHomePresenter and come back to success or fail, which branch on the request id and
 * chain the next step: the folder list leads to the timing-parameter fetch, which leads to the
 * online-hours fetch. Per-user preference keys ending in _XM_ plus the user id, together with the
 * StudyVideoInfo held by ReservoirUtils, describe an unfinished session; initView moves older
 * unkeyed values into them. Leaving goes through backWork, which may warn before posting
 * home_fragment and finishing.
 */
package com.yc.drvingtrain.ydj.ui.activity.home;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.data.StudyVideoInfo;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.bean.TimingParamBean;
import com.yc.drvingtrain.ydj.mode.bean.VideoParameBean;
import com.yc.drvingtrain.ydj.mode.bean.home_bean.GetCoursewareFolderBean;
import com.yc.drvingtrain.ydj.presenter.home_present.StudyHomePresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.ui.adapter.adapter_home.ChaptersFolderListAdapter;
import com.yc.drvingtrain.ydj.utils.MarqueeText;
import com.yc.drvingtrain.ydj.utils.NiftyDialogUtils;
import com.yc.drvingtrain.ydj.utils.ReservoirUtils;
import com.yc.drvingtrain.ydj.utils.SpUtils;
import com.yc.drvingtrain.ydj.utils.ToastUtil;
import com.yc.drvingtrain.ydj.utils.date.DateTime;
import com.yc.drvingtrain.ydj.xian.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own presenter callback and as the refresh and load-more listener of the
 * SmartRefreshLayout.
 */
public class StudyActivity extends BaseActivity<CallBack, StudyHomePresenter> implements CallBack, OnRefreshListener, OnLoadMoreListener  {

    /**
     * Read once in initView; it suffixes every per-user preference key and selects the cached
     * StudyVideoInfo in ReservoirUtils.
     */
    private String userId;

    private SmartRefreshLayout smartRefresh_Layout;
    private LinearLayout empty;
    private MarqueeText marqueeView;
    private ChaptersFolderListAdapter chaptersFolderListAdapter;

    /**
     * Latest folder rows from the server, replaced on each folder-list response that is not
     * dropped and handed to the adapter.
     */
    private List<GetCoursewareFolderBean.DataBean> list = new ArrayList<>();

    private String subjectName = "";
    /**
     * Subject number from the intent extra subjectId; only 1 and 4 set a subjectName, other values
     * leave it empty. Also sent as the subject parameter and passed to both player screens.
     */
    private int type=1;
    /**
     * Row tapped last; stored because the player opens only after one or more asynchronous
     * responses, which read it back through intoXmActivity.
     */
    private int mPosition;

    /**
     * Saved platform code; empty selects CCPlayerActivity and the default platform parameter, any
     * other value selects SuperPlayerActivity.
     */
    private String CoursewarePlatform;
    //是否开启拍照上传
    private int IsProcessPhotography;
    //每阶段的最大学时
    private int MaxStudyTimeOneFour;
    //每阶段的最小有效学时
    private int MinStudyTimeOneFour;
    //剩余学时
    private int RemainingHours;
    //拍照阈值
    private int threshold;
    //等待有效时长
    private int validWaitTime;

    /**
     * True from a load-more gesture until the next refresh, list reload or player launch; while
     * true, a folder-list response is ignored.
     */
    private boolean loadMore=false;
    private ListView videoListView;
    /**
     * Counts failed uploads of the saved session during this screen's life; the first failure
     * offers a retry, later ones offer to discard and continue. Nothing in this class resets it.
     */
    private int addAllStudyRecordNum=0;
    /**
     * Unfinished session record; it is reloaded from ReservoirUtils before each decision rather
     * than reused from an earlier read.
     */
    private StudyVideoInfo studyVideoInfo=null;
    /**
     * Play position of the saved session, compared with MinStudyTimeOneFour in backWork.
     */
    private int allPlayerPosition2 = 0;
    /**
     * Set when the user confirms leaving despite a short session; clearAndToAction then finishes
     * the screen instead of opening a player.
     */
    private boolean isBackFlag = false;
    /**
     * Day-only format used to tell whether the saved session began today.
     */
    private final DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public StudyHomePresenter creatPresenter() {
        return new StudyHomePresenter(this);
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so Event receives posts only while the
        // screen exists.
        EventBus.getDefault().register(this);
        userId= (String) SpUtils.get(this, "userId","");
        CoursewarePlatform= (String) SpUtils.get(this, "CoursewarePlatform","");
        marqueeView = $findById(R.id.marqueeView);
        videoListView=$findById(R.id.video_Lv);
        empty = $findById(R.id.empty);
        smartRefresh_Layout=$findById(R.id.smartRefresh);
        // getExtras() must be non-null here, so the caller has to supply subjectId as an int
        // extra.
        type=getIntent().getExtras().getInt("subjectId");
        Boolean isFirstPaiZhaoStatic = false;
        Integer isPaiZhaoFlagStatic = 0;
        String endTimeDateStatic;
        String beginTimeDateStatic;
        String uploadUrlDateStatic;

        loadMore = false;
        setLeft_tv();
        setTitle("课程列表");
        if (type == 1){
            subjectName = "科目一";
        }
        if (type == 4){
            subjectName = "科目四";
        }
        // A non-empty unkeyed end time means a session was stored under the older global keys; the
        // block copies all seven values to keys suffixed with _XM_ and the user id, then resets
        // the global ones so the copy happens only once.
        endTimeDateStatic = (String) SpUtils.get(StudyActivity.this,"endTimeDateStatic","");
        if (!TextUtils.isEmpty(endTimeDateStatic)) {
            isPaiZhaoFlagStatic = (Integer) SpUtils.get(StudyActivity.this, "isPaiZhaoFlagStatic", 0);
            isFirstPaiZhaoStatic = (Boolean) SpUtils.get(StudyActivity.this, "isFirstPaiZhaoStatic", false);
            Map<String,VideoParameBean> allVideoParameMap2 = SpUtils.getHashMapData(StudyActivity.this, "allVideoParameMap2", VideoParameBean.class);
            endTimeDateStatic = (String) SpUtils.get(StudyActivity.this,"endTimeDateStatic","");
            beginTimeDateStatic = (String) SpUtils.get(StudyActivity.this,"beginTimeDateStatic","");
            allPlayerPosition2 = (int) SpUtils.get(StudyActivity.this,"allPlayerPositionDateStatic",0);
            uploadUrlDateStatic = (String) SpUtils.get(StudyActivity.this,"uploadUrlDateStatic","");

            SpUtils.put(StudyActivity.this, "SP_BEGINTIMEDATESTATIC_XM_" + userId,beginTimeDateStatic);
            SpUtils.put(StudyActivity.this, "SP_UPLOADURLDATESTATIC_XM_" + userId,uploadUrlDateStatic);
            SpUtils.put(StudyActivity.this, "SP_ALLPLAYERPOSITIONDATESTATIC_XM_" + userId,allPlayerPosition2);
            SpUtils.put(StudyActivity.this, "SP_ENDTIMEDATESTATIC_XM_" + userId,endTimeDateStatic);
            SpUtils.put(StudyActivity.this, "SP_ISPAIZHAOFLAGSTATIC_XM_" + userId,isPaiZhaoFlagStatic);
            SpUtils.put(StudyActivity.this, "SP_ISFIRSTPAIZHAOSTATIC_XM_" + userId,isFirstPaiZhaoStatic);
            SpUtils.putHashMapData(StudyActivity.this, "SP_ALLVIDEOPARAMEMAP2_XM_" + userId,allVideoParameMap2);

            SpUtils.put(StudyActivity.this,"beginTimeDateStatic","");
            SpUtils.put(StudyActivity.this,"uploadUrlDateStatic","");
            SpUtils.put(StudyActivity.this,"allPlayerPositionDateStatic",0);
            SpUtils.put(StudyActivity.this,"endTimeDateStatic","");
            SpUtils.put(StudyActivity.this,"isPaiZhaoFlagStatic",0);
            SpUtils.put(StudyActivity.this,"isFirstPaiZhaoStatic",false);
            SpUtils.putHashMapData(StudyActivity.this,"allVideoParameMap2",null);
        }

        // Same move for the saved session record: it goes from preferences into ReservoirUtils
        // under the user id, and the preference is cleared.
        studyVideoInfo = (StudyVideoInfo) SpUtils.get(this, "SP_STUDYVIDEOINFO", StudyVideoInfo.class);
        if (studyVideoInfo!=null){
            ReservoirUtils.setStudyVideoInfo(studyVideoInfo,userId);
            SpUtils.put(StudyActivity.this,"SP_STUDYVIDEOINFO",null);
        }
        // The adapter starts empty; rows arrive with the folder-list response.
        chaptersFolderListAdapter = new ChaptersFolderListAdapter(StudyActivity.this,  new ArrayList<>());
        videoListView.setAdapter(chaptersFolderListAdapter);
        marqueeView.init(getWindowManager());
    }

    @Override
    public void initData() {
        getCoursewareFolderData();
    }

    /**
     * Requests the top level of the folder tree, parentId 0.
     */
    private void getCoursewareFolderData(){
        getCoursewareSection(0);
    }


    /**
     * Both branches read the row at mPosition from the adapter, so the adapter must still hold
     * that row when a delayed response calls this.
     */
    private void intoXmActivity(int mPosition){
        if (TextUtils.isEmpty(CoursewarePlatform)){
            $startActivity(CCPlayerActivity.class,setParamData(mPosition));
        }else{
            intoTXYActivity(mPosition);
        }
    }

    /**
     * Extras for SuperPlayerActivity: parentId goes as an int, unlike the string form in
     * setParamData. The six timing values from case 36 are forwarded as they stand, and are 0 if
     * that response has not arrived yet.
     */
    private void intoTXYActivity(int mPosition){
        GetCoursewareFolderBean.DataBean dataBean = (GetCoursewareFolderBean.DataBean) chaptersFolderListAdapter.getItem(mPosition);
        Bundle bundle=new Bundle();
        bundle.putString("subjectId", type + "");
        bundle.putInt("parentId", dataBean.getId());
        bundle.putString("allTime", dataBean.getAllTime());
        bundle.putString("coursewareTitleName", dataBean.getDirectoryName());

        bundle.putInt("IsProcessPhotography", IsProcessPhotography);
        bundle.putInt("MaxStudyTimeOneFour", MaxStudyTimeOneFour);
        bundle.putInt("MinStudyTimeOneFour", MinStudyTimeOneFour);
        bundle.putInt("RemainingHours", RemainingHours);
        bundle.putInt("threshold", threshold);
        bundle.putInt("validWaitTime", validWaitTime);

        $startActivity(SuperPlayerActivity.class,bundle);
    }

    /**
     * Extras for CCPlayerActivity: the row id is sent as both sectionsId and parentId, and the
     * subject number as both subject and subjectId, all as strings.
     */
    private Bundle setParamData(int mPosition) {
        GetCoursewareFolderBean.DataBean dataBean = (GetCoursewareFolderBean.DataBean) chaptersFolderListAdapter.getItem(mPosition);
        Bundle bundle = new Bundle();
        bundle.putString("sectionsId",dataBean.getId() + "");
        bundle.putString("subject", type + "");
        bundle.putString("subjectId", type + "");
        bundle.putString("parentId",dataBean.getId() + "");
        bundle.putString("subjectName",subjectName);
        bundle.putString("allTime", dataBean.getAllTime());
        bundle.putString("coursewareTitleName", dataBean.getDirectoryName());

        bundle.putInt("IsProcessPhotography", IsProcessPhotography);
        bundle.putInt("MaxStudyTimeOneFour", MaxStudyTimeOneFour);
        bundle.putInt("MinStudyTimeOneFour", MinStudyTimeOneFour);
        bundle.putInt("RemainingHours", RemainingHours);
        bundle.putInt("threshold", threshold);
        bundle.putInt("validWaitTime", validWaitTime);
        return bundle;
    }



    private void getNeedAppendOnlineClassHours(){
        Object studentId = SpUtils.get(this, "StudentId", "");
        Map<String,Object> params=new HashMap<>();
        params.put("studentId",studentId.toString());
        // The subject value is the subject number with a 2 appended, e.g. type 1 gives "12" and
        // type 4 gives "42".
        params.put("subject",type+"2");
        getPresenter().getNeedAppendOnlineClassHours(params);
    }

    /**
     * 获取章节列表
     */
    private void getCoursewareSection(int parentId) {
        // Student and drive-type values are read with empty-string defaults before toString.
        Object driveTypeId = SpUtils.get(this, "drivetypename", "");
        Object studentId = SpUtils.get(this, "StudentId", "");
        Map<String,Object> params=new HashMap<>();
        params.put("studentId",studentId.toString());
        // Without a saved platform code, a fixed default code is sent.
        if (TextUtils.isEmpty(CoursewarePlatform)){
            params.put("platForm", "C002");
        }else{
            params.put("platForm", CoursewarePlatform);
        }
        params.put("trainType",driveTypeId.toString());
        params.put("subject",""+type);
        params.put("parentId", "" + parentId);
        getPresenter().getCoursewareSection(params);
    }

    private void backWork(){
        String endTimeDateStatic;
        // A non-empty per-user end time marks a session that has not yet been cleared.
        endTimeDateStatic = (String) SpUtils.get(this,"SP_ENDTIMEDATESTATIC_XM_" + userId,"");
        allPlayerPosition2 = (int) SpUtils.get(this,"SP_ALLPLAYERPOSITIONDATESTATIC_XM_" + userId,0);
        if (!TextUtils.isEmpty(endTimeDateStatic)) {
            studyVideoInfo = ReservoirUtils.getStudyVideoInfo(userId);
            // Warns when the saved play position is below the minimum valid time; the message
            // shows MinStudyTimeOneFour / 60 with integer division, e.g. 2700 and 2750 both show
            // 45.
            if (allPlayerPosition2 < MinStudyTimeOneFour) {
                NiftyDialogUtils.showDialog(StudyActivity.this, "提示", "本次学习时长小于最小有效学时 " + (MinStudyTimeOneFour / 60) + " 分钟,退出将无效!", "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Records the decision to leave; clearAndToAction checks this flag to
                        // finish instead of opening a player.
                        isBackFlag = true;
                        getBackData();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }else{
                getBackData();
            }
        }else{
            getBackData();
        }
    }

    @Override
    protected void setListener() {
        smartRefresh_Layout.setOnRefreshListener(this);
        smartRefresh_Layout.setOnLoadMoreListener(this);
        left_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backWork();
            }
        });



        // Per tap: with no saved session, or one that began today, clickPlay runs; an older
        // session is uploaded first when it has an upload URL and user id, and discarded
        // otherwise. Each path later opens the player for mPosition.
        videoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                studyVideoInfo = ReservoirUtils.getStudyVideoInfo(userId);
                if (studyVideoInfo!=null){
                    // Compares today's date string from DateTime.getTime1 with the session's begin
                    // time formatted as yyyy-MM-dd.
                    if (DateTime.getTime1().equals(sdf.format(DateTime.time12(studyVideoInfo.getBeginTime())))){
                        clickPlay(position);
                    }else{
                        mPosition = position;
                        if (TextUtils.isEmpty(studyVideoInfo.getUploadurl()) || TextUtils.isEmpty(studyVideoInfo.getUserId())){
                            clearAndToAction();
                        }else{
                            addStudyRecordNew(studyVideoInfo);
                        }
                    }
                }else{
                    clickPlay(position);
                }
            }
        });
    }

    private void clickPlay(int position){
        mPosition = position;
        // Blocks study when less than one minimum valid period remains today, e.g. RemainingHours
        // 1200 with MinStudyTimeOneFour 2700 shows the dialog. Both are 0 until the timing
        // parameters arrive, so the check passes then.
        if (RemainingHours < MinStudyTimeOneFour) {
            NiftyDialogUtils.showDialog(StudyActivity.this, "提示", "您今天已达到当日最大学时，暂无法学习", "确定", "", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, null);
        } else {
            getCourseInfoList();
        }
    }

    /**
     * Used after the wait period has run out and by the retry button; with no saved session it
     * opens the player directly.
     */
    private void addAllStudyRecordNew(){
        studyVideoInfo=ReservoirUtils.getStudyVideoInfo(userId);
        if (studyVideoInfo!=null){
            if (TextUtils.isEmpty(studyVideoInfo.getUploadurl()) || TextUtils.isEmpty(studyVideoInfo.getUserId())){
                clearAndToAction();
            }else{
                addStudyRecordNew(studyVideoInfo);
            }
        }else{
            loadMore=false;
            intoXmActivity(mPosition);
        }
    }

    /**
     * Sends every field of the saved session to the presenter; the result returns through success
     * or fail.
     */
    private void addStudyRecordNew(StudyVideoInfo studyVideoInfo){
        Map<String,Object> params=new HashMap<>();
        params.put("userId", studyVideoInfo.getUserId());
        params.put("studentId", studyVideoInfo.getStudentId());
        params.put("videoId", studyVideoInfo.getVideoId());
        params.put("subjectId", studyVideoInfo.getSubjectId());
        params.put("driverType", studyVideoInfo.getDriverType());
        params.put("playPoint", studyVideoInfo.getPlayPoint());
        params.put("studyTime", studyVideoInfo.getStudyTime());
        params.put("isFinish", studyVideoInfo.getIsFinish());
        params.put("chapterid", studyVideoInfo.getChapterid());
        params.put("beginTime", studyVideoInfo.getBeginTime());
        params.put("endTime", studyVideoInfo.getEndTime());
        params.put("driveSchoolId", studyVideoInfo.getDriveSchoolId());
        params.put("driveSchoolName", studyVideoInfo.getDriveSchoolName());
        params.put("stuNum", studyVideoInfo.getStuNum());
        params.put("uploadurl", studyVideoInfo.getUploadurl());
        getPresenter().addStudyRecordNew(params);
    }

    private void getCourseInfoList(){
        Object studentId = SpUtils.get(this, "StudentId", "");
        Map<String,Object> params=new HashMap<>();
        // Passes studentId as the stored object, not its string form as the other request builders
        // do.
        params.put("studentId",studentId);
        getPresenter().getCourseInfoList(params);
    }

    private void getTimingParam() {
        Object studentId = SpUtils.get(this, "StudentId", "");
        Map<String, Object> params = new HashMap<>();
        params.put("studentId", studentId);
        getPresenter().getTimingParam(params);
    }

    @Override
    public CallBack careatView() {
        return StudyActivity.this;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_study;
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void success(ReqTag tag, BaseBean baseBean) {
        String endTimeDateStatic;
        switch (tag.getReqId()){
            case 23:
                // While loadMore is true the response is dropped and the refresh indicator is left
                // as it is.
                if (!loadMore) {
                    smartRefresh_Layout.finishRefresh();
                    GetCoursewareFolderBean coursewareFolderBean = (GetCoursewareFolderBean) baseBean;
                    // Empties the previous list object, which the adapter may still reference,
                    // before the field switches to the new data.
                    if (list != null) list.clear();
                    list = coursewareFolderBean.data;
                    if (list != null && list.size() != 0) {
                        videoListView.setVisibility(View.VISIBLE);
                        empty.setVisibility(View.GONE);
                        chaptersFolderListAdapter.setListData(list);
                        chaptersFolderListAdapter.notifyDataSetChanged();
                        // Timing parameters are fetched only when the list has rows.
                        getTimingParam();
                    } else {
                        videoListView.setVisibility(View.GONE);
                        empty.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 35:
                // Once the upload succeeds, the local session copies are cleared and the flow goes
                // on to the player or back.
                clearAndToAction();
                break;
            case 36:
                TimingParamBean timingParamBean = (TimingParamBean) baseBean;
                if (timingParamBean != null && !timingParamBean.equals("")){
                    // These six values feed the daily-limit check in clickPlay, the minimum check
                    // in backWork, the wait check in case 38 and the player extras.
                    IsProcessPhotography = timingParamBean.getData().getIsProcessPhotography();
                    MaxStudyTimeOneFour = timingParamBean.getData().getMaxStudyTimeOneFour();
                    MinStudyTimeOneFour = timingParamBean.getData().getMinStudyTimeOneFour();
                    RemainingHours = timingParamBean.getData().getRemainingHours();
                    threshold = timingParamBean.getData().getThreshold();
                    validWaitTime = timingParamBean.getData().getValidWaitTime();
                    getNeedAppendOnlineClassHours();
                }else {
                    ToastUtil.showLong(StudyActivity.this, "请联系管理员！");
                }
                break;
            case 38:
                // A cleared or missing per-user end time means nothing is pending, so the player
                // opens at once.
                endTimeDateStatic=(String) SpUtils.get(StudyActivity.this, "SP_ENDTIMEDATESTATIC_XM_" + userId,"");
                if (!TextUtils.isEmpty(endTimeDateStatic)) {
                    // Uploads the saved session only when the gap from its end time to now, as
                    // computed by DateTime.getDifference, exceeds validWaitTime; e.g. with
                    // validWaitTime 300, a gap of 400 uploads and a gap of 200 opens the player.
                    if (DateTime.getDifference(DateTime.time12(endTimeDateStatic), DateTime.time11(), 0) > validWaitTime) {
                        addAllStudyRecordNew();
                    } else {
                        loadMore = false;
                        intoXmActivity(mPosition);
                    }
                }else{
                    loadMore = false;
                    intoXmActivity(mPosition);
                }
                break;
            case 39:
                ReBean reBean = (ReBean) baseBean;
                // An empty notice hides the marquee; otherwise the text is set, the view is
                // re-initialised and scrolling starts.
                if (!reBean.getData().equals("")){
                    marqueeView.setText(reBean.getData());
                    marqueeView.init(getWindowManager());
                    marqueeView.startScroll();
                    marqueeView.setVisibility(View.VISIBLE);
                }else{
                    marqueeView.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Resets every per-user key written by initView's move and drops the cached record, so
     * backWork and case 38 then see no unfinished session.
     */
    private void clearSpUtilsData(){
        ReservoirUtils.setStudyVideoInfo(null,userId);
        SpUtils.put(StudyActivity.this,"SP_BEGINTIMEDATESTATIC_XM_" + userId,"");
        SpUtils.put(StudyActivity.this,"SP_UPLOADURLDATESTATIC_XM_" + userId,"");
        SpUtils.put(StudyActivity.this,"SP_ALLPLAYERPOSITIONDATESTATIC_XM_" + userId,0);
        SpUtils.put(StudyActivity.this,"SP_ENDTIMEDATESTATIC_XM_" + userId,"");
        SpUtils.put(StudyActivity.this,"SP_ISPAIZHAOFLAGSTATIC_XM_" + userId,0);
        SpUtils.put(StudyActivity.this,"SP_ISFIRSTPAIZHAOSTATIC_XM_" + userId,false);
        SpUtils.putHashMapData(StudyActivity.this,"SP_ALLVIDEOPARAMEMAP2_XM_" + userId,null);
    }

    private void clearAndToAction(){
        clearSpUtilsData();
        // The same clearing step either ends the back path or continues to the tapped row's
        // player.
        if (isBackFlag){
            getBackData();
        }else{
            loadMore = false;
            intoXmActivity(mPosition);
        }
    }

    @Override
    public void fail(ReqTag tag, String msg) {
        switch (tag.getReqId()){
            case 32:
            case 33:
                ToastUtil.showShort(StudyActivity.this, msg);
                break;
            case 35:
                // First failure offers a retry of the upload; any later failure offers to discard
                // the session and recheck instead.
                addAllStudyRecordNum++;
                if (addAllStudyRecordNum==1){
                    NiftyDialogUtils.showDialog(StudyActivity.this, "提示", "学时上传失败，请点击列表重新上传", "重新上传", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            addAllStudyRecordNew();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                }else{
                    NiftyDialogUtils.showDialog(StudyActivity.this, "提示", "学时上传失败，请点击列表继续学习", "继续学习", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Discards the session before asking again, so the next check finds no
                            // end time and opens the player.
                            clearSpUtilsData();
                            getCourseInfoList();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                }
                break;
            case 25:
                ToastUtil.showShort(StudyActivity.this,"同步数据失败");
                break;
            case 23:
                // Same empty state as a list with no rows.
                smartRefresh_Layout.finishRefresh();
                videoListView.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
                break;
            case 24:
                ToastUtil.showShort(StudyActivity.this, msg);
                break;
            case 38:
                NiftyDialogUtils.showDialog(StudyActivity.this, "提示",msg, "确定", "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, null);
                break;
        }
    }

    /**
     * Reloads the list when another screen posts study_fragment; delivered on the main thread
     * because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String fartcher) {
        if (fartcher.equals("study_fragment")){
            setListData();
        }
    }

    private void setListData(){
        // A fresh empty adapter removes the old rows before the reload responds.
        chaptersFolderListAdapter = new ChaptersFolderListAdapter(StudyActivity.this, new ArrayList<>());
        videoListView.setAdapter(chaptersFolderListAdapter);
        loadMore = false;
        getCoursewareFolderData();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the marquee before unregistering so no scrolling or event delivery outlives the
        // screen.
        marqueeView.stopScroll();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadMore = true;
        smartRefresh_Layout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clears loadMore first so the coming folder-list response is applied.
        loadMore = false;
        getCoursewareSection(0);
    }

    private void getBackData() {
        // Notifies the home screen through EventBus, then closes this one.
        EventBus.getDefault().post("home_fragment");
        finish();
    }

    @Override
    public void onBackPressed() {
        backWork();
    }

    @Override
    public void onClick(View v) {

    }
}
