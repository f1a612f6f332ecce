/*
 * Drives the security settings activities through their routes and checks what each one saves.
 * Each test signs in with a sensor and opens a page through open(), which routes from a
 * LauncherActivity and builds the activity the route started. The test then clicks views found by
 * id, drains the main looper, and reads the saved value back through BusinessService or
 * ThingSecuritySdk. Lists are measured and laid out by hand at 1080 by 1920 so that RecyclerView
 * rows exist before they are searched. Asynchronous reads go through answer(), which turns a
 * result listener into a return value.
 */
package com.calverex.smart.homearmed.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.calverex.sdk.armlib.security.ThingSecuritySdk;
import com.calverex.sdk.security.bean.sensor.CameraInfoBean;
import com.calverex.sdk.security.callback.IThingSecurityResultCallback;
import com.calverex.security.protect.business.R;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.homearmed.setting.bean.PushCategoryBean;
import com.calverex.smart.homearmed.setting.bean.PushConfigBean;
import com.calverex.smart.homearmed.setting.bean.PushSwitchBean;
import com.calverex.smart.homearmed.setting.ui.SecurityManageActivity;
import com.calverex.smart.homearmed.setting.ui.notify.DonotDisturbActivity;
import com.calverex.smart.homearmed.setting.ui.notify.NotifySettingActivity;
import com.calverex.smart.homearmed.setting.ui.notify.PushConfigActivity;
import com.calverex.smart.homearmed.setting.ui.recording.RecordingCameraListActivty;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.calverex.smart.uispecs.component.SwitchButton;
import com.example.smarthome.LauncherActivity;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import unnamed.BusinessService;
import unnamed.HomeContextUtils;
import unnamed.Router;

/** The security settings pages open from HomeArmedSettingApp's routes and each saves a setting in the stand-in cloud. */
@RunWith(RobolectricTestRunner.class)
public class HomeArmedSettingAppTest {

    /** Opens route securityRecordingCameraList for the sensor. */
    private static RecordingCameraListActivty openCameraList(DeviceBean sensor) {
        // The sensor's devId, productId and name are passed under the keys sensorId, productId and
        // deviceName.
        Bundle extras = new Bundle();
        extras.putString("sensorId", sensor.devId);
        extras.putString("productId", sensor.productId);
        extras.putString("deviceName", sensor.name);
        return open("securityRecordingCameraList", extras, RecordingCameraListActivty.class);
    }

