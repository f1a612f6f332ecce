/*
 * Tests the room list page of a home. open() signs in an owner, creates a home with Hall and
 * Kitchen, and starts the page with that home as a serialized family bean; the managerPower flag
 * on the bean decides whether a room may be deleted. Helpers read room names either from the
 * laid-out list or from the cloud, so each test can check both what is shown and what is stored.
 * Adapter positions are shifted by one: Hall is at 1, Kitchen at 2 and the add-room row at 3.
 */
package com.calverex.smart.family.main.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.family.bean.FamilyBean;
import com.calverex.smart.family.bean.TRoomBean;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;
import com.calverex.smart.uispecs.component.recyclerView.swipe.touch.OnItemMoveListener;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.FamilyPermissionUtils;

@RunWith(RobolectricTestRunner.class)
public class RoomManageActivityTest {

    /**
     * Set by open, or directly in the test without a family, and read by cloudRooms.
     */
    private HomeBean home;

    /** Signs in an owner whose home has rooms Hall and Kitchen, and opens the room list page for it (nothing routes to it: route room_manage is the tag page). */
    private RoomManageActivity open(boolean managerPower) {
        TestSession.signIn("rooms@example.com");
        home = StandInCloud.get().createHome("Hillside", 0, 0, "", Arrays.asList("Hall", "Kitchen"));
        FamilyBean family = FamilyPermissionUtils.toFamilyBean(home);
        // Overrides the flag on the bean; memberCannotDeleteARoom depends on it being false.
        family.setFamilyManagerPower(managerPower);
        Bundle extras = new Bundle();
        extras.putSerializable("familybean", family);
        Intent next = new Intent(RuntimeEnvironment.getApplication(), RoomManageActivity.class).putExtras(extras);
        RoomManageActivity page = Robolectric.buildActivity(RoomManageActivity.class, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static RecyclerView list(Activity page) {
        RecyclerView list = page.findViewById(R.id.family_rv_room_manage);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Returns room names in the order of the child views. Only rows bound during the layout done
     * by list() are counted.
     */
    private static List<String> roomNames(Activity page) {
        List<String> names = new ArrayList<>();
        collect(list(page), names);
        return names;
    }

    /**
     * Preorder walk that adds the text of every view whose id is family_tv_room_name, descending
     * into each ViewGroup it finds.
     */
    private static void collect(View view, List<String> out) {
        if (view.getId() == R.id.family_tv_room_name) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Reads the stored order from the cloud, which is what the sort test checks after saving.
     */
    private List<String> cloudRooms() {
        List<String> names = new ArrayList<>();
        for (RoomBean room : StandInCloud.get().home(home.getHomeId()).getRooms()) {
            names.add(room.getName());
        }
        return names;
    }

    /** The page lists the home's rooms; a room opens its device page, the last row the add-room page. */
    @Test
    public void listsRoomsAndOpensOne() {
        RoomManageActivity page = open(true);
        assertEquals(Arrays.asList("Hall", "Kitchen"), roomNames(page));

        // The page's item click is called directly. Position 2 maps to Kitchen, the second room,
        // because the rooms start at position 1.
        page.onItemClick(null, 2);
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(RoomDeviceSettingActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Kitchen", ((TRoomBean) detail.getSerializableExtra("roomBean")).getName());
        // The extra is read with a default of 0, so a missing homeId would fail this check.
        assertEquals(home.getHomeId(), detail.getLongExtra("homeId", 0));

        // Position 3 comes right after the two rooms and is expected to be the add-room row.
        page.onItemClick(null, 3);
        Intent add = shadowOf(page).getNextStartedActivity();
        assertEquals(UpdateNameActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("add_room", add.getStringExtra("type"));
    }

    /** A room named on the add-room page is added in the cloud, and the list shows it once back. */
    @Test
    public void addsARoomThroughTheNamePage() {
        RoomManageActivity page = open(true);
        page.onItemClick(null, 3);
        Intent add = shadowOf(page).getNextStartedActivity();
        // The name page is built from the intent the room list started, so it gets the "add_room"
        // type.
        UpdateNameActivity namePage = Robolectric.buildActivity(UpdateNameActivity.class, add).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) namePage.findViewById(com.calverex.smart.family.main.view.R.id.C)).setText("Study");
        // Clicks every clickable text in the toolbar except toolbar_cancel, which here is expected
        // to be the save action.
        ViewGroup toolbar = namePage.findViewById(R.id.toolbar_top_view);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView && child.hasOnClickListeners() && child.getId() != R.id.toolbar_cancel) {
                child.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The new room is appended after the existing ones in the cloud's order.
        assertEquals(Arrays.asList("Hall", "Kitchen", "Study"), cloudRooms());
        assertEquals(1002, shadowOf(namePage).getResultCode());

        // Robolectric does not pass a result back between activities by itself. receiveResult
        // hands code 1002 and the name page's intent to the room list, which must then reload its
        // rows.
        shadowOf(page).receiveResult(add, 1002, shadowOf(namePage).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Hall", "Kitchen", "Study"), roomNames(page));
    }

    /** Opened without a family, the page loads the current family's rooms. */
    @Test
    public void withoutAFamilyShowsTheCurrentFamilysRooms() {
        // The home is created before the login is announced, and the intent carries no family
        // bean, so the page must find the rooms on its own.
        TestSession.signIn("hub@example.com");
        home = StandInCloud.get().createHome("Hillside", 0, 0, "", Arrays.asList("Hall", "Kitchen"));
        TestSession.announceLogin();
        Intent next = new Intent(RuntimeEnvironment.getApplication(), RoomManageActivity.class);
        RoomManageActivity page = Robolectric.buildActivity(RoomManageActivity.class, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("Hall", "Kitchen"), roomNames(page));
    }

    /** Deleting asks first; confirming removes the room in the cloud and from the list. */
    @Test
    public void deletesARoomAfterConfirming() {
        RoomManageActivity page = open(true);
        // The row at position 1 is Hall's; its delete icon asks for confirmation before anything
        // is removed.
        list(page).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.family_iv_room_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Only Kitchen remains, both in the cloud and in the list the page shows again.
        assertEquals(Arrays.asList("Kitchen"), cloudRooms());
        assertEquals(Arrays.asList("Kitchen"), roomNames(page));
    }

    /** A member without manager power gets no delete dialog, the room stays, and the family manager page opens. */
    @Test
    public void memberCannotDeleteARoom() {
        RoomManageActivity page = open(false);
        // Calls the delete handler directly with Hall's position, because a member without the
        // power may have no usable delete icon.
        page.onItemDelete(1);
        shadowOf(Looper.getMainLooper()).idle();

        // This is also true when no dialog was ever shown, since instanceof is false for null.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(Arrays.asList("Hall", "Kitchen"), cloudRooms());
        // The manager page is started through the application context, so the intent is recorded
        // on the application's shadow and not on the page's.
        assertEquals(FamilyManageActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** In sort mode a dragged room changes places; saving sends the new order to the cloud. */
    @Test
    public void sortsRoomsAndSavesTheOrder() throws Exception {
        RoomManageActivity page = open(true);
        ViewGroup toolbar = page.findViewById(R.id.toolbar_top_view);
        View sort = null;
        TextView save = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // Takes the clickable image as the sort control, skipping ImageButton children. The
            // clickable text is taken as save, and the last one found wins.
            if (child instanceof ImageView && !(child instanceof ImageButton) && child.hasOnClickListeners()) {
                sort = child;
            } else if (child instanceof TextView && child.hasOnClickListeners()) {
                save = (TextView) child;
            }
        }
        sort.performClick();
        // Entering sort mode shows the save text.
        assertEquals(View.VISIBLE, save.getVisibility());

        RecyclerView list = list(page);
        // Reads the private item move listener by reflection, so the test can make a drag happen
        // without touch events.
        Field field = SwipeMenuRecyclerView.class.getDeclaredField("itemMoveListener");
        field.setAccessible(true);
        OnItemMoveListener mover = (OnItemMoveListener) field.get(list);
        // Moving the holder at position 1 (Hall) onto the one at position 2 (Kitchen) swaps them,
        // so the expected order becomes Kitchen, Hall.
        mover.onItemMove(list.findViewHolderForAdapterPosition(1), list.findViewHolderForAdapterPosition(2));
        save.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("Kitchen", "Hall"), cloudRooms());
        // Save hides itself once the order has been sent, leaving sort mode.
        assertEquals(View.GONE, save.getVisibility());
    }
}
