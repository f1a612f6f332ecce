/*
 * Tests the camera row of a room's settings under the room-group app configuration. shown finds
 * the NavHostFragment and returns its primary navigation fragment, which is the screen the
 * settings graph currently shows. The first test follows the row to the camera page and back for
 * an empty room. The second seeds one camera marked as chosen in shared preferences, unchecks it
 * and confirms. The hook releases the whole-house service before and after each test.
 */
package com.calverex.smart.family.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.calverex.smart.family.room.fragment.RoomSettingFragment;
import com.calverex.smart.family.room.fragment.RoomSettingVideoManagerFragment;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.mix.home.MixHomeFragmentTest;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import com.calverex.smart.home.adv.api.service.AbsWholeHouseService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

import unnamed.Router;

/** The camera row of a room's settings (whole-house homes) opens the room's camera page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MixHomeFragmentTest.RoomGroupPackApp.class)
public class RoomSettingVideoManagerFragmentTest {

    /**
     * Returns null when no NavHostFragment is attached, which makes the instanceof checks fail
     * instead of throwing.
     */
    private static Fragment shown(RoomSettingActivity page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof NavHostFragment) return f.getChildFragmentManager().getPrimaryNavigationFragment();
        }
        return null;
    }

    /** The whole-house service outlives each run of the app in the test process: it decides afresh for each test. */
    @Before
    @After
    public void releaseWholeHouseCheck() {
        unnamed.ServiceManager.getInstance().<AbsWholeHouseService>getService(AbsWholeHouseService.class.getName()).release();
    }

    @Test
    public void cameraRowOpensTheRoomsCamerasAndBackReturns() {
        TestSession.signIn("roomcams@example.com");
        HomeBean home = StandInCloud.get().createHome("Hillside", 0, 0, "", Arrays.asList("Hall"));
        // Login is announced after the home exists, so the page reads a home whose only room,
        // Hall, holds nothing.
        TestSession.announceLogin();
        Bundle extras = new Bundle();
        extras.putLong("homeId", home.getHomeId());
        extras.putLong("roomId", home.getRooms().get(0).getRoomId());
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(screen, "room_setting", extras);
        Intent next = shadowOf(screen).getNextStartedActivity();
        RoomSettingActivity page = Robolectric.buildActivity(RoomSettingActivity.class, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        View row = page.findViewById(R.id.family_room_setting_select_row);
        // The row must be visible before it is tapped; performClick fires even on a hidden view,
        // so this check is what shows the row is offered.
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The message shows which fragment is current when the check fails.
        assertTrue(String.valueOf(shown(page)), shown(page) instanceof RoomSettingVideoManagerFragment);
        // the room holds no device: it has no camera to offer
        assertEquals(View.VISIBLE, page.findViewById(R.id.family_room_video_empty).getVisibility());

        // Back goes through the dispatcher, and the next check expects the navigation host to
        // return to the settings fragment.
        page.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(page) instanceof RoomSettingFragment);
    }

    /** Unchecking the room's only chosen camera and confirming saves the empty choice. */
    @Test
    public void uncheckingTheChosenCameraIsSaved() {
        TestSession.signIn("roomcams@example.com");
        HomeBean home = StandInCloud.get().createHome("Hillside", 0, 0, "", Arrays.asList("Hall"));
        long roomId = home.getRooms().get(0).getRoomId();
        DeviceBean cam = StandInCloud.get().bindDevice(home.getHomeId(), StandInDevice.Kind.CAMERA);
        StandInCloud.get().moveDeviceToRoom(cam.getDevId(), roomId);
        TestSession.announceLogin();
        // The chosen cameras live in the shared preferences file family_room_video under
        // "devices_" plus the room id, for example devices_12 for room 12. The set is written
        // before the page opens, so the page loads with the camera checked.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("family_room_video", Context.MODE_PRIVATE);
        // commit writes synchronously, so the value is in place before the activity is built.
        prefs.edit().putStringSet("devices_" + roomId, Collections.singleton(cam.getDevId())).commit();
        Bundle extras = new Bundle();
        extras.putLong("homeId", home.getHomeId());
        extras.putLong("roomId", roomId);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(screen, "room_setting", extras);
        RoomSettingActivity page = Robolectric.buildActivity(RoomSettingActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.family_room_setting_select_row).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Tapping the camera's row toggles it off, because it started checked.
        TestSession.tapRow(page, cam.getName());
        TestSession.findText(page.getWindow().getDecorView(), page.getString(R.string.family_room_tag_confirm)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The key must now hold an empty set and must not be removed: for a removed key the null
        // default would make this equality fail.
        assertEquals(Collections.emptySet(), prefs.getStringSet("devices_" + roomId, null));
    }
}
