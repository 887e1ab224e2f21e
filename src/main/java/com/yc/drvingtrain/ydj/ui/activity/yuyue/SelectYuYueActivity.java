/*
 * Transparent filter overlay for bookings: the user picks a start hour, an end hour and a coach.
 * The coach list for the school saved in shared preferences comes back through success. It is
 * sorted by the pinyin first letter and shown through SortAdapter, where a tapped row records its
 * coach id. The time labels open a DataUtils picker, which answers through setDataTime; the view
 * field tells that method which label asked. OK sends start, end and coach id to the static
 * ShaiXuanLinstener and closes; Cancel calls the reset listener and closes. Callers must set both
 * static listeners before those buttons are pressed.
 */
package com.yc.drvingtrain.ydj.ui.activity.yuyue;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.bean.sign.TeacherListBean;
import com.yc.drvingtrain.ydj.presenter.fragment_presenter.sign.DriveSchoolePresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.ui.adapter.yuyue.SortAdapter;
import com.yc.drvingtrain.ydj.utils.SpUtils;
import com.yc.drvingtrain.ydj.utils.ToastUtil;
import com.yc.drvingtrain.ydj.utils.date.DateTime;
import com.yc.drvingtrain.ydj.utils.pickerview.DataUtils;
import com.yc.drvingtrain.ydj.utils.sortbar.CharacterParser;
import com.yc.drvingtrain.ydj.utils.sortbar.PinyinComparator;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SelectYuYueActivity extends BaseActivity<CallBack , DriveSchoolePresenter> implements CallBack , DataUtils.DataLinstener {


    @BindView(R.id.lv_user)
    ListView lvUser;
    private TextView beginTimeTv,endTimeTv;
    private Button buttonOk;
    /**
     * A full "date time" string from the "startTime" extra; its date part before the first space
     * is reused for both start and end.
     */
    private String begintTime;
    private String endTime;
    private Button bttonCancel;
    private LinearLayout llNone;
    /**
     * Stays 0 until a list row is tapped, so OK sends 0 if no coach was chosen.
     */
    private int teachId;
    private SortAdapter adapter;

    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    /**
     * Remembers which time label opened the picker so setDataTime updates the matching value.
     */
    private View view;
    /**
     * Static, so it outlives this activity; the caller must set it before OK is pressed, because
     * OK calls it directly.
     */
    private static ShaiXuanLinstener linstener1;
    public static void setLinstener(ShaiXuanLinstener linstener1){
        SelectYuYueActivity.linstener1 = linstener1;
    }

    private static ShaiXuanLinstenerReset linstenerReset;
    public static void setLinstenerReset(ShaiXuanLinstenerReset linstenerReset){
        SelectYuYueActivity.linstenerReset = linstenerReset;
    }
    public interface ShaiXuanLinstener{
        void shaiXuanData(String startTime, String endTime, int teachId);
    }
    public interface ShaiXuanLinstenerReset{
        void shaiXuanData();
    }

        @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The style is applied before super.onCreate so it is in place before the window content
        // is built.
        getTheme().applyStyle(R.style.Transparent, true); // 透明主题
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {

        // The current time is split at the space and then at ':', so element 0 is the hour; for
        // example "<date> 14:05:00" shows the label "14时".
        String currentTime = DateTime.time12();
        begintTime = getIntent().getStringExtra("startTime");
        String[] currentTime1 = currentTime.split(" ");
        String[] time = currentTime1[1].split(":");
        beginTimeTv.setText(time[0]+"时");
        getTeacherList();
    }

    @Override
    public void initView() {
    ButterKnife.bind(this);
    // Hides the inherited ll_bar view for this overlay screen.
    ll_bar.setVisibility(View.GONE);
     beginTimeTv=$findById(R.id.begTime_tv);
     endTimeTv=$findById(R.id.endTime_tv);
     buttonOk=$findById(R.id.btn_ok);
     bttonCancel=$findById(R.id.btn_cancel);
     llNone=$findById(R.id.ll_none);
     // success needs the adapter, parser and comparator made here, so they must exist before the
     // coach list arrives.
     initViews();
    }

    @Override
    public DriveSchoolePresenter creatPresenter() {
    return new DriveSchoolePresenter(this);
    }

    @Override
    protected void setListener() {
        beginTimeTv.setOnClickListener(this);
        endTimeTv.setOnClickListener(this);
        buttonOk.setOnClickListener(this);
        bttonCancel.setOnClickListener(this);
        llNone.setOnClickListener(this);
        lvUser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped row in the adapter and saves its coach id; notifyDataSetChanged
                // redraws the list so the mark shows.
                adapter.setTag(position);
                TeacherListBean.DataBean item = (TeacherListBean.DataBean) adapter.getItem(position);
                teachId = item.teacherId;
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getLayout() {
    return R.layout.activity_select_yuyue;
    }
    @Override
    public void widgetClick(View v) {
    if (v==beginTimeTv){
        // Both labels open the same picker with the same flags; view records which label asked.
        new DataUtils(this,this).show(new boolean[]{false, false, false, true, false, false},"选择时间");
        view=v;
    }
    if (v==endTimeTv){
        new DataUtils(this,this).show(new boolean[]{false, false, false, true, false, false},"选择时间");
        view=v;
    }
    if (v==buttonOk){

        // The label text "结束" means no end hour has been picked and counts as empty. endTime is
        // read from the label, so the listener gets text such as "16时".
        endTime=endTimeTv.getText().toString().trim();
       if (endTime.equals("结束")){
           endTime="";
       }
       if (TextUtils.isEmpty(endTime)){
           ToastUtil.show(this,"请选择结束时间",1);
           return;
       }
       String beginTime=beginTimeTv.getText().toString().trim();
        // If the label holds an hour, the start becomes the stored date plus that hour; for
        // example "<date> 08:00:00" with label "14时" gives "<date> 14:00:00".
        if (beginTime.contains("时")) {
            String stringTime = beginTime.replace("时", "");
            String[] times = begintTime.split(" ");
            begintTime = times[0] + " " + stringTime + ":00:00";
        }

       // 关闭当前界面
        linstener1.shaiXuanData(begintTime,endTime,teachId);
        finish();
    }
    // Cancel tells the caller to clear its filter before closing.
    if (v==bttonCancel){
        linstenerReset.shaiXuanData();
        finish();
    }
    // Tapping the empty area closes without notifying either listener.
    if (v==llNone){
   finish();
    }
    }
    /**
     * Neither case does anything; the OK and Cancel work happens in widgetClick.
     */
    @OnClick({R.id.btn_cancel, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel: // 取消
                break;
            case R.id.btn_ok: // 确定
                break;
        }
    }

    private void getTeacherList() {
        Map<String, Object> map = new HashMap<>();
        // The school id is read from shared preferences under "DriveSchoolId" and defaults to 0;
        // driveType is sent as the string "1".
        map.put("driverId", SpUtils.get(this, "DriveSchoolId", 0));
        map.put("driveType", "1");
        getPresenter().teacherList(map);
    }

    @Override
    public CallBack careatView() {
        return this;
    }

    @Override
    public void success(ReqTag reqTag, BaseBean data) {
        // Request id 23 is the coach list. Each coach gets a sort letter from the first spelling
        // of its name, then the list is sorted with PinyinComparator before it goes to the
        // adapter.
        if(reqTag.getReqId() == 23){
            TeacherListBean bean = (TeacherListBean) data;
            for (TeacherListBean.DataBean teacher : bean.data) {
                teacher.setSortLetters(characterParser.getFirstSpell(teacher.TeacherName));
            }
            Collections.sort(bean.data, pinyinComparator);
            adapter.setListData(bean.data);
        }
    }
    private void initViews(){
        //实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        adapter = new SortAdapter(this , new ArrayList<TeacherListBean.DataBean>());
        lvUser.setAdapter(adapter);
    }
    @Override
    public void fail(ReqTag reqTag, String str) {

    }
    @Override
    public void setDataTime(String data, String time) {
        if (view==beginTimeTv){
            // Keeps the stored date and takes the time part of the pick; for example "<date>
            // 08:00:00" and a pick "x 15:00:00" give "<date> 15:00:00".
            begintTime=begintTime.split(" ")[0]+" "+data.split(" ")[1];
            String timeNow = DateTime.time12();
            // A result of -1 rejects the pick: begintTime falls back to the current time and the
            // label keeps its old text.
            int result = DataUtils.comparData(this, begintTime, timeNow);
            if (result == -1){
                begintTime = timeNow;
                ToastUtil.show(this , "选择时间不能小于当前时间" , 1);
                return;
            }
            beginTimeTv.setText(data.split(" ")[1].split(":")[0]+"时");
        }else if (view==endTimeTv){
            // The end time uses the start's date with the picked time. Results 1 and 2 reject it
            // with a toast and leave the label unchanged; any other result shows the picked hour.
            endTime=begintTime.split(" ")[0]+" "+data.split(" ")[1];
            int result = DataUtils.comparData(this, begintTime, endTime);
            if (result == 1){
                ToastUtil.show(this , "当前时间不能大于选择时间" , 1);
                return;
            }else if (result==2){
                ToastUtil.show(this , "当前时间不能等于选择时间" , 1);
                return;
            }
            endTimeTv.setText(data.split(" ")[1].split(":")[0]+"时");
        }
    }
}
