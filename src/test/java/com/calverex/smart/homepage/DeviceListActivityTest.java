/*
 * Checks the "sub_device_list" route end to end under Robolectric. It signs in an account with one
 * PLUG device, opens the home through the router, then routes from that home activity and builds
 * the activity named by the resulting intent. The recursive showsText helper walks the page's
 * decor view to find the title, and the fragment manager is read for the container's fragment and
 * its "assetFile" argument. Each activity build is followed by idling the main looper so posted
 * work finishes before the assertions.
 */
package com.calverex.smart.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calverex.smart.hometab.activity.FamilyHomeActivity;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class DeviceListActivityTest {

    /**
     * Depth-first search that returns true at the first TextView whose text equals the string
     * exactly, and false if none in the subtree does. Visibility is not checked, so a hidden
     * TextView with the text also counts.
     */
    private static boolean showsText(View view, String text) {
        // contentEquals compares the CharSequence from getText directly, so styled text still
        // matches by its characters.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Route "sub_device_list" (HomePageApp), opened from the home, opens the device list page: its toolbar titled with
     * the list's name, and the DPC fragment of the list's template in its container.
     */
    @Test
    public void subDeviceListRouteOpensTheDeviceListPage() {
        Application app = RuntimeEnvironment.getApplication();
        TestSession.signInWithDevice("list@example.com", StandInDevice.Kind.PLUG);
        Router.open(app, "home");
        // Robolectric records started activities without launching them, so the router's intent is
        // taken from the application shadow's queue and built by hand.
        FamilyHomeActivity home = Robolectric.buildActivity(FamilyHomeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Idling runs what the home posted to the main looper during setup, before any routing is
        // done from it.
        shadowOf(Looper.getMainLooper()).idle();

        // Opening the route from the home activity rather than the application puts the started
        // intent on the home's shadow, which is where the next line reads it.
        Router.open(home, "sub_device_list");
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(DeviceListActivity.class.getName(), intent.getComponent().getClassName());

        DeviceListActivity page = Robolectric.buildActivity(DeviceListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The whole window is searched, so the title matches wherever the page draws it.
        assertTrue(showsText(page.getWindow().getDecorView(), app.getString(R.string.thing_sub_device_list_title)));
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DeviceListFragment);
        assertEquals("activity_device_list.json", page.getSupportFragmentManager()
                .findFragmentById(R.id.container).requireArguments().getString("assetFile"));
    }
}
