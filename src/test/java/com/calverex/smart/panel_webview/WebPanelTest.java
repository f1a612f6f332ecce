/*
 * Tests the web panel route panel_h5 through Router. The "Uri" extra names the page to load and
 * the "devId" extra names the device. The first test checks that the WebView loads the given
 * address and that the toolbar's "more" action starts the device info page with the device id. The
 * second gives a file address outside the app's cache, with no device at all, and checks that the
 * WebView loaded nothing. In both tests the routed intent is built into the activity by hand.
 */
package com.calverex.smart.panel_webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.device.info.activity.DevInfoActivity;
import com.calverex.smart.panel_webview.activity.SmartDeviceActivity;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.example.smarthome.TestSession;

import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class WebPanelTest {

    /**
     * Route panel_h5 shows a device's web panel page, and its "more" menu opens the device's
     * details.
     */
    @Test
    public void webPanelLoadsThePageAndOpensTheDetails() {
        DeviceBean light = TestSession.signInWithDevice("web@example.com", StandInDevice.Kind.LIGHT);

        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("Uri", "https://panel.example.com/light.html");
        extras.putString("devId", light.getDevId());
        // Router.open only records the start, and the next line reads the recorded intent to check
        // its target class.
        Router.open(screen, "panel_h5", extras);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SmartDeviceActivity.class.getName(), next.getComponent().getClassName());

        SmartDeviceActivity page = Robolectric.buildActivity(SmartDeviceActivity.class, next).setup().get();
        // The WebView shadow's getLastLoadedUrl gives the last address passed to loadUrl.
        assertEquals("https://panel.example.com/light.html", shadowOf(page.getWebView()).getLastLoadedUrl());

        // performIdentifierAction runs the menu item's action as a tap would, with no flags (0).
        page.getToolBar().getMenu().performIdentifierAction(com.example.smarthome.R.id.panel_web_more, 0);
        Intent details = shadowOf(page).getNextStartedActivity();
        assertEquals(DevInfoActivity.class.getName(), details.getComponent().getClassName());
        // The device info page takes the id under the extra "intent_devid", which is not the
        // "devId" key the route used.
        assertEquals(light.getDevId(), details.getStringExtra("intent_devid"));
    }

    /** A file page outside the app's cache is not loaded. */
    @Test
    public void filePageOutsideTheCacheIsRefused() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        // This address points into external storage, not under the app's cache directory.
        extras.putString("Uri", "file:///sdcard/Download/panel.html");
        Router.open(screen, "panel_h5", extras);
        SmartDeviceActivity page = Robolectric.buildActivity(SmartDeviceActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();

        // Null here means no address was ever passed to loadUrl on the page's WebView.
        assertNull(shadowOf(page.getWebView()).getLastLoadedUrl());
    }
}
