/*
 * Drives the message_details route for one sensor's alarms. It signs in with a sensor, publishes
 * the value expected to raise an alarm, sets up the launcher and clears its starts. It then opens
 * the route with extras type 1 and msg_src_id set to the sensor's id. MessageDetailsActivity is
 * built from the started intent and its MessageFragment is taken from fragment_container. That
 * fragment's view is laid out at 1080 by 2400 so the list binds its rows, and the alarm row's text
 * is checked.
 */
package com.calverex.smart.message.base.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.message.R;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.LauncherActivity;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class MessageDetailsActivityTest {

    /** Route message_details lists one device's alarms from the cloud. */
    @Test
    public void detailsListTheDevicesAlarms() {
        DeviceBean sensor = TestSession.signInWithDevice("details@example.com", StandInDevice.Kind.SENSOR);
        StandInCloud.get().publishDps(sensor.getDevId(), Collections.singletonMap("10", 200));
        shadowOf(Looper.getMainLooper()).idle();

        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Bundle extras = new Bundle();
        // type 1 matches the msgType of the alarm fragment that MessageContainerActivityTest
        // checks. msg_src_id narrows the list to the sensor's own messages.
        extras.putInt("type", 1);
        extras.putString("msg_src_id", sensor.getDevId());
        Router.open(launcher, "message_details", extras);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageDetailsActivity.class.getName(), next.getComponent().getClassName());

        MessageDetailsActivity page = Robolectric.buildActivity(MessageDetailsActivity.class, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is looked up by its container id, so this cast expects the page to have put
        // a MessageFragment in fragment_container.
        MessageFragment list = (MessageFragment) page.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        View root = list.requireView();
        // Explicit measure and layout at a fixed size make the RecyclerView create its child rows,
        // which the getChildAt call below needs.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2400);
        RecyclerView rows = root.findViewById(R.id.A0);
        // title row, date header, the alarm, trailing row
        assertEquals(4, rows.getAdapter().getItemCount());
        // Index 2 counts the title row and the date header before the alarm row.
        TextView content = rows.getChildAt(2).findViewById(R.id.b1);
        assertTrue(content.getText().toString().endsWith("Temperature above the upper limit"));
    }
}
