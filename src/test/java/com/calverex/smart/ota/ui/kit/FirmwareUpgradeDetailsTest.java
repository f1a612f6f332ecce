/*
 * Exercises the OTA kit's firmware details page, and the device list it leads to, against
 * StandInCloud and devices signed in through TestSession. The open helper reaches the page only
 * through the OTA caller service registered with ServiceManager, and builds
 * FirmwareUpgradeDetailsActivity from the intent that service started for a result. Work posted to
 * the paused main looper runs only when idle or idleFor is called, so every click is followed by
 * an idle before its effect is read. idleFor of 12 seconds moves the clock far enough for delayed
 * upgrade steps to run. The last test binds one list row holder directly to check what a rebind
 * does.
 */
package com.calverex.smart.ota.ui.kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.ota.ui.kit.bean.UpgradeDevUIBean;
import com.calverex.smart.ota.ui.kit.view.details.FirmwareUpgradeDetailsActivity;
import com.calverex.smart.ota.ui.kit.view.list.DeviceOtaListActivity;
import com.calverex.smart.panel.ota.service.AbsOtaCallerService;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import unnamed.ServiceManager;
import unnamed.UpgradeDevAdapter;

@RunWith(RobolectricTestRunner.class)
public class FirmwareUpgradeDetailsTest {

    /**
     * Runs every main looper task that is due now; delayed tasks stay queued until the clock is
     * moved.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The firmware page as the registered OTA caller service opens it (the detail page's firmware row does so). */
    private static ActivityController<FirmwareUpgradeDetailsActivity> open(DeviceBean device) {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        AbsOtaCallerService caller = (AbsOtaCallerService) ServiceManager.getInstance()
                .findService(AbsOtaCallerService.class.getName());
        // The page is started for a result, so the intent is read from
        // getNextStartedActivityForResult and not from getNextStartedActivity.
        caller.gotoOtaPage(screen, device.getDevId(), false);
        Intent next = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(FirmwareUpgradeDetailsActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<FirmwareUpgradeDetailsActivity> page =
                Robolectric.buildActivity(FirmwareUpgradeDetailsActivity.class, next).setup();
        // setup takes the page through resume, and idling afterwards runs anything it posted
        // before the caller reads its views.
        idle();
        return page;
    }

    /** The kit's page offers the cloud's newer firmware; the upgrade runs until the device has it, then the page closes. */
    @Test
    public void upgradesTheDeviceFirmware() {
        DeviceBean plug = TestSession.signInWithDevice("kit-ota@example.com", StandInDevice.Kind.PLUG);
        ActivityController<FirmwareUpgradeDetailsActivity> controller = open(plug);
        FirmwareUpgradeDetailsActivity page = controller.get();
        // These texts expect the signed-in plug to report 1.0.0 and the cloud to offer 1.1.0.
        assertEquals("New version:V1.1.0", text(page, R.id.ota_kit_title));
        assertTrue(text(page, R.id.ota_kit_bottom_message).contains("Current version:V1.0.0"));
        assertEquals("Upgrade now", text(page, R.id.ota_kit_operation));

        page.findViewById(R.id.ota_kit_operation).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Upgrading to:V1.1.0", text(page, R.id.ota_kit_title));

        // Moves the main looper clock forward 12 seconds and runs delayed tasks as they fall due;
        // by then the cloud must hold 1.1.0, the toast must show and the page must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals("1.1.0", StandInCloud.get().device(plug.getDevId()).getVerSw());
        assertEquals("The firmware is up to date", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        // Finishes the lifecycle so the page is torn down before the next test.
        controller.pause().stop().destroy();
    }

    /** An offline device: the page tells why it can't upgrade and its button stays off. */
    @Test
    public void offlineDeviceCannotUpgrade() {
        DeviceBean plug = TestSession.signInWithDevice("kit-ota-off@example.com", StandInDevice.Kind.PLUG);
        // The cached device bean is marked offline before open is called, so the page reads the
        // device as offline when it first loads.
        unnamed.DeviceSdkHelper.INSTANCE.getDeviceBean(plug.getDevId()).isOnline = false;
        ActivityController<FirmwareUpgradeDetailsActivity> controller = open(plug);
        FirmwareUpgradeDetailsActivity page = controller.get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ota_kit_top_tip).getVisibility());
        assertEquals("The device is offline. Bring it online to upgrade.", text(page, R.id.ota_kit_top_tip_text));
        assertFalse(page.findViewById(R.id.ota_kit_operation).isEnabled());
        controller.pause().stop().destroy();
    }

    /**
     * Depth-first search that checks the view itself and then its children in order, returning the
     * first Button whose text equals the given text. It returns null when none matches, so a
     * missing button makes the caller's performClick throw NullPointerException.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Two devices of one product: the page offers the batch upgrade, whose list upgrades both together. */
    @Test
    public void upgradesDevicesOfOneProductTogether() {
        TestSession.signIn("kit-batch@example.com");
        // Both plugs are bound into one new home with one room, between signIn and announceLogin,
        // so they are in place when the login is announced.
        HomeBean home = StandInCloud.get().createHome("Lakeside", 0, 0, "", Collections.singletonList("Kitchen"));
        DeviceBean first = StandInCloud.get().bindDevice(home.getHomeId(), StandInDevice.Kind.PLUG);
        DeviceBean second = StandInCloud.get().bindDevice(home.getHomeId(), StandInDevice.Kind.PLUG);
        TestSession.announceLogin();
        FirmwareUpgradeDetailsActivity page = open(first).get();
        TextView tip = page.findViewById(R.id.ota_kit_batch_tip_text);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ota_kit_batch_tip).getVisibility());
        assertEquals("1 devices of this kind can upgrade together. View", tip.getText().toString());

        Spanned link = (Spanned) tip.getText();
        // Calls the first ClickableSpan of the tip's text directly, in place of a tap on the link
        // at the end of the tip.
        link.getSpans(0, link.length(), ClickableSpan.class)[0].onClick(tip);
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(DeviceOtaListActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<DeviceOtaListActivity> list = Robolectric.buildActivity(DeviceOtaListActivity.class, next).setup();
        idle();

        // The list page shows its sheet on setup; the sheet is taken as the latest dialog, and its
        // Upgrade button is searched for in the decor view.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        button(sheet.getWindow().getDecorView(), "Upgrade").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals("1.1.0", StandInCloud.get().device(first.getDevId()).getVerSw());
        assertEquals("1.1.0", StandInCloud.get().device(second.getDevId()).getVerSw());
        list.pause().stop().destroy();
    }

    /** A list row shown again for a device that can no longer upgrade (it went offline) has its button off. */
    @Test
    public void rowShownAgainForADeviceThatCannotUpgradeIsOff() {
        // The holder is bound twice with the same device id, first with a default bean and then
        // with one whose canUpgrade is false. The final check therefore shows that a rebind turns
        // the button off, not only that a fresh row starts off.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        UpgradeDevAdapter.UpgradeDevViewHolder row = (UpgradeDevAdapter.UpgradeDevViewHolder)
                new UpgradeDevAdapter(null).onCreateViewHolder(new FrameLayout(screen), 0);
        row.bind(new UpgradeDevUIBean("dev-row", 0));
        UpgradeDevUIBean offline = new UpgradeDevUIBean("dev-row", 0);
        offline.setCanUpgrade(false);
        row.bind(offline);
        assertFalse(row.itemView.findViewById(com.calverex.smart.ota.ui.kit.R.id.L).isEnabled());
    }
}
