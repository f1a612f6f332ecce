/*
 * One Robolectric test of the AbsDeviceService obtained from ServiceLocator. A single listener is
 * registered twice, each time with a one-device list, then unregistered for the first device.
 * Reports from both devices are then pushed through StandInCloud. Only onDpUpdate records
 * anything, so the recorded list shows exactly which reports reached the listener.
 */
package com.calverex.smart.commonbiz.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calverex.smart.commonbiz.api.AbsDeviceService;
import com.calverex.smart.commonbiz.api.OnDeviceStatusListener;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ServiceLocator;

/** The device service's status listeners: the reports of the devices each listener follows. */
@RunWith(RobolectricTestRunner.class)
public class DeviceServiceTest {

    /** A listener registered again with another device follows both; unregistering one device keeps the other. */
    @Test
    public void listenerFollowsEachDeviceItIsGivenUntilThatOneIsDropped() {
        // Signs in and returns the bound plug; the second device joins the same home through its
        // home id.
        DeviceBean plug = TestSession.signInWithDevice("follow@example.com", StandInDevice.Kind.PLUG);
        DeviceBean lamp = StandInCloud.get().bindDevice(plug.getHomeId(), StandInDevice.Kind.PLUG);
        List<String> heard = new ArrayList<>();
        OnDeviceStatusListener listener = new OnDeviceStatusListener() {
            @Override public void onDevInfoUpdate(String devId) { }
            @Override public void onDpUpdate(String devId, String dps) { heard.add(devId); }
            @Override public void onStatusChanged(String devId, boolean online) { }
        };
        AbsDeviceService devices = ServiceLocator.getService(AbsDeviceService.class.getName());
        // The same listener object is registered once per device and then unregistered for the
        // first device only.
        devices.registerDeviceStatusListener(listener, Collections.singletonList(plug.getDevId()));
        devices.registerDeviceStatusListener(listener, Collections.singletonList(lamp.getDevId()));
        devices.unregisterDeviceStatusListener(listener, Collections.singletonList(plug.getDevId()));

        // Both devices report dp "1" as true only after the registrations have changed, so the
        // registrations still in place decide what is heard.
        StandInCloud.get().deviceReports(plug.getDevId(), Collections.singletonMap("1", true));
        StandInCloud.get().deviceReports(lamp.getDevId(), Collections.singletonMap("1", true));
        // Runs callbacks posted to the main looper before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one entry, the lamp's. The plug's report was not delivered, and the lamp's
        // report arrived once even though the listener was registered twice.
        assertEquals(Collections.singletonList(lamp.getDevId()), heard);
    }
}
