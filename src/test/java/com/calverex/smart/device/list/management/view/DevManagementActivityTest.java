package com.calverex.smart.device.list.management.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class DevManagementActivityTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView laidOut(Activity page) {
        RecyclerView list = page.findViewById(R.id.dm_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Route device_management lists the home's devices; a selected device is hidden from the list there and in the home. */
    @Test
    public void listsAndHidesTheHomesDevices() {
        DeviceBean plug = TestSession.signInWithDevice("batch@example.com", StandInDevice.Kind.PLUG);
        TestSession.loadHomeDevices();

        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putLong("homeId", plug.getHomeId());
        Router.open(screen, "device_management", extras);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DevManagementActivity.class.getName(), next.getComponent().getClassName());
        DevManagementActivity page = Robolectric.buildActivity(DevManagementActivity.class, next).setup().get();
        idle();

        RecyclerView list = laidOut(page);
        assertEquals(1, list.getChildCount());
        assertEquals(plug.getName(), ((TextView) list.getChildAt(0).findViewById(R.id.tv_device_name)).getText().toString());
        assertEquals(false, page.findViewById(R.id.dm_delete).isEnabled());

        list.getChildAt(0).performClick();
        idle();
        assertEquals(true, page.findViewById(R.id.dm_delete).isEnabled());
        assertEquals("Hide in list", ((TextView) page.findViewById(R.id.dm_show_in_list)).getText().toString());

        page.findViewById(R.id.dm_show_in_list).performClick();
        idle();
        assertEquals(View.VISIBLE, laidOut(page).getChildAt(0).findViewById(R.id.tv_hide_in_room).getVisibility());
        assertEquals("Show in list", ((TextView) page.findViewById(R.id.dm_show_in_list)).getText().toString());
    }
}
