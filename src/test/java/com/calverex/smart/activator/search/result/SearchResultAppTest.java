package com.calverex.smart.activator.search.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit;
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean;
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanFailureBean;
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean;
import com.calverex.smart.activator.core.kit.callback.ThingActivatorScanCallback;
import com.calverex.smart.activator.search.result.room.SubDeviceSelectRoomActivity;
import com.calverex.smart.activator.search.result.ui.SearchResultActivity;
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil;
import com.calverex.smart.device.net.ui.wifiutil.Wifi;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import unnamed.ActivatorDeviceType;
import unnamed.ActivatorScanBuilder;
import unnamed.Router;

/** Route activator-search-result: the devices a scan found are listed and paired, into the room chosen first. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultAppTest {

    @Test
    public void foundDeviceIsPairedIntoTheChosenRoom() throws Exception {
        TestSession.signIn("searchresult@example.com");
        // Two rooms make the choice of Hall observable. The pre-bound sensor means a successful
        // pairing moves the home from one device to two.
        HomeBean home = StandInCloud.get().createHome("Lakeside", 0, 0, "", Arrays.asList("Kitchen", "Hall"));
        StandInCloud.get().bindDevice(home.getHomeId(), StandInDevice.Kind.SENSOR);
        TestSession.announceLogin();
        Context app = RuntimeEnvironment.getApplication();
        // Fakes a Wi-Fi connection to HomeNet whose supplicant state is COMPLETED and installs it
        // as the WifiManager's connection info.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        ReflectionHelpers.setField(Wifi.INSTANCE, "application", null);
        // The key is the prefix joined directly to the SSID, so the password is stored under
        // THING_WIFI_PASSWDHomeNet.
        ThingSecurityPreferenceGlobalUtil.set("THING_WIFI_PASSWD" + "HomeNet", "wifi-secret");

        // The kit's EZ search hears the stand-in devices in pairing range (the plug and the light).
        String token = StandInCloud.get().newPairingToken(home.getHomeId());
        // Only onDeviceFind records anything. Updates, losses, failures and the finish callback
        // are ignored.
        List<ThingActivatorScanDeviceBean> found = new ArrayList<>();
        // Scans EZ devices only, with the faked SSID and this home's token, and stops after 5000
        // ms.
        ThingActivatorCoreKit.INSTANCE.getScanDeviceManager().startScan(new ActivatorScanBuilder().setContext(app)
                .setScanTypeList(Collections.singletonList(ActivatorDeviceType.EZ)).setSsid("HomeNet").setToken(token)
                .setMillisTimeout(5000L), new ThingActivatorScanCallback() {
            public void onScanFinish() { }
            public void onDeviceUpdate(ThingActivatorScanDeviceBean deviceBean) { }
            public void onDeviceLost(ThingActivatorScanDeviceBean deviceBean) { }
            public void onDeviceFind(ThingActivatorScanDeviceBean deviceBean) { found.add(deviceBean); }
            public void onScanFailure(ThingActivatorScanFailureBean failureBean) { }
        });
        // Six seconds of fake time runs one second past the scan's 5000 ms timeout, so every find
        // callback has fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(2, found.size());

        Bundle extras = new Bundle();
        extras.putSerializable("scan_device_list", new ArrayList<>(found));
        extras.putString("config_token", token);
        // With this flag set the route opens the room picker first, which the next assertion
        // checks.
        extras.putBoolean("is_sub_devices_support_room", true);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(screen, "activator-search-result", extras);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(SubDeviceSelectRoomActivity.class.getName(), intent.getComponent().getClassName());
        SubDeviceSelectRoomActivity rooms = Robolectric.buildActivity(SubDeviceSelectRoomActivity.class, intent).setup().get();
        View roomsRoot = rooms.getWindow().getDecorView();
        // The room list loads asynchronously, so the test polls until Hall appears before clicking
        // it.
        TestSession.waitFor(() -> TestSession.findText(roomsRoot, "Hall") != null);
        TestSession.findText(roomsRoot, "Hall").performClick();
        TestSession.findText(roomsRoot, rooms.getString(R.string.search_confirm_room)).performClick();

        // Confirming the room must start the result page, which gets the scanned devices and the
        // chosen room.
        intent = shadowOf(rooms).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        View root = results.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(TestSession.findText(root, StandInDevice.Kind.PLUG.defaultName));
        TestSession.findText(root, results.getString(R.string.add_device)).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Polls until the cloud holds two devices: the sensor plus one new device.
        TestSession.waitFor(() -> StandInCloud.get().devices(home.getHomeId()).size() == 2);
        // Idles again so the page's success update, queued after the cloud change, gets drawn.
        shadowOf(Looper.getMainLooper()).idle();
        DeviceBean paired = null;
        for (DeviceBean d : StandInCloud.get().devices(home.getHomeId())) {
            // The paired device is any device not named like the sensor. If several match, the
            // last one wins.
            if (!d.getName().equals(StandInDevice.Kind.SENSOR.defaultName)) paired = d;
        }
        assertNotNull(paired);
        assertEquals("Hall", StandInCloud.get().roomOfDevice(paired.getDevId()).getName());
        // The success title is formatted with 1, matching the single device the cloud gained.
        assertNotNull(TestSession.findText(root, String.format(results.getString(R.string.search_success_title), 1)));
    }

    /** A found device the cloud refuses (its limit) is listed failed with the cloud's reason, beside the one that can be added. */
    @Test
    public void limitedDeviceIsListedFailed() throws Exception {
        TestSession.signIn("searchlimit@example.com");
        // The beans are built directly, with a uuid, a name and a null third argument. No scan
        // runs in this test.
        ThingActivatorScanDeviceBean socket = new ThingActivatorScanDeviceBean("ez_socket", "Desk socket", null);
        ThingActivatorScanDeviceBean lamp = new ThingActivatorScanDeviceBean("ez_lamp", "Hall lamp", null);
        ThingDeviceActiveLimitBean limit = new ThingDeviceActiveLimitBean();
        // The limit entry points at the lamp by the same uuid and name as its scan bean.
        limit.setUuid("ez_lamp");
        limit.setName("Hall lamp");
        limit.setErrorCode(ThingDeviceActiveLimitBean.DEVICE_ALREADY_BIND);
        limit.setErrorMsg("Bound to another home");
        Bundle extras = new Bundle();
        extras.putSerializable("scan_device_list", new ArrayList<>(Arrays.asList(socket, lamp)));
        extras.putSerializable("limit_device_list", new ArrayList<>(Collections.singletonList(limit)));
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(screen, "activator-search-result", extras);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = results.getWindow().getDecorView();
        // The lamp's row shows the cloud's errorMsg, while the socket, which has no limit entry,
        // is offered with the add state.
        assertNotNull(TestSession.findText(root, "Bound to another home"));
        assertNotNull(TestSession.findText(root, "Desk socket"));
        assertNotNull(TestSession.findText(root, results.getString(R.string.search_state_add)));
    }
}
