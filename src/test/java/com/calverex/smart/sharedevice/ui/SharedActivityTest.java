/*
 * Follows shares from the side that receives them. The owner signs in and shares a plug with a
 * second account, then the cloud session logs in as that account, so pages built afterwards load
 * as the receiver. The friend route is opened with a share type extra and its intent builds
 * SharedActivity. A row opens the sharer's detail page, where a long press gives the device back,
 * and a manual refresh of the list fragment then shows the empty state.
 */
package com.calverex.smart.sharedevice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sharedevice.ui.fragment.SharedReceivedFragment;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class SharedActivityTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Route friend opens the received shares page: it lists the account that shared a plug; its page lists the plug, which a long press gives back. */
    @Test
    public void listsAccountsThatShareWithMe() {
        DeviceBean plug = TestSession.signInWithDevice("owner@example.com", StandInDevice.Kind.PLUG);
        StandInCloud.get().register("1", "me@example.com", "secret12", "Me");
        StandInCloud.get().shareDevice(plug.getDevId(), "1", "me@example.com");
        // This login comes after the share, so every page built afterwards loads as the receiving
        // account.
        StandInCloud.get().login("1", "me@example.com", "secret12");

        Bundle extras = new Bundle();
        extras.putInt("receive share type", 1000);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(screen, "friend", extras);
        // Router.open queues the start on the plain activity, and that intent builds the real
        // page.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        SharedActivity page = Robolectric.buildActivity(SharedActivity.class, intent).setup().get();
        idle();
        RecyclerView list = page.findViewById(R.id.sharedevice_received_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getAdapter().getItemCount());
        // The row view itself is the TextView and shows the sharer's account.
        assertEquals("owner@example.com", ((TextView) list.getLayoutManager().findViewByPosition(0)).getText().toString());

        list.getLayoutManager().findViewByPosition(0).performClick();
        // The row click starts the detail page, built here from the queued intent.
        UserShareDetailActivity detail = Robolectric.buildActivity(UserShareDetailActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        idle();
        RecyclerView devices = detail.findViewById(R.id.sharedevice_user_devices);
        devices.measure(0, 0);
        devices.layout(0, 0, 1000, 2000);
        assertEquals(1, devices.getAdapter().getItemCount());
        assertEquals(plug.getName(), ((TextView) devices.getLayoutManager().findViewByPosition(0).findViewById(R.id.sharedevice_dev_title)).getText().toString());

        // A long press asks for confirmation, and the positive button gives the device back.
        devices.getLayoutManager().findViewByPosition(0).performLongClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, devices.getAdapter().getItemCount());
        // Afterwards the receiving account holds no received shares in the cloud.
        assertTrue(StandInCloud.get().receivedShares().isEmpty());

        ((SharedReceivedFragment) page.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.sharedevice_received_empty).getVisibility());
    }
}
