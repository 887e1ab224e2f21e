/*
 * Declares the server's HTTP endpoints as a Retrofit interface, which RetrifitFactory turns into a
 * client through retrofit.create. Nearly every method sends its map as URL query parameters, even
 * on POST, and returns an RxJava Observable that Gson fills with the named bean. A request is made
 * only when the Observable is subscribed, which is where callers attach RxObserverHttp.
 * downloadFile differs: @Url replaces the base URL, and @Streaming with Response<ResponseBody>
 * hands back the raw body without buffering it first.
 */
package com.yc.drvingtrain.ydj.mode.network;

import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReBean;
import com.yc.drvingtrain.ydj.mode.bean.ShunXuLianxiBean;
import com.yc.drvingtrain.ydj.mode.bean.TestBean;
import com.yc.drvingtrain.ydj.mode.bean.TimingParamBean;
import com.yc.drvingtrain.ydj.mode.bean.UpLoadPhotoBean;
import com.yc.drvingtrain.ydj.mode.bean.VideoRegisterBean;
import com.yc.drvingtrain.ydj.mode.bean.YuYue;
import com.yc.drvingtrain.ydj.mode.bean.home_bean.AddVideoAndStudyRecordBatchBody;
import com.yc.drvingtrain.ydj.mode.bean.home_bean.CCVideoCodeBean;
import com.yc.drvingtrain.ydj.mode.bean.home_bean.EvaluateBean;
import com.yc.drvingtrain.ydj.mode.bean.home_bean.ExaminationBean;
import com.yc.drvingtrain.ydj.mode.bean.home_bean.GetCoursewareBean;
import com.yc.drvingtrain.ydj.mode.bean.home_bean.GetCoursewareFolderBean;
import com.yc.drvingtrain.ydj.mode.bean.home_bean.HomeBean;
import com.yc.drvingtrain.ydj.mode.bean.home_bean.HomeNumBean;
import com.yc.drvingtrain.ydj.mode.bean.home_bean.QuestionsIsChangeBean;
import com.yc.drvingtrain.ydj.mode.bean.home_bean.StudyVideoList;
import com.yc.drvingtrain.ydj.mode.bean.home_bean.ThematicBean;
import com.yc.drvingtrain.ydj.mode.bean.home_bean.VideoListBean;
import com.yc.drvingtrain.ydj.mode.bean.home_bean.ZhangJieBean;
import com.yc.drvingtrain.ydj.mode.bean.login_bean.CodeBean;
import com.yc.drvingtrain.ydj.mode.bean.login_bean.LoginBean;
import com.yc.drvingtrain.ydj.mode.bean.login_bean.RegistBean;
import com.yc.drvingtrain.ydj.mode.bean.login_bean.ResetPassWordBean;
import com.yc.drvingtrain.ydj.mode.bean.login_bean.TransitionPageBean;
import com.yc.drvingtrain.ydj.mode.bean.myfragment_bean.AppointMentLearnTime;
import com.yc.drvingtrain.ydj.mode.bean.myfragment_bean.HourQueryBean;
import com.yc.drvingtrain.ydj.mode.bean.myfragment_bean.HourseQueryListBean;
import com.yc.drvingtrain.ydj.mode.bean.myfragment_bean.MeFragmentBean;
import com.yc.drvingtrain.ydj.mode.bean.myfragment_bean.NewsBean;
import com.yc.drvingtrain.ydj.mode.bean.myfragment_bean.RecoredListBean;
import com.yc.drvingtrain.ydj.mode.bean.myfragment_bean.StudyRecoredListBean;
import com.yc.drvingtrain.ydj.mode.bean.sign.ClassTypeDetailsBean;
import com.yc.drvingtrain.ydj.mode.bean.sign.ClassTypeListBean;
import com.yc.drvingtrain.ydj.mode.bean.sign.DirveSchoolBean;
import com.yc.drvingtrain.ydj.mode.bean.sign.SchoolDetailsBean;
import com.yc.drvingtrain.ydj.mode.bean.sign.SchoolEvaluateBean;
import com.yc.drvingtrain.ydj.mode.bean.sign.TeacherDetailsBean;
import com.yc.drvingtrain.ydj.mode.bean.sign.TeacherListBean;
import com.yc.drvingtrain.ydj.mode.bean.yuyue.IsCancelAppointmentBean;
import com.yc.drvingtrain.ydj.mode.bean.yuyue.IsFinishAppointmentBean;
import com.yc.drvingtrain.ydj.mode.bean.yuyue.IsYuYueAppointmentBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ServerApi {
    //线上域名
      String baseUrl2 = "http://api.drivingtrain.example:10116/jpyyServiceGJJP/";
    //获取首页数据
    @POST("student/getFirstPageDatas.do")
    Observable<HomeBean> getHomeInfo(@QueryMap Map<String, String> map);

    //五人制考号登录
    @POST("userregister/UserLogin.do")
    Observable<LoginBean> getLoginData(@QueryMap Map<String, String> map);
    // 微信绑定
    @POST("userregister/UserBind.do")
    Observable<BaseBean> userBind(@QueryMap Map<String, Object> map);

    //获取验证码
    @POST("userregister/getSmsCode.do")
    Observable<CodeBean> getRegistCodeData(@QueryMap Map<String, String> map);

    //注册用户
    @POST("userregister/UserRegisterInfo.do")
    Observable<RegistBean> getRegistData(@QueryMap Map<String, String> map);
    //重置密码
    @POST("userregister/forgetPassWord.do")
    Observable<ResetPassWordBean> ResetPassWord(@QueryMap Map<String, Object> map);

    //修改密码
    @POST("updateStudentPwd.do")
    Observable<LoginBean> getModifyPassData(@QueryMap Map<String, String> map);

    /*
    修改用户密码
     */
    @POST("student/updateStudentPwd.do")
    Observable<BaseBean> updatePassword(@QueryMap Map<String, String> map);
    //获取初阶视频列表
    @POST("student/getCurVideo.do?")
    Observable<VideoListBean> getVidoList(@QueryMap Map<String, Object> map);

    /**
     * The method name differs from the path: it posts to student/selectVerificationStuden.do. Only
     * the shared BaseBean fields, such as errorcode and message, are parsed from the reply.
     */
    @POST("student/selectVerificationStuden.do")
    Observable<BaseBean> getCourseInfoList(@QueryMap Map<String, Object> map);


    // 获取中阶视频列表
    @POST("student/getVideoList.do")
    Observable<StudyVideoList> getStudyAndUn(@QueryMap Map<String, Object> map);

    //添加考试记录
    @POST("question/addExamRecord.do")
    Observable<BaseBean> addExamRecord(@QueryMap Map<String, Object> map);


    //视频记录测试上传记录
    @POST("uploadPhoto/addStudyPhoto.do")
    Observable<StudyVideoList> addStudyPhoto(@QueryMap Map<String, Object> map);
    //添加视频学习记录
    @POST("student/addVideoRecord.do")
    Observable<StudyVideoList> addVideoRecord(@QueryMap Map<String, Object> map);


    //添加视频学习记录
    @POST("student/addStudyRecordNew.do")
    Observable<BaseBean> addStudyRecordNew(@QueryMap Map<String, Object> map);

    //批量添加视频学习记录
    @POST("student/addVideoAndStudyRecordBatch.do")
    Observable<BaseBean> addVideoAndStudyRecordBatch(@Body AddVideoAndStudyRecordBatchBody Body);

    //初始化学员信息
    @POST("student/updatePersonalInformation.do")
    Observable<BaseBean> updataInfo(@QueryMap Map<String, Object> map);

    /**
     * The photo data travels as query parameters in the URL, unlike setFaceCompare, which sends a
     * multipart body.
     */
    @POST("student/UpdatePhoto.do")
    Observable<MeFragmentBean> updataPhoto(@QueryMap Map<String, Object> map);

    //获取个人中心详情
    @POST("student/getMyInformation.do")
    Observable<MeFragmentBean> getMeData(@QueryMap Map<String, Object> map);

    //意见反馈
    @POST("student/addFeedBack.do")
    Observable<BaseBean> addFeedBack(@QueryMap Map<String, Object> map);
    //消息列表
    @POST("student/getSysReport.do")
    Observable<NewsBean> getNewsData(@QueryMap Map<String, Object> map);

    @Multipart
    @POST("face_compare.do")
    Observable<UpLoadPhotoBean> setFaceCompare(@PartMap Map<String, RequestBody> map);


    /**
     * Posts the map as query parameters to terminalRedis/selectSignRecord.do. Only BaseBean fields
     * are parsed, so any extra data in the reply is ignored.
     */
    @POST("terminalRedis/selectSignRecord.do")
    Observable<BaseBean> selectSignRecord(@QueryMap Map<String, Object> map);

    /**
     * Yields a ClassTypeListBean; getClassDetail below takes the next step, for a single class.
     */
    @POST("class/getClassInfo.do")
    Observable<ClassTypeListBean> getClassTypeList(@QueryMap Map<String, Object> map);

    /**
     * Only the common result fields come back, so a caller can check success through errorcode
     * alone.
     */
    @POST("student/addSignInfo.do")
    Observable<BaseBean> addSignInfo(@QueryMap Map<String, Object> map);
    /**
     * The path ends in "?". The query map is still appended by Retrofit, so parameters come only
     * from the map.
     */
    @POST("class/getClassDetailById.do?")
    Observable<ClassTypeDetailsBean> getClassDetail(@QueryMap Map<String, Object> map);


    //学习记录
    @POST("student/getVideoRecordList.do")
    Observable<StudyRecoredListBean> getVideoRecordList(@QueryMap Map<String, Object> map);
    //考试记录
    @POST("student/getExamRecordList.do")
    Observable<RecoredListBean> getExamRecordList(@QueryMap Map<String, Object> map);

    //最新查询已学课时
    @POST("student/v2/getLearnTime.do")
    Observable<HourQueryBean> getLearnTimeNew(@QueryMap Map<String, Object> map);
    //查询已学课时
    @POST("student/getLearnTime.do")
    Observable<HourQueryBean> getLearnTime(@QueryMap Map<String, Object> map);

    //查询已学课时记录
    @POST("student/getVideoRecordList.do")
    Observable<HourseQueryListBean> getHourseQueryList(@QueryMap Map<String, Object> map);



    /**
     * One of the few GET calls. The map goes into the query string exactly as it does for the POST
     * methods, and no body is sent.
     */
    @GET("questionlist/getQuestionsIsChange.do")
    Observable<QuestionsIsChangeBean> getQuestionsIsChange(@QueryMap Map<String, Object> map);


    //随机练习
    @POST("question/addQuestionInfo.do")
    Observable<BaseBean> addQuestionInfo(@QueryMap Map<String, Object> map);


    //学习记录错题
    @POST("questionlist/GetquestionListInfo.do")
    Observable<ShunXuLianxiBean> getDaTiData(@QueryMap Map<String, Object> map);

    //收藏试题
    @POST("questionlist/getCollectionQuestions.do")
    Observable<ShunXuLianxiBean> getCollectionQuestions(@QueryMap Map<String, Object> map);
    //难点试题
    @POST("questionlist/getDifficultQuestions.do")
    Observable<ShunXuLianxiBean> getDifficultQuestions(@QueryMap Map<String, Object> map);

    //错题
    @POST("questionlist/getWrongQuestions.do")
    Observable<ShunXuLianxiBean> getWrongQuestions(@QueryMap Map<String, Object> map);


    /*获取模拟试题信息*/
    @POST("questionlist/getSimulateInfo.do")
    Observable<ExaminationBean> getSimulateInfo(@QueryMap Map<String, Object> map);



    /*获取模拟试题*/
    @POST("questionlist/getSimulateQuestions.do")
    Observable<ShunXuLianxiBean> getSimulateQuestions(@QueryMap Map<String, Object> map);


    /*添加试题收藏*/
    @POST("question/addQuestionCollect.do")
    Observable<BaseBean> addQuestionCollect(@QueryMap Map<String, Object> map);


    /*获取学习计划*//*学时*/
    @GET("student/getNeedAppendOnlineClassHours.do")
    Observable<ReBean> getNeedAppendOnlineClassHours(@QueryMap Map<String, Object> map);

    /*获取特色试题二级目录内容*//*专项练习*/
    @POST("student/getSpecialSecondConfig.do")
    Observable<ThematicBean> getSpecialSecondConfig(@QueryMap Map<String, Object> map);


    /**
     * Yields a TimingParamBean from student/getTimingParam.do, using the same query-map convention
     * as the rest.
     */
    @POST("student/getTimingParam.do")
    Observable<TimingParamBean> getTimingParam(@QueryMap Map<String, Object> map);

    /*二级试题 */
    @POST("questionlist/getSecondConfigInfo.do")
    Observable<ZhangJieBean> getSecondConfigInfo(@QueryMap Map<String, Object> map);

    /*(特色） 根据专项练习、二级题型id、难度查询试题*/
    @POST("student/getSpecialTypeQuestion.do")
    Observable<ShunXuLianxiBean> getSpecialTypeQuestion(@QueryMap Map<String, Object> map);

    /*删除错题*/
    @POST("questionlist/deleteWrongQuestions.do")
    Observable<BaseBean> deleteWrongQuestions(@QueryMap Map<String, Object> map);

    //根据类型获取驾校列表
    @POST("driveschool/GetDriveSchool.do")
    Observable<DirveSchoolBean> getDriveSchoolList(@QueryMap Map<String, Object> map);

    /*获取驾校详情*/
    @POST("driveschool/GetDriveSchoolDetailInfo.do")
    Observable<SchoolDetailsBean> getDriveSchoolDetails(@QueryMap Map<String, Object> map);

    /**
     * Lists teachers through teacherinfo/getTeacherList.do. The detail call below uses the same
     * folder.
     */
    @POST("teacherinfo/getTeacherList.do")
    Observable<TeacherListBean> getTeacherList(@QueryMap Map<String, Object> map);

    /**
     * Fetches one teacher's record from getTeacherDetailById.do into TeacherDetailsBean.
     */
    @POST("teacherinfo/getTeacherDetailById.do")
    Observable<TeacherDetailsBean> getTeacherDetils(@QueryMap Map<String, Object> map);

    /**
     * Books a course through student/CourseAppointment.do, and only the BaseBean result fields are
     * read.
     */
    @POST("student/CourseAppointment.do")
    Observable<BaseBean> yuyueCourseAppointment(@QueryMap Map<String, Object> map);

    /**
     * Reads the released courses into a YuYue bean; the method name keeps the path's capital G.
     */
    @POST("student/GetReleaseCourse.do")
    Observable<YuYue> GetReleaseCourse(@QueryMap Map<String, Object> map);
    /**
     * This path is declared three times, and the only difference is which bean Gson fills. The
     * caller must pick the method whose bean matches what its map requests.
     */
    @POST("student/getCourseDetailByStatus.do")
    Observable<IsYuYueAppointmentBean> getCourseYuYue(@QueryMap Map<String, Object> map);
    /**
     * Same endpoint as above, parsed into IsCancelAppointmentBean instead.
     */
    @POST("student/getCourseDetailByStatus.do")
    Observable<IsCancelAppointmentBean> getCourseCanlce(@QueryMap Map<String, Object> map);
    /**
     * Same endpoint once more, parsed into IsFinishAppointmentBean.
     */
    @POST("student/getCourseDetailByStatus.do")
    Observable<IsFinishAppointmentBean> getCourseDetailByStatus(@QueryMap Map<String, Object> map);

    /**
     * Deletes a course appointment; success is judged from BaseBean's errorcode.
     */
    @POST("student/deleteCourseAppointment.do")
    Observable<BaseBean> deleteCourseAppointment(@QueryMap Map<String, Object> map);

    /**
     * Posts sign-in parameters to desheng/stuSignIn.do. Only BaseBean fields are parsed.
     */
    @POST("desheng/stuSignIn.do")
    Observable<BaseBean> stuSignIn(@QueryMap Map<String, Object> map);
    /**
     * Confirms a sign-in through facecheck/SigninConfirm.do, with the same query-map convention
     * and BaseBean result.
     */
    @POST("facecheck/SigninConfirm.do")
    Observable<BaseBean> SigninConfirm(@QueryMap Map<String, Object> map);
    //能力培养课程
    @POST("ThirdPartyVideo/getCourseInfoList.do?")
    Observable<GetCoursewareFolderBean> getCoursewareSection(@QueryMap Map<String, Object> map);
    //能力培养课程
    @POST("ThirdPartyVideo/queryCourseWaresByChapterId.do?")
    Observable<GetCoursewareBean> getCourseware(@QueryMap Map<String, Object> map);
    //能力培养课程
    @POST("ThirdPartyVideo/collegeRegistration.do?")
    Observable<VideoRegisterBean> collegeRegistration(@QueryMap Map<String, Object> map);
    //获取CC的验证码
    @POST("ThirdPartyVideo/checkCode/code.do?")
    Observable<CCVideoCodeBean> getCCVideoCode(@QueryMap Map<String, Object> map);

    /*添加视频上报信息*/
    @POST("student/addVideoAndStudyRecord.do")
    Observable<BaseBean> addNewStudyRecord(@QueryMap Map<String, Object> map);

    /*获取 视频评价级别*/
    @POST("student/getVideoEvaluate.do")
    Observable<EvaluateBean> getVideoEvaluate(@QueryMap Map<String, Object> map);

    /*学习评价*/
    @POST("student/videoEvaluate.do")
    Observable<BaseBean> videoEvaluate(@QueryMap Map<String, Object> map);
    /*  学情查看*/
    @POST("student/checkVideoEvaluateOne.do")
    Observable<BaseBean> checkVideoEvaluateOne(@QueryMap Map<String, Object> map);
    /*获取 服务评价级别*/
    @POST("student/getStudentEvaluate.do")
    Observable<SchoolEvaluateBean> getStudentEvaluate(@QueryMap Map<String, Object> map);

    /*服务评价*/
    @POST("student/studentEvaluate.do")
    Observable<BaseBean> studentEvaluate(@QueryMap Map<String, Object> map);
    /*  学情查看*/
    @POST("student/checkStudentEvaluateOne.do")
    Observable<BaseBean> checkStudentEvaluateOne(@QueryMap Map<String, Object> map);
    /*获取过渡页*/
    @POST("transition/getTransitionPage.do")
    Observable<TransitionPageBean> getTransitionPage(@QueryMap Map<String, Object> map);

    /*上报预约学习时间*/
    @POST("student/getAppointmentLearnTime.do")
    Observable<AppointMentLearnTime> getAppointmentLearnTime(@QueryMap Map<String, Object> map);
    /*获取首页数量接口*/
    @POST("student/getFirstPageDatas.do")
    Observable<HomeNumBean> getFirstPageDatas(@QueryMap Map<String, Object> map);

    /**
     * This is the v2 path. getHomeInfo and getFirstPageDatas both use the unversioned
     * student/getFirstPageDatas.do, each with its own bean type.
     */
    @POST("student/v2/getFirstPageDatas.do")
    Observable<HomeNumBean> getFirstPageDatasNew(@QueryMap Map<String, Object> map);

        /**
         * The path has no ".do" and ends in "?", and the map takes String values only. It still
         * resolves against baseUrl2 because it is built on the same Retrofit instance.
         */
        @GET("GetStudyYearList?")
        Observable<TestBean> getData33(@QueryMap Map<String, String> map);

        /**
         * The query string is fixed in the annotation and the method takes no parameters, so every
         * call sends identical parameters.
         */
        @GET("GetStudyYearList?ProfessionId=2042&CompanyId=7241")
        Observable<TestBean> getData();


        /**
         * 下载文件
         * @param fileUrl url
         * @return
         */
        @Streaming
        @GET
        Observable<Response<ResponseBody>> downloadFile(@Url String fileUrl);
    }
