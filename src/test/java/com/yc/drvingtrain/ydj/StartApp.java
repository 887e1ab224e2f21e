package com.yc.drvingtrain.ydj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.yc.drvingtrain.ydj.ui.activity.login.GuideActivity;
import com.yc.drvingtrain.ydj.ui.activity.login.WeleComeActivity;
import com.yc.drvingtrain.ydj.xian.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): launches the app from its launcher against the replacement
 * server, follows the screens the app itself opens, prints each one's name and saves a picture
 * of it under target/screens/. On the consent screen it taps 同意, as a first-time user does.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestCase {
    @Test
    public void start() throws Exception {
        new File("target/screens").mkdirs();
        Activity screen = start(WeleComeActivity.class);
        for (int i = 1; screen != null && i <= 10; i++) {
            show(i, screen);
            Intent next = null;
            for (int s = 0; next == null && s < 20; s++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                settle();
                next = shadowOf(screen).getNextStartedActivity();
                if (next == null && screen instanceof GuideActivity) {
                    screen.findViewById(R.id.y_access).performClick();
                }
            }
            screen = next == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            settle();
        }
    }

    private void show(int i, Activity screen) throws Exception {
        System.out.println("screen " + i + ": " + screen.getClass().getName());
        View root = screen.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/screens/" + i + "-" + screen.getClass().getSimpleName() + ".png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
