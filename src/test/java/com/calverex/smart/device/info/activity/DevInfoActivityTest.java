/*
 * Checks the device_info route end to end: the device id goes in the "intent_devid" extra, Router
 * starts DevInfoActivity, and the test builds it and idles the looper. After layout, each row's
 * title and subtitle are joined as "title=subtitle". Unlike DeviceInfoRowsTest, which matches item
 * targets, this reads the rendered rows, so it matches the shown label "Virtual ID".
 */
package com.calverex.smart.device.info.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import com.example.smarthome.TestSession;

import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class DevInfoActivityTest {

    /** The device_info route opens the details page of a bound stand-in plug, which lists its id. */
    @Test
    public void deviceInfoRouteListsTheDevicesId() {
        DeviceBean plug = TestSession.signInWithDevice("info@example.com", StandInDevice.Kind.PLUG);

        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("intent_devid", plug.getDevId());
        Router.open(screen, "device_info", extras);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DevInfoActivity.class.getName(), next.getComponent().getClassName());

        DevInfoActivity page = Robolectric.buildActivity(DevInfoActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page.findViewById(com.calverex.smart.device.info.R.id.recyclerView);
        list.measure(0, 0);
        // Without measure and layout the list has no child views; the 4000-pixel height lets rows
        // further down get views as well.
        list.layout(0, 0, 1080, 4000);
        List<String> rows = new ArrayList<>();
        // Only laid-out children are read, so a row outside the 4000-pixel height would be missing
        // from rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(com.example.smarthome.R.id.dev_info_item_title);
            TextView sub = list.getChildAt(i).findViewById(com.example.smarthome.R.id.dev_info_item_subtitle);
            rows.add(title.getText() + "=" + sub.getText());
        }
        // The message lists every rendered row when the Virtual ID row is not found.
        assertTrue(rows.toString(), rows.contains("Virtual ID=" + plug.getDevId()));
    }
}
