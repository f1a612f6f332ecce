/*
 * Checks that the home page's toolbar carries the user's avatar. The test signs in, opens the
 * "home" route from the Application, builds FamilyHomeActivity and idles the looper. It then takes
 * the HomeFragment from the tab controller's fragments and searches its view tree for the
 * ThingHomeNav. The avatar is expected as a SimpleDraweeView at index 0 of the nav's parent.
 */
package com.calverex.smart.custom.toolbar;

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
import com.calverex.smart.uibizcomponents.home.nav.ThingHomeNav;
import com.example.smarthome.TestSession;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.HomePageHelper;
import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class CustomToolbarServiceTest {

    /**
     * Depth-first search that checks the view itself first, then each child in order, returning
     * the first ThingHomeNav met; it returns null for a tree without one, and for a null view,
     * because instanceof is false on null.
     */
    private static ThingHomeNav findNav(View view) {
        if (view instanceof ThingHomeNav) {
            return (ThingHomeNav) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ThingHomeNav found = findNav(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The registered custom toolbar service has no custom menu and does not show the family only,
     * so the home's toolbar gets the user's avatar in front of the family name.
     */
    @Test
    public void homeToolbarGetsTheAvatar() {
        Application app = RuntimeEnvironment.getApplication();
        TestSession.signInWithDevice("avatar@example.com", StandInDevice.Kind.PLUG);
        Router.open(app, "home");
        // The route was opened from the Application, so its started intent is read from the
        // Application's shadow rather than an activity's.
        Intent home = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(FamilyHomeActivity.class, home).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        HomeFragment tab = null;
        // The loop does not break, so if several fragments were HomeFragment the last one would be
        // checked.
        for (Fragment fragment : HomePageHelper.getTabController().getFragments()) {
            if (fragment instanceof HomeFragment) {
                tab = (HomeFragment) fragment;
            }
        }
        assertNotNull(tab);
        ThingHomeNav nav = findNav(tab.getView());
        assertNotNull(nav);
        // Index 0 of the shared parent means the avatar sits in front of the nav, which shows the
        // family name.
        assertTrue(((ViewGroup) nav.getParent()).getChildAt(0) instanceof SimpleDraweeView);
    }
}
