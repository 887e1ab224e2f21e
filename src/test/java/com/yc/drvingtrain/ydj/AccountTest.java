package com.yc.drvingtrain.ydj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.yc.drvingtrain.ydj.ui.activity.MainActivity;
import com.yc.drvingtrain.ydj.ui.activity.login.ConfirmationActivity;
import com.yc.drvingtrain.ydj.ui.activity.login.GuideADActivity;
import com.yc.drvingtrain.ydj.ui.activity.login.GuideActivity;
import com.yc.drvingtrain.ydj.ui.activity.login.LoginAcivity;
import com.yc.drvingtrain.ydj.ui.activity.login.RegisterActivity;
import com.yc.drvingtrain.ydj.ui.activity.login.UserXieYiActivity;
import com.yc.drvingtrain.ydj.ui.activity.login.WeleComeActivity;
import com.yc.drvingtrain.ydj.ui.activity.me.PrivacyPermissionSettingsActivity;
import com.yc.drvingtrain.ydj.ui.activity.me.PrivacyXieYiActivity;
import com.yc.drvingtrain.ydj.ui.activity.me.UserBindActivit;
import com.yc.drvingtrain.ydj.ui.fragment.HomeFragment;
import com.yc.drvingtrain.ydj.ui.fragment.MyFragment;
import com.yc.drvingtrain.ydj.ui.fragment.YuYueFragment;
import com.yc.drvingtrain.ydj.utils.ReservoirUtils;
import com.yc.drvingtrain.ydj.utils.SpUtils;
import com.yc.drvingtrain.ydj.xian.R;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTestCase {

    /** As AppTestCase.start, keeping the screen so that it is destroyed after the test (its bus and receivers let go). */
    private Object sp(String key, Object def) {
        return SpUtils.get(RuntimeEnvironment.getApplication(), key, def);
    }

    private void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private void click(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    /** The latest dialog shown with this message. */
    private AlertDialog dialog(CharSequence message) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--)
            if (shown.get(i) instanceof AlertDialog && message.toString().equals(String.valueOf(shadowOf((AlertDialog) shown.get(i)).getMessage())))
                return (AlertDialog) shown.get(i);
        throw new AssertionError("no dialog: " + message);
    }

    private void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        settle();
    }

    private void assertStarted(Activity from, Class<?> type) {
        assertEquals(type.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    private void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        settle();
    }

    /** The splash, after its 3 s animation, starts the screen that is returned. */
    private Activity launch() {
        WeleComeActivity splash = start(WeleComeActivity.class);
        idle(4);
        return splash;
    }

    /** Sends the SMS code from a code screen and returns it as the user reads it. */
    private String smsCode(Activity a, String phone) {
        type(a, R.id.registUserName_et, phone);
        click(a, R.id.yanzhengCode_tv);
        smsCodeSent();
        return server.lastSmsCode(phone);
    }

    private void loginFails(String user, String password, boolean tick, String toast) {
        LoginAcivity login = start(LoginAcivity.class);
        type(login, R.id.loginUserName_et, user);
        type(login, R.id.login_passwod_ett, password);
        ((CheckBox) login.findViewById(R.id.check_box)).setChecked(tick);
        click(login, R.id.login_btn);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void firstRunConsentRefuseLinksAndAgree() {
        GuideActivity guide = next(launch(), GuideActivity.class);
        click(guide, R.id.n_access);
        AlertDialog refuse = dialog(guide.getText(R.string.tishi2));
        assertEquals(guide.getString(R.string.tishi3), refuse.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        press(refuse, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(guide.isFinishing());
        click(guide, R.id.n_access);
        press(dialog(guide.getText(R.string.tishi2)), DialogInterface.BUTTON_POSITIVE);
        assertTrue(guide.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));

        guide = start(GuideActivity.class);
        TextView links = guide.findViewById(R.id.text_view_1);
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class);
        String[] titles = {"隐私政策", "用户服务协议"};
        for (int i = 0; i < 2; i++) {
            spans[i].onClick(links);
            UserXieYiActivity page = next(guide, UserXieYiActivity.class);
            assertEquals(titles[i], ((TextView) page.findViewById(R.id.baseCenter_tv)).getText().toString());
            assertEquals(page.getIntent().getStringExtra("URL"), shadowOf((WebView) page.findViewById(R.id.wb)).getLastLoadedUrl());
        }
        click(guide, R.id.y_access);
        assertTrue(ReservoirUtils.getGuide(false));
        assertStarted(guide, GuideADActivity.class);
        assertStarted(launch(), GuideADActivity.class);
    }

    @Test
    public void adPagesShowEachForItsTimeThenLogin() {
        GuideADActivity ad = start(GuideADActivity.class);
        ViewPager pager = ad.findViewById(R.id.vp);
        assertEquals(2, pager.getAdapter().getCount());
        idle(2);
        assertEquals(1, pager.getCurrentItem());
        assertNull(shadowOf(ad).getNextStartedActivity());
        idle(3);
        next(ad, LoginAcivity.class);
    }

    @Test
    public void loginStoresProfileAndRelaunchSkipsLogin() {
        login("13800000001", "abc123");
        assertEquals(1, sp("isLogin", 0));
        assertEquals("1001", sp("userId", ""));
        assertEquals("5001", sp("StudentId", ""));
        assertEquals("610100200001011234", sp("idcardno", ""));
        assertEquals("C1", sp("drivetypename", ""));
        assertEquals("1001", server.tokens.get((String) sp("AuthorizationCode", "")));

        server.t("transitions").clear();
        next(next(launch(), GuideADActivity.class), MainActivity.class);
    }

    @Test
    public void loginErrors() {
        loginFails("13800000001", "wrong1", true, "密码错误");
        loginFails("", "abc123", true, "账号不能为空");
        loginFails("13800000001", "", true, "密码不能为空");
        loginFails("13800000001", "abc123", false, "请阅读和勾选同意用户服务协议和隐私政策");
        SpUtils.put(RuntimeEnvironment.getApplication(), "isZhuXiao", 1);
        loginFails("000000200001010000", "abc789", true, "该账号已注销");
    }

    @Test
    public void forgotPasswordBySmsCode() {
        LoginAcivity login = start(LoginAcivity.class);
        click(login, R.id.forgetPass_tv);
        ConfirmationActivity reset = next(login, ConfirmationActivity.class);
        String code = smsCode(reset, "13800000001");
        type(reset, R.id.register_Code_ett, code + "0");
        type(reset, R.id.register_passwod_ett, "new888");
        type(reset, R.id.confirmPass_et, "new888");
        click(reset, R.id.regist_btn);
        assertEquals("请填写正确的验证码", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.register_Code_ett, code);
        click(reset, R.id.regist_btn);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(reset.isFinishing());
        loginFails("13800000001", "abc123", true, "密码错误");
        login("13800000001", "new888");
    }

    @Test
    public void registerThenLogin() {
        LoginAcivity login = start(LoginAcivity.class);
        click(login, R.id.register_tv);
        RegisterActivity reg = next(login, RegisterActivity.class);
        String code = smsCode(reg, "13900000009");
        type(reg, R.id.register_Code_ett, code);
        type(reg, R.id.register_passwod_ett, "reg123");
        type(reg, R.id.confirmPass_et, "reg123");
        ((CheckBox) reg.findViewById(R.id.cb)).setChecked(true);
        click(reg, R.id.regist_btn);
        assertTrue(reg.isFinishing());
        assertNotNull(server.user("13900000009"));
        assertEquals(String.valueOf(server.user("13900000009").get("userId").getAsInt()), sp("userId", ""));
        login("13900000009", "reg123");
    }

    @Test
    public void mainScreenTabs() {
        MainActivity main = login("13800000002", "abc456");
        dialog("应用签名校验失败，请前往官方渠道下载正版应用");
        assertTrue(fragment(main, HomeFragment.class).isVisible());
        click(main, R.id.tab_navigation);
        press(dialog(main.getText(R.string.no_bind_message)), DialogInterface.BUTTON_POSITIVE);
        assertEquals("main", next(main, UserBindActivit.class).getIntent().getStringExtra("type"));
        click(main, R.id.tab_project);
        assertTrue(fragment(main, MyFragment.class).isVisible());
        main.onBackPressed();
        assertTrue(shadowOf(main).isTaskMovedToBack());
        MainActivity turned = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        assertEquals(1, turned.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragment).count());
    }

    @Test
    public void appointmentTabWithIdCardAndHomeData() {
        MainActivity main = login("13800000001", "abc123");
        assertEquals("审核通过", ((TextView) main.findViewById(R.id.tv_status)).getText().toString());
        assertFalse(((String) sp("downloadCode", "")).isEmpty());
        assertTrue((int) sp("countsC1", 0) > 0);
        click(main, R.id.tab_navigation);
        assertTrue(fragment(main, YuYueFragment.class).isVisible());
    }

    private <T> T fragment(MainActivity main, Class<T> type) {
        for (Object f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type.getSimpleName() + " not added");
    }

    @Test
    public void expiredLoginGoesBackToLogin() {
        MainActivity main = login("13800000001", "abc123");
        server.tokens.clear();
        click(main, R.id.tab_project);
        press(dialog("登录已过期，请重新登录"), DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
        next(main, LoginAcivity.class);
    }

    @Test
    public void privacyRecallRestartsAtConsent() {
        MainActivity main = login("13800000001", "abc123");
        ReservoirUtils.setGuide(true);
        click(main, R.id.tab_project);
        click(main, R.id.rl_ysxy);
        PrivacyXieYiActivity menu = next(main, PrivacyXieYiActivity.class);
        click(menu, R.id.rl_privacy_policy_setting);
        PrivacyPermissionSettingsActivity settings = next(menu, PrivacyPermissionSettingsActivity.class);
        click(settings, R.id.recall_privacy);
        press(dialog(settings.getText(R.string.recall_privacy)), DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, sp("isLogin", 0));
        assertFalse(ReservoirUtils.getGuide(false));
        assertTrue(main.isFinishing());
        WeleComeActivity splash = next(settings, WeleComeActivity.class);
        idle(4);
        next(splash, GuideActivity.class);
    }

    @Test
    public void logoutAsksForLoginNextLaunch() {
        MainActivity main = login("13800000001", "abc123");
        ReservoirUtils.setGuide(true);
        click(main, R.id.tab_project);
        click(main, R.id.rl_close);
        press(dialog(main.getText(R.string.logout_tint)), DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, sp("isLogin", 0));
        assertEquals("", sp("AuthorizationCode", ""));
        next(main, LoginAcivity.class);
        server.t("transitions").clear();
        next(next(launch(), GuideADActivity.class), LoginAcivity.class);
    }
}
