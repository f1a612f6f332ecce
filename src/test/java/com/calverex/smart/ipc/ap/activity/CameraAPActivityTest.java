/*
 * Checks the camera's hotspot (AP) page in two ways. In the first, the settings page is opened for
 * a signed-in camera. The test finds the "AP mode" row with the row helper borrowed from
 * CameraMotionMonitorActivityTest, clicks it, and builds the page from the intent it started. It
 * then checks the SSID, enters a password, confirms the dialog, waits for the status title, and
 * finally reads dp 223 back from StandInCloud. In the second, the device is marked offline before
 * the page opens, which must bring up the retry dialog and hide the Wi-Fi info.
 */
package com.calverex.smart.ipc.ap.activity;

import static com.calverex.smart.ipc.panelmore.activity.CameraMotionMonitorActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.ipc.panelmore.activity.CameraSettingActivity;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The AP (hotspot) page, opened from the camera settings page's AP mode row. */
@RunWith(RobolectricTestRunner.class)
public class CameraAPActivityTest {

    /** The row opens the page with the camera's hotspot; a confirmed password turns it on on ipc_ap_mode. */
    @Test
    public void theSettingsRowOpensThePageAndTurnsTheHotspotOn() throws Exception {
        // Returns the camera's DeviceBean; its devId is the uuid extra every page here is opened
        // with.
        DeviceBean camera = TestSession.signInWithDevice("camap@example.com", StandInDevice.Kind.CAMERA);
        CameraSettingActivity settings = Robolectric.buildActivity(CameraSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CameraSettingActivity.class)
                        .putExtra("extra_camera_uuid", camera.devId)).setup().get();
        RecyclerView settingList = settings.findViewById(R.id.camera_setting_list);
        // The settings list fills asynchronously, so the row is polled for before it is clicked.
        TestSession.waitFor(() -> row(settingList, "AP mode") != null);
        row(settingList, "AP mode").performClick();
        // The click's page start may be posted to the main looper; idling runs it before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(CameraAPActivity.class.getName(), started.getComponent().getClassName());

        CameraAPActivity page = Robolectric.buildActivity(CameraAPActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The SSID shown comes from the camera's data in StandInCloud, after the looper has been
        // idled.
        assertEquals("SmartCamera-AP", ((TextView) page.findViewById(R.id.camera_ap_ssid)).getText().toString());

        ((EditText) page.findViewById(R.id.camera_ap_password)).setText("secret123");
        page.findViewById(R.id.camera_ap_action_button).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(confirm);
        // Confirming the dialog is what sends the request; the password typed before the click is
        // what must reach the device.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TextView title = page.findViewById(R.id.camera_ap_status_title);
        // The device answers asynchronously, so the test waits for the title before it reads the
        // cloud state.
        TestSession.waitFor(() -> "Hotspot on".contentEquals(title.getText()));

        assertEquals("Hotspot on", title.getText().toString());
        // dp 223 is read as a string; the value is also the assertion message, so a failure shows
        // what the device actually holds.
        String value = String.valueOf(StandInCloud.get().device(camera.devId).getDps().get("223"));
        assertTrue(value, value.contains("\"ap_enable\":1") && value.contains("secret123"));
    }

    /** An offline camera can't be asked for its AP mode: the page offers a retry instead of the hotspot. */
    @Test
    public void anOfflineCameraShowsTheRetryDialog() throws Exception {
        DeviceBean camera = TestSession.signInWithDevice("camapoff@example.com", StandInDevice.Kind.CAMERA);
        // Set before the page is built, so the page's first query already finds the camera
        // offline.
        StandInCloud.get().device(camera.devId).isOnline = false;
        CameraAPActivity page = Robolectric.buildActivity(CameraAPActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CameraAPActivity.class)
                        .putExtra("extra_camera_uuid", camera.devId)).setup().get();
        // Idling lets the page's query fail and its retry dialog show before the dialog is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(retry);
        assertEquals("No answer from the camera", shadowOf(retry).getTitle().toString());
        // With no answer from the camera, the hotspot details stay hidden.
        assertEquals(View.GONE, page.findViewById(R.id.camera_ap_wifi_info).getVisibility());
    }
}
