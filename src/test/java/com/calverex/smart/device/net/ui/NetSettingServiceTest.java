/*
 * Checks that the network-settings service found through ServiceLocator refuses a plug without
 * that capability: openBackupNetwork reports one code to its callback and starts no screen.
 */
package com.calverex.smart.device.net.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.calverex.smart.device.net.usecase.api.callback.RouteCallBack;
import com.calverex.smart.device.net.usecase.api.service.AbsNetSettingService;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.example.smarthome.TestSession;

import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class NetSettingServiceTest {

    /** A device without the network-settings capability gets no network page, and the caller hears why. */
    @Test
    public void deviceWithoutNetworkSettingsIsRefused() {
        TestSession.signIn("ns@example.com");
        // The home is created directly in StandInCloud with one room, and the plug is bound to it
        // without joining any Wi-Fi network.
        HomeBean home = StandInCloud.get().createHome("Lakeside", 0, 0, "", Collections.singletonList("Kitchen"));
        DeviceBean plug = StandInCloud.get().bindDevice(home.getHomeId(), StandInDevice.Kind.PLUG);

        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> codes = new ArrayList<>();
        AbsNetSettingService service = ServiceLocator.findService(AbsNetSettingService.class.getName());
        service.openBackupNetwork(screen, plug.getDevId(), (code, message) -> codes.add(code));

        // The callback must have fired exactly once, with the not-supported code.
        assertEquals(Collections.singletonList(RouteCallBack.a_5.notSupported()), codes);
        // Null means no activity was started from the screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
