/*
 * Signs in, builds a home whose single room holds a camera and a plug, then opens the room
 * settings page through the router and taps into its video management screen. The test checks that
 * this screen is the one shown, that its empty view is hidden and that its list holds exactly one
 * row, so only the camera is listed. The whole-house service is released both before and after
 * each test, so neither this test nor a later one starts with that service's state from another
 * test.
 */
package com.calverex.smart.camera.biz.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.family.room.RoomSettingActivity;
import com.calverex.smart.family.room.fragment.RoomSettingVideoManagerFragment;
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.mix.home.MixHomeFragmentTest;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import unnamed.Router;

/** The camera business service, registered: which of a room's devices are cameras, for the room's camera page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MixHomeFragmentTest.RoomGroupPackApp.class)
public class CameraBizServiceImplTest {

    @Before
    @After
    public void releaseWholeHouseCheck() {
        // The service is looked up by the abstract class's name, so this releases whichever
        // implementation the test application registered.
        unnamed.ServiceManager.getInstance().<AbsWholeHouseService>getService(AbsWholeHouseService.class.getName()).release();
    }

    /** A room holding a camera and a plug: its camera page offers the camera alone. */
    @Test
    public void roomCameraPageListsTheRoomsCamera() {
        TestSession.signIn("roomcamera@example.com");
        // The home is created with the one room name "Hall", so index 0 below is always that room.
        HomeBean home = StandInCloud.get().createHome("Hillside", 0, 0, "", Arrays.asList("Hall"));
        long roomId = home.getRooms().get(0).getRoomId();
        DeviceBean camera = StandInCloud.get().bindDevice(home.getHomeId(), StandInDevice.Kind.CAMERA);
        DeviceBean plug = StandInCloud.get().bindDevice(home.getHomeId(), StandInDevice.Kind.PLUG);
        // Both devices are moved into the same room, so the expected count of one comes from the
        // device kind and not from room membership.
        StandInCloud.get().moveDeviceToRoom(camera.getDevId(), roomId);
        StandInCloud.get().moveDeviceToRoom(plug.getDevId(), roomId);
        // Announced only after the cloud holds the home, the room and both devices, so whatever
        // the app loads on login already includes them.
        TestSession.announceLogin();
        Bundle extras = new Bundle();
        extras.putLong("homeId", home.getHomeId());
        extras.putLong("roomId", roomId);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(screen, "room_setting", extras);
        // Robolectric records the activity the router asked for without launching it, so the
        // intent is read back here and built by hand on the next line, keeping the homeId and
        // roomId extras.
        Intent next = shadowOf(screen).getNextStartedActivity();
        RoomSettingActivity page = Robolectric.buildActivity(RoomSettingActivity.class, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Clicking the row navigates inside the page, and the idle after it runs the posted
        // fragment transactions before the fragments are inspected.
        page.findViewById(R.id.family_room_setting_select_row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = null;
        // The navigation host's primary fragment is the screen it shows; with no NavHostFragment,
        // shown stays null and the assertion message prints "null".
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof NavHostFragment) shown = f.getChildFragmentManager().getPrimaryNavigationFragment();
        }
        assertTrue(String.valueOf(shown), shown instanceof RoomSettingVideoManagerFragment);
        assertEquals(View.GONE, page.findViewById(R.id.family_room_video_empty).getVisibility());
        RecyclerView list = page.findViewById(R.id.family_room_video_list);
        // Two devices share the room and the adapter holds one row: the plug is left out.
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
