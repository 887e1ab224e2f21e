package com.yc.drvingtrain.ydj;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yc.drvingtrain.ydj.ui.activity.MainActivity;
import com.yc.drvingtrain.ydj.ui.activity.login.LoginAcivity;
import com.yc.drvingtrain.ydj.ui.activity.login.UserXieYiActivity;
import com.yc.drvingtrain.ydj.ui.activity.me.*;
import com.yc.drvingtrain.ydj.utils.SpUtils;
import com.yc.drvingtrain.ydj.xian.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MeTest extends AppTestCase {
    private MainActivity me(String user, String pwd) {
        MainActivity main = login(user, pwd);
        click(main, R.id.tab_project);
        return main;
    }

    private void click(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    private void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private <T extends Activity> T open(Activity from, int row, Class<T> type) {
        click(from, row);
        return next(from, type);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void sheet(String item) {
        ViewGroup items = ShadowDialog.getLatestDialog().findViewById(R.id.ll_sheet_content);
        for (int i = 0; i < items.getChildCount(); i++)
            if (((TextView) items.getChildAt(i)).getText().equals(item)) items.getChildAt(i).performClick();
    }

    private void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    private JsonObject user(String id) {
        return server.user(id);
    }

    @Test
    public void profileShowsServerDataAndRows() {
        MainActivity main = me("13800000001", "abc123");
        assertEquals("张小明 · ", text(main, R.id.userName_tv));
        assertEquals("C1", text(main, R.id.car_type_tv));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_search).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rl_news).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rl_zhuxiao).getVisibility());
        assertEquals("6101000000000001", SpUtils.get(main, "stuNum", ""));
    }

    @Test
    public void profileWithoutIdCardHidesRows() {
        MainActivity main = me("13800000002", "abc456");
        for (int id : new int[]{R.id.rl_search, R.id.rl_record, R.id.rl_zxing})
            assertEquals(View.GONE, main.findViewById(id).getVisibility());
        assertEquals("---", text(main, R.id.studyTimeValid));
    }

    @Test
    public void editProfileSendsSexAndCarType() {
        MainActivity main = me("13800000001", "abc123");
        PersonDetailActivity detail = open(main, R.id.iv_head, PersonDetailActivity.class);
        click(detail, R.id.rl_sex);
        sheet("女");
        click(detail, R.id.tv_carType_layout);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        GridView grid = pop.findViewById(R.id.learCarType_gv);
        grid.performItemClick(null, 4, 4);
        pop.findViewById(R.id.popComrife_tv).performClick();
        click(detail, R.id.submit_btn);
        assertTrue(detail.isFinishing());
        assertEquals(2, user("1001").get("userSex").getAsInt());
        assertEquals("B2", user("1001").get("drivetypename").getAsString());
        assertEquals("B2", text(main, R.id.car_type_tv));
        detail = open(main, R.id.iv_head, PersonDetailActivity.class);
        click(detail, R.id.rl_sex);
        sheet("男");
        click(detail, R.id.submit_btn);
        assertEquals("B2", user("1001").get("drivetypename").getAsString());
    }

    @Test
    public void avatarFromAlbumIsCroppedAndUploaded() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        PersonDetailActivity detail = open(me("13800000001", "abc123"), R.id.iv_head, PersonDetailActivity.class);
        click(detail, R.id.iv_head);
        sheet("从相册选取");
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        Intent crop = shadowOf(detail).getNextStartedActivityForResult().intent;
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream f = new FileOutputStream(out.getPath())) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, f);
        }
        shadowOf(detail).receiveResult(crop, Activity.RESULT_OK, new Intent());
        settle();
        assertEquals("13800000001", text(detail, R.id.tv_userName));
        assertEquals("男", text(detail, R.id.tv_userSex));
        assertTrue(user("1001").get("userPic").getAsString().contains("/files/upload/head1001"));
    }

    @Test
    public void changeMobileWithSmsCode() {
        PersonDetailActivity detail = open(me("13800000001", "abc123"), R.id.iv_head, PersonDetailActivity.class);
        BindMobileActivity bind = open(detail, R.id.rl_mobile, BindMobileActivity.class);
        type(bind, R.id.registUserName_et, "13800000001");
        type(bind, R.id.register_passwod_ett, "13900000009");
        click(bind, R.id.yanzhengCode_tv);
        smsCodeSent();
        type(bind, R.id.register_Code_ett, "999999");
        click(bind, R.id.regist_btn);
        assertEquals("请填写正确的验证码", toast());
        type(bind, R.id.register_Code_ett, server.lastSmsCode("13900000009"));
        click(bind, R.id.regist_btn);
        assertEquals("13900000009", user("1001").get("mobilephone").getAsString());
        assertEquals(1, user("1001").get("userSex").getAsInt());
        assertEquals("13900000009", SpUtils.get(bind, "mobilephone", ""));
        assertTrue(bind.isFinishing());
    }

    @Test
    public void bindAndUnbindIdCardFromSettingRow() {
        MainActivity main = me("13800000002", "abc456");
        UserBindActivit bind = open(main, R.id.rl_setting, UserBindActivit.class);
        type(bind, R.id.IdCard_et, "110101199003077777");
        click(bind, R.id.baseRight_tv);
        assertEquals("身份证不合法", toast());
        type(bind, R.id.IdCard_et, "110101199003077774");
        click(bind, R.id.baseRight_tv);
        assertEquals("110101199003077774", user("1002").get("idcardno").getAsString());
        assertEquals("110101199003077774", SpUtils.get(bind, "idcardno", ""));
        assertTrue(bind.isFinishing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_search).getVisibility());
        UserBindActivit unbind = open(main, R.id.rl_setting, UserBindActivit.class);
        click(unbind, R.id.baseRight_tv);
        confirm();
        assertEquals("", user("1002").get("idcardno").getAsString());
        assertEquals("", SpUtils.get(main, "idcardno", "x"));
    }

    @Test
    public void bindFromMainDialogReturnsToAppointments() {
        MainActivity main = login("13800000002", "abc456");
        click(main, R.id.tab_navigation);
        confirm();
        UserBindActivit bind = next(main, UserBindActivit.class);
        type(bind, R.id.IdCard_et, "110101199003077774");
        click(bind, R.id.baseRight_tv);
        assertEquals(R.id.tab_navigation, ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).getSelectedItemId());
    }

    @Test
    public void changePassword() {
        ModifyPassWordActivity modify = open(me("13800000001", "abc123"), R.id.rl_updataPass, ModifyPassWordActivity.class);
        type(modify, R.id.oldPass_et, "abc000");
        type(modify, R.id.newsPass_et, "abc999");
        type(modify, R.id.confirmPass_et, "abc998");
        click(modify, R.id.modify_btn);
        assertEquals("两次输入的密码必须相同", toast());
        type(modify, R.id.confirmPass_et, "abc999");
        click(modify, R.id.modify_btn);
        assertFalse(modify.isFinishing());
        assertEquals("abc123", user("1001").get("passWord").getAsString());
        type(modify, R.id.oldPass_et, "abc123");
        click(modify, R.id.modify_btn);
        assertTrue(modify.isFinishing());
        assertEquals("abc999", user("1001").get("passWord").getAsString());
        login("13800000001", "abc999");
    }

    @Test
    public void recordsAndHours() {
        JsonObject rec = server.studyRecords.get(0);
        server.studyRecords.clear();
        for (int i = 0; i < 12; i++) server.studyRecords.add(rec.deepCopy());
        MainActivity main = me("13800000001", "abc123");
        StudyRecoredActivity study = open(main, R.id.rl_study, StudyRecoredActivity.class);
        RecyclerView list = study.findViewById(R.id.lv_list);
        assertEquals(10, list.getAdapter().getItemCount());
        ((SmartRefreshLayout) study.findViewById(R.id.smartRefresh_yuyue)).autoLoadMore();
        settle();
        assertEquals(12, list.getAdapter().getItemCount());
        ExamRecoredActivity exam = open(main, R.id.rl_video, ExamRecoredActivity.class);
        AdapterView<?> exams = exam.findViewById(R.id.lv_list);
        assertEquals(1, exams.getAdapter().getCount());
        HourseQueryActivity hours = open(main, R.id.rl_search, HourseQueryActivity.class);
        RecyclerView h = hours.findViewById(R.id.lv_list);
        assertEquals(4, h.getAdapter().getItemCount());
        RecyclerView items = h.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lv_list);
        assertEquals(3, items.getAdapter().getItemCount());
    }

    @Test
    public void newsListAndDetailMarksRead() {
        login("13800000001", "abc123");
        NewsActivity news = start(NewsActivity.class);
        AdapterView<?> lv = news.findViewById(R.id.lv_news);
        assertEquals(3, lv.getAdapter().getCount());
        lv.performItemClick(null, 0, 0);
        Intent intent = shadowOf(news).getNextStartedActivity();
        ActivityController<NewsDetailActivity> c = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup();
        assertEquals("新增模拟考试记录查询功能。", text(c.get(), R.id.tv_content).trim());
        c.pause().stop().destroy();
        settle();
        assertEquals(View.INVISIBLE, lv.getAdapter().getView(0, null, (ViewGroup) lv).findViewById(R.id.iv_point).getVisibility());
        assertEquals(View.VISIBLE, lv.getAdapter().getView(1, null, (ViewGroup) lv).findViewById(R.id.iv_point).getVisibility());
    }

    @Test
    public void feedbackIsChecked() {
        AdviceActivity advice = open(me("13800000001", "abc123"), R.id.rl_opinion, AdviceActivity.class);
        type(advice, R.id.et_advice, "建议");
        type(advice, R.id.et_content, "太短了");
        type(advice, R.id.et_mobile, "13800000001");
        click(advice, R.id.submit_btn);
        assertEquals("填写的内容不能少于15个字", toast());
        type(advice, R.id.et_content, "希望增加夜间模拟灯光考试的练习内容谢谢");
        click(advice, R.id.submit_btn);
        assertEquals("希望增加夜间模拟灯光考试的练习内容谢谢", server.feedback.get(0).get("content").getAsString());
        assertTrue(advice.isFinishing());
    }

    @Test
    public void hoursFailureShowsEmpty() {
        MainActivity main = login("13800000001", "abc123");
        SpUtils.put(main, "StudentId", "9999");
        HourseQueryActivity hours = start(HourseQueryActivity.class);
        assertEquals(View.VISIBLE, hours.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void infoScreens() {
        MainActivity main = me("13800000001", "abc123");
        open(main, R.id.rl_about, AboutMyActivity.class);
        PrivacyXieYiActivity privacy = open(main, R.id.rl_ysxy, PrivacyXieYiActivity.class);
        assertEquals("https://docs.qq.com/doc/DSmFZb3VLS2h0bVBU", open(privacy, R.id.rl_privacy_policy, UserXieYiActivity.class).getIntent().getStringExtra("URL"));
        ThirdSDKListActivity sdk = open(privacy, R.id.rl_third_sdk, ThirdSDKListActivity.class);
        AdapterView<?> lv = sdk.findViewById(R.id.lv_sdk_list);
        assertEquals(7, lv.getAdapter().getCount());
        lv.getAdapter().getView(5, null, (ViewGroup) lv).findViewById(R.id.tv_yszc).performClick();
        assertEquals("https://cloud.tencent.com/document/product/266/71352", next(sdk, UserXieYiActivity.class).getIntent().getStringExtra("URL"));
        PrivacyPermissionSettingsActivity settings = open(privacy, R.id.rl_privacy_policy_setting, PrivacyPermissionSettingsActivity.class);
        PermissionSettingsActivity perms = open(settings, R.id.rl_permisson_setting, PermissionSettingsActivity.class);
        perms.findViewById(R.id.rl_permisson_setting3).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(perms).getNextStartedActivity().getAction());
        start(InformationAmodifyActivity.class);
    }

    @Test
    public void clearCacheDeletesFilesAndKeys() throws Exception {
        MainActivity main = me("13800000001", "abc123");
        File bank = new File(main.getExternalCacheDir(), "exercisesloader/Download/11.txt");
        bank.getParentFile().mkdirs();
        assertTrue(bank.createNewFile());
        SpUtils.put(main, "trolleyQuestionsIsChange", "v3");
        SpUtils.put(main, "1001rightNumKe1C1", 5);
        click(main, R.id.rl_clean);
        confirm();
        waitFor(() -> "清除成功".equals(toast()));
        assertFalse(bank.exists());
        assertEquals("", SpUtils.get(main, "trolleyQuestionsIsChange", "x"));
        assertEquals(0, SpUtils.get(main, "1001rightNumKe1C1", 9));
    }

    @Test
    public void customerServiceDials() {
        MainActivity main = me("13800000001", "abc123");
        click(main, R.id.rl_server);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10000000000", dial.getDataString());
    }

    @Test
    public void shareSavesDownloadCode() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        MainActivity main = me("13800000001", "abc123");
        click(main, R.id.rl_share);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_down).performClick();
        waitFor(() -> "图片已保存到相册".equals(toast()));
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void deregisterOnlyForNamedAccount() {
        MainActivity main = me("000000200001010000", "abc789");
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_zhuxiao).getVisibility());
        click(main, R.id.rl_zhuxiao);
        confirm();
        assertEquals(1, SpUtils.get(main, "isZhuXiao", 0));
        assertEquals("", SpUtils.get(main, "userId", ""));
        LoginAcivity login = next(main, LoginAcivity.class);
        type(login, R.id.loginUserName_et, "000000200001010000");
        type(login, R.id.login_passwod_ett, "abc789");
        ((CheckBox) login.findViewById(R.id.check_box)).setChecked(true);
        click(login, R.id.login_btn);
        assertEquals("该账号已注销", toast());
    }
}
