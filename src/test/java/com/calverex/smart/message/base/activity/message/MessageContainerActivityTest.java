/*
 * Drives the messageCenter route for a user signed in with one sensor, whose published dp value is
 * expected to create an alarm. After the launcher is set up and its starts are cleared, the
 * route's intent builds MessageContainerActivity. Its first fragment is a MessageTabFragment,
 * whose pager must have three pages with the first one selected. The test then finds the child
 * MessageFragment with msgType 1 and lays out its view at a fixed 1080 by 2400 size so its
 * RecyclerView creates rows. Finally it checks the alarm row's text.
 */
package com.calverex.smart.message.base.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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
public class MessageContainerActivityTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Route messageCenter opens the message tabs; the first tab lists the sensor's alarm from the cloud. */
    @Test
    public void messageCenterListsTheCloudsAlarm() {
        DeviceBean sensor = TestSession.signInWithDevice("center@example.com", StandInDevice.Kind.SENSOR);
        // The published value is the input the test expects to raise the alarm asserted at the
        // end, and idling lets it be recorded before the page loads.
        StandInCloud.get().publishDps(sensor.getDevId(), Collections.singletonMap("10", 200));
        idle();

        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Clears the launcher's starts, so the next intent read from the application is the
        // router's.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Router.open(launcher, "messageCenter");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageContainerActivity.class.getName(), next.getComponent().getClassName());

        MessageContainerActivity page = Robolectric.buildActivity(MessageContainerActivity.class, next).setup().visible().get();
        idle();
        // The tab fragment is taken as the first fragment the activity's manager holds.
        MessageTabFragment tabs = (MessageTabFragment) page.getSupportFragmentManager().getFragments().get(0);
        ViewPager pager = tabs.requireView().findViewById(R.id.vp_message);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());

        MessageFragment alarms = null;
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
            if (f instanceof MessageFragment && ((MessageFragment) f).msgType == 1) {
                alarms = (MessageFragment) f;
            }
        }
        View root = alarms.requireView();
        // Robolectric runs no layout pass of its own here, so explicit measure and layout make the
        // RecyclerView bind rows that getChildAt can return.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2400);
        RecyclerView list = root.findViewById(R.id.A0);
        // title row, date header, the alarm, trailing row
        assertEquals(4, list.getAdapter().getItemCount());
        // Index 2 skips the title row and the date header to reach the alarm row.
        TextView content = list.getChildAt(2).findViewById(R.id.b1);
        assertTrue(content.getText().toString().endsWith("Temperature above the upper limit"));
    }
}
