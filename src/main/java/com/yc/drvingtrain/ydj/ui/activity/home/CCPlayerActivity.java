package com.yc.drvingtrain.ydj.ui.activity.home;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerVideoId;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.bean.VideoRegisterBean;
import com.yc.drvingtrain.ydj.mode.bean.home_bean.CCVideoCodeBean;
import com.yc.drvingtrain.ydj.mode.bean.home_bean.GetCoursewareBean;
import com.yc.drvingtrain.ydj.presenter.home_present.SuperPlayerCoursewarePresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.ui.adapter.adapter_home.CoursewareListAdapter;
import com.yc.drvingtrain.ydj.utils.SpUtils;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 未设置课件平台时的章节课件播放：取本章节课件（23）并做课程登记（25），点选课件后取 CC 播放码（24）再播放。
 */
public class CCPlayerActivity extends BaseActivity<CallBack, SuperPlayerCoursewarePresenter> implements CallBack {
    private SuperPlayerView mSuperPlayerView;
    private ListView kejian_listview;
    private View courseware_empty;
    private CoursewareListAdapter coursewareListAdapter;
    private List<GetCoursewareBean.DataBean> coursewareListData = new ArrayList<>();
    private final SuperPlayerModel model = new SuperPlayerModel();
    private String subjectId;
    private String courseId = "";
    private int playIndex;

    @Override
    public void initView() {
        setTitle("视频学习");
        setLeft_tv();
        subjectId = getIntent().getExtras().getString("subjectId");
        mSuperPlayerView = $findById(R.id.cc_player_view);
        kejian_listview = $findById(R.id.cc_kejian_listview);
        courseware_empty = $findById(R.id.cc_courseware_empty);
        TextView titleName = $findById(R.id.cc_title_name);
        titleName.setText(getIntent().getExtras().getString("coursewareTitleName"));
        coursewareListAdapter = new CoursewareListAdapter(this, coursewareListData);
        kejian_listview.setAdapter(coursewareListAdapter);
    }

    @Override
    protected void initData() {
        Object stuId = SpUtils.get(this, "StudentId", "");
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", stuId.toString());
        map.put("chapterId", getIntent().getExtras().getString("parentId"));
        getPresenter().getCourseware(map);

        Map<String, Object> reg = new HashMap<>();
        reg.put("idcard", SpUtils.get(this, "idcardno", "").toString());
        reg.put("phone", SpUtils.get(this, "mobilephone", ""));
        reg.put("name", SpUtils.get(this, "studenName", ""));
        reg.put("stunum", SpUtils.get(this, "stuNum", ""));
        reg.put("studentId", stuId.toString());
        reg.put("subjectId", subjectId + "2");
        getPresenter().collegeRegistration(reg);
    }

    @Override
    protected void setListener() {
        kejian_listview.setOnItemClickListener((parent, view, position, id) -> {
            playIndex = position;
            coursewareListAdapter.setThisPosition(position);
            coursewareListAdapter.notifyDataSetChanged();
            Map<String, Object> map = new HashMap<>();
            map.put("idcard", SpUtils.get(this, "idcardno", "").toString());
            map.put("courseId", courseId);
            map.put("wareId", coursewareListData.get(position).getWareId());
            map.put("studentId", SpUtils.get(this, "StudentId", "").toString());
            map.put("subjectId", subjectId + "2");
            getPresenter().getCCVideoCode(map);
        });
    }

    @Override
    public void success(ReqTag reqTag, BaseBean baseBean) {
        switch (reqTag.getReqId()) {
            case 23:
                List<GetCoursewareBean.DataBean> data = ((GetCoursewareBean) baseBean).data;
                boolean empty = data == null || data.size() == 0;
                kejian_listview.setVisibility(empty ? View.GONE : View.VISIBLE);
                courseware_empty.setVisibility(empty ? View.VISIBLE : View.GONE);
                if (!empty) {
                    coursewareListData = data;
                    coursewareListAdapter.setListData(coursewareListData);
                }
                break;
            case 25:
                courseId = ((VideoRegisterBean) baseBean).getData().getCourseId();
                break;
            case 24:
                CCVideoCodeBean code = (CCVideoCodeBean) baseBean;
                GetCoursewareBean.DataBean course = coursewareListData.get(playIndex);
                model.title = course.getCourseware();
                model.appID = Integer.valueOf(code.getData().getSiteid());
                model.videoId = new SuperPlayerVideoId();
                model.videoId.psign = code.getData().getToken();
                model.videoId.fileID = course.getCoursePath();
                mSuperPlayerView.playWithModelNeedLicence(model);
                break;
        }
    }

    @Override
    public void fail(ReqTag reqTag, String msg) {
        if (reqTag.getReqId() == 24 || reqTag.getReqId() == 25) {
            showShortToast(msg);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mSuperPlayerView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSuperPlayerView.release();
        mSuperPlayerView.resetPlayer();
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public SuperPlayerCoursewarePresenter creatPresenter() {
        return new SuperPlayerCoursewarePresenter(this);
    }

    @Override
    public CallBack careatView() {
        return this;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_cc_player;
    }
}
