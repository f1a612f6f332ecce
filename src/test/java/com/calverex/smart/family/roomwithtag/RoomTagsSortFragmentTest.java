/*
 * Robolectric tests of the sort page opened from RoomWithTagManagerActivity. openSortPage seeds a
 * home with four rooms and two tags through CloudApi, follows route room_manage by starting the
 * recorded intent, and then clicks the sort button. The list is read as one flat sequence of
 * visible texts, gathered recursively after laying out the whole window, so headers, room names
 * and labels such as "Move to top" all appear in order. Drags are made of touch events dispatched
 * to the activity at points inside rows. Results are checked on screen, in the cloud's group list
 * and in the home's room order.
 */
package com.calverex.smart.family.roomwithtag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.standin.CloudApi;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.FamilyPermissionUtils;
import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class RoomTagsSortFragmentTest {

    /**
     * Set by openSortPage. addTag, rooms and cloudGroups all read it, so they work only after the
     * page has been opened.
     */
    private HomeBean home;

    /**
     * rooms are indexes into the home's current room order. For example, addTag("Downstairs", 0,
     * 1) puts the first two rooms, Hall and Kitchen, under the new tag. relation.save runs even
     * when no index is given.
     */
    private long addTag(String name, int... rooms) {
        ApiParams add = new ApiParams("thing.m.room.group.add", "1.0");
        add.putPostData("homeId", home.getHomeId());
        add.putPostData("name", name);
        long id = ((Number) CloudApi.call(add)).longValue();
        List<Long> ids = new ArrayList<>();
        // rooms() is fetched anew for each index, so the indexes follow the cloud's order at the
        // time of the call.
        for (int r : rooms) ids.add(rooms().get(r).getRoomId());
        JSONObject relations = new JSONObject();
        relations.put(String.valueOf(id), ids);
        ApiParams save = new ApiParams("thing.m.room.group.relation.save", "1.0");
        save.putPostData("homeId", home.getHomeId());
        save.putPostData("relations", relations);
        CloudApi.call(save);
        return id;
    }

    private List<RoomBean> rooms() {
        return StandInCloud.get().home(home.getHomeId()).getRooms();
    }

    /**
     * Flattens the group list in cloud order: each group's name is followed by its room names, and
     * a group with no rooms adds only its name. The tests compare this list with the order set on
     * the page.
     */
    private List<String> cloudGroups() {
        ApiParams list = new ApiParams("thing.m.room.group.list", "1.0");
        list.putPostData("homeId", home.getHomeId());
        List<String> out = new ArrayList<>();
        for (Object g : (JSONArray) CloudApi.call(list)) {
            out.add(((JSONObject) g).getString("roomGroupName"));
            for (Object r : ((JSONObject) g).getJSONArray("rooms")) out.add(((JSONObject) r).getString("roomName"));
        }
        return out;
    }

    /**
     * An owner's home with rooms Hall, Kitchen, Study and Garage: Hall and Kitchen under the tag
     * Downstairs, Study under Upstairs (a plug in Hall if asked). Opens route room_manage, then its "Sort rooms" page.
     */
    private RoomWithTagManagerActivity openSortPage(boolean deviceInHall) {
        TestSession.signIn("sort@example.com");
        home = StandInCloud.get().createHome("Hillside", 0, 0, "", Arrays.asList("Hall", "Kitchen", "Study", "Garage"));
        addTag("Downstairs", 0, 1);
        addTag("Upstairs", 2);
        // The plug is bound in the home and then moved into Hall, the first room. The delete test
        // uses it to give one room a device.
        if (deviceInHall) {
            StandInCloud.get().moveDeviceToRoom(StandInCloud.get().bindDevice(home.getHomeId(), StandInDevice.Kind.PLUG).devId,
                    rooms().get(0).getRoomId());
        }
        Bundle extras = new Bundle();
        extras.putSerializable("familybean", FamilyPermissionUtils.toFamilyBean(home));
        // The plain Activity only launches. Router.open starts an intent that Robolectric records
        // instead of running, so getNextStartedActivity returns it, and building
        // RoomWithTagManagerActivity from it carries the route's extras along.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(screen, "room_manage", extras);
        Intent next = shadowOf(screen).getNextStartedActivity();
        // visible() attaches the views to a window. Touch dispatch and on-screen positions in
        // touch() depend on that.
        RoomWithTagManagerActivity page = Robolectric.buildActivity(RoomWithTagManagerActivity.class, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The sort button is clicked only after the idle above has let the tag list load.
        page.findViewById(R.id.family_room_tag_sort).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static void collect(View view, List<String> out) {
        // Any view that is not VISIBLE, together with its subtree, is left out, and so is the
        // delete control, so neither adds text. Empty texts are skipped as well, and the walk is
        // depth-first in child order.
        if (view.getVisibility() != View.VISIBLE || view.getId() == R.id.family_room_sort_delete) return;
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString();
            if (!text.isEmpty()) out.add(text);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The texts the sort page's list shows, top to bottom. */
    private static List<String> texts(Activity page, int list) {
        RecyclerView view = page.findViewById(list);
        // The root view is measured, not only the list, so the toolbar and every row get sizes and
        // positions. The test also calls texts() just for this layout, before it looks up rows.
        view.getRootView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.getRootView().layout(0, 0, 1080, 1920);
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static View row(View root, String text) {
        return TestSession.findText(root, text);
    }

    /**
     * The event lands at the view's horizontal centre and at heightFraction of its height, in
     * screen coordinates. For a 200-pixel row, 0.25 puts it 50 pixels below the row's top, in the
     * upper part, so a dragged row is dropped above that row.
     */
    private static void touch(Activity page, int action, View at, float heightFraction) {
        int[] xy = new int[2];
        at.getLocationOnScreen(xy);
        long now = SystemClock.uptimeMillis();
        // The last argument is the meta state; no modifier keys are pressed.
        MotionEvent event = MotionEvent.obtain(now, now, action, xy[0] + at.getWidth() / 2f, xy[1] + at.getHeight() * heightFraction, 0);
        page.dispatchTouchEvent(event);
        // The event goes back to the MotionEvent pool once it has been dispatched. Idling
        // afterwards lets the drag's posted work finish.
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The sort page moves a tag to the top, drags Kitchen above Hall and the untagged Garage into the tag
     * Downstairs; Done saves the order to the
     * cloud, closes the page and the room list shows the saved order, with result 5 for the caller.
     */
    @Test
    public void sortsTagsAndRoomsAndSavesTheOrder() {
        // Each tag is followed by its rooms, and "Move to top" shows after the rooms of the second
        // tag only. The untagged Garage comes under "Other rooms".
        RoomWithTagManagerActivity page = openSortPage(false);
        assertEquals(Arrays.asList("Downstairs", "Hall", "Kitchen", "Upstairs", "Move to top", "Study", "Other rooms", "Garage"),
                texts(page, R.id.family_room_sort_list));

        // The text's grandparent is the tag's row, which holds the top control.
        View upstairs = (View) row(page.findViewById(R.id.family_room_sort_list), "Upstairs").getParent().getParent();
        upstairs.findViewById(R.id.family_room_sort_top).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The list is laid out again after the move, so the drags below read fresh positions.
        texts(page, R.id.family_room_sort_list);

        View list = page.findViewById(R.id.family_room_sort_list);
        // Each room text's parent is its draggable row.
        View kitchen = (View) row(list, "Kitchen").getParent();
        View hall = (View) row(list, "Hall").getParent();
        // A drag is a down at the centre of Kitchen, a long click to start it, a move to Hall's
        // upper quarter and an up there. Kitchen ends above Hall, and "Move to top" now follows
        // Downstairs, which is second.
        touch(page, MotionEvent.ACTION_DOWN, kitchen, 0.5f);
        kitchen.performLongClick();
        touch(page, MotionEvent.ACTION_MOVE, hall, 0.25f);
        touch(page, MotionEvent.ACTION_UP, hall, 0.25f);
        assertEquals(Arrays.asList("Upstairs", "Study", "Downstairs", "Move to top", "Kitchen", "Hall", "Other rooms", "Garage"),
                texts(page, R.id.family_room_sort_list));

        // Rows are looked up again, because RecyclerView may rebind or move its views after the
        // earlier drag.
        View garage = (View) row(list, "Garage").getParent();
        kitchen = (View) row(list, "Kitchen").getParent();
        touch(page, MotionEvent.ACTION_DOWN, garage, 0.5f);
        garage.performLongClick();
        touch(page, MotionEvent.ACTION_MOVE, garage, 0.5f);
        touch(page, MotionEvent.ACTION_MOVE, kitchen, 0.25f);
        touch(page, MotionEvent.ACTION_UP, kitchen, 0.25f);
        // Garage has left the untagged part for the top of Downstairs, so nothing is shown under
        // "Other rooms" any more.
        assertEquals(Arrays.asList("Upstairs", "Study", "Downstairs", "Move to top", "Garage", "Kitchen", "Hall", "Other rooms"),
                texts(page, R.id.family_room_sort_list));

        row(page.findViewById(R.id.family_room_sort_toolbar), "Done").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The cloud keeps the new tag order and the room order inside Downstairs. The group
        // without rooms adds only its name at the end.
        assertEquals(Arrays.asList("Upstairs", "Study", "Downstairs", "Garage", "Kitchen", "Hall", ""), cloudGroups());
        // The home's room order is saved too, following the tags from top to bottom: Study first,
        // then Garage, Kitchen and Hall.
        assertEquals(Arrays.asList("Study", "Garage", "Kitchen", "Hall"),
                Arrays.asList(rooms().get(0).getName(), rooms().get(1).getName(), rooms().get(2).getName(), rooms().get(3).getName()));
        // The sort list has left the view tree, so the page is back on the tag list, whose first
        // six texts repeat the saved order.
        assertNull(page.findViewById(R.id.family_room_sort_list));
        assertEquals(5, shadowOf(page).getResultCode());
        List<String> shown = texts(page, R.id.family_room_tag_list);
        assertEquals(Arrays.asList("Upstairs", "Study", "Downstairs", "Garage", "Kitchen", "Hall"), shown.subList(0, 6));
    }

    /**
     * Deleting a room on the sort page: a room with a device is only explained; an empty room is deleted
     * in the cloud after confirming and leaves the list, and Done then saves the order without it; the room
     * list then answers 10005, the result its caller reloads the family on.
     */
    @Test
    public void deletesOnlyEmptyRooms() {
        // Hall holds the plug here, so it is the room with a device.
        RoomWithTagManagerActivity page = openSortPage(true);
        // Lays the list out so that its rows have views to click.
        texts(page, R.id.family_room_sort_list);
        View list = page.findViewById(R.id.family_room_sort_list);

        ((View) row(list, "Hall").getParent()).findViewById(R.id.family_room_sort_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // For Hall only an explanation appears, titled with the has-devices string. Dismissing it
        // deletes nothing.
        AlertDialog explained = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(page.getString(R.string.family_room_sort_has_devices_title), shadowOf(explained).getTitle().toString());
        explained.dismiss();

        ((View) row(list, "Garage").getParent()).findViewById(R.id.family_room_sort_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The cloud went from four rooms to three.
        assertEquals(3, rooms().size());
        // Hall now shows its device count. Garage is gone, and "Other rooms" stays with nothing
        // under it.
        assertEquals(Arrays.asList("Downstairs", "Hall", "1 devices", "Kitchen", "Upstairs", "Move to top", "Study", "Other rooms"),
                texts(page, R.id.family_room_sort_list));
        row(page.findViewById(R.id.family_room_sort_toolbar), "Done").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The saved groups leave the deleted Garage out.
        assertEquals(Arrays.asList("Downstairs", "Hall", "Kitchen", "Upstairs", "Study", ""), cloudGroups());
        // The sort-only test gets 5 for the same Done. Here a room was deleted first, and the
        // result is 10005.
        assertEquals(10005, shadowOf(page).getResultCode());
    }
}
