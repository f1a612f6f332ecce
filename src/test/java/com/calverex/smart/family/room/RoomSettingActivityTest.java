/*
 * Opens the room settings page for Hall through the router and checks renaming and deleting
 * against the cloud. openHall seeds a home with Hall and Kitchen, follows the intent the router
 * records and builds the activity from it, and rename drives the name dialog. Each test then
 * compares the page with the cloud's copy of the room.
 */
package com.calverex.smart.family.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.CloudException;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.calverex.smart.widget.common.dialog.ThingCommonDialog;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class RoomSettingActivityTest {

    /**
     * Set by openHall so tests can move devices and look the room up afterwards; each test calls
     * openHall first.
     */
    private HomeBean home;
    private RoomBean hall;

    /** Signs in an owner whose home has rooms Hall and Kitchen, and opens route room_setting for Hall. */
    private RoomSettingActivity openHall() {
        TestSession.signIn("rooms@example.com");
        home = StandInCloud.get().createHome("Hillside", 0, 0, "", Arrays.asList("Hall", "Kitchen"));
        hall = home.getRooms().get(0);
        Bundle extras = new Bundle();
        extras.putLong("homeId", home.getHomeId());
        extras.putLong("roomId", hall.getRoomId());
        // A plain activity is built only to give the router a context whose started intents the
        // shadow records.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(screen, "room_setting", extras);
        Intent next = shadowOf(screen).getNextStartedActivity();
        // Fails early if the route resolves to a different screen.
        assertEquals(RoomSettingActivity.class.getName(), next.getComponent().getClassName());
        RoomSettingActivity page = Robolectric.buildActivity(RoomSettingActivity.class, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static String roomName(Activity page) {
        return ((TextView) page.findViewById(R.id.family_room_setting_name)).getText().toString();
    }

    /** Taps the room name row, types the name and taps the dialog's confirm button; returns the dialog. */
    private static Dialog rename(Activity page, String name) {
        page.findViewById(R.id.family_room_setting_name_row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText edit = dialog.findViewById(R.id.family_room_name_edit);
        // The dialog opens prefilled with the current name, so this holds only while the room is
        // still named Hall, which suits a freshly opened page.
        assertEquals("Hall", edit.getText().toString());
        edit.setText(name);
        // The positive button is found by view tag on the decor view, not by id.
        dialog.getWindow().getDecorView().findViewWithTag(ThingCommonDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** The room list's room settings page shows the room and renames it in the cloud. */
    @Test
    public void renamesTheRoom() {
        RoomSettingActivity page = openHall();
        assertEquals("Hall", roomName(page));

        // The name has leading and trailing spaces to show that it is trimmed: "  Den " becomes
        // "Den" both in the cloud and on the page.
        Dialog dialog = rename(page, "  Den ");

        assertFalse(dialog.isShowing());
        assertEquals("Den", StandInCloud.get().room(hall.getRoomId()).getName());
        assertEquals("Den", roomName(page));
    }

    /** A blank name is refused with a toast; the dialog stays open and the room keeps its name. */
    @Test
    public void refusesAnEmptyName() {
        RoomSettingActivity page = openHall();

        // Three spaces trim to an empty name, which must be refused the same way as no input.
        Dialog dialog = rename(page, "   ");

        assertTrue(dialog.isShowing());
        assertEquals(page.getString(R.string.family_room_setting_name_empty), ShadowToast.getTextOfLatestToast());
        assertEquals("Hall", StandInCloud.get().room(hall.getRoomId()).getName());
    }

    /** A room that still holds a device is not deleted; an empty one is, after confirmation. */
    @Test
    public void deletesOnlyAnEmptyRoom() {
        RoomSettingActivity page = openHall();
        DeviceBean plug = StandInCloud.get().bindDevice(home.getHomeId(), StandInDevice.Kind.PLUG);
        StandInCloud.get().moveDeviceToRoom(plug.getDevId(), hall.getRoomId());

        // First attempt: Hall still holds the plug, so pressing the positive button of the dialog
        // that appears must leave the room in place.
        page.findViewById(R.id.family_room_setting_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
        info.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Hall", StandInCloud.get().room(hall.getRoomId()).getName());

        // Moving the plug to Kitchen, the second room, empties Hall, so the second delete goes
        // through once its dialog's positive button is pressed.
        StandInCloud.get().moveDeviceToRoom(plug.getDevId(), home.getRooms().get(1).getRoomId());
        page.findViewById(R.id.family_room_setting_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Looking up a deleted room throws CloudException, and the test uses that to check the
        // room is gone.
        assertThrows(CloudException.class, () -> StandInCloud.get().room(hall.getRoomId()));
        assertTrue(page.isFinishing());
    }
}
