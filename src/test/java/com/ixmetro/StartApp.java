/*
 * Launches the main screen against the local ShopServer that AppTest starts, and reports what it
 * shows. It can log in first, then opens MainActivity on the tab named by the start.page property,
 * with home as the default. It runs the main looper for three seconds, prints each visible
 * non-empty text in view-tree order and saves the window as a PNG under target. main runs the
 * class through JUnit so it can be started as a program.
 */
package com.ixmetro;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.ShopServer;

import com.ixmetro.gloable.PfwApplation;
import com.ixmetro.main.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (mvn -q test -Pstart): runs the backend stand-in on a free local port, points
 * the app at it, launches MainActivity under Robolectric on the tab of -Dstart.page (logged in
 * with -Dstart.login=true), prints the texts on the screen and writes the window as
 * target/start.png. Surefire skips it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {

    public static void main(String[] args) {
        // The exit status is 1 when any test failure or error was recorded, so a calling script
        // can tell a failed start.
        System.exit(JUnitCore.runClasses(StartApp.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in on " + System.getProperty(PfwApplation.API_PROPERTY));
        // Boolean.getBoolean is true only when the start.login property reads true, ignoring case;
        // logging in then stores the token before the activity is built.
        if (Boolean.getBoolean("start.login")) {
            login();
        }
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .putExtra(MainActivity.EXT_KEY_SHOW_PAGE, System.getProperty("start.page", MainActivity.TAG_HOME));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Three seconds of looper time let answers from ShopServer arrive and be drawn before the
        // screen is read.
        idleFor(3000);
        View decor = activity.getWindow().getDecorView();
        System.out.println("---- screen texts ----");
        printTexts(decor);
        // The decor view was measured by setup(), so the bitmap takes its size from the
        // w360dp-h640dp-xhdpi configuration.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        // mkdirs creates target when it is absent; its result is ignored because the directory may
        // already exist.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("---- window written to " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so hidden tabs are
        // skipped together with their whole subtrees.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
