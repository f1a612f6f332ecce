/*
 * Tests MatterDeviceShareActivity, which AbsMatterDeviceShareService.startMatterShare opens for a
 * device. With no IThingMatterDevicePlugin registered, the page reports sharing as unavailable and
 * offers refresh. With one whose openCommissioningWindow answers a code, the page shows the code
 * grouped, copies its bare digits, counts down and finally shows the expired status. With one that
 * answers an error, the error text becomes the status. matterStack must register the plugin before
 * openSharePage, and the @After method clears it so later tests start with none.
 */
package com.calverex.smart.device.sharedevice.matter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.device.sharedevice.matter.activity.MatterDeviceShareActivity;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingMatterDevicePlugin;
import com.calverex.smart.sdk.api.IThingMatterFabricManager;
import com.calverex.smart.sdk.api.IThingMatterMultipleFabricDevice;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sharedevice.api.AbsMatterDeviceShareService;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.TestSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class MatterDeviceShareActivityTest {

    /**
     * idleFor advances the paused main looper's clock by the given seconds and runs every task
     * that falls due; idle(0) runs only tasks due now.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The share service opens the share page for the device; the page asks for a pairing code on resume. */
    private static MatterDeviceShareActivity openSharePage() {
        // Signs in with a plug and opens the share page through the service, checking the started
        // screen is MatterDeviceShareActivity.
        DeviceBean plug = TestSession.signInWithDevice("matter@example.com", StandInDevice.Kind.PLUG);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ((AbsMatterDeviceShareService) ServiceLocator.findService(AbsMatterDeviceShareService.class.getName()))
                .startMatterShare(screen, plug.getDevId());
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(MatterDeviceShareActivity.class.getName(), started.getComponent().getClassName());
        MatterDeviceShareActivity page = Robolectric.buildActivity(MatterDeviceShareActivity.class, started).setup().get();
        // Runs what the page posted on resume, including its request for a pairing code.
        idle(0);
        return page;
    }

    /** Answers the commissioning window with a fixed code, or with an error. */
    private static void matterStack(String pinCode, String error) {
        // The registered plugin answers openCommissioningWindow at once, inside the call; its
        // other two methods return null.
        PluginManager.registerService(IThingMatterDevicePlugin.class, new IThingMatterDevicePlugin() {
            @Override
            public IThingMatterFabricManager getFabricManager() {
                return null;
            }

            @Override
            public IThingMatterMultipleFabricDevice newMatterMultipleFabricDeviceInstance(String devId) {
                return null;
            }

            @Override
            public void openCommissioningWindow(String devId, int timeoutSeconds, IThingDataCallback<String> callback) {
                // A null error means success with pinCode; otherwise onError gets code "1" and the
                // error text, which refusedWindowShowsTheReason expects verbatim as the status.
                if (error == null) callback.onSuccess(pinCode);
                else callback.onError("1", error);
            }
        });
    }

    @After
    public void noMatterStack() {
        // Registering null removes the plugin so no test sees another's Matter stack.
        PluginManager.registerService(IThingMatterDevicePlugin.class, null);
    }

    /** Without a Matter stack (the stand-in SDK has none) the page says so and offers a refresh. */
    @Test
    public void withoutMatterThePageOffersARefresh() {
        MatterDeviceShareActivity page = openSharePage();
        // With no plugin, the status shows the unavailable string, refresh is visible and no code
        // is shown.
        assertEquals(page.getString(com.example.smarthome.R.string.matter_share_unavailable), text(page, R.id.statusTextId));
        assertEquals(View.VISIBLE, page.findViewById(R.id.refreshIconId).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.pinTextId).getVisibility());
    }

    /** A code is shown grouped 4-3-4, copied without hyphens, counted down, and offered again when the window closes. */
    @Test
    public void pairingCodeIsShownCopiedAndExpires() {
        // An 11-digit code with no error.
        matterStack("12345678901", null);
        MatterDeviceShareActivity page = openSharePage();
        // "12345678901" is split 4-3-4 into "1234", "567" and "8901" and joined with hyphens.
        assertEquals("1234-567-8901", text(page, R.id.pinTextId));
        assertEquals(View.GONE, page.findViewById(R.id.containerId).getVisibility());
        // The pattern accepts 02:00 up to 03:59, so just after opening the window between two and
        // four minutes must remain.
        assertTrue(text(page, R.id.countdownTextId).matches("Valid for 0[23]:\\d\\d"));

        page.findViewById(R.id.copyTextId).performClick();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold the 11 digits without the hyphens shown on screen.
        assertEquals("12345678901", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // After 150 seconds the countdown must read under one minute.
        idle(150);
        assertTrue(text(page, R.id.countdownTextId).startsWith("Valid for 00:"));
        // Forty seconds more, 190 in all, must close the window: the status shows the expired
        // string and refresh returns.
        idle(40);
        assertEquals(page.getString(com.example.smarthome.R.string.matter_share_expired), text(page, R.id.statusTextId));
        assertEquals(View.VISIBLE, page.findViewById(R.id.refreshIconId).getVisibility());
    }

    /** The stack's refusal is shown as the status. */
    @Test
    public void refusedWindowShowsTheReason() {
        // No code and the error "Device offline", which the page must show unchanged as its
        // status.
        matterStack(null, "Device offline");
        MatterDeviceShareActivity page = openSharePage();
        assertEquals("Device offline", text(page, R.id.statusTextId));
    }
}
