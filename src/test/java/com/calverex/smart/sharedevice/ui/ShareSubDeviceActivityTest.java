/*
 * Tests the sub-device picker of a gateway and the flow on to the account page. Two devices are
 * bound in the gateway's home and given the gateway as parentDevId before the page is built, and
 * the page then lists both. withText finds the Next button by its label in the window's view tree;
 * the label and whether a click starts anything depend on how many rows are picked. The ids passed
 * on are shared in one confirm, and the gateway itself stays unshared.
 */
package com.calverex.smart.sharedevice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShareSubDeviceActivityTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search from v for the first TextView whose text equals the given string,
     * returning null when none matches.
     */
    private static View withText(View v, String text) {
        // contentEquals compares the characters of the CharSequence, so styled text still matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A gateway's sub-devices are listed; the picked ones go on to the account page and are shared together. */
    @Test
    public void sharesThePickedSubDevices() {
        StandInCloud.get().register("1", "friend@example.com", "secret12", "Friend");
        DeviceBean gateway = TestSession.signInWithDevice("owner@example.com", StandInDevice.Kind.PLUG);
        DeviceBean lamp = StandInCloud.get().bindDevice(gateway.getHomeId(), StandInDevice.Kind.LIGHT);
        DeviceBean sensor = StandInCloud.get().bindDevice(gateway.getHomeId(), StandInDevice.Kind.SENSOR);
        lamp.parentDevId = gateway.getDevId();
        sensor.parentDevId = gateway.getDevId();
        ShareSubDeviceActivity page = Robolectric.buildActivity(ShareSubDeviceActivity.class,
                new Intent().putExtra("gateway_id", gateway.getDevId())).setup().get();
        idle();
        RecyclerView list = page.findViewById(R.id.sharedevice_sub_devices);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Two rows: the lamp and the sensor.
        assertEquals(2, list.getAdapter().getItemCount());

        // Found while the label is still plain "Next"; the same view is kept, because after picks
        // it reads "Next(2)" and would no longer match.
        View next = withText(page.getWindow().getDecorView(), "Next");
        next.performClick();
        // With no row picked the click starts nothing.
        assertNull("nothing picked, nothing opens", shadowOf(page).getNextStartedActivity());

        // Each row click picks that row, and two different rows make the label count 2.
        list.getLayoutManager().findViewByPosition(0).performClick();
        list.getLayoutManager().findViewByPosition(1).performClick();
        assertEquals("Next(2)", ((TextView) next).getText().toString());
        next.performClick();
        Intent share = shadowOf(page).getNextStartedActivity();
        assertEquals(AddNewPersonShareActivity.class.getName(), share.getComponent().getClassName());
        // The ids arrive in row order, the lamp and then the sensor.
        assertEquals(Arrays.asList(lamp.getDevId(), sensor.getDevId()), share.getStringArrayListExtra("devices list to share"));

        AddNewPersonShareActivity accountPage = Robolectric.buildActivity(AddNewPersonShareActivity.class, share).setup().get();
        idle();
        ((EditText) accountPage.findViewById(R.id.sharedevice_account_input)).setText("friend@example.com");
        // Fires the done item the same way the toolbar's menu listener receives it.
        accountPage.getToolBar().getMenu().performIdentifierAction(R.id.sharedevice_action_done, 0);
        idle();
        assertEquals(1, StandInCloud.get().deviceShares(lamp.getDevId()).size());
        assertEquals(1, StandInCloud.get().deviceShares(sensor.getDevId()).size());
        // Each picked device gets exactly one share, and the gateway none.
        assertEquals(0, StandInCloud.get().deviceShares(gateway.getDevId()).size());
    }
}
