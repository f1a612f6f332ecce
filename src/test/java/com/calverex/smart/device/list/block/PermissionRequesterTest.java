/*
 * Tests drive PermissionRequester's location and Bluetooth prompt on a Robolectric
 * FragmentActivity, and record what the dismiss listener hears, in order, in the heard list. Each
 * test shows the prompt, either through ask or through a direct call, and idles the main looper so
 * the dialog appears. It then clicks one of the dialog's buttons. It checks both the listener's
 * events and the runtime permission request that the shadow activity recorded. The last test also
 * feeds a denied result back through onRequestPermissionsResult, so that the
 * PermissionUIListener's onDenied is reached.
 */
package com.calverex.smart.device.list.block;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.calverex.smart.permission.ui.callback.PermissionUIDismissListener;
import com.calverex.smart.permission.ui.callback.PermissionUIListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.PermissionRequester;

/** The Bluetooth device's permission prompt that a tap on its card shows (DeviceClickBlock). */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequesterTest {

    /**
     * JUnit builds a new test instance for each test method, so this list starts empty in every
     * test.
     */
    private final List<String> heard = new ArrayList<>();

    /**
     * Each callback appends its own name, so a test can assert both which button acted and that
     * dismissal follows it, for example cancel then dismiss.
     */
    private final PermissionUIDismissListener listener = new PermissionUIDismissListener() {
        @Override
        public void onAgree() {
            heard.add("agree");
        }

        @Override
        public void onCancel() {
            heard.add("cancel");
        }

        @Override
        public void onDismiss() {
            heard.add("dismiss");
        }
    };

    /**
     * Shared setup for the button tests. It first asserts that the activity holds no Bluetooth
     * permissions, so the prompt path is the one being exercised.
     */
    private AlertDialog ask(FragmentActivity activity) {
        assertTrue(!PermissionRequester.hasBluetoothPermissions(activity));
        PermissionRequester.requestLocationAndBluetooth(activity, null, false, 115, listener, null);
        // The dialog is shown through the main looper, so the looper must be idled before the
        // latest dialog is read. The cast expects an AlertDialog.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /** Refusing closes the prompt and asks the system nothing. */
    @Test
    public void refusedPromptAsksNothing() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AlertDialog dialog = ask(activity);
        assertEquals("Permissions needed", shadowOf(dialog).getTitle().toString());

        // The negative button is the refusal. The idle that follows delivers the callbacks posted
        // after the click.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("cancel", "dismiss"), heard);
        // Null means the activity recorded no runtime permission request at all.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    /** Agreeing asks the system for location, the Bluetooth permissions and notifications. */
    @Test
    public void agreedPromptAsksTheSystem() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AlertDialog dialog = ask(activity);

        // After agreeing, the test dismisses the request held in
        // PermissionRequester.currentRequest itself, so that the dismiss callback fires before the
        // looper is idled.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PermissionRequester.currentRequest.get().dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("agree", "dismiss"), heard);
        // assertArrayEquals compares element by element, so the requester must ask for exactly
        // these six permissions in exactly this order.
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    /** A refusal tells the listener the settings flag the caller gave with the title. */
    @Test
    public void refusalReportsTheCallersSettingsFlag() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Boolean> goSettings = new ArrayList<>();
        // This variant also takes a title and a PermissionUIListener. The false given here is the
        // settings flag that onDenied is expected to report back.
        PermissionRequester.requestLocationAndBluetoothWith(activity, "Scan", false, 115, listener, null,
                new PermissionUIListener() {
                    @Override
                    public void onDenied(List<String> permissions, boolean showGoSettings) {
                        goSettings.add(showGoSettings);
                    }
                });
        // The looper is idled before the prompt is read; only after the positive click does the
        // system request recorded on the activity exist.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The grant results must match the requested names in length. Every entry is set to
        // PERMISSION_DENIED, which simulates a full refusal.
        int[] refused = new int[request.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        // The recorded request code and names are passed back unchanged, so the requester can
        // match this result to its own request.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, refused);
        shadowOf(Looper.getMainLooper()).idle();

        // A list holding only false proves onDenied ran exactly once and carried the caller's
        // flag.
        assertEquals(List.of(false), goSettings);
    }
}
