/*
 * Tests the tag page reached from a room's settings: picking an existing tag, or adding a new one,
 * and confirming. openTagPage seeds a home with Hall and Kitchen, adds the tag Upstairs through
 * the cloud API, opens Hall's settings and taps the tag row. tags() reads the cloud's grouping
 * back as text, so each test can compare it exactly.
 */
package com.calverex.smart.family.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.home.sdk.bean.HomeBean;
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

import java.util.Arrays;

import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class RoomSettingRoomTagUpdateFragmentTest {

    private HomeBean home;

    /** An owner's home with rooms Hall and Kitchen and the tag Upstairs; opens Hall's settings, then its tag page. */
    private RoomSettingActivity openTagPage() {
        TestSession.signIn("roomtag@example.com");
        home = StandInCloud.get().createHome("Hillside", 0, 0, "", Arrays.asList("Hall", "Kitchen"));
        // The tag is added by calling the API directly before the page opens, so the tag list
        // already holds it when it loads.
        ApiParams add = new ApiParams("thing.m.room.group.add", "1.0");
        add.putPostData("homeId", home.getHomeId());
        add.putPostData("name", "Upstairs");
        CloudApi.call(add);
        Bundle extras = new Bundle();
        extras.putLong("homeId", home.getHomeId());
        extras.putLong("roomId", home.getRooms().get(0).getRoomId());
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(screen, "room_setting", extras);
        Intent next = shadowOf(screen).getNextStartedActivity();
        RoomSettingActivity page = Robolectric.buildActivity(RoomSettingActivity.class, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.family_room_setting_tag_row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /**
     * The list is measured and laid out at a fixed 1080 by 1920 so its adapter binds rows that
     * findText can reach; a RecyclerView that has had no layout pass has no child rows.
     */
    private static RecyclerView list(Activity page) {
        RecyclerView list = page.findViewById(R.id.family_room_setting_tag_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Clicks the view showing text and idles the looper; a missing text fails with its name
     * instead of a null pointer.
     */
    private static void tapText(View view, String text) {
        View found = TestSession.findText(view, text);
        if (found == null) throw new AssertionError("no " + text);
        found.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The tag of each room as the cloud keeps it: tag name to its rooms' names. */
    private String tags() {
        ApiParams list = new ApiParams("thing.m.room.group.list", "1.0");
        list.putPostData("homeId", home.getHomeId());
        // Format: for each group in cloud order, its name, a colon, a space before each room name,
        // then a semicolon. For example, Upstairs holding Hall plus a nameless group holding
        // Kitchen gives "Upstairs: Hall;: Kitchen;".
        StringBuilder out = new StringBuilder();
        JSONArray groups = (JSONArray) CloudApi.call(list);
        for (int i = 0; i < groups.size(); i++) {
            out.append(groups.getJSONObject(i).getString("roomGroupName")).append(':');
            JSONArray rooms = groups.getJSONObject(i).getJSONArray("rooms");
            for (int j = 0; j < rooms.size(); j++) out.append(' ').append(rooms.getJSONObject(j).getString("roomName"));
            out.append(';');
        }
        return out.toString();
    }

    /** The room settings' tag row lists the home's tags; choosing one and confirming puts the room under it, and the row shows it. */
    @Test
    public void putsTheRoomUnderAChosenTag() {
        RoomSettingActivity page = openTagPage();
        tapText(list(page), "Upstairs");
        tapText(page.findViewById(R.id.family_room_setting_tag_toolbar), "Confirm");

        // Kitchen stays in a group with no name, which prints as the bare colon.
        assertEquals("Upstairs: Hall;: Kitchen;", tags());
        // The tag list view is gone after confirming, which shows the page has left the tag
        // screen.
        assertNull(page.findViewById(R.id.family_room_setting_tag_list));
        assertEquals("Upstairs", ((TextView) page.findViewById(R.id.family_room_setting_tag)).getText().toString());
    }

    /** "Add tag" names a new tag for the room; an empty name is refused and the dialog stays. */
    @Test
    public void addsATagForTheRoom() {
        RoomSettingActivity page = openTagPage();
        tapText(list(page), "Add tag");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with the input left empty must keep the dialog open and show the empty-name
        // toast.
        dialog.getWindow().getDecorView().findViewWithTag(ThingCommonDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, dialog.isShowing());
        assertEquals(page.getString(R.string.family_room_tag_name_empty), ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.family_room_tag_edit_input)).setText("Attic");
        dialog.getWindow().getDecorView().findViewWithTag(ThingCommonDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Upstairs now holds no rooms ("Upstairs:;"), and Hall has moved to the new tag Attic,
        // which is listed after it.
        assertEquals("Upstairs:;Attic: Hall;: Kitchen;", tags());
        assertNull(page.findViewById(R.id.family_room_setting_tag_list));
    }
}
