package com.calverex.smart.hometab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.fragment.app.Fragment;

import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.family.main.view.activity.FamilySettingActivity;
import com.calverex.smart.family.main.view.activity.NoFamilyActivity;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.hometab.activity.FamilyHomeActivity;
import com.calverex.smart.intelligence_bridge.SmartFragment;
import com.calverex.smart.login.base.activity.GuideActivity;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.calverex.smart.uibizcomponents.home.nav.api.IHomeNavContainer;

import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import unnamed.HomePageHelper;
import java.util.Collections;

import unnamed.PageHolder;
import unnamed.Router;
import unnamed.ServiceLocator;
import unnamed.TabConfigLoader;

@RunWith(RobolectricTestRunner.class)
public class HomeTabHostTest {

    private static Intent openHome(Application app) {
        Router.open(app, "home");
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Route "home" opens the tab host: a user the stand-in cloud registered has its public user record, so no
     * upgrade view covers the home; a tab is built for each configured tab getter that gives a page. The new
     * user has no family: the home opens the no-family page, which makes the default one.
     */
    @Test
    public void homeRouteShowsTheTabHost() {
        Application app = RuntimeEnvironment.getApplication();
        AbsFamilyService families = ServiceLocator.getService(AbsFamilyService.class.getName());
        families.onLogout(); // the app-wide family service forgets an earlier test's user, as at a logout
        TestSession.signIn("home@example.com");

        Intent home = openHome(app);
        assertEquals(FamilyHomeActivity.class.getName(), home.getComponent().getClassName());
        FamilyHomeActivity activity = Robolectric.buildActivity(FamilyHomeActivity.class, home).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(activity.findViewById(R.id.g));
        assertNotNull(activity.findViewById(com.calverex.smart.appshell.R.id.tab_host));
        PageHolder configured = PageHolder.fromConfigs(TabConfigLoader.load(app, "tab_config.json").tabList, null);
        assertNotNull(HomePageHelper.getTabController());
        assertTrue(HomePageHelper.getTabController().getFragments().size() <= configured.tabs.size());

        TestSession.announceLogin(); // the login's family refresh (app-wide services outlive a test's home)
        TestSession.nextPage(NoFamilyActivity.class);
        assertEquals("My Home", families.getCurrentFamilyName());
    }

    /**
     * A tap on the tab bar's "Smart" shows what the scenes tab's getter gives: the registered smart view service's
     * scene page, whose header shows the current home's name and whose list area its empty page.
     */
    @Test
    public void scenesTabShowsTheSmartPage() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        TestSession.signInWithDevice("scenes@example.com", StandInDevice.Kind.PLUG);
        FamilyHomeActivity home = Robolectric.buildActivity(FamilyHomeActivity.class, openHome(app)).setup().visible().get();
        TabWidget tabs = ((TabHost) home.findViewById(com.calverex.smart.appshell.R.id.tab_host)).getTabWidget();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (TestSession.findText(tabs.getChildTabViewAt(i), "Smart") != null) tabs.getChildTabViewAt(i).performClick();
        }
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

    /**
     * With two families the toolbar names the current one; a tap on the name lists the families, and choosing
     * the other makes the toolbar name it.
     */
    @Test
    public void toolbarNamesTheFamilyAndSwitches() {
        Application app = RuntimeEnvironment.getApplication();
        TestSession.signIn("two@example.com");
        StandInCloud.get().createHome("Hillside", 0, 0, "", Collections.singletonList("Hall"));
        StandInCloud.get().createHome("Lakeside", 0, 0, "", Collections.singletonList("Kitchen"));
        TestSession.announceLogin();
        FamilyHomeActivity home = Robolectric.buildActivity(FamilyHomeActivity.class, openHome(app)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        View toolbar = home.findViewById(com.example.smarthome.R.id.toolbar_top_view);
        AbsFamilyService families = ServiceLocator.getService(AbsFamilyService.class.getName());
        String current = families.getCurrentFamilyName();
        String other = "Hillside".equals(current) ? "Lakeside" : "Hillside";
        assertTrue(TestSession.findText(toolbar, current).isShown());

        ((View) TestSession.findText(toolbar, current).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View row = TestSession.findText(shadowOf(app).getLatestPopupWindow().getContentView(), other);
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TestSession.findText(toolbar, other).isShown());
    }

    /**
     * The default family the no-family page makes for a new user has the default name, no place and no rooms:
     * the toolbar shows the avatar, not the name. Renamed on its settings page (as Profile > Home Management
     * opens it), the family is complete and the toolbar names it; a name long enough (text measured as on a phone:
     * native graphics) to reach the toolbar's "+" lets the toolbar settle, in a bounded number of pre-draw passes.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void renamedDefaultFamilyIsNamedOnTheToolbar() {
        Application app = RuntimeEnvironment.getApplication();
        AbsFamilyService families = ServiceLocator.getService(AbsFamilyService.class.getName());
        families.onLogout();
        TestSession.signIn("rename@example.com");
        FamilyHomeActivity home = Robolectric.buildActivity(FamilyHomeActivity.class, openHome(app)).setup().visible().get();
        TestSession.announceLogin();
        TestSession.nextPage(NoFamilyActivity.class);
        View toolbar = home.findViewById(com.example.smarthome.R.id.toolbar_top_view);
        assertFalse(TestSession.findText(toolbar, "My Home").isShown());

        Bundle family = new Bundle();
        family.putLong("homeId", families.getCurrentHomeId());
        Router.navigate(Router.createRouteWithBundle(home, "thingsh_family_setting", family));
        FamilySettingActivity settings = TestSession.nextPage(FamilySettingActivity.class);
        TestSession.tapRow(settings, "Family name");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) TestSession.findText(dialog.getWindow().getDecorView(), "My Home")).setText("Grandparents' House");
        int[] passes = {0};
        toolbar.getViewTreeObserver().addOnPreDrawListener(() -> {
            if (++passes[0] > 20) throw new AssertionError("the toolbar never settles: " + passes[0] + " pre-draw passes");
            return true;
        });
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TestSession.findText(toolbar, "Grandparents' House").isShown());
    }

    /** A carried-over user whose session is gone: the home's upgrade fails, and its "log in" opens the login. */
    @Test
    public void failedUpgradeLoginLinkOpensTheLogin() {
        Application app = RuntimeEnvironment.getApplication();
        TestSession.signIn("carried@example.com");
        User user = ThingHomeSdk.getUserInstance().getUser();
        user.publicUser = null;
        user.sid = null;
        FamilyHomeActivity home = Robolectric.buildActivity(FamilyHomeActivity.class, openHome(app)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the home's own starts
        }

        assertTrue(home.findViewById(R.id.j).isShown());
        home.findViewById(R.id.j).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertNotNull(login);
        assertEquals(GuideActivity.class.getName(), login.getComponent().getClassName());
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
