package com.yc.drvingtrain.ydj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yc.drvingtrain.ydj.ui.activity.MainActivity;
import com.yc.drvingtrain.ydj.ui.activity.sign.ClassTypeDetailsActiivty;
import com.yc.drvingtrain.ydj.ui.activity.sign.PingJiaActivity;
import com.yc.drvingtrain.ydj.ui.activity.sign.SchoolDetailsActivity;
import com.yc.drvingtrain.ydj.ui.activity.sign.SignActivity;
import com.yc.drvingtrain.ydj.ui.activity.sign.SignSuccessActivity;
import com.yc.drvingtrain.ydj.ui.activity.sign.SignTeacherActivity;
import com.yc.drvingtrain.ydj.ui.activity.sign.TeacherDetailsActivity;
import com.yc.drvingtrain.ydj.xian.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SignUpTest extends AppTestCase {

    private static String row(ListView lv, int position, int id) {
        return ((TextView) lv.getAdapter().getView(position, null, lv).findViewById(id)).getText().toString();
    }

    private static void tap(ListView lv, int position) {
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void click(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    /** A row of the me tab, tapped by a student of 长安驾校 whose coach is 王建国. */
    private <T extends Activity> T fromMe(int row, Class<T> type) {
        MainActivity main = login("13800000001", "abc123");
        click(main, R.id.tab_project);
        click(main, row);
        return next(main, type);
    }

    /** 报名, then the coach tapped in the list. */
    private TeacherDetailsActivity coach(String name) {
        SignTeacherActivity list = fromMe(R.id.rl_sign, SignTeacherActivity.class);
        ListView lv = list.findViewById(R.id.sign_lv);
        int i = 0;
        while (!row(lv, i, R.id.item_center_tv1).equals(name)) i++;
        tap(lv, i);
        return next(list, TeacherDetailsActivity.class);
    }

    /** 王建国's C2周末班, opened from his class types. */
    private ClassTypeDetailsActiivty classDetails() {
        TeacherDetailsActivity a = coach("王建国");
        click(a, R.id.tchDetailsClassType_tv);
        tap(a.findViewById(R.id.classType_lv), 1);
        return next(a, ClassTypeDetailsActiivty.class);
    }

    /** Rates 5, 4 and 3 with this text and submits. */
    private void evaluate(PingJiaActivity p, String text) {
        click(p, R.id.baseRight_tv);
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        ((RatingBar) p.findViewById(R.id.ratingCarBar1)).setRating(5);
        ((RatingBar) p.findViewById(R.id.ratingCarBar2)).setRating(4);
        ((RatingBar) p.findViewById(R.id.ratingCarBar3)).setRating(3);
        ((EditText) p.findViewById(R.id.input_et)).setText(text);
        click(p, R.id.baseRight_tv);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertTrue(p.isFinishing());
    }

    @Test
    public void coachListSortsSearchesPagesAndOpensCoach() {
        SignTeacherActivity a = fromMe(R.id.rl_sign, SignTeacherActivity.class);
        ListView lv = a.findViewById(R.id.sign_lv);
        assertEquals(10, lv.getCount());
        assertEquals("郑晓东", row(lv, 0, R.id.item_center_tv1));
        ((SmartRefreshLayout) a.findViewById(R.id.smartRefresh_Layout)).autoLoadMore();
        settle();
        assertEquals(11, lv.getCount());
        click(a, R.id.tv_score1);
        assertEquals(10, lv.getCount());
        assertEquals("杨丽", row(lv, 0, R.id.item_center_tv1));
        click(a, R.id.tv_sign1);
        assertEquals("郑晓东", row(lv, 0, R.id.item_center_tv1));
        assertEquals("刘海燕", row(lv, 1, R.id.item_center_tv1));
        click(a, R.id.tv_price1);
        assertEquals("吴刚", row(lv, 0, R.id.item_center_tv1));
        EditText search = a.findViewById(R.id.search_et);
        search.setText("刘");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(1, lv.getCount());
        tap(lv, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TeacherDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("teacherId"));
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(10, lv.getCount());
        assertEquals("西安", text(a, R.id.baseRight_tv));
        click(a, R.id.baseRight_tv);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        settle();
        assertEquals("石家庄", text(a, R.id.baseRight_tv));
        assertEquals(1, lv.getCount());
        assertEquals("高振华", row(lv, 0, R.id.item_center_tv1));
        click(a, R.id.baseRight_tv);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        settle();
        assertEquals("张家口", text(a, R.id.baseRight_tv));
        assertEquals(View.VISIBLE, a.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void coachDetailsShowSynopsisClassTypesAndEvaluations() {
        TeacherDetailsActivity a = coach("王建国");
        assertEquals("所在驾校：长安驾校", text(a, R.id.address_Name_tv));
        assertEquals("教学耐心细致，注重安全驾驶习惯的培养。", text(a, R.id.gaikuang_tv).trim());
        click(a, R.id.tchDetailsClassType_tv);
        ListView classes = a.findViewById(R.id.classType_lv);
        assertEquals(3, classes.getCount());
        click(a, R.id.teacherPinjia_tv);
        ListView evaluations = a.findViewById(R.id.pingjia_lv);
        assertEquals(2, evaluations.getCount());
        assertEquals("训练安排合理。", row(evaluations, 0, R.id.tv_content));
    }

    @Test
    public void classDetailsShowTextsAndOpenSignUp() {
        ClassTypeDetailsActiivty a = classDetails();
        assertEquals("C2周末班", text(a, R.id.classType_name));
        assertEquals("付费方式：分期付款", text(a, R.id.PayType_tv));
        assertEquals("费用包含培训费、教材费和首次考试费。", text(a, R.id.costExplain_tv).trim());
        assertEquals("周末集中训练，适合上班族。", text(a, R.id.serviceExplain_tv).trim());
        click(a, R.id.classType_Sign_tv);
        SignActivity sign = next(a, SignActivity.class);
        assertEquals("C2周末班", text(sign, R.id.classInfo_tv));
    }

    private SignActivity signForm(ClassTypeDetailsActiivty classDetails) {
        click(classDetails, R.id.classType_Sign_tv);
        return next(classDetails, SignActivity.class);
    }

    private void fill(SignActivity a, String name, String phone, String code) {
        ((EditText) a.findViewById(R.id.Name_tv)).setText(name);
        ((EditText) a.findViewById(R.id.Phone_tv)).setText(phone);
        ((EditText) a.findViewById(R.id.Verification_tv)).setText(code);
    }

    private String requestCode(SignActivity a, String phone) {
        ((EditText) a.findViewById(R.id.Phone_tv)).setText(phone);
        ShadowToast.reset();
        a.findViewById(R.id.Code_tv).performClick();
        smsCodeSent();
        return server.lastSmsCode(phone);
    }

    private void chooseHousehold(SignActivity a) {
        click(a, R.id.hukou_type);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((ViewGroup) sheet.findViewById(R.id.ll_sheet_content)).getChildAt(0).performClick();
    }

    @Test
    public void signUpIsKeptAndASecondForTheSameClassRefused() {
        ClassTypeDetailsActiivty classDetails = classDetails();
        SignActivity a = signForm(classDetails);
        String code = requestCode(a, "13900001111");
        fill(a, "张三", "13900001111", code);
        chooseHousehold(a);
        assertEquals("本地", text(a, R.id.hukou_type));
        click(a, R.id.onlySubmit_tv);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        JsonObject kept = server.signUps.get(0);
        assertEquals("张三", kept.get("name").getAsString());
        assertEquals("101", kept.get("teacherid").getAsString());
        assertEquals("0", kept.get("houseHoldType").getAsString());

        SignActivity again = signForm(classDetails);
        fill(again, "张三", "13900001111", requestCode(again, "13900001111"));
        chooseHousehold(again);
        click(again, R.id.onlySubmit_tv);
        assertFalse(again.isFinishing());
        assertEquals(1, server.signUps.size());
    }

    @Test
    public void signUpChecksNameMobileAndCode() {
        SignActivity a = signForm(classDetails());
        String code = requestCode(a, "13900002222");
        fill(a, "", "13900002222", code);
        click(a, R.id.onlySubmit_tv);
        assertEquals("请输入姓名！", ShadowToast.getTextOfLatestToast());
        fill(a, "张三", "12900002222", code);
        click(a, R.id.onlySubmit_tv);
        assertEquals("手机号码有误", ShadowToast.getTextOfLatestToast());
        fill(a, "张三", "13900002222", code.equals("000000") ? "111111" : "000000");
        click(a, R.id.onlySubmit_tv);
        assertEquals("请填写正确的验证码", ShadowToast.getTextOfLatestToast());
        assertTrue(server.signUps.isEmpty());
        assertFalse(a.isFinishing());
    }

    @Test
    public void signSuccessShowsRecommendedCoaches() {
        SignSuccessActivity a = start(SignSuccessActivity.class);
        assertEquals(2, ((ListView) a.findViewById(R.id.Recommend_lv)).getCount());
    }

    @Test
    public void studentEvaluatesOwnCoachOnce() {
        TeacherDetailsActivity a = coach("王建国");
        click(a, R.id.teacherPinjia_tv);
        assertEquals(View.VISIBLE, a.findViewById(R.id.goPingJia_tv).getVisibility());
        click(a, R.id.goPingJia_tv);
        evaluate(next(a, PingJiaActivity.class), "教得很好");
        JsonObject kept = server.evaluations.get(server.evaluations.size() - 1);
        assertEquals("101", kept.get("objectId").getAsString());
        assertEquals(4, kept.get("Overall").getAsInt());
        back(a);
        ListView evaluations = a.findViewById(R.id.pingjia_lv);
        assertEquals(3, evaluations.getCount());
        assertEquals("教得很好", row(evaluations, 0, R.id.tv_content));
        assertEquals(View.GONE, a.findViewById(R.id.goPingJia_tv).getVisibility());
    }

    @Test
    public void mySchoolShowsSurveyCoachesClassTypesAndEvaluations() {
        SchoolDetailsActivity a = fromMe(R.id.rl_school, SchoolDetailsActivity.class);
        assertEquals("长安驾校成立于2008年，拥有标准训练场地和专业教练团队。", text(a, R.id.gaikuang_tv).trim());
        click(a, R.id.schoolTeacher_tv);
        ListView coaches = a.findViewById(R.id.dtTeacher_lv);
        assertEquals(6, coaches.getCount());
        tap(coaches, 0);
        assertEquals("101", shadowOf(a).getNextStartedActivity().getStringExtra("teacherId"));
        click(a, R.id.schoolClassType_tv);
        assertEquals(3, ((ListView) a.findViewById(R.id.classType_lv)).getCount());
        click(a, R.id.schoolPingjia_tv);
        ListView evaluations = a.findViewById(R.id.pingjia_lv);
        assertEquals("场地大，车辆新。", row(evaluations, 0, R.id.tv_content));
        assertEquals(View.VISIBLE, a.findViewById(R.id.goPingJia_tv).getVisibility());
        click(a, R.id.goPingJia_tv);
        evaluate(next(a, PingJiaActivity.class), "场地宽敞");
        assertEquals("1", server.evaluations.get(server.evaluations.size() - 1).get("objectId").getAsString());
        back(a);
        assertEquals(2, evaluations.getCount());
        assertEquals("场地宽敞", row(evaluations, 0, R.id.tv_content));
        assertEquals(View.GONE, a.findViewById(R.id.goPingJia_tv).getVisibility());
    }
}
