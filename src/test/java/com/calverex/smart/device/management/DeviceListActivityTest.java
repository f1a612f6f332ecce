/*
 * Tests DeviceListActivity, the whole-house page opened by route wholehouse_devicelist after the
 * home's device data loads. The tests read rows from the laid-out RecyclerView and from the
 * DeviceManagerViewModel shared with the page. They cover a long press that shows the actions and
 * removes the device, and a move to a new room followed by the shared-with-me filter. They also
 * cover a recreation that closes an open filter dialog.
 */
package com.calverex.smart.device.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.home.adv.api.bean.DeviceItemUIBean;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.DeviceManagerViewModel;
import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class DeviceListActivityTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Measures and lays out the list at 1080 by 1920, so its rows exist as children that can be
     * counted and clicked.
     */
    private static RecyclerView laidOut(Activity page) {
        RecyclerView list = page.findViewById(R.id.devlist_recycler);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Loads the home list's data (the page shows only devices the home list holds) and opens the route. */
    private static DeviceListActivity openAllDevices() {
        TestSession.loadHomeDevices();

        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The route is opened without extras, so no home id is passed.
        Router.open(screen, "wholehouse_devicelist", null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        // The started intent must target DeviceListActivity before the page is built from it.
        assertEquals(DeviceListActivity.class.getName(), next.getComponent().getClassName());
        DeviceListActivity page = Robolectric.buildActivity(DeviceListActivity.class, next).setup().get();
        idle();
        return page;
    }

    /** The whole-house home's "all devices" route lists the home's devices; the owner picks one and removes it. */
    @Test
    public void listsAndRemovesTheHomesDevices() {
        DeviceBean plug = TestSession.signInWithDevice("allDevices@example.com", StandInDevice.Kind.PLUG);
        DeviceListActivity page = openAllDevices();

        RecyclerView list = laidOut(page);
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals(plug.getName(), ((TextView) row.findViewById(R.id.deviceName)).getText().toString());
        // The action bar stays hidden until a device is selected.
        assertEquals(View.GONE, page.findViewById(R.id.devlist_actions).getVisibility());

        // A long press enters selection, which shows the actions and enables remove.
        row.performLongClick();
        idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.devlist_actions).getVisibility());
        assertEquals(true, page.findViewById(R.id.devlist_remove).isEnabled());

        page.findViewById(R.id.devlist_remove).performClick();
        idle();
        // The removal must reach the cloud, and the emptied list then shows the empty state with
        // its tip.
        assertNull(StandInCloud.get().deviceOrNull(plug.getDevId()));
        assertEquals(View.VISIBLE, page.findViewById(R.id.devlist_empty).getVisibility());
        assertEquals("No devices yet", ((TextView) page.findViewById(R.id.devlist_empty_tip)).getText().toString());
    }

    /**
     * A move to a room puts the chosen devices in it; the filter's "shared with me" keeps only the
     * devices shared with the user, so the owner's list shows the no-result state and the filter's count.
     */
    @Test
    public void movesToARoomAndFiltersShared() {
        DeviceBean plug = TestSession.signInWithDevice("allDevicesMove@example.com", StandInDevice.Kind.PLUG);
        DeviceListActivity page = openAllDevices();
        // ViewModelProvider scoped to the activity returns the page's own DeviceManagerViewModel
        // instance, so the test sees the same rows as the page.
        DeviceManagerViewModel viewModel = new ViewModelProvider(page).get(DeviceManagerViewModel.class);
        List<DeviceItemUIBean> rows = viewModel.getDeviceListView().getValue();
        assertEquals(1, rows.size());

        RoomBean hall = StandInCloud.get().addRoom(plug.getHomeId(), "Hall");
        // Moves every listed row, which here is just the plug, into the new Hall room.
        viewModel.moveDevicesToRoom(hall.getRoomId(), rows);
        idle();
        assertEquals(hall.getRoomId(), StandInCloud.get().roomOfDevice(plug.getDevId()).getRoomId());
        assertEquals(Integer.valueOf(2), viewModel.getResultCodeEventView().getValue());

        page.findViewById(R.id.devlist_layout_filter).performClick();
        idle();
        // The filter dialog lives in the nav host fragment's child fragment manager and is found
        // by its tag.
        Fragment host = page.getSupportFragmentManager().findFragmentById(R.id.nav_host_devlist_fragment);
        DialogFragment filter = (DialogFragment) host.getChildFragmentManager().findFragmentByTag("DeviceFilterFragment");
        AlertDialog dialog = (AlertDialog) filter.getDialog();
        // Selects the first option with no view, then applies it with the positive button.
        dialog.getListView().performItemClick(null, 0, 0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.devlist_empty).getVisibility());
        assertEquals("No device matches the filter", ((TextView) page.findViewById(R.id.devlist_empty_tip)).getText().toString());
        // The count label reads 1 with a single option chosen.
        assertEquals("1", ((TextView) page.findViewById(R.id.devlist_filter_count)).getText().toString());
    }

    /** The filter open over the list outlives a rotation: re-created without the home's rooms and the list's callback, it closes instead of choosing nothing. */
    @Test
    public void aRotationClosesTheOpenFilter() {
        TestSession.signInWithDevice("allDevicesTurn@example.com", StandInDevice.Kind.PLUG);
        // A second page is built from the first page's intent, so the controller can recreate it.
        ActivityController<DeviceListActivity> controller = Robolectric.buildActivity(DeviceListActivity.class, openAllDevices().getIntent()).setup();
        idle();
        controller.get().findViewById(R.id.devlist_layout_filter).performClick();
        idle();

        // recreate destroys and rebuilds the activity as a configuration change does, and restores
        // its fragments.
        controller.recreate();
        idle();
        Fragment host = controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_devlist_fragment);
        // A missing fragment shows that the restored filter closed itself instead of staying open.
        assertNull(host.getChildFragmentManager().findFragmentByTag("DeviceFilterFragment"));
    }
}
