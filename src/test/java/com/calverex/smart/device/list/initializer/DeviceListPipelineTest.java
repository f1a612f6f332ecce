/*
 * Opens FamilyHomeActivity from the intent that Router records, with a signed-in user who owns one
 * plug. It then takes the family service from ServiceLocator and asks its role manager for the
 * no-permission dialog. The test checks the dialog's message text, that the caller's action has
 * not run before the click, and that the positive button runs it.
 */
package com.calverex.smart.device.list.initializer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.hometab.activity.FamilyHomeActivity;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import unnamed.Router;
import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class DeviceListPipelineTest {

    /**
     * Starting the home runs its home-created pipelines; the device list's one gives the family
     * service its "no permission" dialog, whose button then runs the caller's action.
     */
    @Test
    public void homeStartGivesTheFamilyServiceItsNoPermissionDialog() {
        Application app = RuntimeEnvironment.getApplication();
        TestSession.signInWithDevice("pipeline@example.com", StandInDevice.Kind.PLUG);
        Router.open(app, "home");
        // Router.open only starts an intent; the test reads that intent back from the shadow
        // application and builds the activity from it.
        FamilyHomeActivity home = Robolectric.buildActivity(FamilyHomeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Idling lets the home's start-up pipelines finish before the family service is used.
        shadowOf(Looper.getMainLooper()).idle();

        AbsFamilyService family = (AbsFamilyService) ServiceLocator.getService(AbsFamilyService.class.getName());
        AtomicBoolean confirmed = new AtomicBoolean();
        // The action is a Kotlin function type, so the Java lambda must return Unit.INSTANCE.
        family.getRoleManager().showNoPermissionDialog(home, () -> {
            confirmed.set(true);
            return Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // The message is compared with the app's string resource rather than a literal text.
        assertEquals(app.getString(R.string.dashboard_no_permission_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Proves the action waits for the button and does not run when the dialog is shown.
        assertFalse(confirmed.get());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(confirmed.get());
    }
}
