/*
 * Walks the camera's network pages in order: the information page, the Wi-Fi list, the password
 * page and the linking page. Each page is built from the intent the previous one started. The
 * phone's Wi-Fi scan results are set on the shadow WifiManager before any page opens, and
 * StandInWifi reports which network the camera ends up on. The second test opens the linking page
 * directly with a network that is not in the scan and checks that the camera stays where it was.
 */
package com.calverex.smart.camera.wifiswitch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInDevice;
import com.calverex.smart.standin.StandInWifi;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

/** The camera's network pages (opened by intent: no line of the tree opens the first one) on the stand-in camera. */
@RunWith(RobolectricTestRunner.class)
public class DeviceMessageActivityTest {

    private static void idle() {
        // Runs the main looper one second ahead, so delayed posts made while a page is created run
        // before it is inspected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static <T extends Activity> T open(Class<T> page, Intent intent) {
        // setup drives the activity to resumed; the intent's extras carry the camera id and, for
        // later pages, the chosen network.
        T activity = Robolectric.buildActivity(page, intent).setup().get();
        idle();
        return activity;
    }

    /** The phone's Wi-Fi scan, which the stand-in camera beside it sees too. */
    private static void networksInRange(String... names) {
        // Each name becomes a ScanResult with a strong level of -40 dBm, and anything that reads
        // the scan results later gets them in the order given.
        ScanResult[] found = new ScanResult[names.length];
        for (int i = 0; i < names.length; i++) {
            found[i] = new ScanResult();
            found[i].SSID = names[i];
            found[i].level = -40;
        }
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Arrays.asList(found));
    }

    /**
     * The camera's network page shows its signal; its switch row lists the networks the camera finds and
     * "Add a network"; a chosen one with its password is joined, and the pages report it back.
     */
    @Test
    public void switchesTheCameraToAChosenNetwork() {
        DeviceBean camera = TestSession.signInWithDevice("wifiswitch@example.com", StandInDevice.Kind.CAMERA);
        // The scan is set before the information page opens, so the list built later already sees
        // both networks.
        networksInRange("Garden", "Attic");
        DeviceMessageActivity info = open(DeviceMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeviceMessageActivity.class).putExtra("extra_camera_uuid", camera.getDevId()));
        assertNotNull(TestSession.findText(info.findViewById(android.R.id.content), "100%"));

        info.findViewById(R.id.camera_device_switch_wifi).performClick();
        Intent next = shadowOf(info).getNextStartedActivity();
        WifiSwitchActivity list = open(WifiSwitchActivity.class, next);
        RecyclerView rows = list.findViewById(R.id.camera_wifi_list);
        // 3 rows = the two scanned networks plus the "Add a network" row.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertNotNull(TestSession.findText(rows, list.getString(R.string.camera_wifi_add_network)));

        ((View) TestSession.findText(rows, "Garden").getParent()).performClick();
        ConnectNetworkActivity connect = open(ConnectNetworkActivity.class, shadowOf(list).getNextStartedActivity());
        ((android.widget.EditText) connect.findViewById(R.id.camera_connect_password)).setText("secret123");
        connect.findViewById(R.id.camera_connect_next).performClick();
        Intent linkingIntent = shadowOf(connect).getNextStartedActivity();
        // The chosen SSID travels to the linking page in the "name" extra.
        assertEquals("Garden", linkingIntent.getStringExtra("name"));

        WifiLinkingActivity linking = open(WifiLinkingActivity.class, linkingIntent);
        // The linking page finishes by itself once the join succeeds, with result code 100.
        assertTrue(linking.isFinishing());
        assertEquals(100, shadowOf(linking).getResultCode());
        assertEquals("Garden", StandInWifi.current(camera.getDevId()).ssid);
    }

    /** A network the camera can't reach: it stays on its network and the page says so. */
    @Test
    public void aNetworkOutOfReachLeavesTheCameraOnItsNetwork() {
        DeviceBean camera = TestSession.signInWithDevice("wifiswitch-far@example.com", StandInDevice.Kind.CAMERA);
        networksInRange("Garden");
        // The SSID is captured before linking so the check at the end can show it did not change.
        String before = StandInWifi.current(camera.getDevId()).ssid;
        WifiLinkingActivity linking = open(WifiLinkingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WifiLinkingActivity.class)
                        .putExtra("extra_camera_uuid", camera.getDevId()).putExtra("name", "Faraway").putExtra("password", "secret123"));
        // On failure the page stays open and shows a dialog instead of finishing.
        assertFalse(linking.isFinishing());
        assertNotNull(TestSession.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), linking.getString(R.string.camera_wifi_back_title)));
        assertEquals(before, StandInWifi.current(camera.getDevId()).ssid);
    }
}
