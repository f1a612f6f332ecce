package com.calverex.smart.sharedevice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GroupShareEditActivityTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A group's share list holds each account sharing one of its devices; taking it back ends every device share; add opens the group share page. */
    @Test
    public void listsAndRemovesGroupShares() {
        StandInCloud cloud = StandInCloud.get();
        cloud.register("1", "friend@example.com", "secret12", "Friend");
        DeviceBean lamp = TestSession.signInWithDevice("owner@example.com", StandInDevice.Kind.PLUG);
        DeviceBean desk = cloud.bindDevice(lamp.homeId, StandInDevice.Kind.PLUG);
        GroupBean group = cloud.createGroup(lamp.homeId, lamp.getProductId(), "Plugs", Arrays.asList(lamp.devId, desk.devId));
        cloud.shareDevice(lamp.devId, "1", "friend@example.com");
        cloud.shareDevice(desk.devId, "1", "friend@example.com");

        Intent intent = new Intent().putExtra("groups list to share", group.id);
        GroupShareEditActivity page = Robolectric.buildActivity(GroupShareEditActivity.class, intent).setup().get();
        idle();
        RecyclerView list = page.findViewById(R.id.sharedevice_group_users);
        assertEquals(1, list.getAdapter().getItemCount());

        page.presenter.removeSharedUser(((com.calverex.smart.sharedevice.adapter.GroupShareEditAdapter) list.getAdapter()).getData().get(0));
        idle();
        assertTrue(cloud.deviceShares(lamp.devId).isEmpty());
        assertTrue(cloud.deviceShares(desk.devId).isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.sharedevice_edit_empty).getVisibility());

        page.findViewById(R.id.sharedevice_add_user).performClick();
        Intent next = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(AddNewPersonShareActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(group.id, next.getLongExtra("groups list to share", -1L));
    }
}
