/*
 * Tests the page that picks which devices belong to a room. openHall builds a home with rooms Hall
 * and Kitchen, binds a plug into Kitchen, and opens Hall's page; the fields keep the room and
 * device beans for later checks. list() lays out the RecyclerView so that view holders exist. The
 * tests choose the plug's row by adapter position and click its action icon, then either save
 * through the toolbar's clickable text or leave with back. At the end they read the plug's room
 * from the cloud again.
 */
package com.calverex.smart.family.main.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.family.bean.TRoomBean;
import com.calverex.smart.home.sdk.bean.HomeBean;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RoomDeviceSettingActivityTest {

    /**
     * Set by openHall, so each test calls it before using these fields.
     */
    private RoomBean hall;
    private RoomBean kitchen;
    private DeviceBean plug;

    /** A home with rooms Hall and Kitchen and a plug in the Kitchen; opens Hall's device page. */
    private RoomDeviceSettingActivity openHall() {
        TestSession.signIn("devices@example.com");
        HomeBean home = StandInCloud.get().createHome("Hillside", 0, 0, "", Arrays.asList("Hall", "Kitchen"));
        // Rooms come back in the order given to createHome, so index 0 is Hall and index 1 is
        // Kitchen.
        hall = home.getRooms().get(0);
        kitchen = home.getRooms().get(1);
        plug = StandInCloud.get().bindDevice(home.getHomeId(), StandInDevice.Kind.PLUG);
        // Moving the plug to Kitchen makes it a device of another room when Hall's page is opened.
        StandInCloud.get().moveDeviceToRoom(plug.getDevId(), kitchen.getRoomId());

        // Only the room id and the name are filled in on the bean passed to the page.
        TRoomBean room = new TRoomBean();
        room.setRoomId(hall.getRoomId());
        room.setName("Hall");
        Intent intent = new Intent().putExtra("roomBean", room).putExtra("homeId", home.getHomeId())
                .putExtra("roomName", "Hall");
        RoomDeviceSettingActivity page = Robolectric.buildActivity(RoomDeviceSettingActivity.class, intent)
                .setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /**
     * A RecyclerView binds view holders only during layout. Without measure and layout,
     * findViewHolderForAdapterPosition returns null; rows that fall below the 1920-pixel height
     * stay unbound.
     */
    private static RecyclerView list(RoomDeviceSettingActivity page) {
        RecyclerView list = page.findViewById(R.id.rv_room_devices);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Takes the first direct child of the toolbar that is a TextView with a click listener, and
     * fails the test if there is none.
     */
    private static TextView saveButton(RoomDeviceSettingActivity page) {
        ViewGroup toolbar = page.findViewById(R.id.toolbar_top_view);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView && child.hasOnClickListeners()) {
                return (TextView) child;
            }
        }
        throw new AssertionError("no save button");
    }

    /**
     * Reads the device from the cloud again, rather than using the bean kept in the field, so the
     * result reflects what the save sent.
     */
    private long plugRoom() {
        return StandInCloud.get().device(plug.getDevId()).getRoomId();
    }

    /** A device of another room is offered with its room; adding it and saving moves it to this room. */
    @Test
    public void movesADeviceIntoTheRoom() {
        RoomDeviceSettingActivity page = openHall();
        RecyclerView list = list(page);
        // On Hall's page the plug, which is still in Kitchen, is expected at adapter position 2,
        // and its row shows the room it is in now.
        View row = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(plug.getName(), ((TextView) row.findViewById(R.id.family_tv_room_device_name)).getText().toString());
        assertEquals("Kitchen", ((TextView) row.findViewById(R.id.family_tv_room_device_room)).getText().toString());

        // Clicking the action icon only changes the page's pending selection; the cloud is not
        // touched until save is clicked.
        row.findViewById(R.id.family_iv_room_device_action).performClick();
        saveButton(page).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // After the save, the plug's room id in the cloud is Hall's.
        assertEquals(hall.getRoomId(), plugRoom());
        assertTrue(page.isFinishing());
    }

    /** Leaving with an unsaved change asks first; discarding keeps the cloud as it was. */
    @Test
    public void backWithChangesAsksAndDiscardKeepsTheRoom() {
        RoomDeviceSettingActivity page = openHall();
        list(page).findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.family_iv_room_device_action).performClick();
        // With a pending change, back does not leave at once but shows a dialog; the idle that
        // follows lets the dialog show.
        page.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button discards the change: the page finishes and nothing is sent.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(kitchen.getRoomId(), plugRoom());
        assertTrue(page.isFinishing());
    }

    /** Taking the room's device out and saving leaves it in no room. */
    @Test
    public void takesADeviceOutOfTheRoom() {
        // The plug is first moved into Hall, so the second page lists it as one of Hall's own
        // devices.
        RoomDeviceSettingActivity page = openHall();
        list(page).findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.family_iv_room_device_action).performClick();
        saveButton(page).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(hall.getRoomId(), plugRoom());

        // A new page built from the same intent loads Hall's devices from the cloud again, so it
        // shows the saved state and not the first page's local list.
        RoomDeviceSettingActivity again = Robolectric.buildActivity(RoomDeviceSettingActivity.class, page.getIntent())
                .setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = list(again);
        // Now that it belongs to Hall, the plug is expected at adapter position 1.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.family_iv_room_device_action).performClick();
        saveButton(again).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // A room id of 0 means the device is in no room.
        assertEquals(0L, plugRoom());
    }
}
