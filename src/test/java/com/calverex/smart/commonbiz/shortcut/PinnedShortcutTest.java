/*
 * Device shortcut tests on Robolectric. DeviceShortcutIntentFactory builds the intent a pinned
 * shortcut carries; LauncherActivity is started with that intent and the activities it starts are
 * collected. The plugin that the shortcut service returns for type 1 asks through a dialog before
 * pinning via ShortcutManager. PlugShortcut supplies the device id, home id, label and icon that
 * both paths read. Signed-in cases go through TestSession and use the family service's current
 * home id; the signed-out case skips sign-in.
 */
package com.calverex.smart.commonbiz.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.commonbiz.shortcut.api.AbsShortcutService;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInDevice;
import com.calverex.smart.standin.StandInPanelActivity;
import com.example.smarthome.LauncherActivity;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import unnamed.DeviceShortcutIntentFactory;
import unnamed.ServiceLocator;
import unnamed.ShortcutBase;

@RunWith(RobolectricTestRunner.class)
public class PinnedShortcutTest {

    /** A device shortcut as a device page describes it. */
    private static final class PlugShortcut extends ShortcutBase {
        /**
         * Context returned as the shortcut's owner; each test passes a plain activity it has
         * built.
         */
        private final Context context;

        /**
         * devId and homeId are fields inherited from ShortcutBase, since this subclass declares
         * neither.
         */
        PlugShortcut(Context context, String devId, String homeId) {
            this.context = context;
            this.devId = devId;
            this.homeId = homeId;
        }

        @Override
        public Context getOwnerContext() {
            return context;
        }

        @Override
        public String getLabel() {
            return "Plug";
        }

        @Override
        public Bitmap icon() {
            // An 8 by 8 ARGB bitmap is enough to give the shortcut an icon.
            return Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        }
    }

    /**
     * The current home id is a long; callers turn it into the string PlugShortcut takes.
     */
    private static long currentHomeId() {
        return ((AbsFamilyService) ServiceLocator.getService(AbsFamilyService.class.getName())).getCurrentHomeId();
    }

    /** Tapping a device's pinned shortcut starts the app, which opens home and then the device's panel. */
    @Test
    public void shortcutTapOpensTheDevicePanel() {
        DeviceBean plug = TestSession.signInWithDevice("shortcut@example.com", StandInDevice.Kind.PLUG);
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Intent shortcut = new DeviceShortcutIntentFactory()
                .createIntent(page, new PlugShortcut(page, plug.getDevId(), String.valueOf(currentHomeId())));
        // The intent is checked for the fixed pinned_shortcut url extra before it is handed to
        // LauncherActivity.
        assertEquals("thingSmart://pinned_shortcut", shortcut.getStringExtra("url"));

        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, shortcut).setup().get();
        // Runs the launcher's posted steps so that the activities it goes on to start are queued.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> started = new java.util.ArrayList<>();
        // getNextStartedActivity removes each intent it returns, so the loop drains the queue and
        // stops at null. Order is not asserted, and the collected names serve as the failure
        // message.
        for (Intent next = shadowOf(launcher).getNextStartedActivity(); next != null; next = shadowOf(launcher).getNextStartedActivity()) {
            started.add(next.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.contains(StandInPanelActivity.class.getName()));
    }

    /** A shortcut tapped while signed out leads to the sign-in page and opens no panel. */
    @Test
    public void signedOutTapAsksToSignIn() {
        // No sign-in here, so the ids "dev1" and "1" need not belong to any bound device.
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Intent shortcut = new DeviceShortcutIntentFactory().createIntent(page, new PlugShortcut(page, "dev1", "1"));

        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, shortcut).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> started = new java.util.ArrayList<>();
        for (Intent next = shadowOf(launcher).getNextStartedActivity(); next != null; next = shadowOf(launcher).getNextStartedActivity()) {
            started.add(next.getComponent().getClassName());
        }
        assertFalse(started.toString(), started.contains(StandInPanelActivity.class.getName()));
        // Any started activity in the com.calverex.smart.login package counts as the sign-in page.
        assertTrue(started.toString(), started.stream().anyMatch(name -> name.startsWith("com.calverex.smart.login.")));
    }

    /** Pinning asks first; on confirm the launcher pins the device's shortcut and the page says so. */
    @Test
    public void pinsADeviceShortcutAfterConfirming() {
        DeviceBean plug = TestSession.signInWithDevice("pin@example.com", StandInDevice.Kind.PLUG);
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Pinning support is set on the ShortcutManager shadow: true here and false in the last
        // test, which decides whether a dialog appears.
        ShortcutManager manager = page.getSystemService(ShortcutManager.class);
        shadowOf(manager).setIsRequestPinShortcutSupported(true);

        AbsShortcutService service = ServiceLocator.getService(AbsShortcutService.class.getName());
        // Type 1 is expected to yield the device shortcut plugin; the last test expects null for
        // type 2.
        IDeviceShortcutPlugin plugin = (IDeviceShortcutPlugin) service.factory(page, 1);
        // A true result only means the request was accepted. Nothing is pinned until the dialog is
        // confirmed.
        assertTrue(plugin.pinShortcut(page, new PlugShortcut(page, plug.getDevId(), String.valueOf(currentHomeId()))));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming with the positive button is what makes the launcher pin the shortcut.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<ShortcutInfo> pinned = manager.getPinnedShortcuts();
        assertEquals(1, pinned.size());
        // The shortcut id is "device_" followed by the device id; a device id "abc" would give
        // "device_abc".
        assertEquals("device_" + plug.getDevId(), pinned.get(0).getId());
        assertEquals("Added to the home screen", ShadowToast.getTextOfLatestToast());
    }

    /** A launcher that cannot pin gets no request and no dialog; other shortcut types have no plugin. */
    @Test
    public void launcherWithoutPinningIsNotAsked() {
        DeviceBean plug = TestSession.signInWithDevice("nopin@example.com", StandInDevice.Kind.PLUG);
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        shadowOf(page.getSystemService(ShortcutManager.class)).setIsRequestPinShortcutSupported(false);

        AbsShortcutService service = ServiceLocator.getService(AbsShortcutService.class.getName());
        // No plugin exists for shortcut type 2.
        assertEquals(null, service.factory(page, 2));
        IDeviceShortcutPlugin plugin = (IDeviceShortcutPlugin) service.factory(page, 1);
        // With pinning unsupported, the plugin returns false and opens no dialog.
        assertFalse(plugin.pinShortcut(page, new PlugShortcut(page, plug.getDevId(), "")));
        shadowOf(Looper.getMainLooper()).idle();
        // getLatestDialog may be null, and instanceof is false for null, so the check passes
        // whether no dialog appeared or only one of another kind did.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }
}
