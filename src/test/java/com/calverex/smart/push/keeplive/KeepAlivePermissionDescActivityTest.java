/*
 * Follows the keep-alive permission page from its route to the battery-optimization check. A plain
 * Activity serves as the starting screen, so the router's start is recorded on that activity's
 * shadow, and the deviceId extra must pass through unchanged. The page's list is laid out by hand
 * so both rows exist, and the second row's views are read by resource id. The PowerManager shadow
 * is then marked exempt, the activity is paused and resumed, and TestSession.waitFor polls the
 * row, laying the list out again on each check.
 */
package com.calverex.smart.push.keeplive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.push.keep_alive.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class KeepAlivePermissionDescActivityTest {

    /**
     * Route KeepAliveAppAction (action gotoPermission) opens the page, which lists the phone's checks;
     * battery optimization, still on, opens its settings page when tapped, and once the app is exempt
     * the page shows the check as done when it comes back.
     */
    @Test
    public void routeOpensThePageAndABatteryCheckOpensItsSettings() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        TestSession.signIn("keepalive@example.com");
        // The router is given this activity as context, so the started intent is read from
        // shadowOf(screen) rather than from the application.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("action", "gotoPermission");
        extras.putString("deviceId", "dev1");
        Router.open(screen, "KeepAliveAppAction", extras);
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(KeepAlivePermissionDescActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("dev1", page.getStringExtra("deviceId"));

        ActivityController<KeepAlivePermissionDescActivity> controller =
                Robolectric.buildActivity(KeepAlivePermissionDescActivity.class, page).setup();
        KeepAlivePermissionDescActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.idResF);
        // measure(0, 0) passes UNSPECIFIED specs of size 0, and the layout at 1000 by 2000 then
        // binds both rows so getChildAt can reach them.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        View battery = list.getChildAt(1);
        assertEquals(app.getString(R.string.stringResC),
                ((TextView) battery.findViewById(R.id.idResC)).getText().toString());
        // While optimization still applies to the app, the idResE view of the battery row is not
        // activated.
        assertFalse(battery.findViewById(R.id.idResE).isActivated());

        battery.findViewById(R.id.idResD).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The page starts the settings request itself, so the intent is read from the activity's
        // shadow.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertNotNull(settings);
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, settings.getAction());

        // Marks the app's own package as exempt, which is the state the page should find when it
        // checks again.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(app.getPackageName(), true);
        // Pausing and resuming gives the page the point at which it rereads the battery state.
        controller.pause().resume();
        TestSession.waitFor(() -> {
            // The list is measured and laid out again inside the condition so each check reads a
            // row rebound after the resume.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            return list.getChildAt(1).findViewById(R.id.idResE).isActivated();
        });
        assertTrue(list.getChildAt(1).findViewById(R.id.idResE).isActivated());
    }
}
