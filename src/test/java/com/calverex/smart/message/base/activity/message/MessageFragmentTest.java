package com.calverex.smart.message.base.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.message.R;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.message.MessageBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import unnamed.MessageDeleteEvent;

@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 2400);
    }

    private static MessageFragment openAlarms() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessageFragment fragment = MessageFragment.newInstance(1, "Alarms");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        layout(fragment.requireView());
        return fragment;
    }

    /** A sensor alarm (upper limit set below the temperature) is listed, marked read from the list, then selected and deleted. */
    @Test
    public void alarmIsListedMarkedReadAndDeleted() {
        DeviceBean sensor = TestSession.signInWithDevice("alarm@example.com", StandInDevice.Kind.SENSOR);
        StandInCloud.get().publishDps(sensor.getDevId(), Collections.singletonMap("10", 200));
        idle();

        MessageFragment fragment = openAlarms();
        View root = fragment.requireView();
        RecyclerView list = root.findViewById(R.id.A0);

        // title row, date header, the alarm, trailing row
        assertEquals(4, list.getAdapter().getItemCount());
        TextView content = list.getChildAt(2).findViewById(R.id.b1);
        assertTrue(content.getText().toString().endsWith("Temperature above the upper limit"));
        assertEquals(View.GONE, root.findViewById(R.id.L).getVisibility());

        // mark all as read
        root.findViewById(R.id.i0).performClick();
        idle();
        List<MessageBean> alarms = StandInCloud.get().messages(1);
        assertEquals(1, alarms.size());
        assertFalse(alarms.get(0).hasNotRead);

        // edit mode from the list head, select the alarm, delete it
        fragment.stickyHeadView.findViewById(R.id.G).performClick();
        idle();
        assertEquals(View.VISIBLE, root.findViewById(R.id.w1).getVisibility());
        layout(root);
        list.getChildAt(2).performClick();
        idle();
        assertTrue(root.findViewById(R.id.l).isEnabled());
        root.findViewById(R.id.l).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(StandInCloud.get().messages(1).isEmpty());
        assertEquals(View.VISIBLE, root.findViewById(R.id.L).getVisibility());
    }

    /** With messages selected, the list's read button marks only those read. */
    @Test
    public void markReadWithSelectionMarksOnlyTheSelected() {
        DeviceBean sensor = TestSession.signInWithDevice("two@example.com", StandInDevice.Kind.SENSOR);
        StandInCloud.get().publishDps(sensor.getDevId(), Collections.singletonMap("10", 200));
        // back under the limit, then over it again: a second alarm
        StandInCloud.get().publishDps(sensor.getDevId(), Collections.singletonMap("10", 390));
        StandInCloud.get().publishDps(sensor.getDevId(), Collections.singletonMap("10", 200));
        idle();
        List<MessageBean> alarms = StandInCloud.get().messages(1);
        assertEquals(2, alarms.size());

        MessageFragment fragment = openAlarms();
        View root = fragment.requireView();
        RecyclerView list = root.findViewById(R.id.A0);
        fragment.stickyHeadView.findViewById(R.id.G).performClick();
        idle();
        layout(root);
        // title row, date header, then the newest alarm
        list.getChildAt(2).performClick();
        idle();
        root.findViewById(R.id.i0).performClick();
        idle();

        assertFalse(alarms.get(0).hasNotRead);
        assertTrue(alarms.get(1).hasNotRead);
    }

    /** Once a device's messages are all deleted from its own page, the alarm list drops that device's alarm and its date header. */
    @Test
    public void alarmOfADeletedSourceLeavesTheList() {
        DeviceBean sensor = TestSession.signInWithDevice("source@example.com", StandInDevice.Kind.SENSOR);
        StandInCloud.get().publishDps(sensor.getDevId(), Collections.singletonMap("10", 200));
        idle();

        MessageFragment fragment = openAlarms();
        RecyclerView list = fragment.requireView().findViewById(R.id.A0);
        assertEquals(4, list.getAdapter().getItemCount());

        // what the device's page posts when it closes after deleting all its messages
        MessageDeleteEvent event = new MessageDeleteEvent();
        event.sourceId = sensor.getDevId();
        ThingSdk.getEventBus().post(event);
        idle();

        // title row, trailing row
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
