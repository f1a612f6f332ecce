/*
 * Robolectric tests for SecurityNewAlarmingActivity. Each test signs in with a sensor, arms the
 * home in away mode through ThingSecuritySdk and triggers an alarm before the page opens, so the
 * page finds an active alarm. The first test reaches the page by the securityAlarming route,
 * checks the message list and description, and ends the alarm through the action view and its
 * confirmation dialog. It then reads the alarm and armed mode back with result. The second test
 * opens the page directly for an SOS alarm with a 30-second away delay and checks which drawable
 * the alarm icon was made from.
 */
package com.calverex.security.armed.alarming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.sdk.armlib.security.ThingSecuritySdk;
import com.calverex.sdk.security.bean.HomeModeGetBean;
import com.calverex.sdk.security.bean.alarm.AlarmDetailBean;
import com.calverex.sdk.security.callback.IThingSecurityResultCallback;
import com.calverex.sdk.security.enums.AlarmType;
import com.calverex.sdk.security.enums.ModeType;
import com.calverex.security.armed.R;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.LauncherActivity;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.HomeContextUtils;
import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class SecurityNewAlarmingActivityTest {

    /**
     * Runs one SDK call against a callback that stores its success value, idles the main looper so
     * a posted answer is delivered, and returns the stored value as T. If no answer arrives by
     * then, the result is null; a failure throws with both code and message. For example,
     * result(cb -> sdk.getAlarmInfo(home, cb)) yields the AlarmDetailBean.
     */
    private static <T> T result(java.util.function.Consumer<IThingSecurityResultCallback<T>> call) {
        // An Object array serves as the holder because a generic T[] can't be created, and the
        // callback needs an effectively final reference.
        Object[] out = new Object[1];
        call.accept(new IThingSecurityResultCallback<T>() {
            @Override
            public void onSuccess(T result) {
                out[0] = result;
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                throw new AssertionError(errorCode + " " + errorMsg);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // Only onSuccess writes out[0], and only with a T, so the cast matches what was stored;
        // the local exists to carry the SuppressWarnings annotation.
        @SuppressWarnings("unchecked") T t = (T) out[0];
        return t;
    }

    /** Route securityAlarming shows the armed home's alarm; ending it with disarm ends it in the cloud and closes the page. */
    @Test
    public void alarmIsShownAndCancelled() throws Exception {
        TestSession.signInWithDevice("alarming@example.com", StandInDevice.Kind.SENSOR);
        long home = HomeContextUtils.getCurrentHomeId();
        ThingSecuritySdk sdk = ThingSecuritySdk.getInstance();
        // Arming comes before the trigger, so the later check that ending the alarm leaves
        // MODE_DISARMED compares against a home that was armed.
        sdk.updateArmedState(home, ModeType.MODE_AWAY);
        sdk.triggerAlarm(home, AlarmType.INTRUSION, null);
        // Idling lets the SDK's posted work land before any page asks for the alarm.
        shadowOf(Looper.getMainLooper()).idle();

        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Emptying the started-activity queue makes the next started activity the one the route
        // opened.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Router.open(launcher, "securityAlarming", new Bundle());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SecurityNewAlarmingActivity.class.getName(), next.getComponent().getClassName());

        SecurityNewAlarmingActivity page = Robolectric.buildActivity(SecurityNewAlarmingActivity.class, next).setup().visible().get();
        TextView desc = page.findViewById(R.id.tv_alarm_desc);
        RecyclerView list = page.findViewById(R.id.rv_alarm_message);
        // The idle comes after the views are looked up but before they are read, so the page's
        // posted loading has filled them.
        shadowOf(Looper.getMainLooper()).idle();
        // The single triggered alarm gives one message row, and the description names its
        // INTRUSION type.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("INTRUSION alarm", desc.getText().toString());

        page.findViewById(R.id.ll_alarm_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button confirms the cancel; the test checks both the page closing and the
        // cloud state afterward, so the cancel must reach the SDK.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        AlarmDetailBean alarm = result(cb -> sdk.getAlarmInfo(home, cb));
        // Not alarming together with MODE_DISARMED shows that cancelling both ended the alarm and
        // disarmed the home.
        assertFalse(alarm.isAlarming());
        HomeModeGetBean mode = result(cb -> sdk.getHomeArmedMode(home, cb));
        assertEquals(ModeType.MODE_DISARMED, mode.getMode());
    }

    /** An SOS alarm (the security home's SOS button) shows the SOS bell while its alarm delay runs. */
    @Test
    public void sosAlarmShowsTheBell() {
        TestSession.signInWithDevice("alarm-sos@example.com", StandInDevice.Kind.SENSOR);
        long home = HomeContextUtils.getCurrentHomeId();
        ThingSecuritySdk sdk = ThingSecuritySdk.getInstance();
        sdk.updateArmedState(home, ModeType.MODE_AWAY);
        // The 30-second delay for away mode is set after arming and before the trigger, so the
        // page is inspected while that delay runs.
        sdk.updateAlarmDelayTime(home, ModeType.MODE_AWAY, 30, null);
        sdk.triggerAlarm(home, AlarmType.SOS, null);
        shadowOf(Looper.getMainLooper()).idle();
        // An explicit Intent with no extras opens the page without the router.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SecurityNewAlarmingActivity.class);
        SecurityNewAlarmingActivity page = Robolectric.buildActivity(SecurityNewAlarmingActivity.class, open).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ImageView icon = page.findViewById(R.id.iv_alarm_icon);
        // getCreatedFromResId compares the drawable's source resource, which comes from the alarm
        // module's R rather than the armed module's.
        assertEquals(com.calverex.security.alarm.R.drawable.homepage_ic_alarm_bell, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
