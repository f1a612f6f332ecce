/*
 * Robolectric tests for SecurityHomeActivity covering arming, refusal while a guard is offline,
 * and SOS. cloudMode reads the home's armed mode through ThingSecuritySdk and idles the main
 * looper so the callback has filled the result before it returns. The first test opens the page
 * through SecurityDataSource.openDetailPage2 and checks both the cloud mode and the selected
 * button after each click. The second saves an away-mode guard rule and takes the device offline
 * before the page opens. The third adds an emergency contact first, confirms the SOS dialog, then
 * checks the alarm state and the page started.
 */
package com.calverex.security.armed.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calverex.sdk.armlib.security.ThingSecuritySdk;
import com.calverex.sdk.security.bean.HomeModeGetBean;
import com.calverex.sdk.security.bean.alarm.AlarmDetailBean;
import com.calverex.security.armed.alarming.SecurityNewAlarmingActivity;
import com.calverex.sdk.security.callback.IThingSecurityResultCallback;
import com.calverex.sdk.security.enums.ModeType;
import com.calverex.smart.homepage.menu.item.SecurityDataSource;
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

import com.calverex.sdk.security.bean.setting.DeviceRuleBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;

import java.util.Collections;

import androidx.appcompat.app.AlertDialog;

import unnamed.HomeContextUtils;

@RunWith(RobolectricTestRunner.class)
public class SecurityHomeActivityTest {

    /**
     * Returns null if no answer arrives before the idle ends; a failed query throws instead.
     */
    private static ModeType cloudMode(long home) {
        // The one-element array is the holder the anonymous callback writes into.
        ModeType[] mode = {null};
        ThingSecuritySdk.getInstance().getHomeArmedMode(home, new IThingSecurityResultCallback<HomeModeGetBean>() {
            @Override
            public void onSuccess(HomeModeGetBean result) {
                mode[0] = result.mode;
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                throw new AssertionError(errorCode);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return mode[0];
    }

    /** The home menu's security entry opens the security home; away arms the home in the cloud, disarm disarms it, and the page marks each. */
    @Test
    public void armsAndDisarmsTheHome() {
        TestSession.signInWithDevice("arm@example.com", StandInDevice.Kind.SENSOR);
        long home = HomeContextUtils.getCurrentHomeId();
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Emptying the queue makes the next started activity the one openDetailPage2 starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        new SecurityDataSource().openDetailPage2(launcher);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SecurityHomeActivity.class.getName(), next.getComponent().getClassName());

        SecurityHomeActivity page = Robolectric.buildActivity(SecurityHomeActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View away = page.findViewById(R.id.armed_mode_away);
        View disarm = page.findViewById(R.id.armed_mode_disarm);
        // A fresh home starts disarmed, so the disarm button is selected before any click.
        assertTrue(disarm.isSelected());

        away.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Checking the cloud mode and then the selection shows that the page marks the mode and
        // the SDK stores it.
        assertEquals(ModeType.MODE_AWAY, cloudMode(home));
        assertTrue(away.isSelected());
        assertFalse(disarm.isSelected());

        disarm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ModeType.MODE_DISARMED, cloudMode(home));
        assertTrue(disarm.isSelected());
        assertFalse(away.isSelected());
    }

    /** Arming is refused while a device that guards in that mode is offline: the home stays disarmed and the tip counts the device. */
    @Test
    public void offlineGuardKeepsTheHomeDisarmed() {
        DeviceBean sensor = TestSession.signInWithDevice("guard@example.com", StandInDevice.Kind.SENSOR);
        long home = HomeContextUtils.getCurrentHomeId();
        // selected = true makes the sensor a guard in away mode. The rule is saved before the
        // device is taken offline and before the page opens, so the page's arming check sees both.
        DeviceRuleBean rule = new DeviceRuleBean();
        rule.devId = sensor.devId;
        rule.selected = true;
        ThingSecuritySdk.getInstance().saveDevicesByMode(home, ModeType.MODE_AWAY, Collections.singletonList(rule), null);
        // Marking StandInCloud's device record offline is the condition that makes arming in away
        // mode refuse.
        StandInCloud.get().device(sensor.devId).isOnline = false;

        // Built without an Intent, the page opens with no extras.
        SecurityHomeActivity page = Robolectric.buildActivity(SecurityHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.armed_mode_away).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The cloud stays disarmed and the disarm button stays selected; the tip's count of 1
        // matches the one offline guard.
        assertEquals(ModeType.MODE_DISARMED, cloudMode(home));
        assertTrue(page.findViewById(R.id.armed_mode_disarm).isSelected());
        assertNotNull(TestSession.findText(page.getWindow().getDecorView(), "1 devices could not be armed. View gateways"));
    }

    /** SOS, offered once the home has an emergency contact, asks first, then sets off the home's alarm and opens the alarm page. */
    @Test
    public void sosSetsOffTheAlarm() {
        TestSession.signInWithDevice("sos@example.com", StandInDevice.Kind.SENSOR);
        long home = HomeContextUtils.getCurrentHomeId();
        // The contact is added before the page is built, because the test expects SOS only once
        // the home has an emergency contact.
        ThingSecuritySdk.getInstance().addEmergencyContact(home, "Ann", "5550100", "1", "", "", null);
        SecurityHomeActivity page = Robolectric.buildActivity(SecurityHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The queue is cleared after setup, so the next started activity is the one SOS starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // There is no idle between the tap and getLatestDialog, so the confirmation dialog must be
        // shown synchronously by the click.
        page.findViewById(R.id.sh_sos).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the SDK and navigation work the confirm posted before alarm state is read.
        shadowOf(Looper.getMainLooper()).idle();

        boolean[] alarming = {false};
        ThingSecuritySdk.getInstance().getAlarmInfo(home, new IThingSecurityResultCallback<AlarmDetailBean>() {
            @Override
            public void onSuccess(AlarmDetailBean result) {
                alarming[0] = result.alarming;
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                throw new AssertionError(errorCode);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(alarming[0]);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The alarm page must be the next activity started after the confirm.
        assertEquals(SecurityNewAlarmingActivity.class.getName(), next.getComponent().getClassName());
    }
}
