package com.calverex.smart.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.Router;

/** The whole-house rooms page: routes wholehouse_room_devicelist (one room) and wholehouse_roomlist (all rooms). */
@RunWith(RobolectricTestRunner.class)
public class RoomsActivityTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void texts(View view, List<String> found) {
        if (view instanceof TextView) {
            // the space cards wrap their names over lines
            found.add(((TextView) view).getText().toString().replace("\n", ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    private static RoomsActivity open(String route, Bundle extras) {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(screen, route, extras);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(RoomsActivity.class.getName(), next.getComponent().getClassName());
        RoomsActivity page = Robolectric.buildActivity(RoomsActivity.class, next).setup().visible().get();
        idle();
        return page;
    }

    /**
     * A room card's route shows that room alone (its name as title, its device's switch on the room's
     * space page, no room tabs) and its back button closes the page; the "all rooms" route pages
     * through every room of the home.
     */
    @Test
    public void showsOneRoomOrAllRooms() throws InterruptedException {
        TestSession.signIn("roomsPage@example.com");
        HomeBean home = StandInCloud.get().createHome("Hillside", 0, 0, "", Arrays.asList("Hall", "Kitchen"));
        DeviceBean plug = StandInCloud.get().bindDevice(home.getHomeId(), StandInDevice.Kind.PLUG);
        long kitchen = home.getRooms().get(1).getRoomId();
        StandInCloud.get().moveDeviceToRoom(plug.getDevId(), kitchen);
        TestSession.announceLogin();
        TestSession.loadHomeDevices();

        Bundle room = new Bundle();
        room.putLong("roomId", kitchen);
        RoomsActivity page = open("wholehouse_room_devicelist", room);
        assertEquals("Kitchen", ((TextView) page.findViewById(R.id.rooms_title)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.rooms_tabs).getVisibility());
        ViewPager2 pager = page.findViewById(R.id.pager);
        assertEquals(1, pager.getAdapter().getItemCount());
        List<String> shown = new ArrayList<>();
        // the space page loads its panel and builds its cards on an IO thread: each round waits for it to post to the main looper (up to 10 s)
        for (long end = System.nanoTime() + 10_000_000_000L; !shown.contains(plug.getName()) && System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            ((ShadowPausedLooper) shadowOf(Looper.getMainLooper())).poll(1000);
            shown.clear();
            texts(pager, shown);
        }
        assertTrue(shown.toString(), shown.contains(plug.getName()));
        page.findViewById(R.id.rooms_back).performClick();
        idle();
        assertTrue(page.isFinishing());

        RoomsActivity all = open("wholehouse_roomlist", null);
        assertEquals("Hall", ((TextView) all.findViewById(R.id.rooms_title)).getText().toString());
        assertEquals(2, ((ViewPager2) all.findViewById(R.id.pager)).getAdapter().getItemCount());
    }
}
