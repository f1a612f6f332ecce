/*
 * Robolectric tests of InputWifiActivity. The page is reached either from SearchResultActivity's
 * Add after an EZ scan against StandInCloud, or directly through WifiInputSdk.showInputWifiDialog.
 * Each test clears Wifi.INSTANCE's application field and grants location before the page opens. It
 * then types into et_ssid and et_password and checks the confirm button, the text kept across the
 * lifecycle, or the devices paired into a home made in the test. addFoundDevice scans, routes the
 * results and clicks Add, leaving the started intent for the caller to read.
 */
package com.calverex.smart.activator.input.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit;
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean;
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanFailureBean;
import com.calverex.smart.activator.core.kit.callback.ThingActivatorScanCallback;
import com.calverex.smart.activator.input.wifi.activity.InputWifiActivity;
import com.calverex.smart.activator.input.wifi.inter.InputWifiCallback;
import com.calverex.smart.activator.search.result.ui.SearchResultActivity;
import com.calverex.smart.device.net.ui.wifiutil.Wifi;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import unnamed.ActivatorDeviceType;
import unnamed.ActivatorScanBuilder;
import unnamed.InputClickType;
import unnamed.Router;
import unnamed.WifiInputSdk;

/** The Wi-Fi input page: a found device's Add without a known Wi-Fi password asks for it there, then pairs. */
@RunWith(RobolectricTestRunner.class)
public class InputWifiPageTest {

