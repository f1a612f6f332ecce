/*
 * Tests the about page. The "about" route opens AboutActivity, whose list shows a "Current
 * Version" row and the package's versionName. The "Rate Us" row starts a market intent for the
 * app's own package. In a debug build, the "Thread Stack Dump" switch writes one stack file under
 * files/dump and turns the dump state on. The shows helper searches the view tree for a text
 * prefix. TestSession.findText locates a label, from which the tests climb to the clickable row or
 * to the row holding the switch.
 */
package com.calverex.smart.personal.about;

import com.example.smarthome.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calverex.smart.personal.about.activity.AboutActivity;

import org.junit.Test;
import android.widget.CompoundButton;
import java.io.File;
import unnamed.CoreSdk;
import unnamed.DumpDebugState;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.Router;

/** Route about: the about page, with the app's current version (and the build's environment and region after it). */
@RunWith(RobolectricTestRunner.class)
public class AboutAppTest {

    /** Whether a text view under the view shows a text that starts with the given one. */
    private static boolean shows(View view, String text) {
        // The search is depth-first and returns at the first TextView whose text starts with the
        // prefix; an empty prefix matches any TextView.
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void aboutRouteShowsTheCurrentVersion() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(screen, "about");
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), next.getComponent().getClassName());

        AboutActivity page = Robolectric.buildActivity(AboutActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View list = page.findViewById(com.example.smarthome.R.id.about_list);
        String version = page.getPackageManager().getPackageInfo(page.getPackageName(), 0).versionName;
        assertTrue(shows(list, "Current Version"));
        // When the package reports an empty versionName, a text starting with "0" is expected
        // instead. The version string also serves as the failure message.
        assertTrue(version, shows(list, version.isEmpty() ? "0" : version));
    }

    @Test
    public void rateUsOpensTheAppsStorePage() {
        // The page is built without an intent here, since the row under test does not depend on
        // the route.
        AboutActivity page = Robolectric.buildActivity(AboutActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View row = TestSession.findText(page.findViewById(com.example.smarthome.R.id.about_list), "Rate Us");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        // The click goes to the nearest ancestor of the label that has a click listener, found by
        // the loop above.
        row.performClick();
        Intent market = shadowOf(page).getNextStartedActivity();
        assertEquals("market://details?id=" + page.getPackageName(), market.getDataString());
    }

    /**
     * The 1000dp-tall screen gives the list room to lay out rows further down; RecyclerView
     * creates views only for the rows within its height.
     */
    @Test
    @Config(qualifiers = "w360dp-h1000dp")
    public void inADebugBuildTheThreadStackSwitchWritesTheThreadsStacks() {
        // CoreSdk.isDebug is a static flag shared by all tests in the process, so it is reset in
        // the finally block even when an assertion fails.
        CoreSdk.isDebug = true;
        try {
            AboutActivity page = Robolectric.buildActivity(AboutActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            View list = page.findViewById(com.example.smarthome.R.id.about_list);
            assertTrue(shows(list, "Memory Dump"));
            View row = TestSession.findText(list, "Thread Stack Dump");
            while (!(row instanceof ViewGroup) || ((ViewGroup) row).findViewById(com.example.smarthome.R.id.personal_switch) == null) row = (View) row.getParent();
            ((CompoundButton) row.findViewById(com.example.smarthome.R.id.personal_switch)).setChecked(true);
            // Idling lets the switch's change handler run and write the dump file.
            shadowOf(Looper.getMainLooper()).idle();
            // listFiles returns null if the dump directory does not exist, and in that case the
            // length check below throws.
            File[] dumps = new File(page.getFilesDir(), "dump").listFiles();
            // Turning the switch on once writes exactly one file, whose name starts with the
            // thread_stack_ prefix.
            assertEquals(1, dumps.length);
            assertTrue(dumps[0].getName().startsWith("thread_stack_"));
            assertTrue(DumpDebugState.manager.getThreadStackDumpEnabled());
        } finally {
            CoreSdk.isDebug = false;
        }
    }
}
