/*
 * Runs the app headless under Robolectric as a command. main hands the optional route to the
 * nested Screen test through a system property, runs that test with JUnit and exits 0 or 1. Screen
 * builds the launcher and opens the route if one was given. It then follows up to five started
 * activities, building each in turn, and treats the last one built as the screen. It prints the
 * visible texts of that screen's window depth-first and draws the window into a PNG, laying it out
 * at display size first if it was never laid out.
 */
package com.example.smarthome;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.Router;

/**
 * The start command: boots the app in Robolectric from its manifest (the Application, then the
 * launcher), follows the activities it starts, prints the texts the resulting screen shows and
 * writes a PNG of it to target/screen.png (the build directory). Given a route ("name" or "name?key=value&..."), it
 * opens that route from the started app instead.
 */
public class StartApp {
    static final String ROUTE = "start.route";

    public static void main(String[] args) {
        // An empty argument, or one that starts with "${", counts as no route, so the launcher's
        // own start is shown.
        String route = args.length > 0 && !args[0].isEmpty() && !args[0].startsWith("${") ? args[0] : "";
        // The route travels as a system property because Screen runs under Robolectric's own class
        // loader, where this class's statics are not shared; an empty value means no route.
        System.setProperty(ROUTE, route);
        // Sends Robolectric's log output, such as Android Log calls, to standard output so it
        // shows beside the printed screen.
        System.setProperty("robolectric.logging", "stdout");
        Result result = JUnitCore.runClasses(Screen.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit status is 0 only when the one test passed; any failures were printed above with
        // their traces.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Runs inside Robolectric; not a test of its own (surefire skips nested classes). */
    @RunWith(RobolectricTestRunner.class)
    @Config(sdk = 35)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Screen {
        @Test
        public void show() throws IOException {
            // setup() takes the launcher through create, start and resume, so whatever it starts
            // on launch is already queued when the loop below looks.
            Activity screen = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            String route = System.getProperty(ROUTE, "");
            if (!route.isEmpty()) {
                System.out.println("Opening route " + route);
                // Opened from the launcher screen; any activity this starts is then drained by the
                // loop below.
                Router.open(screen, route);
            }
            // Follow what the started app opens, a few steps at most.
            for (int step = 0; step < 5; step++) {
                // Each call removes the oldest started intent from the application's queue, so
                // each step moves one activity further.
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                // An empty queue, or an intent with no explicit component, ends the walk; the last
                // activity built stays the screen.
                if (next == null || next.getComponent() == null) {
                    break;
                }
                try {
                    // Loading the class by name lets a component that is not compiled in be
                    // reported, ending the walk instead of failing the run.
                    Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
                            .asSubclass(Activity.class);
                    // The started intent is passed so the new activity sees its extras, as it
                    // would on a device.
                    screen = Robolectric.buildActivity(type, next).setup().get();
                } catch (ClassNotFoundException e) {
                    System.out.println("Started " + next.getComponent().getClassName() + ", not in the build");
                    break;
                }
            }
            System.out.println("Screen: " + screen.getClass().getName());
            View root = screen.getWindow().getDecorView();
            List<String> texts = new ArrayList<>();
            collectTexts(root, texts);
            if (texts.isEmpty()) {
                System.out.println("  (no text)");
            }
            for (String text : texts) {
                System.out.println("  " + text);
            }
            // The output directory comes from the start.dir property, or target when that is
            // unset.
            File png = new File(System.getProperty("start.dir", "target"), "screen.png");
            writePng(root, png);
            System.out.println("PNG: " + png.getAbsolutePath());
        }

        /**
         * Walks depth-first in child order; a view that is INVISIBLE or GONE is skipped with its
         * whole subtree, and empty texts are left out.
         */
        private static void collectTexts(View view, List<String> texts) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView) {
                CharSequence text = ((TextView) view).getText();
                if (text != null && text.length() > 0) {
                    texts.add(text.toString());
                }
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    collectTexts(group.getChildAt(i), texts);
                }
            }
        }

        private static void writePng(View root, File file) throws IOException {
            DisplayMetrics metrics = root.getResources().getDisplayMetrics();
            // A root that was never laid out has width 0, so the display size is used; for
            // example, on a 480-pixel-wide display an unlaid root gets a 480-wide bitmap.
            int width = root.getWidth() > 0 ? root.getWidth() : metrics.widthPixels;
            int height = root.getHeight() > 0 ? root.getHeight() : metrics.heightPixels;
            // Measuring and laying out with EXACTLY specs at that size gives the views real
            // bounds; without this step, draw would paint nothing.
            if (root.getWidth() == 0) {
                root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, width, height);
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // A new ARGB_8888 bitmap is transparent, so white is painted first for views that have
            // no background.
            canvas.drawColor(Color.WHITE);
            root.draw(canvas);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