    /**
     * The phone is on HomeNet with no password kept; the single PLUG found must land in the new
     * home once the password is typed.
     */
    @Test
    public void passwordEnteredOnThePagePairsTheDevice() throws Exception {
        TestSession.signIn("inputwifi@example.com");
        // The home is made after sign-in and announced before the scan. Its id is used for both
        // the pairing token and the final count.
        HomeBean home = StandInCloud.get().createHome("Lakeside", 0, 0, "", Collections.singletonList("Kitchen"));
        TestSession.announceLogin();
        Application app = RuntimeEnvironment.getApplication();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        // Clears the Wifi singleton's application so it is not bound to an earlier test's
        // Application.
        ReflectionHelpers.setField(Wifi.INSTANCE, "application", null);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        // HomeNet is the scan's SSID and matches the phone's connection.
        SearchResultActivity results = addFoundDevice(app, home, "HomeNet");

        // No password is kept for HomeNet: the input page opens on the phone's network.
        Intent intent = shadowOf(results).getNextStartedActivity();
        assertEquals(InputWifiActivity.class.getName(), intent.getComponent().getClassName());
        InputWifiActivity page = Robolectric.buildActivity(InputWifiActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = page.getWindow().getDecorView();
        assertEquals("HomeNet", ((EditText) root.findViewById(R.id.et_ssid)).getText().toString());
        View confirm = root.findViewById(R.id.input_wifi_confirm);
        // The phone's own network takes a password of WPA length only.
        ((EditText) root.findViewById(R.id.et_password)).setText("short");
        // "short" (five characters) leaves confirm off, and "wifi-secret" (eleven) turns it on.
        // The check runs as the text changes, with no extra click.
        assertFalse(confirm.isEnabled());
        ((EditText) root.findViewById(R.id.et_password)).setText("wifi-secret");
        assertTrue(confirm.isEnabled());
        confirm.performClick();

        // The page finishes right on the click, before any idling, and pairing goes on after it
        // closes.
        assertTrue(page.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestSession.waitFor(() -> StandInCloud.get().devices(home.getHomeId()).size() == 1);
        // Only one device was found, so index 0 is the device just paired, named as a PLUG.
        assertEquals(StandInDevice.Kind.PLUG.defaultName, StandInCloud.get().devices(home.getHomeId()).get(0).getName());
    }

    /** A password typed on the page stays when the user leaves the app for a moment and comes back. */
    @Test
    public void typedPasswordStaysAfterLeavingBriefly() {
        TestSession.signIn("inputwifiback@example.com");
        Application app = RuntimeEnvironment.getApplication();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        ReflectionHelpers.setField(Wifi.INSTANCE, "application", null);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Reset and then init, so Wifi binds to this test's Application before the page reads the
        // network.
        Wifi.INSTANCE.init(app);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The callback ignores its result, because only the page's own state is checked.
        WifiInputSdk.showInputWifiDialog(screen, new InputWifiCallback() {
            public void onInputResult(String ssid, String password, InputClickType clickType) { }
        });
        // The controller is kept, not just the activity, so the lifecycle can be driven
        // afterwards.
        ActivityController<InputWifiActivity> page = Robolectric.buildActivity(InputWifiActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        EditText password = page.get().findViewById(R.id.et_password);
        password.setText("wifi-secret");

        // Pause, stop, restart, start and resume are the calls made when the app goes to the
        // background and back. The same EditText reference is read afterwards, so the activity is
        // not recreated.
        page.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("wifi-secret", password.getText().toString());
    }

    /** An open network typed on the page with no password: the blank password is taken and the device pairs. */
    @Test
    public void openNetworkWithBlankPasswordPairsTheDevice() throws Exception {
        TestSession.signIn("inputwifiopen@example.com");
        HomeBean home = StandInCloud.get().createHome("Lakeside", 0, 0, "", Collections.singletonList("Kitchen"));
        TestSession.announceLogin();
        Application app = RuntimeEnvironment.getApplication();
        // No connection info is set, so the network name has to be typed on the page.
        ReflectionHelpers.setField(Wifi.INSTANCE, "application", null);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        SearchResultActivity results = addFoundDevice(app, home, "OpenNet");

        InputWifiActivity page = Robolectric.buildActivity(InputWifiActivity.class,
                shadowOf(results).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = page.getWindow().getDecorView();
        ((EditText) root.findViewById(R.id.et_ssid)).setText("OpenNet");
        // With the password empty, confirm opens a dialog. Its button is found by the text of
        // com.calverex.smart.activator.input.wifi.R.string.z.
        root.findViewById(R.id.input_wifi_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TestSession.findText(dialog, page.getString(com.calverex.smart.activator.input.wifi.R.string.z)).performClick();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The blank password is taken and the one found device pairs, so the home reaches 1.
        TestSession.waitFor(() -> StandInCloud.get().devices(home.getHomeId()).size() == 1);
        assertEquals(1, StandInCloud.get().devices(home.getHomeId()).size());
    }

    /** Scans for the devices in range with a pairing token of the home, opens the results and taps Add. */
    private static SearchResultActivity addFoundDevice(Application app, HomeBean home, String ssid) {
        // The token is made for this home, so devices paired with it land there.
        String token = StandInCloud.get().newPairingToken(home.getHomeId());
        List<ThingActivatorScanDeviceBean> found = new ArrayList<>();
        // EZ is the only scan type, and the 5000 ms timeout ends the scan inside the six seconds
        // idled below.
        ThingActivatorCoreKit.INSTANCE.getScanDeviceManager().startScan(new ActivatorScanBuilder().setContext(app)
                .setScanTypeList(Collections.singletonList(ActivatorDeviceType.EZ)).setSsid(ssid).setToken(token)
                .setMillisTimeout(5000L), new ThingActivatorScanCallback() {
            public void onScanFinish() { }
            public void onDeviceUpdate(ThingActivatorScanDeviceBean deviceBean) { }
            public void onDeviceLost(ThingActivatorScanDeviceBean deviceBean) { }
            // Only found devices are collected; updates, losses and failures are ignored.
            public void onDeviceFind(ThingActivatorScanDeviceBean deviceBean) { found.add(deviceBean); }
            public void onScanFailure(ThingActivatorScanFailureBean failureBean) { }
        });
        // Six seconds of looper time outlast the 5000 ms timeout, so found is complete when it is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        Bundle extras = new Bundle();
        // The devices are copied into a new ArrayList, which is Serializable, under
        // scan_device_list. The token goes along as config_token.
        extras.putSerializable("scan_device_list", new ArrayList<>(found));
        extras.putString("config_token", token);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(screen, "activator-search-result", extras);
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The caller reads the activity that this Add starts.
        TestSession.findText(results.getWindow().getDecorView(), results.getString(R.string.add_device)).performClick();
        return results;
    }
}
