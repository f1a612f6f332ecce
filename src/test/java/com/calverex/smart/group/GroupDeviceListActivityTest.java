/*
 * Tests the group device page reached through GroupManagerService. The signIn helper builds a home
 * with two plugs in the StandInCloud and a bare caller activity. Each service call either queues
 * the page's intent, which openPage builds, or reports failure. The row helpers read and click the
 * page's added and addable lists, and save clicks the toolbar's clickable texts. Results are
 * checked against the cloud's stored groups rather than the page, so the tests cover creating a
 * group, refusing a blank name, refusing a sensor or a missing group, and removing a member.
 */
package com.calverex.smart.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calverex.group_ui_api.GroupManagerService;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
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

import unnamed.GroupResult;
import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class GroupDeviceListActivityTest {

    /**
     * Set by signIn; every test calls it first, so these are never read before then.
     */
    private DeviceBean lamp;
    private DeviceBean desk;
    /**
     * Caller activity whose shadow queue receives the page intent from the service.
     */
    private Activity screen;

    /** A home (room Kitchen) with two plugs, Lamp and Desk; the lamp is in the Kitchen. */
    private void signIn() {
        // The first plug comes from the signed-in session; the second is bound into the same home,
        // and only the lamp is moved into the home's first room.
        lamp = TestSession.signInWithDevice("groups@example.com", StandInDevice.Kind.PLUG);
        StandInCloud cloud = StandInCloud.get();
        cloud.renameDevice(lamp.devId, "Lamp");
        desk = cloud.bindDevice(lamp.homeId, StandInDevice.Kind.PLUG);
        cloud.renameDevice(desk.devId, "Desk");
        cloud.moveDeviceToRoom(lamp.devId, cloud.home(lamp.homeId).getRooms().get(0).getRoomId());
        screen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static GroupManagerService service() {
        // Looked up by class name and cast, so each call gets whatever instance the locator holds.
        return (GroupManagerService) ServiceLocator.findService(GroupManagerService.class.getName());
    }

    private GroupDeviceListActivity openPage() {
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(GroupDeviceListActivity.class.getName(), next.getComponent().getClassName());
        // The page is also made visible, so the toolbar and dialog clicks act on a shown window;
        // idling then lets its lists fill.
        GroupDeviceListActivity page = Robolectric.buildActivity(GroupDeviceListActivity.class, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /**
     * Reads each direct child of the list as a TextView, in order; any other child type would
     * throw ClassCastException.
     */
    private static List<String> names(Activity page, int listId) {
        List<String> names = new ArrayList<>();
        LinearLayout list = page.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return names;
    }

    /**
     * Clicks only the first row whose text matches exactly, and fails the test if no row does.
     */
    private static void tap(Activity page, int listId, String name) {
        LinearLayout list = page.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i)).getText().toString().equals(name)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * Clicks every TextView in the toolbar that has a click listener, not just the first, then
     * idles so posted saves and dialogs run.
     */
    private static void save(Activity page) {
        ViewGroup toolbar = page.findViewById(R.id.toolbar_top_view);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView && child.hasOnClickListeners()) {
                child.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Walks the tree depth-first and collects every TextView's text; EditText and Button are
     * TextViews, so their texts are included too.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /**
     * Reads membership from the cloud by group id, so it reflects what was saved, not what the
     * page shows.
     */
    private List<String> members(GroupBean group) {
        return StandInCloud.get().group(group.id).devIds;
    }

    /** From a plug the group page offers the home's other plug; with a name and room the group is made there. */
    @Test
    public void createsAGroupFromADevice() {
        signIn();
        Bundle extras = new Bundle();
        extras.putString("extra_dev_id", lamp.devId);
        assertTrue(service().startCreateGroup(screen, extras).isSuccess());
        GroupDeviceListActivity page = openPage();
        // The starting plug is already in the group; the home's other plug is offered.
        assertEquals(Arrays.asList("Lamp"), names(page, R.id.group_added_list));
        assertEquals(Arrays.asList("Desk"), names(page, R.id.group_addable_list));

        // Tapping Desk moves it into the group; saving then opens the naming dialog.
        tap(page, R.id.group_addable_list, "Desk");
        save(page);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.group_name_input);
        // The dialog proposes "Lamp group" and pre-checks Kitchen, the lamp's room.
        assertEquals("Lamp group", name.getText().toString());
        RadioGroup rooms = dialog.findViewById(R.id.group_room_choice);
        assertEquals("Kitchen", ((RadioButton) rooms.findViewById(rooms.getCheckedRadioButtonId())).getText().toString());
        name.setText("Plugs");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<GroupBean> groups = StandInCloud.get().groups(lamp.homeId);
        assertEquals(1, groups.size());
        assertEquals("Plugs", groups.get(0).name);
        // Members are stored in order: the starting plug first, then the added one.
        assertEquals(Arrays.asList(lamp.devId, desk.devId), members(groups.get(0)));
        assertEquals(StandInCloud.get().home(lamp.homeId).getRooms().get(0).getRoomId(), groups.get(0).roomId);
        assertTrue(page.isFinishing());
    }

    /** An empty name is refused: the dialog stays and no group is made. */
    @Test
    public void emptyNameMakesNoGroup() {
        signIn();
        Bundle extras = new Bundle();
        extras.putString("extra_dev_id", lamp.devId);
        service().startCreateGroup(screen, extras);
        GroupDeviceListActivity page = openPage();
        save(page);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.group_name_input)).setText("  ");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The dialog stays open, no group is stored and the page does not finish.
        assertTrue(dialog.isShowing());
        assertTrue(StandInCloud.get().groups(lamp.homeId).isEmpty());
        assertFalse(page.isFinishing());
    }

    /** A device that cannot be grouped (the sensor) opens no page; a gone group neither. */
    @Test
    public void refusesDevicesAndGroupsItCannotOpen() {
        signIn();
        // A sensor is bound into the same home so the create call has an ungroupable device.
        DeviceBean sensor = StandInCloud.get().bindDevice(lamp.homeId, StandInDevice.Kind.SENSOR);
        Bundle extras = new Bundle();
        extras.putString("extra_dev_id", sensor.devId);
        GroupResult result = service().startCreateGroup(screen, extras);
        assertFalse(result.isSuccess());
        // This id belongs to no group made in the test, so opening its settings fails.
        assertFalse(service().openGroupSettings(screen, 424242L).isSuccess());
        // Neither refused call started an activity.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** A group's page lists its devices; taking one out and saving leaves the group with the other. */
    @Test
    public void removesADeviceFromAGroup() {
        signIn();
        // The group is written straight into the cloud, so the page opens on an existing group.
        GroupBean group = StandInCloud.get().createGroup(lamp.homeId, lamp.productId, "Plugs", Arrays.asList(lamp.devId, desk.devId));
        assertTrue(service().openGroupSettings(screen, group.id).isSuccess());
        GroupDeviceListActivity page = openPage();
        assertEquals(Arrays.asList("Lamp", "Desk"), names(page, R.id.group_added_list));

        // Tapping an added row moves it into the addable list.
        tap(page, R.id.group_added_list, "Lamp");
        assertEquals(Arrays.asList("Lamp"), names(page, R.id.group_addable_list));
        save(page);

        // After saving, the cloud's group keeps only the device left in it.
        assertEquals(Arrays.asList(desk.devId), members(group));
        assertTrue(page.isFinishing());
    }
}
