/*
 * Checks the DIY home mode from two directions: the personal settings service's whole-home switch,
 * and the DIY home page opened by route. Each test signs in through TestSession and seeds
 * StandInCloud's DIY configs. It then either calls the service and waits for its success callback,
 * or opens a plain Activity, routes from it and builds DiyHomeModeActivity from the intent it
 * captured. Asynchronous results are polled with TestSession.waitFor, and only then are cloud
 * values, AgreementSettings or view state asserted.
 */
package com.calverex.smart.personal.setting.plug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;

import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.personal.setting.plug.activity.DiyHomeModeActivity;
import com.calverex.smart.personal.setting.plug.api.IPlugPersonalSettingService;
import com.calverex.smart.standin.StandInCloud;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AgreementSettings;
import unnamed.BusinessRequests;
import unnamed.Router;
import unnamed.ServiceLocator;

/** The DIY home mode: the settings service's whole-home switch, and the DIY home page (route setting_diy_home_mode) loading the user's DIY data and its setting rows. */
@RunWith(RobolectricTestRunner.class)
public class DiyHomeModeTest {

    @Test
    public void switchSettingTurnsTheWholeHomeModeOnInTheCloudAndOnThePhone() throws Exception {
        TestSession.signIn("me@example.com");
        // The service is looked up by its interface's class name, so the cast holds only if the
        // locator registered an implementation under that key.
        IPlugPersonalSettingService service = (IPlugPersonalSettingService) ServiceLocator.findService(IPlugPersonalSettingService.class.getName());
        AtomicBoolean done = new AtomicBoolean();
        // The callbacks are Kotlin function types, so each lambda returns kotlin.Unit.INSTANCE.
        // Only success sets the flag; an error is ignored here and would show as waitFor never
        // seeing done.
        service.switchSetting(true, () -> { done.set(true); return kotlin.Unit.INSTANCE; }, (code, error) -> kotlin.Unit.INSTANCE);
        TestSession.waitFor(done::get);

        // The cloud stores the switch as the string "1", not as a boolean.
        assertEquals("1", StandInCloud.get().diyHomeConfigs().get("whole_home_mode"));
        assertEquals("On", BusinessRequests.getInstance().modeDescription());
    }

    @Test
    public void theDiyHomePageKeepsTheUsersDataOrShowsTheErrorWhoseRetryLoadsIt() throws Exception {
        TestSession.signIn("me@example.com");
        StandInCloud.get().diyHomeConfigs().put("whole_home_mode", "1");
        // Logging out after seeding the config makes the page's first load fail, so the error view
        // appears while the data stays in the cloud.
        StandInCloud.get().logout();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(screen, "setting_diy_home_mode");
        // Router.open only records the started intent on the plain screen. The page is built from
        // that intent so it receives the route's extras.
        DiyHomeModeActivity page = Robolectric.buildActivity(DiyHomeModeActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        View error = page.findViewById(com.example.smarthome.R.id.personal_diy_home_error);
        TestSession.waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertNotNull(TestSession.findText(error, "not logged in"));

        // failOnError makes a failed login fail the test instead of letting the retry below run
        // logged out.
        ThingHomeSdk.getUserInstance().loginWithPassword("1", "me@example.com", "secret12", TestSession.<User>failOnError());
        page.findViewById(com.example.smarthome.R.id.personal_diy_home_retry).performClick();
        // The retry reloads asynchronously; AgreementSettings holds no DIY data until that load
        // succeeds.
        TestSession.waitFor(() -> AgreementSettings.getDiyHomeData() != null);
        assertEquals("1", AgreementSettings.getDiyHomeData().getConfigs().get("whole_home_mode"));
        // The error view hides only after the data arrives, so both conditions are waited on
        // separately.
        TestSession.waitFor(() -> error.getVisibility() == View.GONE);
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void theDiyHomePageShowsTheRoomTabRowAsTheUsersDataHoldsIt() throws Exception {
        TestSession.signIn("me@example.com");
        StandInCloud.get().diyHomeConfigs().put("whole_home_room_tab", "1");
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(screen, "setting_diy_home_mode");
        DiyHomeModeActivity page = Robolectric.buildActivity(DiyHomeModeActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        View content = page.getWindow().getDecorView();
        // Rows appear only after the page's data loads, so the test polls for the title before
        // walking the tree.
        TestSession.waitFor(() -> TestSession.findText(content, "Room Tab") != null);

        // The row is two parents above its title text, and that is where the row's switch view
        // lives.
        View row = (View) TestSession.findText(content, "Room Tab").getParent().getParent();
        CompoundButton toggle = row.findViewById(com.example.smarthome.R.id.personal_switch);
        assertTrue(toggle.isChecked());
        // the whole-home pro mode is off here, so the row's switch is dimmed and can't be flipped
        assertFalse(toggle.isEnabled());
    }
}
