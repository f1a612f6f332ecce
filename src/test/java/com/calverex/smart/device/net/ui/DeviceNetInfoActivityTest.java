/*
 * Robolectric tests for the device network screens. They cover route DeviceNetInfo opening
 * DeviceNetInfoActivity, moving the plug to a typed-in network through DeviceNetListActivity's
 * dialog, saving a backup network on StandbyNetActivity, and the failure dialog when the cloud no
 * longer holds the device. Each test signs in with a plug joined to a Wi-Fi network and builds a
 * screen with the plug's id in the "devId" extra. It then drains the main looper so posted work
 * runs, and checks views, the latest dialog, or the networks StandInWifi records for the device.
 */
package com.calverex.smart.device.net.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calverex.smart.device.net.ui.activity.DeviceNetInfoActivity;
import com.calverex.smart.device.net.ui.activity.DeviceNetListActivity;
import com.calverex.smart.device.net.ui.activity.StandbyNetActivity;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.calverex.smart.standin.StandInWifi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import com.example.smarthome.TestSession;

import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class DeviceNetInfoActivityTest {

    /**
     * Runs every task queued on the paused main looper, so results posted by callbacks reach the
     * views before the assertions read them.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DeviceBean signedInPlug() {
        // Signs in with a bound plug and joins it to "Lakeside-2G"; the first test expects this
        // SSID on the info page.
        DeviceBean plug = TestSession.signInWithDevice("net@example.com", StandInDevice.Kind.PLUG);
        StandInWifi.join(plug.getDevId(), "Lakeside-2G", "first-pass");
        return plug;
    }

    /** Route DeviceNetInfo shows the plug's network; switching moves the plug to a network typed in. */
    @Test
    public void networkPageShowsTheNetworkAndSwitchesTheDevice() {
        DeviceBean plug = signedInPlug();
        // A plain Activity acts as the launcher: Router.open starts the next screen from it, and
        // Robolectric only records that start instead of running it.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("devId", plug.getDevId());
        Router.open(screen, "DeviceNetInfo", extras);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DeviceNetInfoActivity.class.getName(), next.getComponent().getClassName());

        DeviceNetInfoActivity info = Robolectric.buildActivity(DeviceNetInfoActivity.class, next).setup().get();
        idle();
        assertEquals("Lakeside-2G", ((TextView) info.findViewById(R.id.E)).getText().toString());
        assertEquals("-48dbm", ((TextView) info.findViewById(R.id.D)).getText().toString());

        // The assertion below shows this click must start DeviceNetListActivity.
        info.findViewById(R.id.m).performClick();
        Intent list = shadowOf(info).getNextStartedActivity();
        assertEquals(DeviceNetListActivity.class.getName(), list.getComponent().getClassName());
        DeviceNetListActivity switcher = Robolectric.buildActivity(DeviceNetListActivity.class, list).setup().get();
        idle();
        switcher.findViewById(R.id.q).performClick();
        // The dialog opened by the click is the latest one; its two fields take the new SSID and
        // password before confirming.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.b)).setText("Office");
        ((EditText) dialog.findViewById(R.id.c)).setText("office-pass");
        dialog.findViewById(R.id.j).performClick();
        // Idles after confirming so the switch result is posted to the page before the checks.
        idle();

        // Both the page and StandInWifi must show "Office", so a view updated without the device
        // actually moving would fail.
        assertEquals("Office", ((TextView) switcher.findViewById(R.id.B)).getText().toString());
        assertEquals("Office", StandInWifi.current(plug.getDevId()).ssid);
    }

    /** A device with no backup networks: the switch page shows the empty-list text. */
    @Test
    public void switchPageWithNoBackupsShowsTheEmptyText() {
        DeviceBean plug = signedInPlug();
        // Builds the switch page directly with only the devId extra, skipping the router.
        Intent intent = new Intent().putExtra("devId", plug.getDevId());
        DeviceNetListActivity switcher = Robolectric.buildActivity(DeviceNetListActivity.class, intent).setup().get();
        idle();

        // The plug has joined one network but was given no backups, so the empty-list view must be
        // visible.
        assertEquals(View.VISIBLE, switcher.findViewById(R.id.I).getVisibility());
    }

    /** A backup network added on the backup page reaches the device on save, kept by its hash only. */
    @Test
    public void backupPageSavesAnAddedNetworkToTheDevice() {
        DeviceBean plug = signedInPlug();
        Intent intent = new Intent().putExtra("devId", plug.getDevId());
        StandbyNetActivity page = Robolectric.buildActivity(StandbyNetActivity.class, intent).setup().get();
        idle();
        View list = page.findViewById(R.id.o);
        // Gives the list an explicit size of 1080 by 2000 so it lays out its children before the
        // add click and the text search below.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        page.findViewById(R.id.v).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.b)).setText("Garden");
        ((EditText) dialog.findViewById(R.id.c)).setText("garden-pass");
        dialog.findViewById(R.id.j).performClick();
        ArrayList<View> save = new ArrayList<>();
        // Finds the save control by its string text in the whole window rather than by id.
        page.getWindow().getDecorView().findViewsWithText(save, page.getString(R.string.n), View.FIND_VIEWS_WITH_TEXT);
        // Takes the first match; if no view carries the text, get(0) throws and the test fails.
        save.get(0).performClick();
        idle();

        assertEquals(1, StandInWifi.backups(plug.getDevId()).size());
        assertEquals("Garden", StandInWifi.backups(plug.getDevId()).get(0).ssid);
        // The saved entry must carry StandInWifi.hash of the SSID and password, so the password is
        // checked only through that hash.
        assertEquals(StandInWifi.hash("Garden", "garden-pass"), StandInWifi.backups(plug.getDevId()).get(0).hash);
    }

    /** A device the cloud no longer holds: the network page says it could not read the network. */
    @Test
    public void networkPageOfARemovedDeviceReportsTheFailure() {
        DeviceBean plug = signedInPlug();
        // Removes the device from StandInCloud before the page opens, so the page's read of its
        // network fails.
        StandInCloud.get().removeDevice(plug.getDevId());
        Intent intent = new Intent().putExtra("devId", plug.getDevId());
        DeviceNetInfoActivity info = Robolectric.buildActivity(DeviceNetInfoActivity.class, intent).setup().get();
        idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> message = new ArrayList<>();
        // Exactly one view in the dialog's tree may carry the failure string.
        dialog.getWindow().getDecorView().findViewsWithText(message, info.getString(R.string.s), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, message.size());
    }
}