    /**
     * Opens route with extras from a freshly set-up LauncherActivity and returns the set-up
     * activity of class page. The application's started activities are cleared first because
     * setting up the launcher may start activities of its own. Without the clear,
     * getNextStartedActivity could return one of those and the class check would fail.
     */
    private static <T extends Activity> T open(String route, Bundle extras, Class<T> page) {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Router.open(launcher, route, extras);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails early, naming both classes, if the route resolves to a page other than the
        // expected one.
        assertEquals(page.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(page, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * A RecyclerView creates and binds rows only during layout. Measuring it exactly at 1080 by
     * 1920 px and laying it out at that size gives it room for its first rows, so findViewById,
     * getChildAt and text searches can find them. Rows that fall below that height are not
     * created.
     */
    private static RecyclerView laidOut(Activity page, int id) {
        RecyclerView list = page.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Runs a call that reports through a Business.ResultListener and returns the result
     * synchronously. onSuccess stores the result in a one-element array, and onFailure throws with
     * the error message. The main looper is drained before the read, and if no callback has fired
     * by then, null is returned.
     */
    private static <T> T answer(java.util.function.Consumer<Business.ResultListener<T>> call) {
        Object[] out = {null};
        call.accept(new Business.ResultListener<T>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, T bizResult, String apiName) {
                throw new AssertionError(bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, T bizResult, String apiName) {
                out[0] = bizResult;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // The cast is unchecked because the array holds Object; a result of the wrong type fails
        // only where the caller uses it.
        @SuppressWarnings("unchecked") T result = (T) out[0];
        return result;
    }

    /**
     * Fetches the home's push configurations under "push" and "customizeConfig" and returns switch
     * index of the first configuration. In these tests index 0 follows the sound switch, index 1
     * follows the vibration switch, and index 2 holds the do-not-disturb list.
     */
    private static PushSwitchBean customSwitch(long home, int index) {
        ArrayList<PushConfigBean> configs = answer(l -> new BusinessService().getPushConfigsByKey(home, "push", "customizeConfig", l));
        return configs.get(0).getSwitchList().get(index);
    }

    /** Route securityManage: the push switch turns the home's push channel on. */
    @Test
    public void settingsPageTurnsPushOn() {
        TestSession.signInWithDevice("manage@example.com", StandInDevice.Kind.SENSOR);
        long home = HomeContextUtils.getCurrentHomeId();
        SecurityManageActivity page = open("securityManage", new Bundle(), SecurityManageActivity.class);
        SwitchButton push = page.findViewById(R.id.J0);
        // For a new home the push switch starts unchecked, so the click below is what turns it on.
        assertFalse(push.isChecked());

        push.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The channel is read back from the service rather than from the view, so the click must
        // have saved getPush as 1.
        PushCategoryBean category = answer(l -> new BusinessService().getPushCategory(home, l));
        assertEquals(1, category.getPush());
        // The view must also show the saved state after the save returns.
        assertTrue(push.isChecked());
    }

    /** Route securityNotifySetting: the push row's switch turns the channel on (system notifications allowed). */
    @Test
    public void notificationsPageSwitchesTheChannel() {
        TestSession.signInWithDevice("notify@example.com", StandInDevice.Kind.SENSOR);
        long home = HomeContextUtils.getCurrentHomeId();
        NotifySettingActivity page = open("securityNotifySetting", new Bundle(), NotifySettingActivity.class);
        // Lays out the list R.id.F0 so its rows exist. The push row's title must be present, and
        // the switch R.id.G0 clicked next is taken from child 0, so the push row is expected
        // first.
        RecyclerView list = laidOut(page, R.id.F0);
        assertNotNull(TestSession.findText(list, page.getString(R.string.hs_security_push)));

        ((SwitchButton) list.getChildAt(0).findViewById(R.id.G0)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PushCategoryBean category = answer(l -> new BusinessService().getPushCategory(home, l));
        assertEquals(1, category.getPush());
    }

    /** Route securityPushConfig: the header's sound switch turns the custom configuration's sound off. */
    @Test
    public void pushConfigPageTurnsSoundOff() {
        TestSession.signInWithDevice("pushconfig@example.com", StandInDevice.Kind.SENSOR);
        long home = HomeContextUtils.getCurrentHomeId();
        Bundle extras = new Bundle();
        extras.putInt("config_type", 0);
        extras.putString("config_title", "Push");
        PushConfigActivity page = open("securityPushConfig", extras, PushConfigActivity.class);
        RecyclerView list = laidOut(page, R.id.rv_push_config);
        SwitchButton sound = list.findViewById(R.id.sb_sound);
        // The sound switch starts on, matching a value of 1 at index 0 before the click.
        assertTrue(sound.isChecked());

        sound.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After one click, index 0 of the custom configuration must hold 0.
        assertEquals(0, customSwitch(home, 0).getValue());
    }

    /** Route securityPushConfig: the header's vibration switch changes the vibration entry, not the sound. */
    @Test
    public void pushConfigPageSwitchesVibration() {
        TestSession.signInWithDevice("vibration@example.com", StandInDevice.Kind.SENSOR);
        long home = HomeContextUtils.getCurrentHomeId();
        Bundle extras = new Bundle();
        extras.putInt("config_type", 0);
        extras.putString("config_title", "Push");
        PushConfigActivity page = open("securityPushConfig", extras, PushConfigActivity.class);
        SwitchButton vibration = laidOut(page, R.id.rv_push_config).findViewById(R.id.sb_vibration);

        // Two clicks move the switch off and back on, or on and back off. After each click the
        // saved value at index 1 must match the switch, 1 when checked and 0 when not, whatever
        // state it started in.
        for (int i = 0; i < 2; i++) {
            vibration.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(vibration.isChecked() ? 1 : 0, customSwitch(home, 1).getValue());
        }
        // The sound entry at index 0 must still be 1, so the vibration clicks did not write to it.
        assertEquals(1, customSwitch(home, 0).getValue());
    }

    /** Route securityDonotDisturb: closing the time picker saves the do-not-disturb period. */
    @Test
    public void doNotDisturbPageSavesThePeriod() {
        TestSession.signInWithDevice("disturb@example.com", StandInDevice.Kind.SENSOR);
        long home = HomeContextUtils.getCurrentHomeId();
        Bundle extras = new Bundle();
        // The page receives the current do-not-disturb entry (index 2), serialized with fastjson
        // under KEY_DISTURB. The entry is fetched from the service before the page opens.
        extras.putString("KEY_DISTURB", JSON.toJSONString(customSwitch(home, 2)));
        extras.putInt("config_type", 0);
        DonotDisturbActivity page = open("securityDonotDisturb", extras, DonotDisturbActivity.class);

        // Clicking R.id.h opens a dialog, and dismissing the latest dialog without changing
        // anything must save exactly one period, from 00:00 to 23:59.
        page.findViewById(R.id.h).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        PushSwitchBean disturb = customSwitch(home, 2);
        assertEquals(1, disturb.getDisturbList().size());
        assertEquals("00:00", disturb.getDisturbList().get(0).getStartTime());
        assertEquals("23:59", disturb.getDisturbList().get(0).getEndTime());
    }

    /** Route securityRecordingCameraList: a camera marked and saved is linked to the sensor. */
    @Test
    public void cameraListLinksTheMarkedCamera() {
        DeviceBean sensor = TestSession.signInWithDevice("cameras@example.com", StandInDevice.Kind.SENSOR);
        long home = HomeContextUtils.getCurrentHomeId();
        DeviceBean camera = StandInCloud.get().bindDevice(home, StandInDevice.Kind.CAMERA);
        // The camera is bound after sign-in, so the home's devices are reloaded for the list page
        // to see it.
        TestSession.loadHomeDevices();
        RecordingCameraListActivty page = openCameraList(sensor);
        RecyclerView list = laidOut(page, R.id.P0);
        // The match is the name's TextView, and its parent is clicked as the row to mark the
        // camera.
        View row = TestSession.findText(list, camera.name);
        assertNotNull(row);

        ((View) row.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Taps the view with text R.string.f inside R.id.T0; the page must then be finishing.
        TestSession.findText(page.findViewById(R.id.T0), page.getString(R.string.f)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());

        boolean[] linked = {false};
        // Reads the link back through getBindableCameras. If the camera is missing from the
        // result, linked stays false and the test fails. If the camera appears twice, the last
        // entry decides.
        ThingSecuritySdk.getInstance().getBindableCameras(home, sensor.devId, new IThingSecurityResultCallback<ArrayList<CameraInfoBean>>() {
            @Override
            public void onSuccess(ArrayList<CameraInfoBean> result) {
                for (CameraInfoBean b : result) if (b.getDeviceId().equals(camera.devId)) linked[0] = b.isBindSensor();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                throw new AssertionError(errorCode);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(linked[0]);
    }

    /** Route securityRecordingCameraList: two rooms of equal display order each head their own camera. */
    @Test
    public void cameraListShowsEachRoomOfEqualOrder() {
        DeviceBean sensor = TestSession.signInWithDevice("camerarooms@example.com", StandInDevice.Kind.SENSOR);
        long home = HomeContextUtils.getCurrentHomeId();
        // Uses the first room of the signed-in home; the assertions below expect it to be named
        // "Kitchen".
        RoomBean kitchen = StandInCloud.get().home(home).getRooms().get(0);
        RoomBean study = StandInCloud.get().addRoom(home, "Study");
        // Giving the new room the same display order as the first is the case under test. Both
        // rooms must still be shown with their own headers.
        study.setDisplayOrder(kitchen.getDisplayOrder());
        StandInCloud.get().moveDeviceToRoom(StandInCloud.get().bindDevice(home, StandInDevice.Kind.CAMERA).devId, kitchen.getRoomId());
        // One camera is placed in each room, so each room heads a group of exactly one row.
        StandInCloud.get().moveDeviceToRoom(StandInCloud.get().bindDevice(home, StandInDevice.Kind.CAMERA).devId, study.getRoomId());
        TestSession.loadHomeDevices();
        RecordingCameraListActivty page = openCameraList(sensor);
        RecyclerView list = laidOut(page, R.id.P0);
        assertNotNull(TestSession.findText(list, "Kitchen"));
        assertNotNull(TestSession.findText(list, "Study"));
    }
}
