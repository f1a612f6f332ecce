/*
 * Robolectric end-to-end tests of adding devices. Each test opens the add-device home through
 * Router, lets the scan find devices held by StandInCloud, and then drives ActivatorActivity,
 * InputWifiActivity, DeviceGuideActivity or DeviceCameraConfigActivity by clicks. It ends by
 * counting the devices StandInCloud holds for the signed-in home. onHomeWifi sets the phone's
 * connection, rebinds the Wifi singleton and stores the kept password, so it must run before
 * openAddDevice. Every click that posts work is followed by idling the main looper, and results
 * that arrive later are polled with TestSession.waitFor.
 */
package com.calverex.smart.activator.home.entrance.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil;
import com.calverex.smart.device.net.ui.wifiutil.Wifi;
import com.calverex.smart.activator.activation.ui.activity.ActivatorActivity;
import com.calverex.smart.activator.device.guide.ui.activity.DeviceCameraConfigActivity;
import com.calverex.smart.activator.device.guide.ui.activity.DeviceGuideActivity;
import com.calverex.smart.activator.input.wifi.activity.InputWifiActivity;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import unnamed.Router;

/** The add-device home (route config_device): its auto scan lists the stand-in devices in pairing range. */
@RunWith(RobolectricTestRunner.class)
public class ActivatorHomeActivityTest {

    /** The phone is on the home Wi-Fi, whose password was entered before (an earlier pairing). */
    private static void onHomeWifi(String ssid, String password) {
        Context app = RuntimeEnvironment.getApplication();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi is switched on as well as connected.
        wm.setWifiEnabled(true);
        shadowOf(wm).setConnectionInfo(info);
        // Wifi keeps the first Application of the process (and its WifiManager); each test runs its own.
        ReflectionHelpers.setField(Wifi.INSTANCE, "application", null);
        // init must follow the reset just above, so Wifi binds to this test's Application.
        Wifi.INSTANCE.init((Application) app);
        // The key is THING_WIFI_PASSWD followed by the SSID, for example THING_WIFI_PASSWD then
        // HomeNet. Passing an empty password means none is kept, and in
        // firstPairingAsksForTheWifiPassword Next then opens the Wi-Fi page instead of pairing.
        ThingSecurityPreferenceGlobalUtil.set("THING_WIFI_PASSWD" + ssid, password);
    }

