package com.yc.drvingtrain.ydj;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.yc.drvingtrain.ydj.ui.activity.login.GuideActivity;
import com.yc.drvingtrain.ydj.ui.activity.login.WeleComeActivity;

import java.time.Duration;

import org.junit.Test;

public class LaunchTest extends AppTestCase {
    @Test
    public void firstRunSplashEndsOnConsent() {
        WeleComeActivity splash = start(WeleComeActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(GuideActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
