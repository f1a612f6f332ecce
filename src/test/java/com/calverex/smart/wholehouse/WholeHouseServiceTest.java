/*
 * Checks that a room's device list style chosen on RoomSettingActivity is kept by opening that
 * page twice for the same home. After sign-in, a home with one room, Hall, is created through
 * StandInCloud. openRoomSetting routes room_setting with the home's id and its first room's id,
 * builds the started intent into a visible page, and idles the looper so the page shows its loaded
 * values. style reads the shown label, which the test compares before and after picking item 1 in
 * the chooser.
 */
package com.calverex.smart.wholehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.calverex.smart.family.room.RoomSettingActivity;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.standin.StandInCloud;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class WholeHouseServiceTest {

    /**
     * The home must have at least one room, since rooms.get(0) supplies the room id.
     */
    private static RoomSettingActivity openRoomSetting(HomeBean home) {
        Bundle extras = new Bundle();
        extras.putLong("homeId", home.getHomeId());
        extras.putLong("roomId", home.getRooms().get(0).getRoomId());
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(screen, "room_setting", extras);
        Intent next = shadowOf(screen).getNextStartedActivity();
        RoomSettingActivity page = Robolectric.buildActivity(RoomSettingActivity.class, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static String style(Activity page) {
        return ((TextView) page.findViewById(R.id.family_room_setting_style)).getText().toString();
    }

    /**
     * The whole-house service keeps the rooms' device list style: chosen on a room's settings page,
     * it is what the page shows when opened again.
     */
    @Test
    public void roomSettingsKeepTheChosenDeviceListStyle() {
        TestSession.signIn("wholehouse@example.com");
        // Creates the home with the single room Hall, whose id openRoomSetting reads.
        HomeBean home = StandInCloud.get().createHome("Hillside", 0, 0, "", Arrays.asList("Hall"));
        RoomSettingActivity page = openRoomSetting(home);
        // The style the page shows before any choice is made.
        String grid = style(page);

        page.findViewById(R.id.family_room_setting_style_row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 must differ from the starting style, which assertNotEquals then checks.
        shadowOf(chooser).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        String list = style(page);
        assertNotEquals(grid, list);

        // A fresh page for the same home and room must show the chosen style, not the starting
        // one.
        assertEquals(list, style(openRoomSetting(home)));
    }
}
