/*
 * A single Robolectric test opens the monitoring service's agreement page by its route name with a
 * "service_url" extra, and checks that the page's WebView loaded exactly that address. The shadow
 * WebView records the last URL passed to it, so no network access takes place.
 */
package com.calverex.security.vas.setting.alarm_platform.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.LauncherActivity;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class AlarmPlatformServicePolicyActivityTest {

    /**
     * The route (the hosting page's agreement row for a monitoring service) shows the service's agreement page
     * at the address it is given.
     */
    @Test
    public void routeShowsTheAgreementPage() {
        TestSession.signInWithDevice("policy@example.com", StandInDevice.Kind.SENSOR);
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Clears earlier starts so nextPage takes the intent the router fires.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Bundle extras = new Bundle();
        extras.putString("service_url", "https://monitoring.example.com/agreement");
        // Opens the page by route name, so the route's mapping to
        // AlarmPlatformServicePolicyActivity is tested along with the page.
        Router.open(launcher, "AlarmPlatformServiceProtocolRouter", extras);
        AlarmPlatformServicePolicyActivity page = TestSession.nextPage(AlarmPlatformServicePolicyActivity.class);

        WebView web = page.findViewById(R.id.security_mc_web_view);
        assertNotNull(web);
        // The loaded URL must match the extra with no change.
        assertEquals("https://monitoring.example.com/agreement", shadowOf(web).getLastLoadedUrl());
    }
}
