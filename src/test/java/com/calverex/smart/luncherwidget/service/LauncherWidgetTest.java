/*
 * Signs in with one plug device, loads the widget data through WidgetDataManager and checks that
 * the data lists that device. It then hands DeviceControlJobService a tap intent and checks that
 * the plug's dp "1" became true in StandInCloud. The main looper is idled after the load and after
 * the command, so posted work finishes before each assertion.
 */
package com.calverex.smart.luncherwidget.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.example.smarthome.TestSession;

import unnamed.IntentKeys;
import unnamed.WidgetDataManager;

@RunWith(RobolectricTestRunner.class)
public class LauncherWidgetTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The widget lists the current home's devices; a row's tap switches its device on. */
    @Test
    public void widgetListsTheHomesDevicesAndSwitchesOne() {
        DeviceBean plug = TestSession.signInWithDevice("widget@example.com", StandInDevice.Kind.PLUG);

        WidgetDataManager.initData("test");
        idle();
        assertEquals(1, WidgetDataManager.getItemCount());
        assertEquals(plug.getName(), WidgetDataManager.getItem(0).getName());

        // The extras describe a row tap: the device id, that the device is online, and the switch
        // state asked for.
        Intent tap = new Intent()
                .putExtra(IntentKeys.KEY_DEVICE_ID, plug.getDevId())
                .putExtra(IntentKeys.KEY_ONLINE, true)
                .putExtra(IntentKeys.KEY_SWITCH_STATE, true);
        // onHandleWork is called directly on the created service instead of enqueuing work, so no
        // job scheduling is involved.
        Robolectric.buildService(DeviceControlJobService.class).create().get().onHandleWork(tap);
        idle();
        assertTrue(Boolean.TRUE.equals(StandInCloud.get().device(plug.getDevId()).getDps().get("1")));
    }
}
