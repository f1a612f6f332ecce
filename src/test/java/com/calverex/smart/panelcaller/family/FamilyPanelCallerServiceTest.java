/*
 * Tests goFamilyPanel for a device that sits in a family other than the current one. Two homes are
 * created with one room each, with a light in the first home and a plug in the second. The login
 * is then announced, and the family service is given the first home's name. goFamilyPanel is
 * called with the plug, the second home's id and name, and the first home's id as a string. It
 * must make the second home current and start the panel with the plug's id.
 */
package com.calverex.smart.panelcaller.family;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.panelcaller.family.api.AbsFamilyPanelCallerService;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.calverex.smart.standin.StandInPanelActivity;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class FamilyPanelCallerServiceTest {

    /**
     * A pinned shortcut of a device whose family the cloud now gives as "Cabin" (the shortcut was
     * pinned in "Lakeside"): Cabin becomes the current family and the device's panel opens.
     */
    @Test
    public void devicePanelOfAnotherFamilySwitchesToIt() {
        TestSession.signIn("families@example.com");
        // Each home gets a single room. Only the plug in the second home is used later; the light
        // gives the first home a device of its own.
        HomeBean first = StandInCloud.get().createHome("Lakeside", 0, 0, "", Collections.singletonList("Kitchen"));
        StandInCloud.get().bindDevice(first.getHomeId(), StandInDevice.Kind.LIGHT);
        HomeBean second = StandInCloud.get().createHome("Cabin", 0, 0, "", Collections.singletonList("Porch"));
        DeviceBean plug = StandInCloud.get().bindDevice(second.getHomeId(), StandInDevice.Kind.PLUG);
        // The login is announced only once both homes and their devices exist in StandInCloud.
        TestSession.announceLogin();
        AbsFamilyService family = ServiceLocator.getService(AbsFamilyService.class);
        family.updateHomeName(first.getHomeId(), first.getName());
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        AbsFamilyPanelCallerService service = ServiceLocator.getService(AbsFamilyPanelCallerService.class);
        // The last argument is the id of the home the shortcut was pinned in, passed as a String.
        // The two arguments before it give the home and name the cloud now reports for the device.
        service.goFamilyPanel(screen, plug.getDevId(), second.getHomeId(), "Cabin", String.valueOf(first.getHomeId()));
        // Idling lets the family switch and the panel start finish before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        // After the call, the family service's current home is the device's new family, not the
        // pinned one.
        assertEquals(second.getHomeId(), family.getCurrentHomeId());
        Intent panel = shadowOf(screen).getNextStartedActivity();
        assertEquals(StandInPanelActivity.class.getName(), panel.getComponent().getClassName());
        // The panel activity takes the device id under "extra_panel_dev_id".
        assertEquals(plug.getDevId(), panel.getStringExtra("extra_panel_dev_id"));
    }
}
