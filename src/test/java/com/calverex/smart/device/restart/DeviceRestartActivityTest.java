/*
 * Tests DeviceRestartActivity through route remote_reboot: an immediate restart confirmed in a
 * dialog and reported by toast, and a scheduled restart set on DeviceRestartTimerSettingActivity.
 * The schedule row's subtitle is the state checked, from "Not set" through "Once 08:30" to "Off".
 * The setting page hands its choice back as a result intent, which the test delivers to the
 * restart page by hand. Pages opened later read the timer from the device, so a fresh openRestart
 * shows what was saved. A second test marks the device offline and expects the offline toast
 * instead of a restart.
 */
package com.calverex.smart.device.restart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInDevice;
import com.calverex.smart.uispecs.component.AdaptiveItemView;
import com.calverex.smart.uispecs.component.NumberPicker;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class DeviceRestartActivityTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the page through the router with the device id under "device_restart_devId" and checks
     * the route leads to DeviceRestartActivity.
     */
    private static DeviceRestartActivity openRestart(DeviceBean device) {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("device_restart_devId", device.getDevId());
        Router.open(screen, "remote_reboot", extras);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DeviceRestartActivity.class.getName(), next.getComponent().getClassName());
        DeviceRestartActivity page = Robolectric.buildActivity(DeviceRestartActivity.class, next).setup().get();
        idle();
        return page;
    }

    /**
     * Reads the schedule row's subtitle, such as "Not set", "Once 08:30" or "Off" in these tests.
     */
    private static String schedule(DeviceRestartActivity page) {
        return ((AdaptiveItemView) page.findViewById(R.id.restart_schedule)).getSubtitle().toString();
    }

    /**
     * Idles twice: first so the confirmation dialog exists before its positive button is pressed,
     * then so the restart reply shows its toast.
     */
    private static void restartNow(DeviceRestartActivity page) {
        page.findViewById(R.id.restart_now).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Setting page from the restart page's schedule row: the time and switch the user picks, saved on the device. */
    private static Intent saveSchedule(DeviceRestartActivity page, int minute, boolean on) {
        // Clicking the schedule row starts the setting page, which is then built from that
        // recorded intent.
        page.findViewById(R.id.restart_schedule).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        DeviceRestartTimerSettingActivity setting =
                Robolectric.buildActivity(DeviceRestartTimerSettingActivity.class, next).setup().get();
        idle();
        View toggle = setting.findViewById(R.id.restart_switch);
        // Clicks the switch only when its state differs from the wanted one, since each click
        // flips it.
        if (((android.widget.CompoundButton) toggle).isChecked() != on) toggle.performClick();
        ((NumberPicker) setting.findViewById(R.id.restart_hour)).setValue(8);
        ((NumberPicker) setting.findViewById(R.id.restart_ampm)).setValue(0);
        ((NumberPicker) setting.findViewById(R.id.restart_minute)).setValue(minute);
        // Save is triggered through the toolbar menu by item id rather than by clicking a view.
        setting.getToolBar().getMenu().performIdentifierAction(R.id.restart_save, 0);
        idle();
        // Saving must finish the setting page with RESULT_OK; its result intent is returned for
        // the caller to deliver.
        assertTrue(setting.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        return shadowOf(setting).getResultIntent();
    }

    /** Route remote_reboot: restart now reaches the device; a scheduled restart is added and shown, then changed in place. */
    @Test
    public void restartsNowAndSchedulesARestart() {
        DeviceBean plug = TestSession.signInWithDevice("restart@example.com", StandInDevice.Kind.PLUG);
        DeviceRestartActivity page = openRestart(plug);
        // A freshly bound plug has no restart timer yet.
        assertEquals("Not set", schedule(page));

        restartNow(page);
        assertEquals("The device is restarting", ShadowToast.getTextOfLatestToast());

        Intent result = saveSchedule(page, 30, true);
        // Robolectric does not deliver results on its own; receiveResult feeds the saved intent
        // back to the page as its activity result.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
        assertEquals("Once 08:30", schedule(page));

        // A page opened later reads the timer from the device; saving it again changes it, adds none.
        DeviceRestartActivity again = openRestart(plug);
        assertEquals("Once 08:30", schedule(again));
        saveSchedule(again, 45, false);
        assertEquals("Off", schedule(openRestart(plug)));
    }

    /** An offline device is not asked to restart: the page says so. */
    @Test
    public void offlineDeviceIsNotRestarted() {
        DeviceBean plug = TestSession.signInWithDevice("restart-off@example.com", StandInDevice.Kind.PLUG);
        DeviceRestartActivity page = openRestart(plug);
        // Marks the device offline after the page has opened, so the offline state applies when
        // restart is tapped.
        unnamed.DeviceSdkHelper.INSTANCE.getDeviceBean(plug.getDevId()).isOnline = false;
        restartNow(page);
        assertEquals("The device is offline", ShadowToast.getTextOfLatestToast());
    }
}
