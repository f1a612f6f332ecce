package com.calverex.smart.hometab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.calverex.smart.hometab.activity.FamilyHomeActivity;
import com.calverex.smart.intelligence_bridge.SmartFragment;
import com.calverex.smart.standin.StandInDevice;
import com.calverex.smart.uibizcomponents.home.nav.api.IHomeNavContainer;

import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.HomePageHelper;
import unnamed.PageHolder;
import unnamed.Router;
import unnamed.TabConfigLoader;

@RunWith(RobolectricTestRunner.class)
public class HomeTabHostTest {

    private static Intent openHome(Application app) {
        Router.open(app, "home");
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Route "home" opens the tab host: a user carried over without a public user record is
     * upgraded first (the upgrade view shows, then hides), then a tab is built for each configured
     * tab getter that gives a page.
     */
    @Test
    public void homeRouteShowsTheTabHost() {
        Application app = RuntimeEnvironment.getApplication();
        TestSession.signIn("home@example.com");

        Intent home = openHome(app);
        assertEquals(FamilyHomeActivity.class.getName(), home.getComponent().getClassName());
        FamilyHomeActivity activity = Robolectric.buildActivity(FamilyHomeActivity.class, home).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(android.view.View.GONE, activity.findViewById(R.id.g).getVisibility());
        assertNotNull(activity.findViewById(com.calverex.smart.appshell.R.id.tab_host));
        PageHolder configured = PageHolder.fromConfigs(TabConfigLoader.load(app, "tab_config.json").tabList, null);
        assertNotNull(HomePageHelper.getTabController());
        assertTrue(HomePageHelper.getTabController().getFragments().size() <= configured.tabs.size());
    }

    /**
     * Selecting the scenes tab shows what its getter gives: the registered smart view service's
     * scene page, whose header shows the current home's name and whose list area its empty page.
     */
    @Test
    public void scenesTabShowsTheSmartPage() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        TestSession.signInWithDevice("scenes@example.com", StandInDevice.Kind.PLUG);
        Robolectric.buildActivity(FamilyHomeActivity.class, openHome(app)).setup().visible();
        HomePageHelper.getTabController().selectTab("thing_scene");
        shadowOf(Looper.getMainLooper()).idle();

        Fragment page = HomePageHelper.getTabController().getCurrentFragment();
        assertTrue(String.valueOf(page), page instanceof SmartFragment);
        // the header's home nav (the component's view, put in place of its placeholder)
        View nav = page.requireView().findViewById(com.calverex.smart.intelligence_bridge.R.id.seventhViewId);
        assertEquals(View.VISIBLE, nav.getVisibility());
        assertEquals("Lakeside", ((IHomeNavContainer) nav).getHomeNav().getHomeName());
        // the list area (template intelligence_fragment.json): no mini-program widgets here, so its empty page
        TestSession.waitFor(() -> TestSession.findText(page.requireView(), "Nothing here yet") != null);
        assertNotNull(TestSession.findText(page.requireView(), "Nothing here yet"));
    }

    /** Without a logged-in user the home does not stay: it finishes before building its tabs. */
    @Test
    public void homeWithoutLoginFinishes() {
        Application app = RuntimeEnvironment.getApplication();
        Intent home = openHome(app);
        FamilyHomeActivity activity = Robolectric.buildActivity(FamilyHomeActivity.class, home).setup().get();
        assertTrue(activity.isFinishing());
    }
}
