package com.yc.drvingtrain.ydj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yc.drvingtrain.ydj.ui.activity.MainActivity;
import com.yc.drvingtrain.ydj.ui.activity.me.UserBindActivit;
import com.yc.drvingtrain.ydj.ui.activity.sign.PingJiaActivity;
import com.yc.drvingtrain.ydj.ui.activity.yuyue.PaymentActivity;
import com.yc.drvingtrain.ydj.ui.activity.yuyue.SelectYuYueActivity;
import com.yc.drvingtrain.ydj.ui.activity.yuyue.ShoppingCarActivity;
import com.yc.drvingtrain.ydj.ui.activity.yuyue.YuYueRecordActivity;
import com.yc.drvingtrain.ydj.ui.fragment.yuyue.CancelYuYueFragment;
import com.yc.drvingtrain.ydj.ui.fragment.yuyue.HaveYuYueFragment;
import com.yc.drvingtrain.ydj.ui.fragment.yuyue.YuYueFinishFragment;
import com.yc.drvingtrain.ydj.ui.fragment.yuyue.YuYueListFragment;
import com.yc.drvingtrain.ydj.utils.rxbus.ReplayBus;
import com.yc.drvingtrain.ydj.xian.R;

import java.text.SimpleDateFormat;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class AppointmentTest extends AppTestCase {
    /** The user's clock reads 10:xx, so the seed's lessons (whole hours after the server's start) lie later today. */
    @Rule
    public final TestRule tenInTheMorning = (base, d) -> new Statement() {
        public void evaluate() throws Throwable {
            TimeZone zone = TimeZone.getDefault();
            TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 10 - ZonedDateTime.now(ZoneOffset.UTC).getHour())));
            try {
                base.evaluate();
            } finally {
                TimeZone.setDefault(zone);
            }
        }
    };

    private ListView lessons;

    private MainActivity lessonsTab(String user, String password) {
        MainActivity main = login(user, password);
        main.findViewById(R.id.tab_navigation).performClick();
        settle();
        lessons = main.findViewById(R.id.yuyue_lv);
        return main;
    }

    private static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    private String row(int i, int id) {
        return ((TextView) row(lessons, i).findViewById(id)).getText().toString();
    }

    /** Taps row i of the lessons and confirms the dialog it opens; returns the dialog's title. */
    private String tapAndConfirm(int i) {
        lessons.performItemClick(row(lessons, i), i, i);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        return shadowOf(dialog).getTitle().toString();
    }

    private JsonObject appointment(int course) {
        for (JsonObject a : server.appointments)
            if (a.get("CourseID").getAsInt() == course && a.get("studentId").getAsString().equals("5001")) return a;
        return null;
    }

    private static <T extends View> List<T> views(View root, Class<T> type, List<T> out) {
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) views(((ViewGroup) root).getChildAt(i), type, out);
        return out;
    }

    /** The picker dialog DataUtils opened: sets its parts, then confirms. */
    private String pick(int dayOffset, int hour) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View root = dialog.getWindow().getDecorView();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, dayOffset);
        for (DatePicker d : views(root, DatePicker.class, new ArrayList<>())) d.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        for (NumberPicker p : views(root, NumberPicker.class, new ArrayList<>())) p.setValue(hour);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    @Test
    public void booksAndCancelsLessons() {
        lessonsTab("13800000001", "abc123");
        assertEquals(4, lessons.getAdapter().getCount());
        assertEquals("王建国", row(0, R.id.tv_userName));
        assertEquals("11:00~13:00", row(0, R.id.courseTime_tv));
        assertEquals("科目二", row(0, R.id.tv_type));
        assertEquals("￥：120", row(0, R.id.price_Tv));
        assertEquals("预约", row(0, R.id.tv_yuyue));
        assertEquals("取消", row(2, R.id.tv_yuyue));

        assertEquals("课程预约", tapAndConfirm(0));
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        assertEquals("booked", appointment(1).get("status").getAsString());
        assertEquals("取消", row(0, R.id.tv_yuyue));

        assertEquals("取消预约", tapAndConfirm(2));
        assertEquals("取消预约成功", ShadowToast.getTextOfLatestToast());
        assertEquals("cancelled", appointment(2).get("status").getAsString());
        assertEquals("预约", row(2, R.id.tv_yuyue));
    }

    @Test
    public void refusesALessonTakenByAnother() {
        lessonsTab("13800000001", "abc123");
        assertEquals("已约满", row(3, R.id.tv_yuyue));
        int before = server.appointments.size();
        tapAndConfirm(3);
        assertEquals("该课程已被预约", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.appointments.size());
        assertEquals("已约满", row(3, R.id.tv_yuyue));
    }

    @Test
    public void listsTheChosenDayOrShowsEmpty() {
        MainActivity main = lessonsTab("13800000001", "abc123");
        main.cent_tv.performClick();
        assertEquals(pick(1, 0), main.cent_tv.getText().toString());
        assertEquals(2, lessons.getAdapter().getCount());
        assertEquals("陈志强", row(1, R.id.tv_userName));
        main.cent_tv.performClick();
        pick(3, 0);
        assertEquals(View.GONE, lessons.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty).getVisibility());
        main.cent_tv.performClick();
        pick(-1, 0);
        assertEquals("选择时间不能小于当前日期时间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutIdCardAsksToBind() {
        MainActivity main = lessonsTab("13800000002", "abc456");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.no_bind_message), shadowOf(dialog).getMessage().toString());
        assertNull(lessons);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("main", next(main, UserBindActivit.class).getIntent().getStringExtra("type"));
    }

    @Test
    public void coachFilterNarrowsLessons() {
        MainActivity main = lessonsTab("13800000001", "abc123");
        main.right_tv1.performClick();
        SelectYuYueActivity select = next(main, SelectYuYueActivity.class);
        ListView coaches = select.findViewById(R.id.lv_user);
        assertEquals(6, coaches.getAdapter().getCount());
        for (int i = 0; i < 6; i++) {
            assertEquals("陈刘孙王杨赵".charAt(i), ((TextView) row(coaches, i).findViewById(R.id.title)).getText().charAt(0));
        }
        select.findViewById(R.id.endTime_tv).performClick();
        pick(0, 16);
        assertEquals("16时", ((TextView) select.findViewById(R.id.endTime_tv)).getText().toString());
        coaches.performItemClick(row(coaches, 1), 1, 1);
        assertTrue(row(coaches, 1).isSelected());
        assertFalse(row(coaches, 0).isSelected());
        select.findViewById(R.id.btn_ok).performClick();
        settle();
        assertTrue(select.isFinishing());
        assertEquals(2, lessons.getAdapter().getCount());
        assertEquals("刘海燕", row(0, R.id.tv_userName));
        assertEquals("刘海燕", row(1, R.id.tv_userName));
    }

    private YuYueRecordActivity records() {
        MainActivity main = login("13800000001", "abc123");
        main.findViewById(R.id.tab_project).performClick();
        settle();
        main.findViewById(R.id.rl_record).performClick();
        return next(main, YuYueRecordActivity.class);
    }

    private RecyclerView list(YuYueRecordActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return f.getView().findViewById(R.id.ry_yuyue);
        throw new AssertionError(type.getSimpleName());
    }

    @Test
    public void recordsCancelMovesLessonToCancelledTab() {
        server.appointments.add(new Gson().fromJson("{appointid: 5, CourseID: 5, studentId: '5001', status: 'booked'}", JsonObject.class));
        YuYueRecordActivity rec = records();
        TabLayout tabs = rec.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals(1, list(rec, YuYueFinishFragment.class).getAdapter().getItemCount());
        tabs.getTabAt(1).select();
        settle();
        RecyclerView booked = list(rec, HaveYuYueFragment.class);
        assertEquals(2, booked.getAdapter().getItemCount());
        ((SmartRefreshLayout) ((View) booked.getParent())).autoLoadMore();
        booked.getChildAt(0).findViewById(R.id.deletCourse_tv).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(confirm).getMessage().toString().endsWith("科目：科目二"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("取消预约成功", ShadowToast.getTextOfLatestToast());
        assertEquals("cancelled", appointment(2).get("status").getAsString());
        assertEquals(1, booked.getAdapter().getItemCount());
        tabs.getTabAt(2).select();
        settle();
        assertEquals(2, list(rec, CancelYuYueFragment.class).getAdapter().getItemCount());
    }

    @Test
    public void evaluatesAFinishedLesson() {
        YuYueRecordActivity rec = records();
        list(rec, YuYueFinishFragment.class).getChildAt(0).findViewById(R.id.pinlun_tv).performClick();
        PingJiaActivity pj = next(rec, PingJiaActivity.class);
        assertEquals("评价", pj.cent_tv.getText().toString());
        pj.right_tv1.performClick();
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        ((RatingBar) pj.findViewById(R.id.ratingCarBar1)).setRating(5);
        ((RatingBar) pj.findViewById(R.id.ratingCarBar2)).setRating(4);
        ((RatingBar) pj.findViewById(R.id.ratingCarBar3)).setRating(3);
        ((EditText) pj.findViewById(R.id.input_et)).setText("教练讲解耐心");
        pj.right_tv1.performClick();
        settle();
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertTrue(pj.isFinishing());
        JsonObject e = server.evaluations.get(server.evaluations.size() - 1);
        assertEquals("101", e.get("objectId").getAsString());
        assertEquals("教练讲解耐心", e.get("content").getAsString());
        assertEquals(4, e.get("Overall").getAsInt());
    }

    @Test
    public void cartLeadsToPaymentWithOneMethodChecked() {
        ShoppingCarActivity cart = start(ShoppingCarActivity.class);
        ExpandableListView groups = cart.findViewById(R.id.expanded_lv);
        assertEquals(3, groups.getExpandableListAdapter().getGroupCount());
        assertEquals(11, groups.getAdapter().getCount());
        cart.findViewById(R.id.btn_settle).performClick();
        PaymentActivity pay = next(cart, PaymentActivity.class);
        CheckBox wx = pay.findViewById(R.id.cb_weixin), ali = pay.findViewById(R.id.cb_zhifubao), yl = pay.findViewById(R.id.cb_yinlian);
        pay.findViewById(R.id.rl_ali).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ali.isChecked());
        assertFalse(wx.isChecked() || yl.isChecked());
        pay.findViewById(R.id.rl_yinlian).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(yl.isChecked());
        assertFalse(wx.isChecked() || ali.isChecked());
    }

    @Test
    public void listFragmentShowsItsRows() {
        MainActivity main = login("13800000001", "abc123");
        YuYueListFragment f = new YuYueListFragment();
        main.getSupportFragmentManager().beginTransaction().add(R.id.fragment_group, f).commitNow();
        settle();
        RecyclerView rows = f.getView().findViewById(R.id.ry_yuyue);
        assertEquals(0, rows.getAdapter().getItemCount());
        ReplayBus.getDefault().post("预约已更新");
        settle();
        assertEquals("预约已更新", ShadowToast.getTextOfLatestToast());
    }
}
