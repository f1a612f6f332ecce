/*
 * Robolectric tests of DeviceGuideActivity's Wi-Fi form, from the phone's connection through the
 * confirm dialogs to the intent for SearchResultActivity. openOnWifi puts the connection on the
 * shadow WifiManager before the activity is built. Each test clicks confirm and then idles the
 * main looper so the posted dialog work runs. It then checks either the latest dialog or the next
 * started intent.
 */
package com.calverex.smart.activator.device.guide.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.calverex.smart.activator.device.guide.ui.activity.DeviceGuideActivity;
import com.calverex.smart.activator.device.guide.ui.dialog.CheckWifiInfoDialog;
import com.calverex.smart.activator.search.result.ui.SearchResultActivity;
import com.calverex.smart.activator.ui.kit.viewutil.WifiChooseAndInputPasswordView;
import com.calverex.smart.widget.common.dialog.ThingCommonDialog;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import unnamed.ConnectionMode;

/** The device guide's Wi-Fi page: the home Wi-Fi entered and checked goes on to the pairing run. */
@RunWith(RobolectricTestRunner.class)
public class WifiInputFragmentTest {

    /**
     * Sets the shadow connection before buildActivity, so the SSID is already in place when the
     * page first reads it. COMPLETED marks the link as connected. linkMode goes in as config_mode
     * and the fixed pid-multi as config_pid, and the pairing intent is later checked to still
     * carry that pid.
     */
    private static DeviceGuideActivity openOnWifi(String ssid, int linkMode) {
        Context app = RuntimeEnvironment.getApplication();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        Intent intent = new Intent(app, DeviceGuideActivity.class)
                .putExtra("config_mode", linkMode)
                .putExtra("config_pid", "pid-multi");
        DeviceGuideActivity page = Robolectric.buildActivity(DeviceGuideActivity.class, intent).setup().get();
        // Runs the work the page posts during setup, so the views are filled in before the caller
        // looks at them.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** The phone's Wi-Fi and a typed password, checked and confirmed, open the pairing run with them. */
    @Test
    public void confirmedWifiGoesOnToPairing() {
        TestSession.signIn("guidewifi@example.com");
        DeviceGuideActivity page = openOnWifi("HomeNet", ConnectionMode.REPLACE_PID_MULTI_MODE.getType());
        WifiChooseAndInputPasswordView form = page.findViewById(R.id.guide_wifi_form);
        // The form already holds the phone's SSID from openOnWifi, with nothing typed.
        assertEquals("HomeNet", form.getSsid());
        form.setPassword("pw123456");
        page.findViewById(R.id.guide_wifi_confirm).performClick();
        // The check dialog is shown through the main looper, so it exists only after this idle.
        shadowOf(Looper.getMainLooper()).idle();

        // The Wi-Fi check dialog shows the network and password; its confirm goes on.
        Dialog check = ShadowDialog.getLatestDialog();
        assertTrue(check.isShowing());
        check.findViewById(R.id.check_wifi_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // getNextStartedActivity takes the oldest started intent off the shadow's queue, or
        // returns null if none was started.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("HomeNet", next.getStringExtra("config_ssid"));
        assertEquals("pw123456", next.getStringExtra("config_pass"));
        // config_pid is carried through from the intent built in openOnWifi.
        assertEquals("pid-multi", next.getStringExtra("config_pid"));
    }

    /** A network name with a trailing space is not taken as it is: the page asks first, and nothing opens. */
    @Test
    public void nameWithTrailingSpaceIsQueried() {
        TestSession.signIn("guidewifi2@example.com");
        DeviceGuideActivity page = openOnWifi("HomeNet", ConnectionMode.REPLACE_PID_MULTI_MODE.getType());
        WifiChooseAndInputPasswordView form = page.findViewById(R.id.guide_wifi_form);
        // The only change from the phone's SSID is the trailing space.
        form.setSsid("HomeNet ");
        form.setPassword("pw123456");
        page.findViewById(R.id.guide_wifi_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked.isShowing());
        // The dialog is not the CheckWifiInfoDialog seen on the normal path, and no activity has
        // started, so the flow stopped here.
        assertFalse(asked instanceof CheckWifiInfoDialog);
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }

    /** An empty password asks whether the router has none; its confirm goes on to the pairing run. */
    @Test
    public void emptyPasswordConfirmedAtTheRouterTipGoesOn() {
        TestSession.signIn("guidewifi3@example.com");
        DeviceGuideActivity page = openOnWifi("HomeNet", ConnectionMode.REPLACE_PID_MULTI_MODE.getType());
        // No password is typed, so confirm runs with an empty one.
        page.findViewById(R.id.guide_wifi_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog tip = ShadowDialog.getLatestDialog();
        // The positive button is found by its view tag ThingCommonDialog.BUTTON_POSITIVE on the
        // dialog's decor view, not by an id.
        tip.getWindow().getDecorView().findViewWithTag(ThingCommonDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        // The pairing run gets an empty string as the password, not null.
        assertEquals("", next.getStringExtra("config_pass"));
    }
}
