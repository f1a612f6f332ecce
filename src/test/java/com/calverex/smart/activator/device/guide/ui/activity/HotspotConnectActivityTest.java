/*
 * Tests the hotspot step of AP pairing and the APN step that comes before it for a 4G gateway.
 * open starts the page through its Launcher with the home Wi-Fi, a token and a connection mode,
 * then builds it from the intent that was started. The test makes the phone look connected to the
 * device's hotspot by giving Robolectric's WifiManager an SSID made from the app label. A pause
 * and resume then makes the page look at the connection again. shown reads whichever step fragment
 * is in the page's container.
 */
package com.calverex.smart.activator.device.guide.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calverex.smart.activator.device.guide.ui.fragment.APNInfoInputFragment;
import com.calverex.smart.activator.device.guide.ui.fragment.HotspotConnectFragment;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.standin.StandInCloud;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Collections;

import unnamed.ConnectionMode;

/** AP pairing's hotspot page: on the device's hotspot, the phone hands the device the home Wi-Fi and the token. */
@RunWith(RobolectricTestRunner.class)
public class HotspotConnectActivityTest {

    private static ActivityController<HotspotConnectActivity> open(String token, int mode) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The intent is captured from the host's shadow and the page is built from it, so the
        // Wi-Fi, password, token and mode extras arrive just as the launcher set them.
        HotspotConnectActivity.Launcher.start(host, "HomeNet", "pw123456", token, null, null, mode, 0, false);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(HotspotConnectActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(HotspotConnectActivity.class, next).setup();
    }

    private static Fragment shown(HotspotConnectActivity page) {
        return page.getSupportFragmentManager().findFragmentById(R.id.activator_f_wrap);
    }

    /** Back from the Wi-Fi settings on the device's hotspot, the page pairs the stand-in device into the token's home. */
    @Test
    public void onTheDeviceHotspotThePagePairsTheDevice() throws Exception {
        TestSession.signIn("hotspot@example.com");
        HomeBean home = StandInCloud.get().createHome("Lakeside", 0, 0, "", Collections.singletonList("Kitchen"));
        String token = StandInCloud.get().newPairingToken(home.getHomeId());
        ActivityController<HotspotConnectActivity> controller = open(token, ConnectionMode.AP.getType());
        HotspotConnectActivity page = controller.get();
        assertTrue(shown(page) instanceof HotspotConnectFragment);

        Context app = RuntimeEnvironment.getApplication();
        WifiInfo hotspot = ShadowWifiInfo.newInstance();
        shadowOf(hotspot).setSSID(app.getApplicationInfo().loadLabel(app.getPackageManager()) + "-A1B2");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(hotspot);
        // Pausing and resuming acts as the user coming back from the Wi-Fi settings, so the page
        // checks the connection again now that the hotspot is set.
        controller.pause().resume();

        TextView status = page.findViewById(R.id.activator_hotspot_status);
        String found = app.getString(R.string.activator_hotspot_found);
        // Pairing finishes off the main thread, so the test waits for the status text to change
        // before it checks that the home has exactly one device.
        TestSession.waitFor(() -> found.contentEquals(status.getText()));
        assertEquals(found, status.getText().toString());
        assertEquals(1, StandInCloud.get().devices(home.getHomeId()).size());
        // The activity is taken through the rest of its lifecycle so that the pairing run it
        // started stops with it.
        controller.pause().stop().destroy();
    }

    /** A 4G gateway (ConnectionMode.THING_4G_GW) first asks for its APN settings, then goes on to the hotspot step. */
    @Test
    public void fourGGatewayAsksForTheApnFirst() {
        TestSession.signIn("hotspot4g@example.com");
        // In the 4G gateway mode the first fragment is the APN form; the token is never used
        // because the test stops at the hotspot step.
        HotspotConnectActivity page = open("tk-any", ConnectionMode.THING_4G_GW.getType()).get();
        assertTrue(shown(page) instanceof APNInfoInputFragment);
        ((EditText) page.findViewById(R.id.apn_input)).setText("internet");
        page.findViewById(R.id.apn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(page) instanceof HotspotConnectFragment);
    }
}
