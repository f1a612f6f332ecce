package com.calverex.smart.activator.panel.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.calverex.smart.activator.panel.search.lightning.activity.DeviceLightningConfigActivity;
import com.calverex.smart.activator.panel.search.lightning.activity.LightningDeviceBindActivity;
import com.calverex.smart.activator.panel.search.sub.search.SubDeviceConfigSearchActivity;
import com.calverex.smart.activator.search.result.ui.SearchResultActivity;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.TestSession;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Router;

/** A gateway's searches (ThingPanelSearchApp's routes): the gateway pairs the sub-devices near it. */
@RunWith(RobolectricTestRunner.class)
public class ThingPanelSearchAppTest {

    /**
     * Routes from a fresh host activity and asserts that the next started intent names the
     * expected page class. The page is then built from that same intent, so the route's extras
     * reach it. If the router starts nothing, the intent is null and getComponent throws a
     * NullPointerException instead of failing an assertion.
     */
    private static Activity open(String route, Bundle extras, Class<? extends Activity> page) {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(screen, route, extras);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /**
     * The lightning search finds the sensor near the gateway; confirm opens the bind page, which reports it added
     * and hands it back, and the search page lists it on the results page.
     */
    @Test
    public void lightningSearchPairsTheSensorNearTheGateway() {
        DeviceBean gateway = TestSession.signInWithDevice("lightning@example.com", StandInDevice.Kind.PLUG);
        Bundle extras = new Bundle();
        // The config page searches around the device whose id is passed under gwId, here the
        // signed-in plug.
        extras.putString("gwId", gateway.getDevId());
        Activity page = open("config_lightning_search_config", extras, DeviceLightningConfigActivity.class);
        View root = page.getWindow().getDecorView();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The home must hold exactly two devices, the gateway and the sensor the search found.
        List<DeviceBean> devices = StandInCloud.get().devices(gateway.homeId);
        assertEquals(2, devices.size());
        // The list order is not assumed, so the sensor is whichever of the two devices does not
        // share the gateway's devId.
        DeviceBean sensor = devices.get(0).devId.equals(gateway.devId) ? devices.get(1) : devices.get(0);
        assertEquals(StandInDevice.Kind.SENSOR.defaultName, sensor.getName());
        assertNotNull(TestSession.findText(root, sensor.getName()));
        assertNotNull(TestSession.findText(root, String.format(page.getString(R.string.n), 1)));

        root.findViewById(R.id.b).performClick();
        // The click must start the bind page. The test captures that intent so it can later be
        // handed back with the bind page's result.
        Intent bindIntent = shadowOf(page).getNextStartedActivity();
        assertEquals(LightningDeviceBindActivity.class.getName(), bindIntent.getComponent().getClassName());
        Activity bind = Robolectric.buildActivity(LightningDeviceBindActivity.class, bindIntent).setup().get();
        // Idles the looper so the bind page's posted work runs before its texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        View bindRoot = bind.getWindow().getDecorView();
        assertNotNull(TestSession.findText(bindRoot, bind.getString(R.string.q, 1, 1)));
        assertNotNull(TestSession.findText(bindRoot, bind.getString(R.string.search_state_complete)));

        bindRoot.findViewById(R.id.c).performClick();
        // The bind page must finish with RESULT_OK and put the sensor's id first in
        // scan_device_list.
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        Intent bound = shadowOf(bind).getResultIntent();
        assertEquals(sensor.getDevId(), bound.getStringArrayListExtra("scan_device_list").get(0));
        // Feeds the bind page's result back to the search page as if it had been returned for
        // bindIntent. That delivery is what makes the search page start the results page.
        shadowOf(page).receiveResult(bindIntent, Activity.RESULT_OK, bound);
        Intent results = shadowOf(page).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        // The results page receives the ids under a different key, device_id_list, than the one
        // the bind page returned them under.
        assertEquals(sensor.getDevId(), results.getStringArrayListExtra("device_id_list").get(0));
    }

    /** The sub-device search with nothing in range ends at its time (the route's) in the retry pop-up. */
    @Test
    public void subDeviceSearchTimesOutWithNothingNear() {
        DeviceBean gateway = TestSession.signInWithDevice("subsearch@example.com", StandInDevice.Kind.PLUG);
        // The sensor is bound before the search starts. The test still expects the search to find
        // nothing and time out.
        StandInCloud.get().bindDevice(gateway.homeId, StandInDevice.Kind.SENSOR);
        Bundle extras = new Bundle();
        extras.putString("gwId", gateway.getDevId());
        // The timeout is passed as a string. The six seconds idled below run one second past it.
        extras.putString("timeout", "5");
        Activity page = open("device_only_search_config_gw_sub", extras, SubDeviceConfigSearchActivity.class);

        // Checked before any time passes, so the pop-up found later can only come from the
        // timeout.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        PopupWindow timeout = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(timeout);
        assertNotNull(TestSession.findText(timeout.getContentView(), page.getString(R.string.i)));
        assertEquals(View.GONE, page.findViewById(R.id.b).getVisibility());
    }
}
