/*
 * Checks that a room with a camera gets a camera grid on the rooms tab. The test puts a home with
 * one room and one camera in StandInCloud and sets FOLLOW_DEFAULT to false for that home. After
 * announcing the login, it opens FamilyHomeActivity through route "home" and selects the
 * "thing_diy_room" tab. It then polls for up to ten seconds of wall time until a GridRecyclerView
 * shows up in the room fragment's view. Finally it checks that the grid holds exactly that camera.
 * The AbsWholeHouseService is released both before and after each test.
 */
package com.calverex.smart.homearmed.camera.spacesmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.calverex.smart.home.adv.api.service.AbsWholeHouseService;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.homearmed.camera.spacesmart.bean.MultiCameraBean;
import com.calverex.smart.homearmed.camera.spacesmart.ui.GridRecyclerView;
import com.calverex.smart.hometab.activity.FamilyHomeActivity;
import com.calverex.smart.rooms.RoomTabTest;
import com.calverex.smart.rooms.devices.RoomDeviceListFragment;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCards;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.TestSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedLooper;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import unnamed.HomePageHelper;
import unnamed.ServiceLocator;

/** The room page's camera card: SpaceSmartCameraApp adds its controller once the space card service is up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RoomTabTest.WholeHousePackApp.class)
public class SpaceSmartCameraAppTest {

    @Before
    @After
    public void releaseWholeHouseCheck() {
        ((AbsWholeHouseService) ServiceLocator.findService(AbsWholeHouseService.class.getName())).release();
    }

    /**
     * Depth-first search that returns the first GridRecyclerView in the tree rooted at view, or
     * null if there is none.
     */
    private static GridRecyclerView findGrid(View view) {
        if (view instanceof GridRecyclerView) return (GridRecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridRecyclerView found = findGrid(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A room with a camera shows the camera card: a grid of the room's camera on the rooms tab's page. */
    @Test
    public void roomPageShowsTheRoomsCameraGrid() {
        Application app = RuntimeEnvironment.getApplication();
        TestSession.signIn("space-camera@example.com");
        HomeBean home = StandInCloud.get().createHome("Hillside", 0, 0, "", Arrays.asList("Hall"));
        DeviceBean camera = StandInCloud.get().bindDevice(home.getHomeId(), StandInDevice.Kind.CAMERA);
        StandInCloud.get().moveDeviceToRoom(camera.getDevId(), home.getRooms().get(0).getRoomId());
        // The home's FOLLOW_DEFAULT entry is set before the login is announced, so it is in place
        // when the home page first loads its cards.
        StandInCards.FOLLOW_DEFAULT.put(home.getHomeId(), false);
        TestSession.announceLogin();

        unnamed.Router.open(app, "home");
        Intent next = shadowOf(app).getNextStartedActivity();
        // visible() attaches the window so the fragments are laid out and their views can be
        // searched.
        Robolectric.buildActivity(FamilyHomeActivity.class, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        HomePageHelper.getTabController().selectTab("thing_diy_room");
        shadowOf(Looper.getMainLooper()).idle();
        // The current fragment is read only after idling, so the tab switch has taken effect and
        // the rooms page is the one returned.
        Fragment rooms = HomePageHelper.getTabController().getCurrentFragment();
        assertEquals(RoomDeviceListFragment.class, rooms.getClass());

        GridRecyclerView grid = null;
        // The loop is bounded by wall time: 10_000_000_000 ns is 10 s. Each round advances the
        // main looper's clock by 100 ms and then polls for up to 1000 ms, which waits for messages
        // posted from background threads. This lets work done off the main thread reach the UI.
        // The loop stops as soon as a grid is found; on timeout grid stays null and the assertion
        // below fails with its message.
        for (long end = System.nanoTime() + 10_000_000_000L; grid == null && System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            ((ShadowPausedLooper) shadowOf(Looper.getMainLooper())).poll(1000);
            grid = findGrid(rooms.requireView());
        }
        assertNotNull("the camera card's grid", grid);
        List<MultiCameraBean> cameras = grid.getMultiCameraList();
        // Exactly one entry is expected, and its multi-camera id is the camera's device id.
        assertEquals(1, cameras.size());
        assertEquals(camera.getDevId(), cameras.get(0).getMultiCameraId());
    }
}
