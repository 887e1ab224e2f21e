/*
 * Turns each server endpoint into one method that starts the request and hands its outcome to a
 * caller-supplied CallBack. The constructor gets the service object from RetrifitFactory once and
 * keeps the Context. Every method then calls one service method with the caller's parameter map,
 * subscribes on RxJava's IO scheduler, observes on the Android main thread, and subscribes a new
 * RxObserverHttp built from the tag, the callback, the stored context and a boolean. The methods
 * return nothing, so results reach callers only through the CallBack. Most methods pass true as
 * that boolean, a few pass false, and one forwards the caller's own flag.
 */
package com.yc.drvingtrain.ydj.mode.network;

import android.content.Context;

import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.ui.CallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * The fields are set only in the constructor and each call builds its own observer, so one
 * instance can have several requests in flight, each answered through the callback and tag given
 * to that call.
 */
public class HttpUtils  {
    /**
     * The same Context passed to the constructor; every observer this instance creates receives
     * it, and the instance holds the reference for as long as it lives.
     */
    private Context mContext;
    /**
     * Service whose methods return RxJava observables; assigned once in the constructor and shared
     * by every request method below.
     */
    private ServerApi myServer;

    public HttpUtils(Context context) {
        // The service lookup happens once here, not per request, and uses the same context that is
        // stored on the next line.
        myServer = RetrifitFactory.getIntence(context).myServerInterfface;
        mContext = context;
    }

