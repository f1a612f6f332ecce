/*
 * Robolectric tests that open the device edit page and the room position page the way the app
 * does, drive them by clicks and dialog input, and then check both what the pages show and what
 * StandInCloud now holds. Each test signs in a fresh user with one plug through TestSession. A
 * service or the router starts the page from a plain host activity, and the captured intent builds
 * it. After every action the main looper is drained with idle, and rows are picked by their joined
 * texts from rowTexts.
 */
package com.calverex.device.base.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.device.base.info.activity.ConfigPositionActivity;
import com.calverex.device.base.info.activity.DevEditActivity;
import com.calverex.device.base.info.api.AbsDevEditService;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.multimedia.crop.CropActivity;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.Router;
import unnamed.ServiceManager;

@RunWith(RobolectricTestRunner.class)
public class DevEditActivityTest {

    /**
     * Runs every task already queued on the main looper, without moving the clock. This lets
     * callbacks posted by clicks or by StandInCloud land before the next assert.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The page is reached through the device edit service's rename entry, which starts
     * DevEditActivity from a plain host activity. The started intent, checked to target that
     * class, then builds the real page.
     */
    private static DevEditActivity openEditPage(DeviceBean device) {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        AbsDevEditService service = (AbsDevEditService) ServiceManager.getInstance().getService(AbsDevEditService.class.getName());
        // null is passed as the last argument; only the activity it starts is used.
        service.updateDeviceName(screen, device.getDevId(), null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DevEditActivity.class.getName(), next.getComponent().getClassName());
        DevEditActivity page = Robolectric.buildActivity(DevEditActivity.class, next).setup().get();
        // Drains the looper once more so the page's first load has filled the list before callers
        // read it.
        idle();
        return page;
    }

