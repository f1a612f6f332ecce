/*
 * Checks the device's share list page, which is opened with a device id. It lists the account the
 * device was shared with. Removing the share through the presenter clears it in the cloud and in
 * the list and shows the empty state with the device name. The add button starts the account page
 * for a result with the same id. The share is made in the cloud before the page is built, so the
 * page's first load already finds it.
 */
package com.calverex.smart.sharedevice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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

@RunWith(RobolectricTestRunner.class)
public class DevShareEditActivityTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The older share list of a device: it lists the account, takes the share back, and its add button opens the account page. */
    @Test
    public void listsRemovesAndAddsShares() {
        StandInCloud.get().register("1", "friend@example.com", "secret12", "Friend");
        DeviceBean plug = TestSession.signInWithDevice("owner@example.com", StandInDevice.Kind.PLUG);
        StandInCloud.get().shareDevice(plug.getDevId(), "1", "friend@example.com");
        // The page reads the device id from the SHARE_DEVICE_ID extra.
        Intent intent = new Intent().putExtra("SHARE_DEVICE_ID", plug.getDevId());
        DevShareEditActivity page = Robolectric.buildActivity(DevShareEditActivity.class, intent).setup().get();
        idle();
        RecyclerView list = page.findViewById(R.id.sharedevice_list);
        list.measure(0, 0);
        // Laid out so that the first row's view exists for the name check.
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getAdapter().getItemCount());
        // The row shows the display name given at registration, not the account.
        assertEquals("Friend", ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.sharedevice_item_name)).getText().toString());

        // The presenter is called directly with row index 0, so no confirmation UI takes part.
        page.presenter.removeSharedUser(0);
        idle();
        assertTrue(StandInCloud.get().deviceShares(plug.getDevId()).isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.sharedevice_edit_empty).getVisibility());
        // The empty text embeds the device's name in parentheses.
        assertEquals("Not shared with any account (" + plug.getName() + ")",
                ((TextView) page.findViewById(R.id.sharedevice_count_text)).getText().toString());

        page.findViewById(R.id.sharedevice_add_user).performClick();
        Intent next = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(AddNewPersonShareActivity.class.getName(), next.getComponent().getClassName());
        // The id travels on under a different extra key than the one this page reads.
        assertEquals(plug.getDevId(), next.getStringExtra("device id to share"));
    }
}
