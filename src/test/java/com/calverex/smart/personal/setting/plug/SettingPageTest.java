/*
 * Exercises the settings page reached through route setting, one row at a time. Each test signs
 * in, builds SettingActivity, idles the main looper so the recycler view binds its rows, and finds
 * a row by its visible title. A row is then clicked either on its nearest clickable ancestor or on
 * its personal_switch two parents above the title. The test then checks a side effect outside the
 * page: a started intent, a stored preference or user field, a toast, or a file on disk. The tall
 * screen qualifier keeps every row bound at once, so findText can reach rows near the bottom.
 */
package com.calverex.smart.personal.setting.plug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil;
import com.calverex.smart.clearcache.api.ClearCacheService;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.personal.account.security.plug.activity.AccountSecurityActivity;
import com.calverex.smart.personal.setting.plug.activity.SettingActivity;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.standin.StandInDevice;

import unnamed.Router;
import unnamed.ServiceLocator;

/** Route setting (the profile tab's settings entry): the settings page and its rows (a tall screen, so that every row is laid out). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class SettingPageTest {

    @Test
    public void settingsRouteOpensThePageWhoseAccountRowOpensAccountAndSecurity() {
        TestSession.signIn("me@example.com");
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(screen, "setting");
        // Router.open records but does not launch the page; the intent's component proves the
        // route resolves to SettingActivity.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());

        SettingActivity page = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        // Cells are bound through posted work, so idling first makes the titles findable.
        shadowOf(Looper.getMainLooper()).idle();
        View list = page.findViewById(com.example.smarthome.R.id.recycler_view);
        assertNotNull(TestSession.findText(list, "About"));
        View row = TestSession.findText(list, "Account and Security");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AccountSecurityActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void clearCacheRowShowsTheCacheSizeAndEmptiesIt() throws Exception {
        // 4096 bytes written under cacheDir/h5 is what makes the row read "4KB" below.
        java.io.File page = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "h5/page.bin");
        page.getParentFile().mkdirs();
        java.nio.file.Files.write(page.toPath(), new byte[4096]);
        // the locator keeps the service across tests, with the cache folders of the app it first saw: forget them
        Object service = ServiceLocator.findService(ClearCacheService.class.getName());
        // cachePaths is private on the service's class, so reflection opens it; nulling it makes
        // the service rebuild the paths from this test's application.
        java.lang.reflect.Field paths = service.getClass().getDeclaredField("cachePaths");
        paths.setAccessible(true);
        paths.set(service, null);
        TestSession.signIn("me@example.com");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View list = settings.findViewById(com.example.smarthome.R.id.recycler_view);
        // The size is computed when the page binds, so the file must exist before the activity is
        // built.
        assertNotNull(TestSession.findText(list, "4KB"));

        View row = TestSession.findText(list, "Clear Cache");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        // the cache is deleted on a pool thread; the row checks it again 800 ms later on the main looper
        for (int i = 0; i < 500 && !"Cache cleared".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(800));
        }
        assertEquals("Cache cleared", ShadowToast.getTextOfLatestToast());
        assertFalse(page.exists());
        // After clearing, the same row rebinds its size to "0KB".
        assertNotNull(TestSession.findText(list, "0KB"));
    }

    @Test
    public void unitRowSavesTheChosenUnitOnTheUser() {
        TestSession.signIn("me@example.com");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View list = settings.findViewById(com.example.smarthome.R.id.recycler_view);
        View row = TestSession.findText(list, "Temperature Unit");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        // Item 1 is the second choice in the dialog, the one this test expects to save tempUnit 2
        // and show °F.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, ThingHomeSdk.getUserInstance().getUser().tempUnit);
        // The unit label is a sibling of the title, so it is searched within the title's parent
        // rather than the whole list.
        assertNotNull(TestSession.findText((View) TestSession.findText(list, "Temperature Unit").getParent(), "\u00b0F"));
    }

    /** The device discovery switch: on while the home may look for devices; turned off, the home's scan stays closed. */
    @Test
    public void discoverDevicesSwitchOffClosesTheHomesDeviceDiscovery() {
        TestSession.signIn("me@example.com");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The switch sits two parents above the row title, inside the row layout that holds
        // personal_switch.
        View row = (View) TestSession.findText(settings.findViewById(com.example.smarthome.R.id.recycler_view), "Discover Devices").getParent().getParent();
        android.widget.CompoundButton toggle = row.findViewById(com.example.smarthome.R.id.personal_switch);
        assertTrue(toggle.isChecked());
        toggle.performClick();
        // Turning discovery off sets home_device_discover_close to true in the secure global
        // preferences; the inverted name is why off reads as true.
        assertTrue(ThingSecurityPreferenceGlobalUtil.getBoolean("home_device_discover_close"));
    }

    @Test
    public void tapToRunConfirmationSwitchOffIsWhatTheScenesExecutionReads() {
        TestSession.signIn("me@example.com");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View row = (View) TestSession.findText(settings.findViewById(com.example.smarthome.R.id.recycler_view), "Confirm Tap-to-Run").getParent().getParent();
        android.widget.CompoundButton toggle = row.findViewById(com.example.smarthome.R.id.personal_switch);
        assertTrue(toggle.isChecked());
        // performClick flips the CompoundButton, which fires the row's change listener
        // synchronously, so no idling is needed before reading storage.
        toggle.performClick();
        // the key the scene's ExecuteResultViewModel reads before a tap-to-run scene runs
        assertFalse(com.calverex.smart.android.base.database.StorageHelper.getBooleanValue("scene_one_click_execute_second_confirm_open", true));
    }

    @Test
    public void deviceUpgradesRowMarksAnOfferedFirmwareAndOpensTheHomesUpgradeList() throws Exception {
        // A plug device is bound so the home has firmware for the row to flag as upgradable.
        TestSession.signInWithDevice("me@example.com", StandInDevice.Kind.PLUG);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View list = settings.findViewById(com.example.smarthome.R.id.recycler_view);
        // The badge is set after an asynchronous check, so the wait needs both the row and a
        // visible cell_badge.
        TestSession.waitFor(() -> {
            TextView title = TestSession.findText(list, "Device Upgrades");
            return title != null && ((View) title.getParent()).findViewById(com.example.smarthome.R.id.cell_badge).getVisibility() == View.VISIBLE;
        });
        TextView title = TestSession.findText(list, "Device Upgrades");
        assertEquals(View.VISIBLE, ((View) title.getParent()).findViewById(com.example.smarthome.R.id.cell_badge).getVisibility());

        TestSession.tapRow(settings, "Device Upgrades");
        Intent next = shadowOf(settings).getNextStartedActivity();
        // The upgrade list is named by string, as the class is not imported into this test.
        assertEquals("com.calverex.smart.ota.ui.kit.view.list.DeviceOtaListActivity", next.getComponent().getClassName());
        long home = ((AbsFamilyService) ServiceLocator.findService(AbsFamilyService.class.getName())).getCurrentHomeId();
        // relationId carries the current home's id as a decimal string, taken from the same family
        // service the row reads.
        assertEquals(String.valueOf(home), next.getStringExtra("relationId"));
    }

    /** The rows the config names for the first commit's cells: the privacy policy row opens the policy list; the automatic activation switch turned off is what the pairing search reads. */
    @Test
    public void privacyPolicyRowOpensThePolicyListAndTheAutomaticActivationSwitchIsKept() {
        TestSession.signIn("me@example.com");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View row = (View) TestSession.findText(settings.findViewById(com.example.smarthome.R.id.recycler_view), "Activate Found Devices Automatically").getParent().getParent();
        row.findViewById(com.example.smarthome.R.id.personal_switch).performClick();
        // The default of true means a missing key counts as on, so false proves the switch wrote
        // the key.
        assertFalse(com.calverex.smart.android.base.utils.PreferencesUtil.getBoolean("default_active_device", true));

        TestSession.tapRow(settings, "Privacy Policy");
        // nextPage takes the next started intent and builds that page; it fails if the policy list
        // was not the one started.
        TestSession.nextPage(com.calverex.smart.privacy.setting.ui.PrivacyPolicySettingActivity.class);
    }

    /** The network row opens the network diagnosis, whose start runs the checks and shows the log. */
    @Test
    public void networkRowOpensTheDiagnosisWhoseRunShowsItsLog() throws Exception {
        TestSession.signIn("me@example.com");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The row title comes from the module's resources rather than a literal, so the lookup
        // follows the app's own string.
        TestSession.tapRow(settings, settings.getString(R.string.c0));
        TestSession.nextPage(com.calverex.netdiagnosis.ui.NetDiagnosisActivity.class).findViewById(com.calverex.netdiagnosis.R.id.netDiagnosisStart).performClick();
        com.calverex.netdiagnosis.ui.NetDiagnosisGoingActivity going = TestSession.nextPage(com.calverex.netdiagnosis.ui.NetDiagnosisGoingActivity.class);
        // The running page finishes itself when its checks end, and only then starts the result
        // page.
        TestSession.waitFor(going::isFinishing);
        com.calverex.netdiagnosis.ui.NetDiagnosisResultActivity result = TestSession.nextPage(com.calverex.netdiagnosis.ui.NetDiagnosisResultActivity.class);
        String log = ((TextView) result.findViewById(com.calverex.netdiagnosis.R.id.netDiagnosisLog)).getText().toString();
        // Passing the log as the message prints the whole log if either expected check line is
        // missing.
        assertTrue(log, log.contains("Ping ") && log.contains("Connect "));
    }
}
