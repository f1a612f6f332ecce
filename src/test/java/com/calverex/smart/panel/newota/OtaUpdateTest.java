/*
 * Robolectric tests drive the firmware-update flows through the app's router. The first opens the
 * device detail page by route and checks that its firmware row flags a new version and starts the
 * upgrade details page for the same device. The second opens the Bluetooth upgrade page for a
 * Wi-Fi plug, confirms the upgrade, and checks both the failure message and that the cloud still
 * reports the old firmware. The two tests share the helpers for main-looper idling, reading text
 * and the two-click confirm. Each test signs in a fresh device through TestSession first.
 */
package com.calverex.smart.panel.newota;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.bleota.activity.BLEOTAActivity;
import com.calverex.smart.device_detail.DeviceDetailActivity;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class OtaUpdateTest {

    /**
     * Runs every task queued on the main looper, so that posted UI work such as presenter
     * callbacks and dialogs has happened before assertions read the views.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the text of the view with the given id; the cast fails if that id belongs to a view
     * that is not a TextView.
     */
    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Confirming takes two clicks: the page's confirm button shows an alert, and the alert's
     * positive button starts the upgrade. Idling after each click lets the dialog appear and then
     * lets the result reach the status view.
     */
    private static void confirmUpgrade(Activity page) {
        page.findViewById(R.id.ota_confirm).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The device detail page (route panelMore) has the firmware row: it tells of the new version and opens the update page. */
    @Test
    public void detailPageRowOpensTheUpdatePage() {
        DeviceBean plug = TestSession.signInWithDevice("ota-row@example.com", StandInDevice.Kind.PLUG);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("extra_panel_dev_id", plug.getDevId());
        // The detail page reads the device id from the extra "extra_panel_dev_id", while the
        // upgrade pages below read it from "devId".
        Router.open(screen, "panelMore", extras);
        // Router.open only records the start request on the plain activity, so the test builds the
        // detail activity itself from the recorded intent.
        DeviceDetailActivity detail = Robolectric.buildActivity(DeviceDetailActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        idle();
        RecyclerView list = detail.findViewById(R.id.device_detail_list);
        // RecyclerView binds rows only once it is measured and laid out, so the list is given an
        // exact 1080x1920 pixel size. Without this, getChildCount returns 0 and row stays null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The loop keeps the last child whose title matches the text exactly; children without a
        // title view are skipped by the null check.
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.device_detail_row_title);
            if (title != null && "Check for firmware update".contentEquals(title.getText())) row = list.getChildAt(i);
        }
        assertEquals(View.VISIBLE, row.findViewById(R.id.device_detail_row_new_tip).getVisibility());

        row.performClick();
        idle();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(com.calverex.smart.ota.ui.kit.view.details.FirmwareUpgradeDetailsActivity.class.getName(),
                next.getComponent().getClassName());
        // The upgrade details page receives the same id, this time under the extra "devId".
        assertEquals(plug.getDevId(), next.getStringExtra("devId"));
    }

    /** Route single_ble_ota_upgrade: the Bluetooth upgrade needs the device's Bluetooth link, which a Wi-Fi device lacks. */
    @Test
    public void bluetoothUpgradeNeedsTheLink() {
        DeviceBean plug = TestSession.signInWithDevice("ota-ble@example.com", StandInDevice.Kind.PLUG);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("devId", plug.getDevId());
        Router.open(screen, "single_ble_ota_upgrade", extras);
        Intent next = shadowOf(screen).getNextStartedActivity();
        BLEOTAActivity page = Robolectric.buildActivity(BLEOTAActivity.class, next).setup().get();
        idle();
        // The title is read only after idling, once the page has loaded the device's firmware
        // state.
        assertEquals("New version: 1.1.0", text(page, R.id.ota_title));

        confirmUpgrade(page);
        assertEquals("Upgrade failed: the device has no Bluetooth link", text(page, R.id.ota_status));
        // After the failed Bluetooth upgrade, the cloud still reports 1.0.0, so the failure leaves
        // the device's firmware version unchanged.
        assertEquals("1.0.0", StandInCloud.get().device(plug.getDevId()).getVerSw());
    }
}
