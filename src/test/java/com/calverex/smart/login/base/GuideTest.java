/*
 * Boots the app with no user. The launcher must first start FamilyHomeActivity. Building that
 * activity from the launcher's intent and idling the looper must then put GuideActivity somewhere
 * in the app's queue of started intents. The test skips any intents ahead of it, builds the guide
 * and checks that it has a password-login button.
 */
package com.calverex.smart.login.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.calverex.smart.hometab.activity.FamilyHomeActivity;
import com.calverex.smart.login.R;
import com.calverex.smart.login.base.activity.GuideActivity;
import com.example.smarthome.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** With no one logged in, the started app ends on the login or register chooser. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {
    @Test
    public void bootWithoutUserOpensChooser() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(LauncherActivity.class).setup();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(FamilyHomeActivity.class.getName(), home.getComponent().getClassName());
        // Building home from the launcher's own intent is what leads to the chooser being started
        // in this test.
        Robolectric.buildActivity(FamilyHomeActivity.class, home).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        // Other started activities may come first; the loop discards them until GuideActivity
        // turns up, or ends on null when the queue runs out, which the assertion then reports.
        while (next != null && !GuideActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("route login_registerstyle1 was not opened", next);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        assertNotNull(guide.findViewById(R.id.btn_password_login));
    }
}
