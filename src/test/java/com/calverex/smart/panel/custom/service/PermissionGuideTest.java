package com.calverex.smart.panel.custom.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.calverex.smart.android.base.database.StorageHelper;
import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.panel.custom.service.api.AbsCustomPanelService;
import com.calverex.smart.panelcaller.api.AbsPanelCallerService;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInDevice;
import com.calverex.smart.standin.StandInPanelActivity;
import com.example.smarthome.TestSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class PermissionGuideTest {

    /** The services outlive a test: the guide config read here must not reach other tests' panels. */
    @After
    public void forgetGuideConfig() {
        ServiceLocator.<AbsCustomPanelService>getService(AbsCustomPanelService.class).refreshPanelConfig();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app config names the plug's category for the guide; the panel caller runs the guide first, as the home page's device blocks set it up. */
    private Activity openPlugPanel(DeviceBean plug) {
        StorageHelper.setStringValue("auth_guide_url", "https://guide.example.com/permission");
        StorageHelper.setStringValue("auth_guide_category", "dj, cz");
        AbsCustomPanelService custom = ServiceLocator.getService(AbsCustomPanelService.class);
        custom.refreshPanelConfig();
        AbsPanelCallerService caller = ServiceLocator.getService(AbsPanelCallerService.class);
        caller.insertFirstClickDeal(true, custom.getFirstClickDeal());

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        caller.goPanelWithCheckAndTip(home, plug.getDevId());
        idle();
        return home;
    }

    private static void press(Intent guide, int button) {
        Robolectric.buildActivity(CategoryPermissionDialogActivity.class, guide).setup();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    /** Opening the plug's panel shows the category's permission guide first; "Not now" goes on to the panel. */
    @Test
    public void guideComesBeforeThePanel() {
        DeviceBean plug = TestSession.signInWithDevice("guide@example.com", StandInDevice.Kind.PLUG);
        Activity home = openPlugPanel(plug);

        Intent guide = shadowOf(home).getNextStartedActivity();
        assertEquals(CategoryPermissionDialogActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("cz", guide.getStringExtra("category"));

        press(guide, AlertDialog.BUTTON_NEGATIVE);

        Intent panel = shadowOf(home).getNextStartedActivity();
        assertEquals(StandInPanelActivity.class.getName(), panel.getComponent().getClassName());
        assertEquals(plug.getDevId(), panel.getStringExtra("extra_panel_dev_id"));
    }

    /** Once the guide was confirmed, the category is marked and the next open goes straight to the panel. */
    @Test
    public void confirmedGuideIsNotShownAgain() {
        DeviceBean plug = TestSession.signInWithDevice("guide2@example.com", StandInDevice.Kind.PLUG);
        Activity home = openPlugPanel(plug);
        press(shadowOf(home).getNextStartedActivity(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(Boolean.TRUE, PreferencesUtil.getBoolean("cz_permission_guide_displayed"));

        ServiceLocator.<AbsPanelCallerService>getService(AbsPanelCallerService.class).goPanelWithCheckAndTip(home, plug.getDevId());
        idle();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(StandInPanelActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(plug.getDevId(), next.getStringExtra("extra_panel_dev_id"));
    }

    /** Turning the phone while the guide shows keeps the caller's listener: "Not now" still goes on to the panel. */
    @Test
    public void guideAnswerSurvivesARotation() {
        DeviceBean plug = TestSession.signInWithDevice("guide3@example.com", StandInDevice.Kind.PLUG);
        Activity home = openPlugPanel(plug);
        Robolectric.buildActivity(CategoryPermissionDialogActivity.class, shadowOf(home).getNextStartedActivity()).setup().recreate();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();

        Intent panel = shadowOf(home).getNextStartedActivity();
        assertEquals(StandInPanelActivity.class.getName(), panel.getComponent().getClassName());
    }

    /** Turning the phone while the keep-alive guide shows still reports the tap to its caller. */
    @Test
    public void keepAliveAnswerSurvivesARotation() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] cancelled = {false};
        CategoryKeepAliveDialogActivity.start(home, "plug-2", new ICategoryCallback() {
            @Override
            public void onCancel() {
                cancelled[0] = true;
            }

            @Override
            public void onConfirm() {
            }
        });
        Robolectric.buildActivity(CategoryKeepAliveDialogActivity.class, shadowOf(home).getNextStartedActivity()).setup().recreate();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();

        assertTrue(cancelled[0]);
    }

    /** The keep-alive guide closes its host on a tap even when no caller left a listener. */
    @Test
    public void keepAliveGuideClosesWithoutAListener() {
        Intent guide = new Intent().putExtra("devId", "plug-1");
        CategoryKeepAliveDialogActivity host = Robolectric.buildActivity(CategoryKeepAliveDialogActivity.class, guide).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();

        assertTrue(host.isFinishing());
    }
}
