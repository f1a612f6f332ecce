/*
 * Checks that the pager's page for a room lists only the devices whose room list holds that room's
 * id. The test sets the rooms first and then the devices, instantiates page 0 in an unattached
 * container and counts its adapter's items.
 */
package com.calverex.smart.sharedevice.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.sharedevice.bean.ShareDeviceUIBean;
import com.calverex.stencil.bean.RoomUIBean;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoomShareDevicePagerTest {

    /** A room's page lists the devices of that room. */
    @Test
    public void roomPageListsItsDevices() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RoomUIBean kitchen = new RoomUIBean();
        kitchen.setId(7);
        kitchen.setName("Kitchen");
        ShareDeviceUIBean lamp = new ShareDeviceUIBean();
        lamp.setDevId("lamp");
        // The lamp is in room 7, the kitchen's id; the plug's room 8 matches no room, so it must
        // be left out.
        lamp.setRoomBelongList(Collections.singletonList(7L));
        ShareDeviceUIBean plug = new ShareDeviceUIBean();
        plug.setDevId("plug");
        plug.setRoomBelongList(Collections.singletonList(8L));

        RoomShareDevicePager pager = new RoomShareDevicePager(activity);
        pager.setRooms(Collections.singletonList(kitchen));
        pager.setDevices(Arrays.asList(lamp, plug));
        // Position 0 is the only room, and the page object returned is the list itself.
        RecyclerView page = (RecyclerView) pager.instantiateItem(new FrameLayout(activity), 0);
        // Two devices, one of them in room 7, give an expected count of 1.
        assertEquals(1, page.getAdapter().getItemCount());
    }
}
