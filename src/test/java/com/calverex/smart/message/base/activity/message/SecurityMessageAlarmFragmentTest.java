/*
 * Drives the alarm message fragment under Robolectric. It signs in with a sensor and publishes a
 * data point value for it, then hosts the fragment in a bare FragmentActivity and walks through
 * its device filter panel. Clicks and cloud callbacks post their work to the main looper, so the
 * helpers idle it after each step. They also lay the view out at a fixed 1080 by 2400 so the
 * RecyclerViews bind child rows that getChildAt can reach.
 */
package com.calverex.smart.message.base.activity.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.message.R;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SecurityMessageAlarmFragmentTest {

    /**
     * Runs every task queued on the main looper, so posted callbacks and view updates finish
     * before the next assertion reads state.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Without a measure and layout pass a RecyclerView creates no child views, and getChildAt
     * would return null. Idling afterwards lets any work posted during layout settle.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 2400);
        idle();
    }

    /** The device filter lists the alarm's home, expands it to its device, and a confirmed device names the filter and keeps its alarm. */
    @Test
    public void deviceFilterExpandsHomeAndFiltersByDevice() {
        DeviceBean sensor = TestSession.signInWithDevice("filter@example.com", StandInDevice.Kind.SENSOR);
        StandInCloud.get().publishDps(sensor.getDevId(), Collections.singletonMap("10", 200));
        idle();

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SecurityMessageAlarmFragment fragment = new SecurityMessageAlarmFragment();
        Bundle args = new Bundle();
        // The fragment reads its message type and title from these two argument keys; type 1 is
        // the one exercised here.
        args.putInt("type_msg", 1);
        args.putCharSequence("type_msg_title", "Alarms");
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        View root = fragment.requireView();
        layout(root);
        RecyclerView list = root.findViewById(R.id.A0);
        // Four items are listed before any filter; the same count is expected after filtering to
        // the sensor at the end.
        assertEquals(4, list.getAdapter().getItemCount());

        root.findViewById(R.id.X).performClick();
        idle();
        View panel = root.findViewById(R.id.w);
        assertEquals(View.VISIBLE, panel.getVisibility());
        RecyclerView rows = panel.findViewById(R.id.x0);
        layout(root);
        // Opening the filter panel shows a single row, the home.
        assertEquals(1, rows.getAdapter().getItemCount());

        // Clicking the home row expands it, so the panel then has two rows: the home and its one
        // device.
        rows.getChildAt(0).performClick();
        idle();
        layout(root);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Clicking the device row picks it, and o1 confirms the choice and closes the panel.
        rows.getChildAt(1).performClick();
        panel.findViewById(R.id.o1).performClick();
        idle();

        assertEquals(View.GONE, panel.getVisibility());
        // After confirming, the m title shows the picked sensor's name instead of a generic label.
        assertEquals(sensor.getName(), ((TextView) root.findViewById(R.id.m)).getText().toString());
        layout(root);
        assertEquals(4, list.getAdapter().getItemCount());
    }
}
