/*
 * Robolectric tests for RuleConfigActivity, reached from the launcher through
 * SecurityManageActivity's devices row and DeviceSelectionActivity. openRules walks that path for
 * a given sensor; add taps a data point row's add icon, and confirm presses Confirm in the newest
 * dialog. The first test adds a temperature alarm condition, saves it, reopens the page from the
 * same Intent to find it again, then resets it. The second test checks that a value another
 * condition already holds is offered disabled.
 */
package com.calverex.security.armed.rule.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.calverex.smart.homearmed.setting.ui.SecurityManageActivity;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.LauncherActivity;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class DeviceSelectionActivityTest {

    /**
     * Searching from the decor view covers the whole page window, toolbar included, not only the
     * content view.
     */
    private static View root(Activity page) {
        return page.getWindow().getDecorView();
    }

    /** The rule page of the sensor, from the security settings' devices row and the device list. */
    private static RuleConfigActivity openRules(DeviceBean sensor) {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Clearing the queue before routing lets nextPage pick up the settings page the route
        // started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Router.open(launcher, "securityManage", new Bundle());
        SecurityManageActivity settings = TestSession.nextPage(SecurityManageActivity.class);
        // Idling after the click lets the device list start before nextPage looks for it.
        settings.findViewById(R.id.security3_manage_devices).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DeviceSelectionActivity devices = TestSession.nextPage(DeviceSelectionActivity.class);
        TestSession.tapRow(devices, sensor.getName());
        return TestSession.nextPage(RuleConfigActivity.class);
    }

    /** Taps the add icon of the data point row named {@code dp}. */
    private static void add(RuleConfigActivity page, String dp) {
        // The label's parent is taken as the row, so the add icon must sit inside that same
        // parent; a more deeply nested label would make findViewById return null.
        View row = (View) TestSession.findText(root(page), dp).getParent();
        row.findViewById(R.id.security_rule_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm() {
        // The newest dialog is the one the preceding add opened, so confirm must directly follow
        // an add.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestSession.findText(dialog.getWindow().getDecorView(), "Confirm").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Devices row -> the home's sensor -> its rules: a temperature alarm condition is added and saved; the page
     * closes, and opened again it shows the condition; reset takes it off.
     */
    @Test
    public void sensorsAlarmConditionIsAddedAndSaved() {
        DeviceBean sensor = TestSession.signInWithDevice("rules@example.com", StandInDevice.Kind.SENSOR);
        RuleConfigActivity page = openRules(sensor);
        // Humidity shown while loweralarm is absent proves the page starts with no condition.
        assertNotNull(TestSession.findText(root(page), "Humidity"));
        assertNull(TestSession.findText(root(page), "loweralarm"));
        add(page, "Temperature alarm");
        confirm();
        assertNotNull(TestSession.findText(root(page), "loweralarm"));
        // The toolbar icon saves, and the finishing page shows the save path closed it.
        page.findViewById(R.id.toolbar_right_first_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());

        // Reusing the first page's Intent makes the new instance load the same sensor's rules, so
        // finding loweralarm there shows the condition came back from storage.
        RuleConfigActivity again = Robolectric.buildActivity(RuleConfigActivity.class, page.getIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(TestSession.findText(root(again), "loweralarm"));
        again.findViewById(R.id.security_rule_reset).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(TestSession.findText(root(again), "loweralarm"));
        // Once the last condition is reset, the reset control has no click listener left, so it no
        // longer acts.
        assertFalse(again.findViewById(R.id.security_rule_reset).hasOnClickListeners());
    }

    /** An enum value another condition holds can't be picked again. */
    @Test
    public void usedValueIsNotOffered() {
        DeviceBean sensor = TestSession.signInWithDevice("rules2@example.com", StandInDevice.Kind.SENSOR);
        RuleConfigActivity page = openRules(sensor);
        add(page, "Temperature alarm");
        confirm();
        // The second add is left unconfirmed, so its options dialog stays newest and open for
        // inspection.
        add(page, "Temperature alarm");
        ViewGroup options = ShadowDialog.getLatestDialog().findViewById(R.id.security_rule_options);
        View used = (View) TestSession.findText(options, "loweralarm").getParent();
        // The option's check control is found through the label's parent and must be disabled,
        // because the first condition already uses loweralarm.
        assertFalse(used.findViewById(R.id.security_rule_option_check).isEnabled());
    }
}