    /**
     * Opens the route from a plain host Activity, then builds ActivatorHomeActivity from the
     * intent the router started, so the page gets whatever extras the router adds. The assert
     * fails early if the route leads to another screen.
     */
    private static ActivatorHomeActivity openAddDevice() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(screen, "config_device", null);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivatorHomeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ActivatorHomeActivity.class, intent).setup().get();
    }

    /**
     * On the home Wi-Fi, the scan finds the stand-in Wi-Fi devices not yet in a home and the page lists them;
     * adding them opens the pairing page, which pairs them into the home.
     */
    @Test
    public void foundDevicesArePairedIntoTheHome() throws Exception {
        // Sign-in binds one SENSOR to the new home. The found LIGHT and PLUG then bring the count
        // to 3, and devicesGoneFromRangeFailToPair shows the home starts at 1.
        DeviceBean sensor = TestSession.signInWithDevice("addhome@example.com", StandInDevice.Kind.SENSOR);
        onHomeWifi("HomeNet", "wifi-secret");
        ActivatorHomeActivity page = openAddDevice();
        View root = page.getWindow().getDecorView();
        // The EZ search hears the devices a moment after the scan starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Polls until the LIGHT's name shows; the PLUG is then asserted present without waiting
        // again.
        TestSession.waitFor(() -> TestSession.findText(root, StandInDevice.Kind.LIGHT.defaultName) != null);
        assertNotNull(TestSession.findText(root, StandInDevice.Kind.PLUG.defaultName));

        // The add button is found by its text, R.string.activator_home_add_found, not by an id.
        TestSession.findText(root, page.getString(R.string.activator_home_add_found)).performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(ActivatorActivity.class.getName(), intent.getComponent().getClassName());
        ActivatorActivity pairing = Robolectric.buildActivity(ActivatorActivity.class, intent).setup().get();
        // With a password kept by onHomeWifi, Next goes straight to pairing. Compare
        // firstPairingAsksForTheWifiPassword, where it opens InputWifiActivity.
        pairing.findViewById(R.id.activator_list_next).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The wait ends when the home holds 3 devices: the SENSOR from sign-in plus the two found.
        TestSession.waitFor(() -> StandInCloud.get().devices(sensor.getHomeId()).size() == 3);
        assertEquals(3, StandInCloud.get().devices(sensor.getHomeId()).size());
        View pairingRoot = pairing.getWindow().getDecorView();
        assertNotNull(TestSession.findText(pairingRoot, pairing.getString(R.string.activator_done)));
    }

    /**
     * Three devices pair in a grid of three columns: each tile shows its device's whole name, broken between words
     * only, and its state on a line.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void runPageTilesShowWholeNamesAndStates() throws Exception {
        // NATIVE graphics mode gives real text layout, so getLineCount and the line bounds below
        // reflect the actual wrapping. Starting with a CAMERA and waiting for 4 devices means
        // three are found and paired: 1 + 3 = 4.
        DeviceBean camera = TestSession.signInWithDevice("pairgrid@example.com", StandInDevice.Kind.CAMERA);
        onHomeWifi("HomeNet", "wifi-secret");
        ActivatorHomeActivity page = openAddDevice();
        View root = page.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestSession.waitFor(() -> TestSession.findText(root, StandInDevice.Kind.SENSOR.defaultName) != null);

        TestSession.findText(root, page.getString(R.string.activator_home_add_found)).performClick();
        ActivatorActivity pairing = Robolectric.buildActivity(ActivatorActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        pairing.findViewById(R.id.activator_list_next).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestSession.waitFor(() -> StandInCloud.get().devices(camera.getHomeId()).size() == 4);
        // One more second of looper time lets the tiles show their final state after the cloud
        // count is reached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView grid = pairing.findViewById(R.id.rv_devices);
        // One tile per paired device, and all three are laid out.
        assertEquals(3, grid.getChildCount());
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.activator_item_name);
            StringBuilder lines = new StringBuilder();
            // Each layout line is cut out of the text by its start and end offsets, trimmed, and
            // joined with single spaces. The join equals the name only if every break fell at a
            // space. For example, "Smart Plug" broken into "Smart " and "Plug" joins back to
            // "Smart Plug", but "Sma" and "rt Plug" join to "Sma rt Plug" and fail the assert.
            for (int line = 0; line < name.getLineCount(); line++) {
                lines.append(' ').append(name.getText().subSequence(name.getLayout().getLineStart(line), name.getLayout().getLineEnd(line)).toString().trim());
            }
            assertEquals(name.getText().toString(), lines.toString().trim());
            TextView state = grid.getChildAt(i).findViewById(R.id.activator_item_state);
            assertEquals(pairing.getString(R.string.activator_state_complete), state.getText().toString());
            // The state must fit on a single line.
            assertEquals(1, state.getLineCount());
        }
    }

    /**
     * A first pairing, with no Wi-Fi password kept: the scan still finds the devices, and Next asks for the
     * password on the Wi-Fi page (a short one keeps its OK off), then pairs them into the home.
     */
    @Test
    public void firstPairingAsksForTheWifiPassword() throws Exception {
        DeviceBean sensor = TestSession.signInWithDevice("firstpair@example.com", StandInDevice.Kind.SENSOR);
        // An empty password means none is kept for HomeNet.
        onHomeWifi("HomeNet", "");
        ActivatorHomeActivity page = openAddDevice();
        View root = page.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestSession.waitFor(() -> TestSession.findText(root, StandInDevice.Kind.LIGHT.defaultName) != null);

        TestSession.findText(root, page.getString(R.string.activator_home_add_found)).performClick();
        ActivatorActivity pairing = Robolectric.buildActivity(ActivatorActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        pairing.findViewById(R.id.activator_list_next).performClick();
        // Next now starts InputWifiActivity instead of pairing, and the intent can be read without
        // idling.
        Intent ask = shadowOf(pairing).getNextStartedActivity();
        assertEquals(InputWifiActivity.class.getName(), ask.getComponent().getClassName());
        InputWifiActivity wifiPage = Robolectric.buildActivity(InputWifiActivity.class, ask).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) wifiPage.findViewById(R.id.et_password)).setText("short");
        // "short" has five characters, fewer than the eight WPA needs, so confirm stays off.
        // "wifi-secret" has eleven, so it passes.
        assertFalse(wifiPage.findViewById(R.id.input_wifi_confirm).isEnabled());
        ((EditText) wifiPage.findViewById(R.id.et_password)).setText("wifi-secret");
        // Confirming sends the password back to the pairing run, which adds the LIGHT and PLUG and
        // brings the home to 3.
        wifiPage.findViewById(R.id.input_wifi_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestSession.waitFor(() -> StandInCloud.get().devices(sensor.getHomeId()).size() == 3);
        assertEquals(3, StandInCloud.get().devices(sensor.getHomeId()).size());
    }

    /** Devices found by the scan but gone from pairing range meanwhile: each pairing fails at its time and the page says so. */
    @Test
    public void devicesGoneFromRangeFailToPair() throws Exception {
        DeviceBean sensor = TestSession.signInWithDevice("addgone@example.com", StandInDevice.Kind.SENSOR);
        onHomeWifi("HomeNet", "wifi-secret");
        ActivatorHomeActivity page = openAddDevice();
        View root = page.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestSession.waitFor(() -> TestSession.findText(root, StandInDevice.Kind.LIGHT.defaultName) != null);
        // Another home pairs both devices first.
        long other = StandInCloud.get().createHome("Elsewhere", 0, 0, "", Collections.singletonList("Hall")).getHomeId();
        // Binding the PLUG and LIGHT to the other home leaves them listed on the page but unable
        // to pair into this one.
        StandInCloud.get().bindDevice(other, StandInDevice.Kind.PLUG);
        StandInCloud.get().bindDevice(other, StandInDevice.Kind.LIGHT);

        TestSession.findText(root, page.getString(R.string.activator_home_add_found)).performClick();
        ActivatorActivity pairing = Robolectric.buildActivity(ActivatorActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        pairing.findViewById(R.id.activator_list_next).performClick();
        // 101 seconds of looper time are run so that every pairing's time runs out inside this one
        // idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(101));
        View pairingRoot = pairing.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.findText(pairingRoot, pairing.getString(R.string.activator_done)) != null);
        // findText returns the first match, so this only proves that at least one tile shows the
        // failed state.
        assertNotNull(TestSession.findText(pairingRoot, pairing.getString(R.string.activator_state_failed)));
        // Only the SENSOR from sign-in remains, so neither found device was added.
        assertEquals(1, StandInCloud.get().devices(sensor.getHomeId()).size());
    }

    /**
     * Adding by hand: the camera's category opens its pairing guide; the Wi-Fi entered there and the reset
     * page's Next open the camera's QR code page, which the camera in range reads and joins the home.
     */
    @Test
    public void manualCameraCategoryPairsTheCameraByItsQrCode() throws Exception {
        DeviceBean sensor = TestSession.signInWithDevice("addcam@example.com", StandInDevice.Kind.SENSOR);
        // No kept password, so the guide's Wi-Fi form has to be filled in by hand.
        onHomeWifi("HomeNet", "");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivatorHomeActivity page = openAddDevice();
        View root = page.getWindow().getDecorView();
        // There is no idleFor here: the wait polls until the category list shows the CAMERA's
        // name.
        TestSession.waitFor(() -> TestSession.findText(root, StandInDevice.Kind.CAMERA.defaultName) != null);

        TestSession.findText(root, StandInDevice.Kind.CAMERA.defaultName).performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(DeviceGuideActivity.class.getName(), intent.getComponent().getClassName());
        DeviceGuideActivity guide = Robolectric.buildActivity(DeviceGuideActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) guide.findViewById(R.id.et_password)).setText("wifi-secret");
        guide.findViewById(R.id.guide_wifi_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is the Wi-Fi check. Its confirm moves the guide on to the reset step,
        // whose Next is clicked below.
        ShadowDialog.getLatestDialog().findViewById(R.id.check_wifi_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(R.id.guide_reset_full_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        intent = shadowOf(guide).getNextStartedActivity();
        assertEquals(DeviceCameraConfigActivity.class.getName(), intent.getComponent().getClassName());
        // Only setup is needed: building the camera config page and two seconds of idling let the
        // CAMERA join.
        Robolectric.buildActivity(DeviceCameraConfigActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // camera is OR-ed over every device in the home, so it becomes true if any one of them is
        // a CAMERA, whatever the order or count.
        boolean camera = false;
        for (DeviceBean d : StandInCloud.get().devices(sensor.getHomeId())) {
            camera |= StandInCloud.get().kindOf(d.getDevId()) == StandInDevice.Kind.CAMERA;
        }
        assertTrue(camera);
    }
}
