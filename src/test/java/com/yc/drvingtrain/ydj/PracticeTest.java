package com.yc.drvingtrain.ydj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.google.gson.JsonObject;
import com.yc.drvingtrain.ydj.data.StudyVideoInfo;
import com.yc.drvingtrain.ydj.mode.bean.ShunXuLianxiBean;
import com.yc.drvingtrain.ydj.ui.activity.MainActivity;
import com.yc.drvingtrain.ydj.ui.activity.ScanActivity;
import com.yc.drvingtrain.ydj.ui.activity.home.CollectActivity;
import com.yc.drvingtrain.ydj.ui.activity.home.ErrorActivity;
import com.yc.drvingtrain.ydj.ui.activity.home.ExamProcessActivity;
import com.yc.drvingtrain.ydj.ui.activity.home.ExaminationActivity;
import com.yc.drvingtrain.ydj.ui.activity.home.IntensiveExercisesctivity;
import com.yc.drvingtrain.ydj.ui.activity.home.NanDianActivity;
import com.yc.drvingtrain.ydj.ui.activity.home.ShunXuActivity;
import com.yc.drvingtrain.ydj.ui.activity.home.SimulationActivity;
import com.yc.drvingtrain.ydj.ui.activity.home.SuiJiActivity;
import com.yc.drvingtrain.ydj.ui.activity.home.ThematicDetailActivity;
import com.yc.drvingtrain.ydj.ui.activity.home.ThematicPracticeActivity;
import com.yc.drvingtrain.ydj.ui.activity.home.ZhangJieActivity;
import com.yc.drvingtrain.ydj.ui.activity.home.ZhangJieListActivity;
import com.yc.drvingtrain.ydj.ui.activity.me.ExamRecoredActivity;
import com.yc.drvingtrain.ydj.utils.ReservoirUtils;
import com.yc.drvingtrain.ydj.utils.SpUtils;
import com.yc.drvingtrain.ydj.utils.UtilsTools;
import com.yc.drvingtrain.ydj.xian.R;

import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The home tab's dashboard and question-bank download, the practice screens and the mock exam. */
public class PracticeTest extends AppTestCase {
    private static final int TILE = R.id.shunXuLianXi_xinshou_tv;

    @Test
    public void dashboardUploadsTheSavedStudyThenShowsServerFigures() {
        ReservoirUtils.setStudyVideoInfo(new Gson().fromJson("{userId:'1001',studentId:'5001',videoId:'102',subjectId:'12',driverType:'C1',"
                + "playPoint:'0',studyTime:'1800',isFinish:'1',chapterid:'11',beginTime:'2025-01-07 09:00:00',endTime:'2025-01-07 09:30:00',"
                + "driveSchoolId:'1',driveSchoolName:'长安驾校',stuNum:'6101000000000001',uploadurl:''}", StudyVideoInfo.class), "1001");
        MainActivity main = home();
        assertEquals("102", last(server.studyRecords).get("videoId").getAsString());
        assertNull(ReservoirUtils.getStudyVideoInfo("1001"));
        assertEquals("1.0", text(main, R.id.studyTimeValid));
        assertEquals("8", ring(main, R.id.ringProgress));
        assertEquals("86", ring(main, R.id.ringProgress3));
        assertEquals("审核通过", text(main, R.id.tv_status));
        assertEquals("您的学员资料已审核通过", text(main, R.id.tv_statusInstructions));
        main.findViewById(R.id.kemusi_tv_layout).performClick();
        settle();
        assertEquals("10", text(main, R.id.studyTimeTotal));
    }

    @Test
    public void bankDownloadsOnceAndAgainWhenItsFileIsGone() throws Exception {
        MainActivity main = bank();
        File dir = new File(main.getExternalCacheDir(), "exercisesloader/Download");
        assertEquals(8, UtilsTools.readTextFileBigJson("11.txt", dir).size());
        assertEquals(6, UtilsTools.readTextFileBigJson("14.txt", dir).size());
        assertTrue(((String) SpUtils.get(main, "trolleyQuestionsIsChange", "")).startsWith("v"));
        open(main, TILE, ShunXuActivity.class);
        assertEquals(1, bankDialogs());

        server.t("questions").remove(0);
        main.findViewById(TILE).performClick();
        settle();
        assertEquals(2, bankDialogs());
        ShadowDialog.getLatestDialog().findViewById(R.id.cancle).performClick();
        new File(dir, "14.txt").delete();
        main.findViewById(R.id.kemusi_tv_layout).performClick();
        main.findViewById(TILE).performClick();
        settle();
        assertEquals(3, bankDialogs());
        assertEquals("", SpUtils.get(main, "trolleyQuestionsIsChange", ""));
        ShadowDialog.getLatestDialog().findViewById(R.id.cancle).performClick();
    }

