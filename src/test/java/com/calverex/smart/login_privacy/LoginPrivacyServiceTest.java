/*
 * Exercises LoginPrivacyService's consent dialog against the static agreed and started flags of
 * UserAgreeScenarioType. The @Before method saves both flags by reflection and forces them to
 * false, so the test starts from a state where the user has not agreed. The @After method writes
 * the saved values back, so later tests in the same process see what they had before. The test
 * calls checkPrivacy three times on a plain activity. The first dialog is declined and the second
 * is accepted. After the shadow dialog record is reset, the third call must show no dialog.
 */
package com.calverex.smart.login_privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.calverex.smart.api.loginapi.LoginPrivacyService;
import com.calverex.smart.initializer.custompipeline.UserAgreeScenarioType;
import com.calverex.smart.widget.common.dialog.ThingCommonDialog;
import com.example.smarthome.LauncherActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import unnamed.ServiceLocator;

/** The login module's privacy consent: until the user agrees, a page asks; agreeing opens the request gate. */
@RunWith(RobolectricTestRunner.class)
public class LoginPrivacyServiceTest {
    /**
     * Gate flag values read before each test and written back after it.
     */
    private boolean agreed;
    private boolean started;

    @Before
    public void rememberGate() throws Exception {
        agreed = gateField("agreed").getBoolean(null);
        started = gateField("started").getBoolean(null);
        gateField("agreed").setBoolean(null, false);
        gateField("started").setBoolean(null, false);
    }

    @After
    public void restoreGate() throws Exception {
        gateField("agreed").setBoolean(null, agreed);
        gateField("started").setBoolean(null, started);
    }

    /**
     * The flags are static fields read and written through reflection, so the Field calls pass
     * null as the receiver. setAccessible lets the test reach them regardless of their access
     * level.
     */
    private static Field gateField(String name) throws Exception {
        Field field = UserAgreeScenarioType.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @Test
    public void consentOpensTheGateAndIsAskedOnlyOnce() {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // The service is fetched by the interface's class name and cast back to that interface.
        LoginPrivacyService privacy = (LoginPrivacyService) ServiceLocator.getService(LoginPrivacyService.class.getName());
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();

        privacy.checkPrivacy(page);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The link line names each document once.
        TextView links = dialog.getWindow().getDecorView().findViewById(com.calverex.smart.splash.R.id.p);
        assertEquals("User Agreement,Privacy Policy,Third-party SDK list and Children's Privacy Policy",
                links.getText().toString());
        // Disagreeing closes the dialog and leaves the user on the page; the gate stays shut.
        while (shadowOf(page).getNextStartedActivity() != null) {
        }
        dialog.getWindow().getDecorView().findViewWithTag(ThingCommonDialog.BUTTON_NEGATIVE).performClick();
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(UserAgreeScenarioType.isAgreed());
        assertFalse(dialog.isShowing());

        // The home asks again on its next start; agreeing closes the dialog and opens the gate.
        privacy.checkPrivacy(page);
        dialog = ShadowDialog.getLatestDialog();
        dialog.getWindow().getDecorView().findViewWithTag(ThingCommonDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(UserAgreeScenarioType.isAgreed());
        assertFalse(dialog.isShowing());

        // Reset clears Robolectric's record of the latest dialog, so a null afterwards means the
        // third check showed no new dialog.
        ShadowDialog.reset();
        privacy.checkPrivacy(page);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
