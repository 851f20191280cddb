/*
 * Runs the app's start as a single JUnit method on a fixed 360x740dp screen with native graphics.
 * It loads the launcher by name, resumes it, lets delayed main-looper work run, and prints every
 * visible text. If a dialog is showing, it prints that too and can press its positive or negative
 * button. A PNG of the activity window is written at the end; printScreen, collectTexts and
 * screenshot are the helpers.
 */
package com.platform.usercenter.main;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.platform.usercenter.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): Robolectric creates MainApplication from the manifest (attachBaseContext
 * and onCreate run), then takes the launcher activity to resumed, prints the texts on screen and
 * writes a screenshot to target/screenshot.png; with -Dstart.consent=agree (or decline) it answers the
 * consent dialog and prints the screen after it. The screen is 360x740dp. Not part of the test run: `mvn -Pstart test`.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class StartProgram {
    /**
     * Loaded by name at run time, so a build without this class prints a notice and returns
     * instead of failing.
     */
    static final String LAUNCHER = "com.platform.usercenter.vip.ui.splash.VipMainActivity";

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName() + ", back end at " + AppTestRunner.server().baseUrl());
        Class<? extends Activity> launcher;
        try {
            launcher = Class.forName(LAUNCHER).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("The launcher " + LAUNCHER + " is not in the build yet (see tools/pending.txt).");
            return;
        }
        Activity activity = Robolectric.buildActivity(launcher).setup().get();
        // Runs tasks already due, then advances the paused clock three seconds so tasks posted
        // with delays up to that also run.
        ShadowLooper.idleMainLooper();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        System.out.println("Resumed: " + activity.getClass().getName());
        printScreen(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            printScreen(dialog.getWindow().getDecorView());
            // -Dstart.consent=agree or =decline answers the consent dialog as a person would.
            String answer = System.getProperty("start.consent", "");
            // Only an AlertDialog gets an answer, and only when the property was set; the empty
            // default leaves the dialog open.
            if (dialog instanceof AlertDialog && !answer.isEmpty()) {
                // Any value other than "agree" presses the negative button.
                int which = "agree".equals(answer) ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE;
                ((AlertDialog) dialog).getButton(which).performClick();
                // network answers arrive on other threads: let the main looper run while they come
                for (int i = 0; i < 30; i++) {
                    // Each pass advances the fake clock 100 ms and sleeps 100 ms of real time; 30
                    // passes give about three seconds of each.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    Thread.sleep(100);
                }
                System.out.println("After " + answer + (activity.isFinishing() ? " the activity finishes." : ":"));
                printScreen(activity.getWindow().getDecorView());
            }
        }
        screenshot(activity.getWindow().getDecorView(), new File("target/screenshot.png"));
    }

    static void printScreen(View root) {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Texts on screen:");
        for (String t : texts) {
            System.out.println("  " + t);
        }
    }

    static void collectTexts(View view, List<String> out) {
        // A view that is invisible or gone is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are left out of the list.
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    static void screenshot(View root, File file) throws Exception {
        // A root not yet laid out has zero size, so the bitmap falls back to 1080x1920 pixels.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // a frame's drawing time, so that running view animations (list rows sliding in) move on
        Object attachInfo = org.robolectric.util.ReflectionHelpers.getField(root, "mAttachInfo");
        if (attachInfo != null) {
            org.robolectric.util.ReflectionHelpers.setField(attachInfo, "mDrawingTime", android.os.SystemClock.uptimeMillis());
        }
        root.draw(new Canvas(bitmap));
        root.draw(new Canvas(bitmap));
        // Creates the target directory if it is missing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getPath());
    }
}
