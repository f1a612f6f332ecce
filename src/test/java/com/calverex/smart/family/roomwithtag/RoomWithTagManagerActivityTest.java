/*
 * Robolectric tests of the room manager page that route room_manage opens. open() seeds three
 * rooms and one tag through CloudApi, builds the FamilyBean with or without manager power, and
 * starts the intent that the route recorded. The helpers lay out RecyclerViews at a fixed size so
 * rows exist, read the rows as tag titles and room names, add a room through the footer's dialog,
 * and confirm ThingCommonDialog by the view tag of its positive button. The tests cover adding a
 * room, refusing an empty name, a member's restriction, renaming and deleting a tag and changing a
 * tag's rooms. Each is checked on screen and through the cloud's group list.
 */
package com.calverex.smart.family.roomwithtag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.family.bean.FamilyBean;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.standin.CloudApi;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.widget.common.dialog.ThingCommonDialog;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.FamilyPermissionUtils;
import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class RoomWithTagManagerActivityTest {

    /**
     * Set by open(). rooms() and cloudGroups() read it, so they run only after a page has been
     * opened.
     */
    private HomeBean home;
    /**
     * The Downstairs tag's id, as returned by group.add in open().
     */
    private long tagId;

    /**
     * Signs in an owner whose home has rooms Hall, Kitchen and Study, Hall and Kitchen under the tag
     * Downstairs, and opens route room_manage for it.
     */
    private RoomWithTagManagerActivity open(boolean managerPower) {
        TestSession.signIn("tags@example.com");
        home = StandInCloud.get().createHome("Hillside", 0, 0, "", Arrays.asList("Hall", "Kitchen", "Study"));
        ApiParams add = new ApiParams("thing.m.room.group.add", "1.0");
        add.putPostData("homeId", home.getHomeId());
        add.putPostData("name", "Downstairs");
        tagId = ((Number) CloudApi.call(add)).longValue();
        JSONObject relations = new JSONObject();
        // The relations object maps the tag id, as a string, to the ids of the first two rooms,
        // Hall and Kitchen.
        relations.put(String.valueOf(tagId), Arrays.asList(rooms().get(0).getRoomId(), rooms().get(1).getRoomId()));
        ApiParams save = new ApiParams("thing.m.room.group.relation.save", "1.0");
        save.putPostData("homeId", home.getHomeId());
        // This save also sends groupIds with the tag id, alongside the relations.
        save.putPostData("groupIds", Arrays.asList(String.valueOf(tagId)));
        save.putPostData("relations", relations);
        CloudApi.call(save);

        FamilyBean family = FamilyPermissionUtils.toFamilyBean(home);
        // The tests pass false to get a member without manager power; memberCannotAddARoom depends
        // on it.
        family.setFamilyManagerPower(managerPower);
        Bundle extras = new Bundle();
        extras.putSerializable("familybean", family);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(screen, "room_manage", extras);
        Intent next = shadowOf(screen).getNextStartedActivity();
        // Checks that the route resolves to RoomWithTagManagerActivity before that activity is
        // built from the intent.
        assertEquals(RoomWithTagManagerActivity.class.getName(), next.getComponent().getClassName());
        RoomWithTagManagerActivity page = Robolectric.buildActivity(RoomWithTagManagerActivity.class, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private List<RoomBean> rooms() {
        return StandInCloud.get().home(home.getHomeId()).getRooms();
    }

    private JSONArray cloudGroups() {
        ApiParams list = new ApiParams("thing.m.room.group.list", "1.0");
        list.putPostData("homeId", home.getHomeId());
        return (JSONArray) CloudApi.call(list);
    }

    private static RecyclerView list(Activity page) {
        // Finds the page's tag list and hands it to the overload below, which lays it out.
        return list((RecyclerView) page.findViewById(R.id.family_room_tag_list));
    }

    private static RecyclerView list(RecyclerView list) {
        // Children exist only after measure and layout. Rows beyond 1920 pixels are not bound and
        // do not show up in rows().
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The texts of the list's rows: tag titles, then each room's name. */
    private static List<String> rows(Activity page) {
        List<String> out = new ArrayList<>();
        RecyclerView list = list(page);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.family_room_tag_title);
            TextView room = row.findViewById(R.id.family_room_tag_room_name);
            // A title counts only while it is visible, so a row whose title view is hidden adds
            // only its room name. The opened page reads "Downstairs", "Hall", "Kitchen", "Other
            // rooms", "Study".
            if (title != null && title.getVisibility() == View.VISIBLE) out.add(title.getText().toString());
            if (room != null) out.add(room.getText().toString());
        }
        return out;
    }

    private static void confirm(Dialog dialog) {
        // The positive button is found by its view tag in the window's decor view, not by id.
        dialog.getWindow().getDecorView().findViewWithTag(ThingCommonDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the footer's "Add room", types the name and confirms; returns the dialog. */
    private static Dialog addRoom(Activity page, String name) {
        // The add-room control is looked up inside the laid-out list, so it has to be one of the
        // list's bound children. The dialog is returned so that callers can check whether it
        // stayed open.
        list(page).findViewById(R.id.family_room_tag_add_room).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.family_room_tag_edit_input)).setText(name);
        confirm(dialog);
        return dialog;
    }

    /**
     * Route room_manage lists the rooms under their tags, the untagged ones last; a room added there joins
     * them. A tag opens its page, which renames it, and deletes it after asking; its rooms stay, under no tag.
     */
    @Test
    public void listsRoomsByTagAddsARoomAndRenamesAndDeletesATag() {
        RoomWithTagManagerActivity page = open(true);
        assertEquals(Arrays.asList("Downstairs", "Hall", "Kitchen", "Other rooms", "Study"), rows(page));

        Dialog dialog = addRoom(page, "Garage");

        // A valid name closes the dialog.
        assertEquals(false, dialog.isShowing());
        // The new room is added to the cloud as the fourth room, after the three that open()
        // created.
        assertEquals("Garage", rooms().get(3).getName());
        // The new room joins the untagged rooms after Study.
        assertEquals(Arrays.asList("Downstairs", "Hall", "Kitchen", "Other rooms", "Study", "Garage"), rows(page));

        // The first child is the Downstairs row. Clicking it opens the tag's page in the same
        // activity, which is why the page's views are found on it.
        list(page).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Downstairs", ((TextView) page.findViewById(R.id.family_room_tag_page_name)).getText().toString());
        // The count covers Hall and Kitchen.
        assertEquals("2 rooms", ((TextView) page.findViewById(R.id.family_room_tag_page_count)).getText().toString());

        page.findViewById(R.id.family_room_tag_rename).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.family_room_tag_edit_input)).setText("Ground floor");
        confirm(rename);
        // The rename is saved as the first group's name and shown on the tag page.
        assertEquals("Ground floor", cloudGroups().getJSONObject(0).getString("roomGroupName"));
        assertEquals("Ground floor", ((TextView) page.findViewById(R.id.family_room_tag_page_name)).getText().toString());

        page.findViewById(R.id.family_room_tag_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        JSONArray groups = cloudGroups();
        // Only one group is left, and it holds all four rooms, Garage included.
        assertEquals(1, groups.size());
        assertEquals(0L, groups.getJSONObject(0).getLongValue("roomGroupId"));
        assertEquals(4, groups.getJSONObject(0).getJSONArray("rooms").size());
        // The tag page is closed.
        assertNull(page.findViewById(R.id.family_room_tag_page_name));
        // With no tag left, neither a tag title nor "Other rooms" is shown, only the rooms in
        // order.
        assertEquals(Arrays.asList("Hall", "Kitchen", "Study", "Garage"), rows(page));
    }

    /** An empty room name is refused with a toast and the dialog stays open. */
    @Test
    public void refusesAnEmptyRoomName() {
        RoomWithTagManagerActivity page = open(true);
        // Two spaces count as an empty name.
        Dialog dialog = addRoom(page, "  ");
        assertEquals(true, dialog.isShowing());
        assertEquals(page.getString(R.string.family_room_tag_room_name_empty), ShadowToast.getTextOfLatestToast());
        // No room was added; the home still has the three rooms from open().
        assertEquals(3, rooms().size());
    }

    /** A member without manager power gets no add-room dialog. */
    @Test
    public void memberCannotAddARoom() {
        RoomWithTagManagerActivity page = open(false);
        list(page).findViewById(R.id.family_room_tag_add_room).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog latest = ShadowDialog.getLatestDialog();
        // The test passes if no dialog was ever shown, or if the latest dialog has no name input.
        assertEquals(true, latest == null || latest.findViewById(R.id.family_room_tag_edit_input) == null);
    }

    /** Taps the add or remove icon of the room row named [room] on a tag's rooms page. */
    private static void tapRoom(RecyclerView rooms, String room, int icon) {
        // The first row containing the room's text gets its icon clicked. If no row matches, the
        // AssertionError reports the name. If the matching row lacks the icon, findViewById
        // returns null and the click throws.
        for (int i = 0; i < rooms.getChildCount(); i++) {
            View row = rooms.getChildAt(i);
            if (TestSession.findText(row, room) != null) {
                row.findViewById(icon).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no room row " + room);
    }

    /** The tag's rooms page puts a room under the tag and takes one off; confirming saves them in the cloud. */
    @Test
    public void choosesTheRoomsOfATag() {
        RoomWithTagManagerActivity page = open(true);
        list(page).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Opens the tag's rooms page from the tag page.
        page.findViewById(R.id.family_room_tag_edit_rooms).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Study sits outside the tag and has the add icon; Hall sits inside and has the remove
        // icon.
        RecyclerView rooms = list(page.findViewById(R.id.family_room_tag_rooms_list));
        tapRoom(rooms, "Study", R.id.family_room_tag_out_add);
        // The list is laid out again, because the first tap changed its rows.
        tapRoom(list(rooms), "Hall", R.id.family_room_tag_in_remove);
        TestSession.findText(page.findViewById(R.id.family_room_tag_rooms_toolbar), "Confirm").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        JSONArray tagRooms = cloudGroups().getJSONObject(0).getJSONArray("rooms");
        // Kitchen stays first under the tag, and the added Study follows it.
        assertEquals("Kitchen", tagRooms.getJSONObject(0).getString("roomName"));
        assertEquals("Study", tagRooms.getJSONObject(1).getString("roomName"));
        // Hall has moved to the second group, outside the tag.
        assertEquals("Hall", cloudGroups().getJSONObject(1).getJSONArray("rooms").getJSONObject(0).getString("roomName"));
        assertNull(page.findViewById(R.id.family_room_tag_rooms_list));
        // The page is back on the tag, and the count is still 2: one room in, one out.
        assertEquals("2 rooms", ((TextView) page.findViewById(R.id.family_room_tag_page_count)).getText().toString());
    }
}
