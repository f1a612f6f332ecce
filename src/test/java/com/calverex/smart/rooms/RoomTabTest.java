package com.calverex.smart.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService;
import com.calverex.smart.hometab.activity.FamilyHomeActivity;
import com.calverex.smart.rooms.devices.RoomDeviceListFragment;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.CloudApi;
import com.calverex.smart.standin.StandInCards;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.calverex.smart.uibizcomponents.homeRoomTab.ThingHomeRoomTab;
import com.example.smarthome.R;
import com.example.smarthome.SmartApplication;
import com.example.smarthome.TestSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import unnamed.HomePageHelper;
import unnamed.ServiceLocator;

/** The tab host's rooms tab: shown in whole-house mode, a page per room of the current home. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RoomTabTest.WholeHousePackApp.class)
public class RoomTabTest {

    /**
     * The app with a pack config whose switch open_diyHome (whole-house mode) is on. Not
     * MixHomeFragmentTest.RoomGroupPackApp: that one also turns diyHome_open_room_group on, which makes
     * the home a mixed room-group home (isSupportMixHome), not the plain tab layout this tab is in.
     */
    public static class WholeHousePackApp extends SmartApplication {
        private static final int SWITCH_ON = 0x7f7f0001;
        private Resources packResources;

        @Override
        public Resources getResources() {
            if (packResources == null) {
                Resources base = super.getResources();
                packResources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public int getIdentifier(String name, String type, String pkg) {
                        if ("bool".equals(type) && "open_diyHome".equals(name)) {
                            return SWITCH_ON;
                        }
                        return base.getIdentifier(name, type, pkg);
                    }

                    @Override
                    public boolean getBoolean(int id) {
                        return id == SWITCH_ON || base.getBoolean(id);
                    }
                };
            }
            return packResources;
        }
    }

    /** This test's account and the next one's (the stand-in's uids start again) work the whole-house switches out anew. */
    @Before
    @After
    public void releaseWholeHouseCheck() {
        ((AbsWholeHouseService) ServiceLocator.findService(AbsWholeHouseService.class.getName())).release();
    }

    private static <T extends View> List<T> findAll(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findAll(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
        return found;
    }

    /** The texts shown (the space cards wrap their names over lines). */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        for (TextView text : findAll(view, TextView.class, new ArrayList<>())) {
            texts.add(text.getText().toString().replace("\n", ""));
        }
        return texts;
    }

    /** The texts of view once it shows text: a space page loads its panel and builds its cards on an IO thread. */
    private static List<String> textsOnceShown(View view, String text) {
        // each round waits for the load to post its result to the main looper (up to 10 s, a slow machine)
        for (long end = System.nanoTime() + 10_000_000_000L; !texts(view).contains(text) && System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            ((ShadowPausedLooper) shadowOf(Looper.getMainLooper())).poll(1000);
        }
        return texts(view);
    }

    private static RoomDeviceListFragment openRoomsTab(Application app) {
        unnamed.Router.open(app, "home");
        Intent next = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(FamilyHomeActivity.class, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        RoomDeviceListFragment rooms = null;
        for (Fragment fragment : HomePageHelper.getTabController().getFragments()) {
            if (fragment instanceof RoomDeviceListFragment) {
                rooms = (RoomDeviceListFragment) fragment;
            }
        }
        assertNotNull(rooms);
        HomePageHelper.getTabController().selectTab("thing_diy_room");
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(rooms, HomePageHelper.getTabController().getCurrentFragment());
        return rooms;
    }

    /**
     * In whole-house mode route home's tab host has a rooms tab: its room tabs name the home's
     * rooms, the first room's space page shows the switch of the device in that room, and the room
     * menu names the shown room's tag (a room under none: "Rooms without a tag"); a room with no
     * device shows the space page's room action.
     */
    @Test
    public void roomsTabShowsTheHomesRooms() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        TestSession.signIn("rooms@example.com");
        HomeBean home = StandInCloud.get().createHome("Hillside", 0, 0, "", Arrays.asList("Hall", "Kitchen"));
        DeviceBean plug = StandInCloud.get().bindDevice(home.getHomeId(), StandInDevice.Kind.PLUG);
        long hall = home.getRooms().get(0).getRoomId();
        StandInCloud.get().moveDeviceToRoom(plug.getDevId(), hall);
        // The hall is under the tag "Downstairs", the kitchen under none.
        ApiParams add = new ApiParams("thing.m.room.group.add", "1.0");
        add.putPostData("homeId", home.getHomeId());
        add.putPostData("name", "Downstairs");
        long tag = ((Number) CloudApi.call(add)).longValue();
        JSONObject relations = new JSONObject();
        relations.put(String.valueOf(tag), Arrays.asList(hall));
        ApiParams save = new ApiParams("thing.m.room.group.relation.save", "1.0");
        save.putPostData("homeId", home.getHomeId());
        save.putPostData("groupIds", Arrays.asList(String.valueOf(tag)));
        save.putPostData("relations", relations);
        CloudApi.call(save);
        // A home whose member keeps a personal card layout has the plain tab layout (home type 0), rooms tab included.
        StandInCards.FOLLOW_DEFAULT.put(home.getHomeId(), false);
        TestSession.announceLogin();

        View page = openRoomsTab(app).requireView();
        ThingHomeRoomTab tabs = page.findViewById(R.id.rooms_tabs);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(Arrays.asList("Hall", "Kitchen"), texts(tabs.getTabLayout()));
        List<String> shown = textsOnceShown(page.findViewById(R.id.pager), plug.getName());
        assertTrue(shown.toString(), shown.contains(plug.getName()));
        assertEquals(View.GONE, page.findViewById(R.id.rooms_empty).getVisibility());
        // The room menu names the shown room's tag.
        TextView tagMenu = page.findViewById(R.id.rooms_menus_tag);
        assertEquals(View.VISIBLE, tagMenu.getVisibility());
        assertEquals("Downstairs", tagMenu.getText().toString());

        // A tap on the second room's tab turns the pager to that room's page: it has no device, so its
        // space panel has no ability and the page offers the room's settings.
        ((ViewGroup) ((ViewGroup) tabs.getTabLayout()).getChildAt(0)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager2 pager = page.findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());
        View kitchen = ((RecyclerView) pager.getChildAt(0)).getLayoutManager().findViewByPosition(1);
        assertEquals(Arrays.asList(app.getString(R.string.space_room_action)), textsOnceShown(kitchen, app.getString(R.string.space_room_action)));
        assertEquals(app.getString(R.string.room_no_tag_room_name), tagMenu.getText().toString());
    }

    /**
     * A rooms tab that the home page drops (a switch to a home of another type rebuilds the tabs) leaves
     * the home's family-info feed, which would otherwise keep the dropped page and refresh it.
     */
    @Test
    public void droppedRoomsTabLeavesTheFamilyInfoFeed() {
        Application app = RuntimeEnvironment.getApplication();
        TestSession.signIn("roomsdropped@example.com");
        HomeBean home = StandInCloud.get().createHome("Hillside", 0, 0, "", Arrays.asList("Hall"));
        StandInCards.FOLLOW_DEFAULT.put(home.getHomeId(), false);
        TestSession.announceLogin();
        RoomDeviceListFragment rooms = openRoomsTab(app);

        AbsHomeCommonLogicService service = (AbsHomeCommonLogicService) ServiceLocator.findService(AbsHomeCommonLogicService.class.getName());
        Map<String, List<?>> observers = ReflectionHelpers.callInstanceMethod(service.getLogicManager(), "getObserverMap");
        int before = observers.get("home_family_info_complete").size();
        rooms.getParentFragmentManager().beginTransaction().remove(rooms).commitNow();
        assertEquals(before - 1, observers.get("home_family_info_complete").size());
    }

    /** Without whole-house mode the rooms tab's getter gives no page, so the tab host has no rooms tab. */
    @Test
    @Config(application = SmartApplication.class)
    public void noRoomsTabWithoutWholeHouseMode() {
        TestSession.signIn("norooms@example.com");
        assertNull(new RoomTabGetter().getFragment());
    }
}
