package com.calverex.smart.homepage.sticky;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.calverex.smart.family.roomwithtag.RoomWithTagManagerActivity;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.hometab.activity.FamilyHomeActivity;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.widget.common.dialog.ThingCommonDialog;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

import unnamed.DeviceListCounter;
import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class RoomTabRoomManagementTest {

    /** As HomeDeviceListTest: only the first live list binds the home's listeners (earlier tests' homes are never destroyed). */
    @Before
    public void noLiveDeviceLists() {
        while (DeviceListCounter.INSTANCE.getTotalCurrent() > 0) DeviceListCounter.INSTANCE.onDeviceListDestroyed();
    }

    /**
     * A new user's home (the default home, no room yet): a room added on the room management page (route
     * room_manage) shows on the home's room tabs once the user is back on the home, with no restart.
     */
    @Test
    public void roomAddedInRoomManagementShowsOnTheRoomTabs() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        TestSession.signIn("newroom@example.com");
        HomeBean myHome = StandInCloud.get().createHome(app.getString(R.string.thing_home_default_home_name), 0, 0, "",
                Collections.<String>emptyList());
        TestSession.announceLogin();
        Router.open(app, "home");
        Activity home = Robolectric.buildActivity(FamilyHomeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Bundle extras = new Bundle();
        extras.putLong("homeId", myHome.getHomeId());
        Router.open(home, "room_manage", extras);
        RoomWithTagManagerActivity rooms = TestSession.nextPage(RoomWithTagManagerActivity.class);
        TestSession.findText(rooms.getWindow().getDecorView(), "Add room").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.family_room_tag_edit_input)).setText("Kitchen");
        add.getWindow().getDecorView().findViewWithTag(ThingCommonDialog.BUTTON_POSITIVE).performClick();
        rooms.onBackPressed();

        // The tabs are drawn on the next frames: the looper's clock moves on while the other threads answer. (That
        // the tabs then show for a family made complete by its room, DeviceDataServiceTest: earlier tests' homes, never
        // destroyed, share the app-wide services here.)
        View screen = home.getWindow().getDecorView();
        TestSession.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return TestSession.findText(screen, "Kitchen") != null;
        });
        assertNotNull(TestSession.findText(screen.findViewById(R.id.pager_sliding_tab), "Kitchen"));
    }
}
