/*
 * Tests DevManagementActivity, the batch page for a home's or a room's devices. It is built either
 * from the intent Router records for device_management or from a hand-made intent with homeId,
 * roomId and roomName extras. laidOut measures the list at a fixed 1080 by 1920 so its rows exist
 * as children, and idle runs the main looper after each action. The tests cover selection enabling
 * delete and toggling show-in-list, the Add devices tile starting the room's device page for a
 * result, and a reload after selection.
 */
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

import com.calverex.smart.family.main.view.activity.RoomDeviceSettingActivity;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class DevManagementActivityTest {

    /**
     * Runs everything queued on the main looper. Each click and page start is followed by this
     * call.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Measuring and laying out explicitly makes the rows children of the list before they are
     * counted or clicked. It is called again after a change, so rebound rows are read.
     */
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
        // The home's device data is loaded before the page opens.
        TestSession.loadHomeDevices();

        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putLong("homeId", plug.getHomeId());
        // Only homeId is given, so the page lists the whole home. The started intent is checked to
        // target DevManagementActivity before the page is built from it.
        Router.open(screen, "device_management", extras);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DevManagementActivity.class.getName(), next.getComponent().getClassName());
        DevManagementActivity page = Robolectric.buildActivity(DevManagementActivity.class, next).setup().get();
        idle();

        RecyclerView list = laidOut(page);
        assertEquals(1, list.getChildCount());
        assertEquals(plug.getName(), ((TextView) list.getChildAt(0).findViewById(R.id.tv_device_name)).getText().toString());
        // Delete stays disabled while nothing is selected.
        assertEquals(false, page.findViewById(R.id.dm_delete).isEnabled());

        // Tapping a row selects it, which enables delete and sets the visibility button's text.
        list.getChildAt(0).performClick();
        idle();
        assertEquals(true, page.findViewById(R.id.dm_delete).isEnabled());
        assertEquals("Hide in list", ((TextView) page.findViewById(R.id.dm_show_in_list)).getText().toString());

        page.findViewById(R.id.dm_show_in_list).performClick();
        idle();
        // The list is laid out again because hiding rebinds the row. Its hide marker must now be
        // visible.
        assertEquals(View.VISIBLE, laidOut(page).getChildAt(0).findViewById(R.id.tv_hide_in_room).getVisibility());
        assertEquals("Show in list", ((TextView) page.findViewById(R.id.dm_show_in_list)).getText().toString());
    }

    /** A room's "Add devices" tile opens route room_setting_dev: the room's devices page, for that room. */
    @Test
    public void addDevicesTileOpensTheRoomsDevicesPage() {
        DeviceBean plug = TestSession.signInWithDevice("tile@example.com", StandInDevice.Kind.PLUG);
        RoomBean study = StandInCloud.get().addRoom(plug.getHomeId(), "Study");
        TestSession.loadHomeDevices();

        // Giving a room id and name opens the room's page, which shows the Add devices tile.
        Intent open = new Intent().putExtra("homeId", plug.getHomeId()).putExtra("roomId", study.getRoomId())
                .putExtra("roomName", "Study");
        DevManagementActivity page = Robolectric.buildActivity(DevManagementActivity.class, open).setup().get();
        idle();
        TestSession.findText(laidOut(page), "Add devices").performClick();
        idle();

        // The tile must start the room device page for a result. The test expects the room id as
        // an extra and request code 201.
        ShadowActivity.IntentForResult next = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(RoomDeviceSettingActivity.class.getName(), next.intent.getComponent().getClassName());
        // The default of 0 makes a missing extra fail the comparison.
        assertEquals(study.getRoomId(), next.intent.getLongExtra("roomId", 0));
        assertEquals(201, next.requestCode);
    }

    /**
     * Collects every laid-out row whose subtree shows name, so duplicate rows for one device are
     * counted.
     */
    private static List<View> rowsNamed(RecyclerView list, String name) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestSession.findText(list.getChildAt(i), name) != null) rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** A device selected before the list reloads (back from adding devices) moves to the top once, not twice. */
    @Test
    public void moveToTopAfterAReloadKeepsTheDeviceOnce() {
        DeviceBean plug = TestSession.signInWithDevice("top@example.com", StandInDevice.Kind.PLUG);
        RoomBean study = StandInCloud.get().addRoom(plug.getHomeId(), "Study");
        // Putting the plug in Study makes it a row on that room's page.
        StandInCloud.get().moveDeviceToRoom(plug.getDevId(), study.getRoomId());
        TestSession.loadHomeDevices();

        Intent open = new Intent().putExtra("homeId", plug.getHomeId()).putExtra("roomId", study.getRoomId())
                .putExtra("roomName", "Study");
        DevManagementActivity page = Robolectric.buildActivity(DevManagementActivity.class, open).setup().get();
        idle();
        // Selects the plug before the reload, so the selection has to survive it.
        rowsNamed(laidOut(page), plug.getName()).get(0).performClick();
        idle();
        TestSession.findText(laidOut(page), "Add devices").performClick();
        idle();
        // Answers the Add devices request with result code 17 and no data, which reloads the list
        // while the plug is still selected.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, 17, null);
        idle();

        page.findViewById(R.id.dm_move_top).performClick();
        idle();
        // After move-to-top, exactly one row may show the plug's name.
        assertEquals(1, rowsNamed(laidOut(page), plug.getName()).size());
    }
}
