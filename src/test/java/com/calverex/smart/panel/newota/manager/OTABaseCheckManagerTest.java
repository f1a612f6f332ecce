/*
 * Tests the firmware check that follows opening a panel through the panel caller service.
 * goPanelWithCheckAndTip records a start of the panel activity, and once that activity is set up
 * and the main looper idles, an alert offers the newer firmware. Accepting starts the upgrade
 * details page for the same device, while cancelling closes the alert and leaves the panel open.
 * Both tests look up the caller in ServiceLocator by class name and build the panel activity by
 * hand from the recorded intent.
 */
package com.calverex.smart.panel.newota.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.calverex.smart.ota.ui.kit.view.details.FirmwareUpgradeDetailsActivity;
import com.calverex.smart.panelcaller.api.AbsPanelCallerService;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInDevice;
import com.calverex.smart.standin.StandInPanelActivity;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ServiceLocator;

/** The panels' firmware check: a device panel offers the cloud's newer firmware, and accepting opens the update page. */
@RunWith(RobolectricTestRunner.class)
public class OTABaseCheckManagerTest {

    /**
     * The prompt is read only after the panel activity is built and the looper idles, not straight
     * after goPanelWithCheckAndTip.
     */
    @Test
    public void panelOffersNewFirmwareAndOpensTheUpdatePage() {
        DeviceBean sensor = TestSession.signInWithDevice("ota-check@example.com", StandInDevice.Kind.SENSOR);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The service is looked up by the abstract class's name string and used through the
        // abstract type.
        AbsPanelCallerService caller = ServiceLocator.getService(AbsPanelCallerService.class.getName());
        caller.goPanelWithCheckAndTip(screen, sensor.getDevId());
        Intent panel = shadowOf(screen).getNextStartedActivity();
        assertEquals(StandInPanelActivity.class.getName(), panel.getComponent().getClassName());
        StandInPanelActivity page = Robolectric.buildActivity(StandInPanelActivity.class, panel).setup().get();
        // Idling lets the firmware check's result arrive and the prompt be shown.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // Only the start of the message is checked: a "Main module:" line followed by a line
        // break.
        assertTrue(shadowOf(prompt).getMessage().toString().startsWith("Main module:\n"));
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The upgrade page is started from the panel activity, so the test reads the panel's
        // started intents, not those of the first screen.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(FirmwareUpgradeDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(sensor.getDevId(), next.getStringExtra("devId"));
    }

    /** The prompt's cancel closes it (an update that is not forced) and leaves the panel open. */
    @Test
    public void promptClosesOnCancel() {
        DeviceBean plug = TestSession.signInWithDevice("ota-cancel@example.com", StandInDevice.Kind.PLUG);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        AbsPanelCallerService caller = ServiceLocator.getService(AbsPanelCallerService.class.getName());
        caller.goPanelWithCheckAndTip(screen, plug.getDevId());
        StandInPanelActivity page = Robolectric.buildActivity(StandInPanelActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.Button cancel = prompt.getButton(AlertDialog.BUTTON_NEGATIVE);
        // Checks that the plug's prompt offers a visible cancel button before clicking it.
        assertEquals(android.view.View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isShowing());
        // Cancelling dismisses only the prompt; the panel activity is not finishing.
        assertFalse(page.isFinishing());
    }
}
