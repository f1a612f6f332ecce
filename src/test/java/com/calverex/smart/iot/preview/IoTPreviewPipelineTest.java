/*
 * Follows the IoT preview mode through flags kept in ThingSecurityPreferenceGlobalUtil, with each
 * START_SCENARIO trigger playing the part of an app start. In the first test, opening home with
 * from=iot_preview sets needRestartTipFlag and shows a prompt. The next start clears that flag and
 * sets is_iot_preview_mode, and once an expiry is set one hour ahead, phase 2 of obtainPreviewApi
 * returns an API. In the second test, the flags are written directly. On the next start, either a
 * userExitPreviewFlag or an expiry already past ends the mode. In both cases phase 2 then returns
 * null.
 */
package com.calverex.smart.iot.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil;
import com.calverex.smart.hometab.activity.FamilyHomeActivity;
import com.calverex.smart.iot.preview.api.AbsHomePreviewService;
import com.calverex.smart.iot.preview.api.HomePreviewApi;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.CoreSdk;
import unnamed.PipelineTrigger;
import unnamed.Router;
import unnamed.ServiceLocator;

/** The IoT preview mode: a home opened from the preview asks for a relaunch, the next start turns the preview on. */
@RunWith(RobolectricTestRunner.class)
public class IoTPreviewPipelineTest {

    /**
     * Looks the service up again on every call, so each assertion sees whatever state the latest
     * start left behind.
     */
    private static AbsHomePreviewService service() {
        return (AbsHomePreviewService) ServiceLocator.findService(AbsHomePreviewService.class.getName());
    }

    @Test
    public void homeFromPreviewAsksForRelaunchAndTheNextStartTurnsThePreviewOn() {
        Application app = RuntimeEnvironment.getApplication();
        TestSession.signIn("preview@example.com");
        // The first start runs with no preview flags set; the preview only begins once the home
        // page is opened from the preview.
        PipelineTrigger.trigger(CoreSdk.START_SCENARIO);

        Bundle extras = new Bundle();
        extras.putString("from", "iot_preview");
        // The "from" extra is what marks this opening as coming from the preview; the home page
        // built from the resulting intent then raises the relaunch tip.
        Router.open(app, "home", extras);
        Intent home = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(FamilyHomeActivity.class, home).setup();
        // Runs the main-thread work posted during setup, such as showing the prompt, before the
        // flag and dialog are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ThingSecurityPreferenceGlobalUtil.getBoolean("needRestartTipFlag"));
        android.app.Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(prompt);
        TextView message = prompt.findViewById(android.R.id.message);
        assertEquals("string_7f141fe4", message.getText().toString());
        // phase 2 waits for the relaunch
        assertNull(service().obtainPreviewApi(app, null, 2));

        // the relaunch: the pending tip becomes the preview mode; with an expiry ahead, phase 2 is served
        ThingSecurityPreferenceGlobalUtil.set("expireTime", System.currentTimeMillis() + 3_600_000L);
        // The expiry is 3_600_000 ms, one hour ahead, so this start finds it still valid and
        // leaves the mode on.
        PipelineTrigger.trigger(CoreSdk.START_SCENARIO);
        assertFalse(ThingSecurityPreferenceGlobalUtil.getBoolean("needRestartTipFlag"));
        assertTrue(ThingSecurityPreferenceGlobalUtil.getBoolean("is_iot_preview_mode"));
        HomePreviewApi api = service().obtainPreviewApi(app, null, 2);
        assertNotNull(api);
        // With the mode on and the expiry ahead, the API returned for phase 2 also allows the
        // guide to show.
        assertTrue(api.canShowGuide());
    }

    @Test
    public void userExitOrExpiryEndsThePreviewOnTheNextStart() {
        Application app = RuntimeEnvironment.getApplication();
        // These four flags describe a relaunched app with an unexpired preview; the exit flag must
        // still end it despite the expiry being an hour ahead.
        ThingSecurityPreferenceGlobalUtil.set("alreadyRelaunchFlag", true);
        ThingSecurityPreferenceGlobalUtil.set("is_iot_preview_mode", true);
        ThingSecurityPreferenceGlobalUtil.set("expireTime", System.currentTimeMillis() + 3_600_000L);
        ThingSecurityPreferenceGlobalUtil.set("userExitPreviewFlag", true);
        PipelineTrigger.trigger(CoreSdk.START_SCENARIO);
        assertFalse(ThingSecurityPreferenceGlobalUtil.getBoolean("is_iot_preview_mode"));
        // The exit flag is cleared on use, so a later start does not end a new preview again.
        assertFalse(ThingSecurityPreferenceGlobalUtil.getBoolean("userExitPreviewFlag"));
        assertNull(service().obtainPreviewApi(app, null, 2));

        // an expired preview: the expiry is dropped and the mode ends
        ThingSecurityPreferenceGlobalUtil.set("alreadyRelaunchFlag", true);
        ThingSecurityPreferenceGlobalUtil.set("is_iot_preview_mode", true);
        // The expiry is 1000 ms in the past, so this start must treat the preview as expired even
        // though no exit was asked for.
        ThingSecurityPreferenceGlobalUtil.set("expireTime", System.currentTimeMillis() - 1000L);
        PipelineTrigger.trigger(CoreSdk.START_SCENARIO);
        // Reads 0 once the start has dropped the stale expiry.
        assertEquals(0L, ThingSecurityPreferenceGlobalUtil.getLong("expireTime"));
        assertFalse(ThingSecurityPreferenceGlobalUtil.getBoolean("is_iot_preview_mode"));
        assertNull(service().obtainPreviewApi(app, null, 2));
    }
}
