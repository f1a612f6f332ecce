/*
 * Exercises the camera's list setting pages one at a time, mostly by building each page from its
 * own intent factory rather than reaching it through the settings page. Each test signs in a
 * camera, opens the page, and checks the checked row or switch that matches the camera's current
 * value. It then taps a row, idles the main looper, and reads the sent value back from
 * StandInCloud through dp, or from CameraPrefs for the talk mode. The refusal tests put the camera
 * offline after the page has opened and check that the shown state does not change.
 */
package com.calverex.smart.ipc.panelmore.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import unnamed.CameraPrefs;

/**
 * The camera's list setting pages: flip (basic_flip), talk mode (kept on the phone), the enum setting page (a data
 * point's schema range), and the pages of one setting each (ONVIF authentication, auto lock screen, PIR alarm interval,
 * recording time, collision alert, ONVIF, screen off time), each through its own first-commit function.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingListPagesTest {

    /**
     * Lays the list out at 1080 by 4000 px so the rows of these short lists get views, then
     * returns the first child whose camera_setting_title text equals the title. It never returns
     * null and fails the test at once instead, so it only suits rows that are already loaded; the
     * polling waits use CameraMotionMonitorActivityTest.row instead.
     */
    private static View row(RecyclerView list, String title) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.camera_setting_title);
            // contentEquals compares the title's CharSequence by its characters, whatever its
            // concrete type, and a child without a title view is skipped.
            if (t != null && title.contentEquals(t.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Reads the CheckBox of a single-choice row; a row without that view fails the test with an
     * exception.
     */
    private static boolean checked(View row) {
        return ((CheckBox) row.findViewById(R.id.camera_setting_check)).isChecked();
    }

    /**
     * Reads the Switch of a toggle row.
     */
    private static boolean on(View row) {
        return ((Switch) row.findViewById(R.id.camera_setting_switch)).isChecked();
    }

    /**
     * Returns the raw value StandInCloud holds for the data point id, so assertions compare type
     * as well as value: true, "1" and 120 are not interchangeable.
     */
    private static Object dp(DeviceBean camera, String dpId) {
        return StandInCloud.get().device(camera.devId).getDps().get(dpId);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds an explicit intent for the page that carries the camera id under extra_camera_uuid.
     */
    private static Intent intent(Class<?> page, String devId) {
        return new Intent(RuntimeEnvironment.getApplication(), page).putExtra("extra_camera_uuid", devId);
    }

    /** Choosing "Upside down" sends basic_flip true to the camera; its report checks that mode. */
    @Test
    public void choosingAModeFlipsTheCamera() {
        DeviceBean camera = TestSession.signInWithDevice("camflip@example.com", StandInDevice.Kind.CAMERA);
        CameraReversalActivity page = Robolectric.buildActivity(CameraReversalActivity.class,
                CameraReversalActivity.createIntent(camera.devId, RuntimeEnvironment.getApplication())).setup().get();
        // The idle after setup lets the page show the camera's current value before Off is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page.findViewById(R.id.camera_setting_list);
        assertEquals("Image flip", page.getTitle().toString());
        assertTrue(checked(row(list, "Off")));

        row(list, "Upside down").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // 103 is read as the Boolean true, and the check mark moves only after the idle.
        assertEquals(true, StandInCloud.get().device(camera.devId).getDps().get("103"));
        assertTrue(checked(row(list, "Upside down")));
        assertFalse(checked(row(list, "Off")));
    }

    /** A camera talks one way until "Both ways" is chosen; the choice is kept for the camera (callmode 2). */
    @Test
    public void choosingBothWaysKeepsTheTalkMode() throws Exception {
        DeviceBean camera = TestSession.signInWithDevice("camtalk@example.com", StandInDevice.Kind.CAMERA);
        // The count is written to CameraPrefs for this camera before the settings page is built,
        // so it is already in place when any page for the camera starts.
        new CameraPrefs(RuntimeEnvironment.getApplication(), camera.devId).putInt("callmode_count", 2);
        CameraSettingActivity settings = Robolectric.buildActivity(CameraSettingActivity.class,
                intent(CameraSettingActivity.class, camera.devId)).setup().get();
        RecyclerView settingList = settings.findViewById(R.id.camera_setting_list);
        // The settings list fills in later, so the Talk mode row is polled for with the helper
        // that returns null; this file's row helper would throw on the first poll.
        TestSession.waitFor(() -> CameraMotionMonitorActivityTest.row(settingList, "Talk mode") != null);
        CameraMotionMonitorActivityTest.row(settingList, "Talk mode").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(CameraTalkModeActivity.class.getName(), started.getComponent().getClassName());
        CameraTalkModeActivity page = Robolectric.buildActivity(CameraTalkModeActivity.class, started).setup().get();
        RecyclerView list = page.findViewById(R.id.camera_setting_list);
        assertTrue(checked(row(list, "One way (hold to talk)")));

        row(list, "Both ways").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The choice is kept in CameraPrefs under callmode and is not read from StandInCloud; -1
        // is the default, so an unwritten key fails the assert.
        assertEquals(2, new CameraPrefs(page, camera.devId).getInt("callmode", -1));
        assertTrue(checked(row(list, "Both ways")));
        assertFalse(checked(row(list, "One way (hold to talk)")));
    }

    /** The enum page lists the data point's range, by its label or prefix + value; a chosen value reaches the camera. */
    @Test
    public void enumPageSendsTheChosenValue() {
        DeviceBean camera = TestSession.signInWithDevice("camenum@example.com", StandInDevice.Kind.CAMERA);
        HashMap<String, String> labels = new HashMap<>();
        labels.put("0", "Low");
        labels.put("2", "High");
        // dp_language gives labels for 0 and 2 only, and dp_prefix is used for any value without a
        // label.
        Intent intent = intent(CameraSettingCommonEnumActivity.class, camera.devId).putExtra("activity_name", "Sensitivity")
                .putExtra("dpCode", "motion_sensitivity").putExtra("dp_language", labels).putExtra("dp_prefix", "Level ");
        CameraSettingCommonEnumActivity page = Robolectric.buildActivity(CameraSettingCommonEnumActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page.findViewById(R.id.camera_setting_list);
        assertEquals("Sensitivity", page.getTitle().toString());
        // The camera's current value has no label, so its row is titled prefix plus value. Traced:
        // the prefix "Level " and the value 1 give "Level 1".
        assertTrue(checked(row(list, "Level 1")));

        row(list, "High").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // 106 receives the value behind the label, the String "2", not the label text.
        assertEquals("2", StandInCloud.get().device(camera.devId).getDps().get("106"));
        assertTrue(checked(row(list, "High")));
        assertFalse(checked(row(list, "Low")));
    }

    /** The camera's method (Digest, "0") is checked; choosing WS-UsernameToken sets "1" (CameraFunctionModel). */
    @Test
    public void choosingAnOnvifMethodSetsItOnTheCamera() {
        DeviceBean camera = TestSession.signInWithDevice("camonvif@example.com", StandInDevice.Kind.CAMERA);
        CameraOnvifChangeAuthenticationActivity page = Robolectric.buildActivity(CameraOnvifChangeAuthenticationActivity.class,
                CameraOnvifChangeAuthenticationActivity.Companion.createIntent(camera.devId, RuntimeEnvironment.getApplication()))
                .setup().get();
        RecyclerView list = page.findViewById(R.id.camera_setting_list);
        assertEquals("ONVIF authentication", page.getTitle().toString());
        // Digest is the checked row because the camera's current method is "0".
        assertTrue(checked(row(list, "Digest")));

        row(list, "WS-UsernameToken").performClick();
        idle();

        // 211 receives the String "1".
        assertEquals("1", dp(camera, "211"));
        assertTrue(checked(row(list, "WS-UsernameToken")));
        assertFalse(checked(row(list, "Digest")));
    }

    /** The schema's lock delays are listed in words ("0" is never, 5400 s is 1h30min); choosing 1 min sends "60". */
    @Test
    public void choosingALockDelaySetsItOnTheCamera() {
        DeviceBean camera = TestSession.signInWithDevice("camlock@example.com", StandInDevice.Kind.CAMERA);
        CameraAutoLockScreenActivity page = Robolectric.buildActivity(CameraAutoLockScreenActivity.class,
                CameraAutoLockScreenActivity.createIntent(camera.devId, RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = page.findViewById(R.id.camera_setting_list);
        // This text is matched through the same title view as the delay choices.
        assertNotNull(row(list, "The screen locks after this long without a touch"));
        // The value "0" is shown as Never rather than as a duration.
        assertTrue(checked(row(list, "Never")));
        // 5400 s is 90 minutes, formatted as 1h30min.
        assertNotNull(row(list, "1h30min"));

        row(list, "1min").performClick();
        idle();

        // Choosing 1min sends its seconds, 60, as the String "60".
        assertEquals("60", dp(camera, "213"));
        assertTrue(checked(row(list, "1min")));
    }

    /** The camera's 60 s is checked; choosing 180 s sends "180" (PirAlarmIntervalPresenter, CameraRecordingModel). */
    @Test
    public void choosingAPirIntervalSetsItOnTheCamera() {
        DeviceBean camera = TestSession.signInWithDevice("campir@example.com", StandInDevice.Kind.CAMERA);
        CameraPIRAlarmIntervalActivity page = Robolectric.buildActivity(CameraPIRAlarmIntervalActivity.class,
                CameraPIRAlarmIntervalActivity.Companion.createIntent(camera.devId, RuntimeEnvironment.getApplication()))
                .setup().get();
        RecyclerView list = page.findViewById(R.id.camera_setting_list);
        // The rows are titled by seconds with an s suffix, and the camera's 60 s is checked before
        // any tap.
        assertTrue(checked(row(list, "60s")));

        row(list, "180s").performClick();
        idle();

        // Choosing 180s sends "180" to 215, and only the new row stays checked.
        assertEquals("180", dp(camera, "215"));
        assertTrue(checked(row(list, "180s")));
        assertFalse(checked(row(list, "60s")));
    }

    /** The camera's length "1" shows as the first label, checked; choosing the third sends "3" (SingleRecordingTimeFunc). */
    @Test
    public void choosingARecordingLengthSetsItOnTheCamera() {
        DeviceBean camera = TestSession.signInWithDevice("camrectime@example.com", StandInDevice.Kind.CAMERA);
        CameraSingleRecordingTimeActivity page = Robolectric.buildActivity(CameraSingleRecordingTimeActivity.class,
                CameraSingleRecordingTimeActivity.newIntent(camera.devId, RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = page.findViewById(R.id.camera_setting_list);
        assertEquals("Recording time", page.getTitle().toString());
        // The camera's value "1" shows as the first label, Short.
        assertTrue(checked(row(list, "Short")));

        row(list, "Long").performClick();
        idle();

        // Long is the third label, so choosing it sends "3" to 216.
        assertEquals("3", dp(camera, "216"));
        assertTrue(checked(row(list, "Long")));
    }

    /** The collision alert switch (ipc_collision_alert) shows off; turning it on sets it on the camera. */
    @Test
    public void switchingTheCollisionAlertOnSetsItOnTheCamera() {
        DeviceBean camera = TestSession.signInWithDevice("camcollision@example.com", StandInDevice.Kind.CAMERA);
        CameraCollisionAlertActivity page = Robolectric.buildActivity(CameraCollisionAlertActivity.class,
                CameraCollisionAlertActivity.createIntent(camera.devId, RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = page.findViewById(R.id.camera_setting_list);
        assertEquals("Collision alert", page.getTitle().toString());
        // The switch starts off, matching the camera's false on 212.
        assertFalse(on(row(list, "Alert on collision")));

        // Tapping the row toggles the switch inside it.
        row(list, "Alert on collision").performClick();
        idle();

        assertEquals(true, dp(camera, "212"));
        assertTrue(on(row(list, "Alert on collision")));
    }

    /** An offline camera refuses the collision alert: a toast says so and the switch stays off. */
    @Test
    public void aRefusedCollisionAlertStaysOff() {
        DeviceBean camera = TestSession.signInWithDevice("camcollision2@example.com", StandInDevice.Kind.CAMERA);
        CameraCollisionAlertActivity page = Robolectric.buildActivity(CameraCollisionAlertActivity.class,
                CameraCollisionAlertActivity.createIntent(camera.devId, RuntimeEnvironment.getApplication())).setup().get();
        // The camera goes offline only after setup, so the page loads normally and only the tap
        // meets the refusal.
        StandInCloud.get().device(camera.devId).isOnline = false;
        RecyclerView list = page.findViewById(R.id.camera_setting_list);

        row(list, "Alert on collision").performClick();
        idle();

        // The toast text is matched exactly.
        assertEquals("The camera did not take the collision alert", ShadowToast.getTextOfLatestToast());
        // 212 still holds false, as the camera took nothing.
        assertEquals(false, dp(camera, "212"));
        // The switch must not be left on ahead of the camera.
        assertFalse(on(row(list, "Alert on collision")));
    }

    /**
     * Switching ONVIF on while the camera's password was never changed (onvif_pw_changed false) sends nothing and opens
     * the password page; once it has set a password there, the switch is sent (ONVIF on, 217).
     */
    @Test
    public void switchingOnvifOnFirstAsksForItsPassword() {
        DeviceBean camera = TestSession.signInWithDevice("camonvifsw@example.com", StandInDevice.Kind.CAMERA);
        CameraOnVifActivity page = Robolectric.buildActivity(CameraOnVifActivity.class,
                CameraOnVifActivity.createIntent(camera.devId, RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = page.findViewById(R.id.camera_setting_list);
        assertEquals("ONVIF", page.getTitle().toString());
        assertFalse(on(row(list, "ONVIF")));

        row(list, "ONVIF").performClick();
        idle();

        // With the password never changed, the tap sends nothing, so 217 stays false.
        assertEquals(false, dp(camera, "217"));
        // The password page is started for a result, so it is taken from the for-result queue, and
        // its result is handed back by hand further down.
        ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(CameraOnvifChangePwdActivity.class.getName(), asked.intent.getComponent().getClassName());
        CameraOnvifChangePwdActivity pwdPage = Robolectric.buildActivity(CameraOnvifChangePwdActivity.class, asked.intent)
                .setup().get();
        assertEquals("ONVIF password", pwdPage.getTitle().toString());
        ((EditText) ((ViewGroup) pwdPage.findViewById(R.id.camera_onvif_pwd_current_input)).getChildAt(0)).setText("admin");
        ((EditText) ((ViewGroup) pwdPage.findViewById(R.id.camera_onvif_pwd_new_input)).getChildAt(0)).setText("n3wSecret");
        // The first child of each input container is taken as its EditText, and both fields are
        // filled before submit.
        pwdPage.findViewById(R.id.camera_onvif_pwd_submit).performClick();
        idle();

        // Submitting sets 239 to true and sends 238 as a JSON string whose new field holds the new
        // password.
        assertEquals(true, dp(camera, "239"));
        assertEquals("n3wSecret", com.alibaba.fastjson.JSON.parseObject((String) dp(camera, "238")).getString("new"));
        assertTrue(pwdPage.isFinishing());
        // RESULT_OK is the result the ONVIF page acts on below.
        assertEquals(Activity.RESULT_OK, shadowOf(pwdPage).getResultCode());
        // Robolectric does not pass a finished activity's result to its caller by itself, so
        // receiveResult hands RESULT_OK to the ONVIF page, after which 217 is sent.
        shadowOf(page).receiveResult(asked.intent, Activity.RESULT_OK, null);
        idle();

        assertEquals(true, dp(camera, "217"));
        assertTrue(on(row(list, "ONVIF")));
    }

    /** An offline camera refuses the ONVIF switch: the loading mark goes and the switch shows off again. */
    @Test
    public void aRefusedOnvifSwitchShowsOffAgain() {
        DeviceBean camera = TestSession.signInWithDevice("camonvifoff@example.com", StandInDevice.Kind.CAMERA);
        // 239 is set to true beforehand, as it is after a password change, so the tap goes
        // straight to the camera instead of to the password page.
        StandInCloud.get().device(camera.devId).getDps().put("239", true);
        CameraOnVifActivity page = Robolectric.buildActivity(CameraOnVifActivity.class,
                CameraOnVifActivity.createIntent(camera.devId, RuntimeEnvironment.getApplication())).setup().get();
        // The camera goes offline after setup, so only the tap is refused.
        StandInCloud.get().device(camera.devId).isOnline = false;
        RecyclerView list = page.findViewById(R.id.camera_setting_list);

        row(list, "ONVIF").performClick();
        idle();

        assertEquals(false, dp(camera, "217"));
        // The loading mark must be hidden again after the refusal, not left showing.
        assertEquals(View.GONE, page.findViewById(R.id.camera_setting_loading).getVisibility());
        assertFalse(on(row(list, "ONVIF")));
    }

    /** The screen-off slider shows the camera's 60 s within 10..300 in steps of 10; stopped at step 11 it sends 120. */
    @Test
    public void stoppingTheSliderSetsTheScreenOffTime() {
        DeviceBean camera = TestSession.signInWithDevice("camscreen@example.com", StandInDevice.Kind.CAMERA);
        ScreenSettingActivity page = Robolectric.buildActivity(ScreenSettingActivity.class,
                ScreenSettingActivity.newIntent(camera.devId, RuntimeEnvironment.getApplication())).setup().get();
        View row = row(page.findViewById(R.id.camera_setting_list), "Screen off after");
        assertNotNull(TestSession.findText(row, "60s"));
        SeekBar seek = row.findViewById(R.id.camera_setting_seek);
        // A range of 10..300 in steps of 10 gives (300 - 10) / 10 = 29 steps, which is the SeekBar
        // max.
        assertEquals(29, seek.getMax());
        // Progress maps to 10 + 10 * progress, so 60 s is step 5.
        assertEquals(5, seek.getProgress());

        // Step 11 gives 10 + 110 = 120 s.
        seek.setProgress(11);
        // The send happens when tracking stops, and setProgress from code does not call
        // onStopTrackingTouch, so the listener is called by hand.
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        idle();

        // 214 gets the Integer 120, not a String.
        assertEquals(120, dp(camera, "214"));
    }

    /** A camera that has not reported its screen-off time opens the screen page without the slider. */
    @Test
    public void aCameraWithoutAScreenOffTimeOpensTheScreenPageWithoutTheSlider() {
        DeviceBean camera = TestSession.signInWithDevice("camscreennone@example.com", StandInDevice.Kind.CAMERA);
        // Removing 214 before the page opens means the page never sees a screen-off value.
        StandInCloud.get().device(camera.devId).getDps().remove("214");
        ScreenSettingActivity page = Robolectric.buildActivity(ScreenSettingActivity.class,
                ScreenSettingActivity.newIntent(camera.devId, RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = page.findViewById(R.id.camera_setting_list);
        // The list has no rows at all, the slider row included.
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