    /**
     * Login request with String-valued parameters; the caller's map is passed straight to the
     * service method without being copied by this class.
     */
    public void getLoginData(ReqTag tag, Map<String, String> params, CallBack callBack) {
        // subscribeOn moves the request onto the IO scheduler and observeOn brings emissions back
        // to the main thread, so the CallBack may touch views. Dropping subscribeOn would run the
        // request on the calling thread; dropping observeOn would deliver results off the main
        // thread.
        myServer.getLoginData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));
    }

    /**
     * Registration request; like login, it takes a Map<String, String> and passes true to the
     * observer.
     */
    public void getRegistData(ReqTag tag, Map<String, String> params, CallBack callBack) {
        myServer.getRegistData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));
    }


    /**
     * The wrapper name differs from the service call: it invokes getRegistCodeData, with
     * String-valued parameters like the two methods above.
     */
    public void getCodeData(ReqTag tag, Map<String, String> params, CallBack callBack) {
        myServer.getRegistCodeData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));
    }

    /**
     * Home data request; the last of the early group that takes String values before the
     * Object-valued maps begin.
     */
    public void getHomeInfo(ReqTag tag, Map<String, String> params, CallBack callBack) {
        myServer.getHomeInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));
    }

    //get video list
    public void getVideoList(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        // Calls getVidoList. From here on most methods take Map<String, Object>, so values of any
        // type reach the service exactly as the caller put them.
        myServer.getVidoList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));
    }

    /**
     * School list request with Object-valued parameters and the usual true flag.
     */
    public void getDriveSchoolList(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.getDriveSchoolList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));
    }

    //get School Details
    public void getSchoolDetails(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        // Delegates to getDriveSchoolDetails, so a search of the service for the wrapper name will
        // not find it.
        myServer.getDriveSchoolDetails(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));
    }


    /**
     * Teacher list request; pairs with getTeacherDetails below, which fetches one entry.
     */
    public void getTeacherList(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.getTeacherList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));
    }

    /**
     * Delegates to getTeacherDetils, spelled as it stands in the service.
     */
    public void getTeacherDetails(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.getTeacherDetils(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));
    }


    /**
     * get Classs Details Data
     */
    public void getClassDetailsData(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        // Delegates to getClassDetail; the wrapper's Javadoc describes it as class details data.
        myServer.getClassDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));
    }


    /**
     * Calls updatePassword, the same service method that upadtePassword calls below; the two
     * wrappers differ only in name, so either can be used for the same request.
     */
    public void getModifyPass(ReqTag tag, Map<String, String> params, CallBack callBack) {
        myServer.updatePassword(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));
    }

    /**
     * Takes no parameter map: every call sends the same two fixed entries, so the server always
     * receives an identical request from here.
     */
    public void getTestData2(ReqTag tag, CallBack callBack) {
        // A new map is built on each call, so concurrent calls never share or mutate one map.
        Map<String, String> params = new HashMap<>();
        params.put("ProfessionId", "2042");
        params.put("CompanyId", "7241");

        // Delegates to getData33 with the fixed map, still using the true observer flag.
        myServer.getData33(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));
    }


    /**
     * Same service call, map type and flag as getModifyPass above.
     */
    public void upadtePassword(ReqTag tag, Map<String, String> params, CallBack callBack) {
        myServer.updatePassword(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));

    }

    /**
     * Delegates to getDaTiData with Object-valued parameters.
     */
    public void getDatiHttpUtils(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.getDaTiData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));
    }

    /**
     * Calls getMeData and is the first method here to pass false instead of true to the observer;
     * what that flag changes is decided inside RxObserverHttp.
     */
    public void getMe(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.getMeData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, false));
    }

    /**
     * Delegates to ResetPassWord; unlike the two password-update wrappers it takes Object values,
     * not String values.
     */
    public void confirationPassword(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.ResetPassWord(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));
    }

    /**
     * Class type list request, flag true.
     */
    public void getClassTypeList(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.getClassTypeList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));

    }

    /**
     * Delegates to addSignInfo even though the wrapper is named for pre-registration.
     */
    public void AddPreRegistration(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.addSignInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));

    }

    /**
     * The only method whose observer flag comes from the caller: isFirst is forwarded unchanged,
     * so passing false gives the same observer setup as getMe, and passing true the same as most
     * other methods.
     */
    public void GetReleaseCourseListData(ReqTag tag, Map<String, Object> params, CallBack callBack, boolean isFirst) {
        myServer.GetReleaseCourse(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, isFirst));

    }

    /**
     * Calls getLearnTime; getLearnTimeNew further down calls a separate service method and is not
     * an alias of this one.
     */
    public void getLearnTime(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.getLearnTime(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));
    }

    /**
     * Delegates to getAppointmentLearnTime, a different service method from getLearnTime above.
     */
    public void getAppointMentLearnTime(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.getAppointmentLearnTime(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));
    }

    /**
     * Delegates to getCourseDetailByStatus; any status to filter on must be supplied in the
     * caller's map.
     */
    public void getIsFinishCourse(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.getCourseDetailByStatus(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));

    }

    /**
     * Delegates to getCourseYuYue with the caller's map, flag true.
     */
    public void getIsYuYue(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.getCourseYuYue(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));
    }


    /**
     * Delegates to getCourseCanlce, spelled as in the service.
     */
    public void getCourseCanlce(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.getCourseCanlce(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));
    }

    /**
     * Delegates to deleteCourseAppointment; yuyueCourseAppointment below calls its own service
     * method.
     */
    public void deleteCourseAppointment(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.deleteCourseAppointment(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));
    }

    /**
     * Delegates to yuyueCourseAppointment with Object-valued parameters.
     */
    public void yuyueCourseAppointment(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.yuyueCourseAppointment(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));
    }

    /**
     * Delegates to updataPhoto; the map holds plain objects here, while setFaceCompare below takes
     * OkHttp RequestBody values.
     */
    public void UpdatePhoto(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.updataPhoto(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));
    }

    /**
     * Delegates to updataInfo, with the same map type and flag as the photo update.
     */
    public void UpdateInfo(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.updataInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));
    }


    /**
     * Delegates to userBind; the wrapper is named userBing.
     */
    public void userBing(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.userBind(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));
    }


    /**
     * News data request, flag true.
     */
    public void getNewsData(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.getNewsData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));

    }

    /**
     * Delegates to getStudyAndUn with the caller's map.
     */
    public void getStudyAndUn(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.getStudyAndUn(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));
    }

    /**
     * Delegates to addStudyPhoto; the map holds plain objects, unlike setFaceCompare's RequestBody
     * map.
     */
    public void addStudyPhoto(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.addStudyPhoto(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));

    }

    /**
     * Delegates to addVideoRecord; getVideoRecordList below reads through a separate service
     * method.
     */
    public void addVideoRecord(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.addVideoRecord(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));

    }

    /**
     * Delegates to addQuestionCollect; getCollectionQuestions below reads through a separate
     * service method.
     */
    public void addQuestionCollect(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.addQuestionCollect(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));

    }

    /**
     * Fetches collected questions, flag true.
     */
    public void getCollectionQuestions(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.getCollectionQuestions(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));


    }

    /**
     * Delegates to addQuestionInfo and passes false to the observer, unlike the neighbouring
     * question methods.
     */
    public void addQuestionInfo(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.addQuestionInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, false));

    }

    /**
     * Fetches wrong questions with flag true, while deleteWrongQuestions below passes false.
     */
    public void getWrongQuestions(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.getWrongQuestions(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));

    }

    /**
     * Delegates to getSimulateInfo; getSimulateQuestions below is a separate call.
     */
    public void getSimulateInfo(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.getSimulateInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));

    }

    /**
     * Delegates to getSimulateQuestions with the caller's map, flag true.
     */
    public void getSimulateQuestions(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.getSimulateQuestions(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));

    }

    /**
     * Delegates to getSpecialSecondConfig; getSpecialTypeQuestion below is a separate call.
     */
    public void getSpecialSecondConfig(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.getSpecialSecondConfig(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));

    }

    /**
     * Delegates to getSpecialTypeQuestion, flag true.
     */
    public void getSpecialTypeQuestion(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.getSpecialTypeQuestion(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));

    }

    /**
     * Delegates to getDifficultQuestions, flag true.
     */
    public void getDifficultQuestions(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.getDifficultQuestions(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));

    }

    /**
     * Delegates to getSecondConfigInfo, a separate service method from getSpecialSecondConfig.
     */
    public void getSecondConfigInfo(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.getSecondConfigInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));

    }

    /**
     * Delegates to addExamRecord; getExamRecordList below reads through a separate service method.
     */
    public void addExamRecord(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.addExamRecord(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));

    }

    /**
     * Delegates to getFirstPageDatasNew, flag true.
     */
    public void getFirstPageDatasNew(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.getFirstPageDatasNew(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));

    }

    /**
     * Delegates to addFeedBack with Object-valued parameters.
     */
    public void addFeedBack(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.addFeedBack(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));

    }

    /**
     * Delegates to deleteWrongQuestions and passes false, unlike getWrongQuestions.
     */
    public void deleteWrongQuestions(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.deleteWrongQuestions(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, false));

    }

    /**
     * Delegates to SigninConfirm, flag false, matching selectSignRecord below.
     */
    public void SigninConfirm(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.SigninConfirm(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, false));

    }

    /**
     * Delegates to selectSignRecord, flag false.
     */
    public void selectSignRecord(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.selectSignRecord(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, false));

    }

    /**
     * Delegates to getVideoEvaluate; videoEvaluate below calls its own service method.
     */
    public void getVideoEvaluate(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.getVideoEvaluate(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));

    }

    /**
     * Delegates to videoEvaluate, flag true.
     */
    public void videoEvaluate(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.videoEvaluate(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));

    }

    /**
     * Delegates to getExamRecordList, flag true.
     */
    public void getExamRecordList(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.getExamRecordList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));

    }

    /**
     * Delegates to getVideoRecordList, flag true.
     */
    public void getVideoRecordList(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.getVideoRecordList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));

    }

    /**
     * Delegates to checkVideoEvaluateOne, flag true.
     */
    public void checkVideoEvaluateOne(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.checkVideoEvaluateOne(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));

    }

    /**
     * Delegates to getStudentEvaluate; checkStudentEvaluateOne and studentEvaluate below call
     * their own service methods.
     */
    public void getStudentEvaluate(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.getStudentEvaluate(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));

    }

    /**
     * Delegates to checkStudentEvaluateOne, flag true.
     */
    public void checkStudentEvaluateOne(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.checkStudentEvaluateOne(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));

    }

    /**
     * Delegates to studentEvaluate, flag true.
     */
    public void studentEvaluate(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.studentEvaluate(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));

    }

    /**
     * Delegates to getCoursewareSection; getCourseware below is a separate call.
     */
    public void getCoursewareSection(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.getCoursewareSection(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));

    }

    /**
     * Delegates to getCourseware, flag true.
     */
    public void getCourseware(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.getCourseware(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));

    }

    /**
     * Delegates to collegeRegistration, flag true.
     */
    public void collegeRegistration(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.collegeRegistration(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));

    }

    /**
     * Delegates to getCCVideoCode with the caller's map.
     */
    public void getCCVideoCode(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.getCCVideoCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));

    }

    /**
     * Delegates to addNewStudyRecord, a different service method from addStudyRecordNew below
     * despite the similar name.
     */
    public void addNewStudyRecord(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.addNewStudyRecord(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));

    }

    /**
     * Delegates to getQuestionsIsChange, flag true.
     */
    public void getQuestionsIsChange(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.getQuestionsIsChange(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));

    }

    /**
     * Delegates to stuSignIn and passes false, like the other sign-in methods above.
     */
    public void stuSignIn(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.stuSignIn(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, false));

    }

    /**
     * Delegates to getTimingParam and is the last method here to pass false.
     */
    public void getTimingParam(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.getTimingParam(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, false));

    }

    /**
     * Delegates to addStudyRecordNew, which is distinct from addNewStudyRecord above.
     */
    public void addStudyRecordNew(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.addStudyRecordNew(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));

    }

    /**
     * Delegates to getCourseInfoList, flag true.
     */
    public void getCourseInfoList(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.getCourseInfoList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));

    }

    /**
     * The only method whose map values are OkHttp RequestBody objects, so each value carries its
     * own content and media type, which the caller must build before calling.
     */
    public void setFaceCompare(ReqTag tag, Map<String, RequestBody> params, CallBack callBack) {
        myServer.setFaceCompare(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));

    }

    /**
     * Delegates to getLearnTimeNew, separate from getLearnTime and getAppointmentLearnTime.
     */
    public void getLearnTimeNew(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.getLearnTimeNew(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));

    }

    /**
     * Delegates to getNeedAppendOnlineClassHours, flag true.
     */
    public void getNeedAppendOnlineClassHours(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.getNeedAppendOnlineClassHours(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));

    }

    /**
     * Delegates to getTransitionPage, flag true, following the same IO-then-main-thread pipeline
     * as every other method.
     */
    public void getTransitionPage(ReqTag tag, Map<String, Object> params, CallBack callBack) {
        myServer.getTransitionPage(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserverHttp(tag, callBack, mContext, true));

    }


}
