/*
 * Tests device removal through AbsDeviceRemoveService. removeThroughChoice starts a removal, picks
 * one item from the list dialog the service shows, confirms the dialog that follows, and drains
 * the looper between steps so each dialog exists before it is clicked. The codes passed to the
 * result callback gather in results. Both choices, 0 and 1, must leave the device gone from
 * StandInCloud and exactly one 1013 code.
 */
package com.calverex.smart.device.remove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.calverex.smart.device.remove.api.AbsDeviceRemoveService;
import com.calverex.smart.device.remove.api.callback.RemoveLoadingStatusCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.example.smarthome.TestSession;

import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class DeviceRemoveServiceTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * JUnit 4 makes a new test instance per test method, so each test starts with an empty list.
     */
    private final List<Integer> results = new ArrayList<>();

    /** Starts the removal of a bound plug and picks the given way out of the list the service offers. */
    private DeviceBean removeThroughChoice(int choice) {
        DeviceBean plug = TestSession.signInWithDevice("rm@example.com", StandInDevice.Kind.PLUG);

        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        AbsDeviceRemoveService service = (AbsDeviceRemoveService) ServiceLocator.findService(AbsDeviceRemoveService.class.getName());
        // The loading callbacks do nothing; the tests check only the outcome.
        service.removeDevice(screen, plug.getDevId(), new RemoveLoadingStatusCallback() {
            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }
        }, results::add);
        // Lets the service show its list dialog before an item is picked from it.
        idle();
        // clickOnItem picks the list item by index: 0 in removeDeletesTheDevice, 1 in
        // factoryResetRemovesTheDevice.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(choice);
        // Idles so the confirmation dialog appears; the next line presses the positive button of
        // the latest dialog, which must by then be that confirmation.
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so the removal and its callback finish before the tests assert.
        idle();
        return plug;
    }

    /** "Remove device", confirmed: the cloud no longer holds the plug and the caller hears 1013. */
    @Test
    public void removeDeletesTheDevice() {
        DeviceBean plug = removeThroughChoice(0);
        assertNull(StandInCloud.get().deviceOrNull(plug.getDevId()));
        // The list must equal [1013] exactly, so a missing or second callback fails the test.
        assertEquals(Collections.singletonList(1013), results);
    }

    /** "Remove and restore factory settings", confirmed: the plug is reset and gone from the cloud. */
    @Test
    public void factoryResetRemovesTheDevice() {
        DeviceBean plug = removeThroughChoice(1);
        assertNull(StandInCloud.get().deviceOrNull(plug.getDevId()));
        assertEquals(Collections.singletonList(1013), results);
    }
}
