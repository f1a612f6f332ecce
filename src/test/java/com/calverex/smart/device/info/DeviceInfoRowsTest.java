/*
 * Checks DevInfoPresenter's rows for a plug without opening its page: a plain Activity carries the
 * device id in the "intent_devid" extra. The callback copies each IThingItem into a list as
 * "target=subtitle", and the assertions look for the id, MAC, time zone and signal rows.
 */
package com.calverex.smart.device.info;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.calverex.smart.device.info.api.bean.IThingItem;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import com.example.smarthome.TestSession;

import unnamed.DevInfoPresenter;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoRowsTest {

    /** The info rows of a stand-in plug: its id, MAC, time zone and the signal it reports. */
    @Test
    public void infoRowsShowTheDevicesDetails() {
        DeviceBean plug = TestSession.signInWithDevice("info@example.com", StandInDevice.Kind.PLUG);

        Intent intent = new Intent().putExtra("intent_devid", plug.getDevId());
        Activity page = Robolectric.buildActivity(Activity.class, intent).setup().get();
        List<String> rows = new ArrayList<>();
        // The callback clears the list first, so if the presenter reports more than once only its
        // last report is checked.
        DevInfoPresenter presenter = new DevInfoPresenter(page, items -> {
            rows.clear();
            for (IThingItem item : items) {
                rows.add(item.target + "=" + item.getSubTitle());
            }
        });
        presenter.loadData();
        // The idle lets loadData's posted work run and call the callback before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        // Passing rows.toString() as the message prints every row when an expected one is missing.
        assertTrue(rows.toString(), rows.contains("virtual_dev_id=" + plug.getDevId()));
        assertTrue(rows.toString(), rows.contains("mac_address=" + plug.getMac()));
        assertTrue(rows.toString(), rows.contains("timezone_id=" + plug.getTimezoneId()));
        assertTrue(rows.toString(), rows.contains("signal_strength=-45dBm"));
    }
}
