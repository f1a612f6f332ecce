/*
 * Checks that the home tab's toolbar shows the current family's name. The test opens the home
 * through the router, finds the home tab and its ThingHomeNav, and hands the tab to the home data
 * service. It then creates a family and tells the family service its name. After the main looper
 * has run, the nav and the data service's family name must both read that name. find is the same
 * depth-first search for the first view of a given type, which returns null when nothing matches.
 */
package com.calverex.smart.homepage.toolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.homepage.HomeFragment;
import com.calverex.smart.homepage.api.AbsHomeDataService;
import com.calverex.smart.hometab.activity.FamilyHomeActivity;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.calverex.smart.uibizcomponents.home.nav.ThingHomeNav;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import unnamed.HomePageHelper;
import unnamed.Router;
import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class HomeToolbarServiceTest {

    /**
     * A pre-order search: the view itself is tested first, then each child in index order, and the
     * first match is returned.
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
     * The device tab's toolbar carries the home nav; once the home data service is started on the
     * tab (HomeLogicService makes that hand-off), a switch of the current family puts that
     * family's name into the toolbar.
     */
    @Test
    public void toolbarShowsTheCurrentFamilyName() {
        Application app = RuntimeEnvironment.getApplication();
        // A user with a plug device, so the home builds its device tab.
        TestSession.signInWithDevice("toolbar@example.com", StandInDevice.Kind.PLUG);
        Router.open(app, "home");
        Intent home = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(FamilyHomeActivity.class, home).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        HomeFragment tab = null;
        // Keeps the last HomeFragment found among the tab controller's fragments.
        for (Fragment fragment : HomePageHelper.getTabController().getFragments()) {
            if (fragment instanceof HomeFragment) {
                tab = (HomeFragment) fragment;
            }
        }
        assertNotNull(tab);
        ThingHomeNav nav = find(tab.getView(), ThingHomeNav.class);
        assertNotNull(nav);

        AbsHomeDataService data = (AbsHomeDataService) ServiceLocator.getService(AbsHomeDataService.class.getName());
        // Gives the data service the tab; the name change below is only checked after this step.
        data.onHomeCreated(tab);
        // "Harbour" is created with one room, "Hall".
        HomeBean harbour = StandInCloud.get().createHome("Harbour", 0, 0, "", Collections.singletonList("Hall"));
        AbsFamilyService family = (AbsFamilyService) ServiceLocator.getService(AbsFamilyService.class.getName());
        // The name is pushed through the family service, not set on the nav directly, so the path
        // that carries it to the toolbar is what gets tested.
        family.updateHomeName(harbour.getHomeId(), harbour.getName());
        // The name reaches the nav through posted work, which must run before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Harbour", nav.getHomeName());
        // The data service's live family name is checked as well, so both the view and the data
        // carry the new name.
        assertEquals("Harbour", data.getHomeDataApi().getFamilyName().getValue());
    }
}