    @Test
    public void failedHomeRequestShowsItsMessage() {
        MainActivity main = home();
        server.stop();
        main.findViewById(R.id.kemusi_tv_layout).performClick();
        settle();
        assertEquals("网络异常，请检查网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sequentialPracticeAnswersCollectsAndJumps() {
        MainActivity main = bank();
        ActivityController<ShunXuActivity> c = open(main, TILE, ShunXuActivity.class);
        ShunXuActivity sx = c.get();
        answer(sx, true);
        assertEquals("2/8", text(sx, R.id.subject_Count_tv));
        answer(sx, false);
        assertEquals(3, errors(2));
        sx.findViewById(R.id.collect_iv).performClick();
        settle();
        assertEquals("已收藏", text(sx, R.id.collect_iv));
        assertEquals(1, collected(2));
        ViewPager pager = sx.findViewById(R.id.readerViewPager);
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("收藏", text(sx, R.id.collect_iv));
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已收藏", text(sx, R.id.collect_iv));
        sx.findViewById(R.id.collect_iv).performClick();
        settle();
        assertEquals("收藏", text(sx, R.id.collect_iv));
        assertEquals(0, collected(2));

        // Past the video question to the first page, then back to the multiple-choice one, whose view is built again.
        for (int page : new int[]{5, 0, 6}) {
            sx.findViewById(R.id.subject_Count_tv).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ((RecyclerView) sx.findViewById(R.id.list)).getChildAt(page).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("7/8", text(sx, R.id.subject_Count_tv));
        answer(sx, true);
        assertEquals("2", text(sx, R.id.Right));
        SlidingUpPanelLayout panel = sx.findViewById(R.id.sliding_layout);
        panel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        slide(panel);
        sx.onBackPressed();
        slide(panel);
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, panel.getPanelState());
        assertFalse(sx.isFinishing());
        c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ReservoirUtils.getWrongRightInfo("1C1SP_WRONG_RIGHT_1001").getRightLists().size());
        assertEquals("3/8", ring(main, R.id.ringProgress2));
    }

    @Test
    public void mixedMultipleChoicePicksCountAsOneWrongAnswer() {
        ShunXuActivity sx = open(bank(), TILE, ShunXuActivity.class).get();
        ((ViewPager) sx.findViewById(R.id.readerViewPager)).setCurrentItem(6);
        shadowOf(Looper.getMainLooper()).idle();
        pick(sx, 0, 1, 3);
        assertEquals("7/8", text(sx, R.id.subject_Count_tv));
        assertEquals("0", text(sx, R.id.Right));
        assertEquals("1", text(sx, R.id.Wrong));
    }

