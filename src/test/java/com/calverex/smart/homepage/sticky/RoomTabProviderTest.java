/*
 * Opens the home through the router, builds the activity it started, and finds the home tab among
 * the tab controller's fragments. It then checks that the tab's view holds a room tab component
 * whose action view has a click listener. find searches a view tree depth first, in pre-order, and
 * returns the first view of the wanted type, or null when none matches.
 */
package com.calverex.smart.homepage.sticky;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.calverex.smart.homepage.HomeFragment;
import com.calverex.smart.hometab.activity.FamilyHomeActivity;
import com.calverex.smart.standin.StandInDevice;
import com.calverex.smart.uibizcomponents.homeRoomTab.ThingHomeRoomTab;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.HomePageHelper;
import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class RoomTabProviderTest {

    /**
     * The view itself is tested before its children, so an outer match wins over a nested one.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The device tab's sticky "ThingMainPageRoomTab" comes in as the room tab component, its
     * "more" action wired to the home hub.
     */
    @Test
    public void deviceTabShowsTheRoomTab() {
        Application app = RuntimeEnvironment.getApplication();
        TestSession.signInWithDevice("rooms@example.com", StandInDevice.Kind.PLUG);
        Router.open(app, "home");
        // Robolectric records the started activity instead of launching it, so the test builds the
        // activity itself from that intent.
        Intent home = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(FamilyHomeActivity.class, home).setup().get();
        // Runs the home's posted work, so the tabs and their fragments exist before they are
        // searched.
        shadowOf(Looper.getMainLooper()).idle();

        HomeFragment tab = null;
        // When more than one HomeFragment is present, the last one in the list is kept.
        for (Fragment fragment : HomePageHelper.getTabController().getFragments()) {
            if (fragment instanceof HomeFragment) {
                tab = (HomeFragment) fragment;
            }
        }
        assertNotNull(tab);
        ThingHomeRoomTab roomTab = find(tab.getView(), ThingHomeRoomTab.class);
        assertNotNull(roomTab);
        // The "more" action only needs some click listener here; what the listener opens is not
        // checked.
        assertTrue(roomTab.getActionView().hasOnClickListeners());
    }
}
