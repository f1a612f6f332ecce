/*
 * Exercises GZLLoadingActivity from two sides. A signed-in session with one plug device opens the
 * home, switches to the thing_mine tab and taps Security Settings twice, each time expecting the
 * loading page and its 401 error before backing out. The second test sets the launcher's
 * loading-shown flag and checks that back closes a page that shows no error.
 */
package com.zenlanex.smart.gzlminiapp.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import com.calverex.smart.hometab.activity.FamilyHomeActivity;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.HomePageHelper;
import unnamed.LoadingLauncher;
import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class GZLLoadingActivityTest {

    /**
     * The profile tab's security settings row opens its mini app's loading page, which shows the
     * failed check (no such mini app, 401); after back, a second tap opens the loading page again.
     */
    @Test
    public void aFailedMiniAppOpensItsLoadingPageOnEveryTap() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        TestSession.signInWithDevice("loading@example.com", StandInDevice.Kind.PLUG);
        Router.open(app, "home");
        FamilyHomeActivity home = Robolectric.buildActivity(FamilyHomeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().visible().get();
        // The tab switch runs through the main looper, hence the idle before looking for the row.
        HomePageHelper.getTabController().selectTab("thing_mine");
        shadowOf(Looper.getMainLooper()).idle();

        for (int tap = 0; tap < 2; tap++) {
            // Resets the double-click guard each round, so the second tap is not taken for a
            // double click of the first.
            TestSession.lastTapLongAgo();
            TestSession.tapRow(home, "Security Settings");
            Intent started = shadowOf(app).getNextStartedActivity();
            assertNotNull("tap " + tap + " opened no page", started);
            assertEquals(GZLLoadingActivity.class.getName(), started.getComponent().getClassName());
            GZLLoadingActivity loading = Robolectric.buildActivity(GZLLoadingActivity.class, started).setup().get();
            // Each check advances the clock 100 ms so timed work on the loading page runs; the
            // test waits for Retry, then checks for the 401 error text.
            TestSession.waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return TestSession.findText(loading.getWindow().getDecorView(), "Retry") != null;
            });
            assertNotNull(TestSession.findText(loading.getWindow().getDecorView(), "Invalid mini app id (401)"));
            // Backing out before the next round checks that a failed page leaves the row able to
            // open it again.
            loading.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Back pressed while a mini app is still loading, with no error shown, closes the loading page. */
    @Test
    public void quickBackClosesTheLoadingPage() {
        // Marks the loading as already shown before the page is built; app1 is never attached, and
        // back comes before any error is shown.
        LoadingLauncher.getDefaultInstance().getLoadingShown().set(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GZLLoadingActivity.class)
                .putExtra("miniAppId", "app1");
        GZLLoadingActivity loading = Robolectric.buildActivity(GZLLoadingActivity.class, intent).setup().get();
        loading.onBackPressed();
        assertTrue(loading.isFinishing());
    }
}