    @Test
    public void sequentialPracticeOffersToResumeAndFromStartClearsThePosition() {
        MainActivity main = bank();
        ActivityController<ShunXuActivity> c = open(main, TILE, ShunXuActivity.class);
        answer(c.get(), true);
        answer(c.get(), true);
        c.pause().stop().destroy();
        assertEquals(2, SpUtils.get(main, "1001positionRecoredC1", -1));
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        open(main, TILE, ShunXuActivity.class);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        AlertDialog resume = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(resume).getMessage().toString().contains("第3题"));
        resume.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, SpUtils.get(main, "1001positionRecoredC1", -1));
    }

    @Test
    public void emptyBankShowsTheEmptyPage() {
        server.t("questions").clear();
        MainActivity main = bank();
        ShunXuActivity sx = open(main, TILE, ShunXuActivity.class).get();
        assertEquals(View.VISIBLE, sx.findViewById(R.id.empty).getVisibility());
        assertEquals(View.GONE, sx.findViewById(R.id.ll_have).getVisibility());
        // an empty topic switches to recite mode without questions
        ThematicPracticeActivity topics = open(main, R.id.thematicPractice_tv, ThematicPracticeActivity.class).get();
        topics.findViewById(R.id.nr_dx_layout).performClick();
        ThematicDetailActivity topic = next(topics, ThematicDetailActivity.class);
        topic.findViewById(R.id.beiti_tv).performClick();
        assertEquals(View.VISIBLE, topic.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void filteredPracticesShowTheQuestionsTheirFilterPicks() {
        MainActivity main = bank();
        assertEquals("1/8", text(open(main, R.id.tv_suiji, SuiJiActivity.class).get(), R.id.subject_Count_tv));
        assertEquals("1/7", text(open(main, R.id.tv_nandian, IntensiveExercisesctivity.class).get(), R.id.subject_Count_tv));

        ZhangJieListActivity chapters = open(main, R.id.tv_zhangjie, ZhangJieListActivity.class).get();
        AdapterView<?> list = chapters.findViewById(R.id.lv_list);
        assertEquals(3, list.getAdapter().getCount());
        shadowOf(list).performItemClick(1);
        ZhangJieActivity chapter = next(chapters, ZhangJieActivity.class);
        assertEquals("1/3", text(chapter, R.id.subject_Count_tv));
        answer(chapter, false);
        assertEquals(3, errors(2));
        chapter.findViewById(R.id.collect_iv).performClick();
        settle();
        assertEquals(1, collected(2));

        ThematicPracticeActivity topics = open(main, R.id.thematicPractice_tv, ThematicPracticeActivity.class).get();
        assertEquals("共3题", text(topics, R.id.tv_single));
        topics.findViewById(R.id.nr_dx_layout).performClick();
        assertEquals("1/3", text(next(topics, ThematicDetailActivity.class), R.id.subject_Count_tv));
        AdapterView<?> grid = topics.findViewById(R.id.lv_them);
        assertEquals(3, grid.getAdapter().getCount());
        shadowOf(grid).performItemClick(0);
        assertEquals("1/2", text(next(topics, ThematicDetailActivity.class), R.id.subject_Count_tv));
    }

    @Test
    public void wrongCollectedAndDifficultListsComeFromTheServer() {
        MainActivity main = home();
        assertEquals("1/1", text(open(main, R.id.shoucang_lingzheng_tv, CollectActivity.class).get(), R.id.subject_Count_tv));
        assertEquals("1/2", text(start(NanDianActivity.class, new Intent().putExtra("type", "1")), R.id.subject_Count_tv));
        ErrorActivity wrong = open(main, R.id.cuoti_shanglu_tv, ErrorActivity.class).get();
        assertEquals("1/2", text(wrong, R.id.subject_Count_tv));
        answer(wrong, true);
        assertEquals(0, errors(2));
    }

    @Test
    public void mockExamCountsDownAndHandsInTheScore() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        Function<? super Runnable, ? extends Runnable> counted = RxJavaPlugins.getScheduleHandler();
        // the countdown's periodic task never ends, so settle() does not wait for it
        RxJavaPlugins.setScheduleHandler(r -> r.getClass().getName().matches(".*(Periodic|Interval).*") ? r : counted.apply(r));
        MainActivity main = home();
        ExaminationActivity exam = open(main, R.id.homeEamation_tv, ExaminationActivity.class).get();
        assertEquals("45分钟", text(exam, R.id.examinaton_time_tv));
        assertEquals("90分", text(exam, R.id.qualified_tv));
        assertEquals("86", text(exam, R.id.previous_score));
        exam.findViewById(R.id.start_Examation_tv).performClick();
        SimulationActivity sim = next(exam, SimulationActivity.class);
        assertEquals("1/8", text(sim, R.id.subject_Count_tv));
        answer(sim, true);
        clock.advanceTimeBy(61, TimeUnit.SECONDS);
        settle();
        assertEquals("43:59", text(sim, R.id.tv_timer));
        for (int i = 0; i < 88; i++) {  // in steps the main thread keeps up with
            clock.advanceTimeBy(30, TimeUnit.SECONDS);
            settle();
        }
        Dialog end = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, end.findViewById(R.id.goon).getVisibility());
        assertEquals("13", ((TextView) end.findViewById(R.id.tv_score)).getText().toString());
        end.findViewById(R.id.end_exam).performClick();
        settle();
        assertEquals(13, last(server.examRecords).get("Score").getAsInt());
        assertEquals("13", text(exam, R.id.previous_score));
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.tab_project);
        settle();
        main.findViewById(R.id.rl_video).performClick();
        settle();
        assertEquals(2, ((AdapterView<?>) next(main, ExamRecoredActivity.class).findViewById(R.id.lv_list)).getAdapter().getCount());
    }

    @Test
    public void examGuideTabsScrollToTheirSubject() {
        ExamProcessActivity guide = open(home(), R.id.tv_exam_lc, ExamProcessActivity.class).get();
        guide.findViewById(R.id.kemusan_tv_layout).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View decor = guide.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        assertEquals(2 * guide.findViewById(R.id.iv_process1).getHeight(), guide.findViewById(R.id.scrollView).getScrollY());
        assertTrue(guide.findViewById(R.id.kemusan_tv_layout).isSelected());
        assertFalse(guide.findViewById(R.id.kemuyi_tv_layout).isSelected());
    }

    @Test
    public void coachCodeSignsInThroughTheScanner() {
        scan(home(), "XX;JL610001;1;C1;1;2025-01-08 08:00:00");
        assertEquals("签到成功，教练：王建国", ShadowToast.getTextOfLatestToast());
        assertEquals("610100200001011234", last(server.signIns).get("stuCertNumber").getAsString());
    }

    @Test
    public void terminalCodeSignsInOnceAndOut() {
        MainActivity main = home();
        scan(main, "6101000000009999;2;1;U1");
        assertEquals("6101000000009999", server.terminalLogins.get("6101000000000001"));
        scan(main, "6101000000009999;2;1");
        assertEquals("学员已登录不能重复登录", ShadowToast.getTextOfLatestToast());
        scan(main, "6101000000009999;2;2");
        assertTrue(server.terminalLogins.isEmpty());
        scan(main, "6101000000009999;2;2");
        assertEquals("该学员登录信息为空，不能登出", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scannerRejectsCodesOfNeitherForm() {
        MainActivity main = home();
        scan(main, "6101000000009999;2");
        assertEquals("请扫描正确的二维码", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        scan(main, "6101000000009999;2;签到");
        scan(main, "hello");
        assertEquals("请扫描正确的二维码", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        scan(main, "61010000;2;1");
        assertEquals("终端编号不正确", ShadowToast.getTextOfLatestToast());
        scan(main, "6101000000009999;1;1");
        assertEquals("您是学员，请扫描正确的二维码", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertTrue(server.terminalLogins.isEmpty());
    }

    /** Opens the scanner from the title bar and lets it read the code. */
    void scan(MainActivity main, String code) {
        main.findViewById(R.id.baseRight_tv_sm).performClick();
        settle();
        next(main, ScanActivity.class).handleResult(new Result(code, null, null, BarcodeFormat.QR_CODE));
        settle();
    }

    MainActivity home() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return login("13800000001", "abc123");
    }

    /** Logs in and downloads the question bank through the practice tile and UpdateManager's dialog. */
    MainActivity bank() {
        MainActivity main = home();
        main.findViewById(TILE).performClick();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.download).performClick();
        waitFor(() -> !dialog.isShowing());
        return main;
    }

    private static long bankDialogs() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.download) != null).count();
    }

    /** Clicks the home tile and starts the screen it asked for, keeping its lifecycle in hand. */
    <T extends Activity> ActivityController<T> open(Activity from, int tile, Class<T> type) {
        from.findViewById(tile).performClick();
        settle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        waitFor(() -> c.get().findViewById(R.id.subject_Count_tv) == null || text(c.get(), R.id.subject_Count_tv).contains("/")
                || c.get().findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        settle();
        return c;
    }

    /** Answers the question on screen right or wrong, confirming a multiple choice. */
    void answer(FragmentActivity a, boolean right) {
        Fragment f = shown(a);
        ShunXuLianxiBean.DataBean q = (ShunXuLianxiBean.DataBean) f.getArguments().getSerializable("param1");
        RecyclerView rows = f.getView().findViewById(R.id.lv_item_answer);
        for (int i = 0; i < q.questionitems.size(); i++) {
            if (q.questionitems.get(i).IsCorrect == (right ? 1 : 0)) {
                rows.getChildAt(i).performClick();
                if (q.QuesType != 3 || !right) break;
            }
        }
        if (q.QuesType == 3) f.getView().findViewById(R.id.tv_sure).performClick();
        settle();
    }

    /** Taps the given rows of the multiple-choice question on screen and confirms. */
    void pick(FragmentActivity a, int... rows) {
        Fragment f = shown(a);
        for (int row : rows) ((RecyclerView) f.getView().findViewById(R.id.lv_item_answer)).getChildAt(row).performClick();
        f.getView().findViewById(R.id.tv_sure).performClick();
        settle();
    }

    /** The question page the pager shows. */
    private static Fragment shown(FragmentActivity a) {
        ViewPager pager = a.findViewById(R.id.readerViewPager);
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("position") == pager.getCurrentItem()) return f;
        }
        throw new AssertionError("no question on screen");
    }

    /** Lets the sliding panel end its slide, which the library moves on from draw passes. */
    private static void slide(SlidingUpPanelLayout panel) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        panel.computeScroll();
        panel.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The error count the server keeps for user 1001 and the question. */
    private int errors(int questionId) {
        for (JsonObject w : server.wrongs)
            if (w.get("userId").getAsString().equals("1001") && w.get("questionId").getAsInt() == questionId) return w.get("errorCount").getAsInt();
        return 0;
    }

    private long collected(int questionId) {
        return server.collects.stream().filter(o -> o.get("questionId").getAsInt() == questionId).count();
    }

    private static JsonObject last(java.util.List<JsonObject> rows) {
        return rows.get(rows.size() - 1);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String ring(Activity a, int id) {
        return ReflectionHelpers.getField(a.findViewById(id), "centerText");
    }
}
