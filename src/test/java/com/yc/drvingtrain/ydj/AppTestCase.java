package com.yc.drvingtrain.ydj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.yc.drvingtrain.ydj.ui.activity.MainActivity;
import com.yc.drvingtrain.ydj.ui.activity.login.LoginAcivity;
import com.yc.drvingtrain.ydj.xian.R;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.ReplacementServer;

/** Starts the replacement server as the app's proxy, and lets the app's requests finish. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected ReplacementServer server;
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /** Rx tasks scheduled and not yet run once: requests on the io pool and their answers on the main looper. */
    private static final AtomicInteger pending = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        server = ReplacementServer.start().useAsProxy();
        pending.set(0);
        RxJavaPlugins.setScheduleHandler(task -> {
            pending.incrementAndGet();
            AtomicBoolean waiting = new AtomicBoolean(true);
            return () -> {
                try {
                    task.run();
                } finally {
                    if (waiting.getAndSet(false)) pending.decrementAndGet();
                }
            };
        });
    }

    /** Ends the screens a test started, so none stays subscribed to the app's event bus. */
    @After
    public void stopServer() {
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        RxJavaPlugins.reset();
        server.stop();
    }

    /** Runs the main looper until every request under way has been answered and handled. */
    protected void settle() {
        waitFor(() -> pending.get() == 0);
    }

    /** Waits for the code-sent toast, then until no OkHttp worker thread is held in a message loop after its answer. */
    protected void smsCodeSent() {
        waitFor(() -> "验证码已发送，有效时间为1分钟".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> Thread.getAllStackTraces().entrySet().stream().noneMatch(e -> e.getKey().getName().startsWith("OkHttp")
                && Arrays.stream(e.getValue()).anyMatch(f -> f.getClassName().equals("android.os.Looper") && f.getMethodName().equals("loop"))));
    }

    protected void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 2000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting");
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        settle();
        return screen.get();
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    /** Starts the screen that `from` asked for, as the system would, after checking its class. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** Brings a started screen back to the front, as finishing the one above it does. */
    protected void back(Activity a) {
        for (ActivityController<?> screen : screens) if (screen.get() == a) screen.pause().resume();
        settle();
    }

    /** Logs in through the login screen, as a user does, and opens the main screen it starts. */
    protected MainActivity login(String userName, String password) {
        LoginAcivity login = start(LoginAcivity.class);
        ((EditText) login.findViewById(R.id.loginUserName_et)).setText(userName);
        ((EditText) login.findViewById(R.id.login_passwod_ett)).setText(password);
        ((CheckBox) login.findViewById(R.id.check_box)).setChecked(true);
        login.findViewById(R.id.login_btn).performClick();
        settle();
        return next(login, MainActivity.class);
    }
}