    /** The rows the list shows now: each row's texts. */
    private static List<String> rowTexts(DevEditActivity page) {
        // A RecyclerView creates row views only when laid out, so the list is measured and laid
        // out at 1080 by 1920 pixels first; rows beyond that height would not appear.
        RecyclerView list = page.findViewById(com.example.smarthome.R.id.rv_recycler_dev_info);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            StringBuilder text = new StringBuilder();
            for (int j = 0; j < row.getChildCount(); j++) {
                // Each TextView child adds its text plus '|'. For example, label Name and value
                // Desk plug read "Name|Desk plug|", and a row with two empty text views reads
                // "||".
                if (row.getChildAt(j) instanceof TextView) text.append(((TextView) row.getChildAt(j)).getText()).append('|');
            }
            rows.add(text.toString());
        }
        return rows;
    }

    /** Route dev_base_info lists the device's name and room; renaming there renames the stand-in device. */
    @Test
    public void editPageRenamesTheDevice() {
        DeviceBean plug = TestSession.signInWithDevice("edit@example.com", StandInDevice.Kind.PLUG);
        // The first room of the plug's home, which the asserts below expect to be named Kitchen;
        // adding the plug to it gives the location row a room to show.
        RoomBean kitchen = ThingHomeSdk.getDataInstance().getHomeRoomList(plug.getHomeId()).get(0);
        ThingHomeSdk.newRoomInstance(kitchen.getRoomId()).addDevice(plug.getDevId(), null);
        // an admin of the home who is not its owner (an owner's location row opens the lamp management page)
        StandInCloud.get().updateMember(StandInCloud.get().members(plug.getHomeId()).get(0).memberId, null, 1, true);
        idle();
        DevEditActivity page = openEditPage(plug);
        List<String> rows = rowTexts(page);
        // The message prints every row text when the assert fails.
        assertTrue(rows.toString(), rows.contains("Name|" + plug.getName() + "|"));
        assertTrue(rows.toString(), rows.contains("Device location|Kitchen|"));

        RecyclerView list = page.findViewById(com.example.smarthome.R.id.rv_recycler_dev_info);
        // rowTexts walks children in order, so an index in its result is also the child index in
        // the list.
        list.getChildAt(rows.indexOf("Name|" + plug.getName() + "|")).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The name field is found by walking the dialog window's views depth first and taking the
        // first EditText.
        EditText name = findEditText(dialog.getWindow().getDecorView());
        name.setText("Desk plug");
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        // The StandInCloud device carries the new name, and the list row has been rebuilt with it.
        assertEquals("Desk plug", StandInCloud.get().device(plug.getDevId()).getName());
        assertTrue(rowTexts(page).toString(), rowTexts(page).contains("Name|Desk plug|"));

        // the location row moves the device out of its room (the room chooser sheet: its room cleared, then Done)
        list.getChildAt(rowTexts(page).indexOf("Device location|Kitchen|")).performClick();
        idle();
        // The room chooser is a DialogFragment added under the tag DeviceFilterFragment; its
        // dialog holds the room list.
        Dialog rooms = ((androidx.fragment.app.DialogFragment) page.getSupportFragmentManager().findFragmentByTag("DeviceFilterFragment")).getDialog();
        RecyclerView roomList = rooms.findViewById(com.example.smarthome.R.id.family_choose_room_list);
        // Laid out like the main list so the room rows exist as views.
        roomList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        roomList.layout(0, 0, 1080, 1920);
        assertEquals("Kitchen", ((TextView) roomList.getChildAt(0)).getText().toString());
        // Clicking the device's current room, Kitchen in the first row, clears the choice, so Done
        // leaves the device in no room.
        roomList.getChildAt(0).performClick();
        idle();
        ArrayList<View> done = new ArrayList<>();
        // Done is matched by its shown text; the first match is clicked.
        rooms.getWindow().getDecorView().findViewsWithText(done, "Done", View.FIND_VIEWS_WITH_TEXT);
        done.get(0).performClick();
        idle();
        // null means StandInCloud places the device in no room. The location row's room text is
        // then empty, which gives "Device location||".
        assertEquals(null, StandInCloud.get().roomOfDevice(plug.getDevId()));
        assertTrue(rowTexts(page).toString(), rowTexts(page).contains("Device location||"));
    }

    /** A device moved to another room elsewhere: its open edit page shows the new room. */
    @Test
    public void deviceMovedElsewhereShowsItsNewRoom() {
        DeviceBean plug = TestSession.signInWithDevice("editmoved@example.com", StandInDevice.Kind.PLUG);
        RoomBean kitchen = ThingHomeSdk.getDataInstance().getHomeRoomList(plug.getHomeId()).get(0);
        ThingHomeSdk.newRoomInstance(kitchen.getRoomId()).addDevice(plug.getDevId(), null);
        // A second room, so the device can be moved away from Kitchen.
        RoomBean hall = StandInCloud.get().addRoom(plug.getHomeId(), "Hall");
        idle();
        DevEditActivity page = openEditPage(plug);
        assertTrue(rowTexts(page).toString(), rowTexts(page).contains("Device location|Kitchen|"));

        // The move goes to StandInCloud directly, not through the page, so the page shows Hall
        // only if it follows the cloud's room changes.
        StandInCloud.get().moveDeviceToRoom(plug.getDevId(), hall.getRoomId());
        idle();
        assertTrue(rowTexts(page).toString(), rowTexts(page).contains("Device location|Hall|"));
    }

    /** An empty name is refused: the dialog stays and the device keeps its name. */
    @Test
    public void emptyNameIsRefused() {
        DeviceBean plug = TestSession.signInWithDevice("empty@example.com", StandInDevice.Kind.PLUG);
        DevEditActivity page = openEditPage(plug);
        List<String> rows = rowTexts(page);
        RecyclerView list = page.findViewById(com.example.smarthome.R.id.rv_recycler_dev_info);
        list.getChildAt(rows.indexOf("Name|" + plug.getName() + "|")).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Empties the name field before confirming.
        findEditText(dialog.getWindow().getDecorView()).setText("");
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        // The dialog is still showing after confirm, and the cloud name is unchanged.
        assertTrue(dialog.isShowing());
        assertEquals(plug.getName(), StandInCloud.get().device(plug.getDevId()).getName());
    }

    /** An album image, cropped, becomes the device's icon in the cloud. */
    @Test
    public void albumImageBecomesTheDeviceIcon() {
        DeviceBean plug = TestSession.signInWithDevice("icon@example.com", StandInDevice.Kind.PLUG);
        DevEditActivity page = openEditPage(plug);
        List<String> rows = rowTexts(page);
        RecyclerView list = page.findViewById(com.example.smarthome.R.id.rv_recycler_dev_info);
        // The icon row is the one made of two empty text views.
        list.getChildAt(rows.indexOf("||")).performClick();
        idle();
        AlertDialog choices = (AlertDialog) ShadowDialog.getLatestDialog();
        // Two choices; the second one, at index 1, is the album.
        assertEquals(2, choices.getListView().getAdapter().getCount());
        assertEquals("Choose from the album", choices.getListView().getAdapter().getItem(1));
        shadowOf(choices.getListView()).performItemClick(1);
        idle();

        // The album choice must start the crop page for a result. The test then returns a 200 by
        // 200 bitmap under "data" as if cropping had finished.
        Intent crop = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        Bitmap cropped = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        shadowOf(page).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        idle();

        String icon = StandInCloud.get().device(plug.getDevId()).iconUrl;
        assertTrue(String.valueOf(icon), icon != null && icon.startsWith("file://") && new java.io.File(icon.substring(7)).exists());
    }

    /** Route dev_config_position lists the home's rooms; saving a chosen room moves the device there. */
    @Test
    public void positionPageMovesTheDeviceToTheChosenRoom() {
        DeviceBean plug = TestSession.signInWithDevice("room@example.com", StandInDevice.Kind.PLUG);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("intent_action_deviceid", plug.getDevId());
        // The route takes the device id under intent_action_deviceid.
        Router.open(screen, "dev_config_position", extras);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ConfigPositionActivity.class.getName(), next.getComponent().getClassName());
        ConfigPositionActivity page = Robolectric.buildActivity(ConfigPositionActivity.class, next).setup().get();
        idle();

        RecyclerView rooms = page.findViewById(com.example.smarthome.R.id.dev_edit_room_recycler);
        rooms.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rooms.layout(0, 0, 1080, 1920);
        TextView first = rooms.getChildAt(0).findViewById(com.example.smarthome.R.id.dev_edit_room_name);
        assertEquals("Kitchen", first.getText().toString());
        // The room is picked and Save is clicked with no idle in between.
        rooms.getChildAt(0).performClick();
        ArrayList<View> save = new ArrayList<>();
        // Save is matched on content description, not on shown text, because
        // FIND_VIEWS_WITH_CONTENT_DESCRIPTION is passed.
        page.getWindow().getDecorView().findViewsWithText(save, "Save", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        save.get(0).performClick();
        idle();

        assertEquals("Kitchen", StandInCloud.get().roomOfDevice(plug.getDevId()).getName());
        // On save the page finishes with RESULT_OK and returns the chosen room name under
        // intent_action_roomname.
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("Kitchen", shadowOf(page).getResultIntent().getStringExtra("intent_action_roomname"));
    }

    /**
     * Depth-first walk that returns the first EditText found, or null when the tree holds none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
