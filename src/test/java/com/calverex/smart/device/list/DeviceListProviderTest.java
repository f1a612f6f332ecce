package com.calverex.smart.device.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calverex.smart.hometab.activity.FamilyHomeActivity;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInDevice;
import com.calverex.smart.standin.StandInPanelActivity;
import com.example.smarthome.TestSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import unnamed.DeviceListCounter;
import unnamed.Router;

/** The device home's list of the current home's devices. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListProviderTest {

    /**
     * Homes earlier tests left open still count as live device lists, and only the first list takes the device taps:
     * they are counted out, so this home's list is the first, as in a started app.
     */
    @Before
    public void countOutEarlierHomes() {
        while (DeviceListCounter.INSTANCE.getTotalCurrent() > 0) {
            DeviceListCounter.INSTANCE.onDeviceListDestroyed();
        }
    }

    /** A paired plug in no room shows as a card on the page of all devices; a tap on it opens its panel. */
    @Test
    public void deviceInNoRoomShowsAndOpensItsPanel() {
        DeviceBean plug = TestSession.signInWithDevice("noroom@example.com", StandInDevice.Kind.PLUG);
        Application app = RuntimeEnvironment.getApplication();
        Router.open(app, "home");
        FamilyHomeActivity home = Robolectric.buildActivity(FamilyHomeActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().visible().get();
        TextView card = null;
        for (int i = 0; i < 50 && (card == null || !card.isShown()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            card = TestSession.findText(home.getWindow().getDecorView(), plug.getName());
        }
        assertNotNull(card);

        View row = card;
        while (!row.isClickable()) row = (View) row.getParent();
        shadowOf(app).clearNextStartedActivities();
        TestSession.lastTapLongAgo();
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent panel = shadowOf(app).getNextStartedActivity();
        assertNotNull(panel);
        assertEquals(StandInPanelActivity.class.getName(), panel.getComponent().getClassName());
    }
}
