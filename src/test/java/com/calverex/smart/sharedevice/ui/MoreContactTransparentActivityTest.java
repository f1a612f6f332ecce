package com.calverex.smart.sharedevice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreContactTransparentActivityTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The contacts page lists an account shared with before; tapping it and confirming shares the device again. */
    @Test
    public void sharesWithAListedContact() {
        StandInCloud.get().register("1", "friend@example.com", "secret12", "Friend");
        DeviceBean plug = TestSession.signInWithDevice("owner@example.com", StandInDevice.Kind.PLUG);
        StandInCloud.get().shareDevice(plug.getDevId(), "1", "friend@example.com");
        StandInCloud.get().removeDeviceShare(plug.getDevId(), StandInCloud.get().shareContacts().get(0).uid);

        Intent intent = new Intent().putExtra("SHARE_DEVICE_ID", plug.getDevId());
        MoreContactTransparentActivity page = Robolectric.buildActivity(MoreContactTransparentActivity.class, intent).setup().get();
        idle();
        RecyclerView list = page.findViewById(R.id.sharedevice_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getAdapter().getItemCount());

        list.getLayoutManager().findViewByPosition(0).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("friend@example.com", StandInCloud.get().deviceShares(plug.getDevId()).get(0).username);
        assertEquals("Shared", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }
}
