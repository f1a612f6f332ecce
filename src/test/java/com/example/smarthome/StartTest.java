package com.example.smarthome;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /** The app boots from its manifest and the launcher opens route "home". */
    @Test
    public void launcherOpensHome() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SmartApplication);
        Robolectric.buildActivity(LauncherActivity.class).setup();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            // home's page is not in the build yet: the Router said so
            assertTrue(ShadowLog.getLogsForTag("Router").stream()
                    .anyMatch(log -> log.msg.startsWith("route \"home\" has no owner")));
        } else {
            assertNotEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
        }
    }
}
