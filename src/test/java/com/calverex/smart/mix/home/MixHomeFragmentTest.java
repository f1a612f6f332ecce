package com.calverex.smart.mix.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import com.calverex.smart.home.adv.HomeAdvEditActivity;
import com.calverex.smart.home.adv.HomeModel;
import com.calverex.smart.home.adv.SimpleCallbackImpl;
import com.calverex.smart.home.adv.api.ui.HomeCardData;
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.hometab.activity.FamilyHomeActivity;
import com.calverex.smart.mix.cy.MixHomeAdvFragment;
import com.calverex.smart.mix.rooms.MixHomeRoomFragment;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.CloudApi;
import com.calverex.smart.standin.StandInCards;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.calverex.smart.uibizcomponents.homeRoomTab.ThingHomeRoomTab;
import com.example.smarthome.SmartApplication;
import com.example.smarthome.TestSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.HomePageHelper;
import unnamed.Router;
import unnamed.ServiceLocator;

/** The room-tag home: the home tab when the pack turns whole-house mode and room groups on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MixHomeFragmentTest.RoomGroupPackApp.class)
public class MixHomeFragmentTest {

    /** The app with a pack config whose switches open_diyHome and diyHome_open_room_group are on. */
    public static class RoomGroupPackApp extends SmartApplication {
        private static final int SWITCH_ON = 0x7f7f0001;
        private Resources packResources;

        @Override
        public Resources getResources() {
            if (packResources == null) {
                Resources base = super.getResources();
                packResources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public int getIdentifier(String name, String type, String pkg) {
                        if ("bool".equals(type) && ("open_diyHome".equals(name) || "diyHome_open_room_group".equals(name))) {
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

    public static <T extends View> List<T> findAll(View view, Class<T> type, List<T> found) {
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

    private static View cardNamed(View view, String text) {
        for (TextView shown : findAll(view, TextView.class, new ArrayList<>())) {
            if ((shown.getId() == com.calverex.smart.home.adv.R.id.name || shown.getId() == com.calverex.smart.home.adv.R.id.text)
                    && text.contentEquals(shown.getText())) {
                // the card: the list's child holding the text
                View card = shown;
                while (!(card.getParent() instanceof RecyclerView)) {
                    card = (View) card.getParent();
                }
                return card;
            }
        }
        return null;
    }

    private static List<String> tabTitles(ThingHomeRoomTab tabs) {
        List<String> titles = new ArrayList<>();
        for (TextView text : findAll(tabs.getTabLayout(), TextView.class, new ArrayList<>())) {
            titles.add(text.getText().toString());
        }
        return titles;
    }

    /** Opens route home from the started app: the room-tag home, the tab host's device tab. */
    public static MixHomeFragment openHome(Application app) {
        Router.open(app, "home");
        Intent next = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(FamilyHomeActivity.class, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        MixHomeFragment mixHome = null;
        for (Fragment fragment : HomePageHelper.getTabController().getFragments()) {
            if (fragment instanceof MixHomeFragment) {
                mixHome = (MixHomeFragment) fragment;
            }
        }
        assertNotNull(mixHome);
        return mixHome;
    }

    /** This test's account and the next one's (the stand-in's uids start again) work the whole-house switches out anew. */
    @Before
    @After
    public void releaseWholeHouseCheck() {
        ((AbsWholeHouseService) ServiceLocator.findService(AbsWholeHouseService.class.getName())).release();
    }

    /**
     * Route home opens the room-tag home as the device tab: a tab for the home, one per room tag
     * that has rooms and one per room with no tag; the tag's page has a tab per room, and a room's
     * page lists the devices in that room; the change-server tip names the account's region.
     */
    @Test
    public void homeTabShowsRoomsByTagAndARoomsDevices() {
        Application app = RuntimeEnvironment.getApplication();
        TestSession.signIn("mixhome@example.com");
        // The account belongs to a region: the home names it in its change-server tip (service area).
        StandInCloud.get().requireUser().domain.regionCode = "EU";
        HomeBean home = StandInCloud.get().createHome("Hillside", 0, 0, "", Arrays.asList("Hall", "Kitchen", "Study"));
        long hall = home.getRooms().get(0).getRoomId();
        long kitchen = home.getRooms().get(1).getRoomId();
        DeviceBean plug = StandInCloud.get().bindDevice(home.getHomeId(), StandInDevice.Kind.PLUG);
        StandInCloud.get().moveDeviceToRoom(plug.getDevId(), hall);
        List<String> hallScenes = new ArrayList<>();
        for (String name : Arrays.asList("Movie night", "Good night", "Wake up")) {
            JSONObject scene = new JSONObject();
            scene.put("name", name);
            scene.put("displayColor", "#FF8800");
            hallScenes.add(StandInCloud.get().saveScene(home.getHomeId(), scene).getString("id"));
        }
        StandInCloud.get().saveRoomScenes(home.getHomeId(), hall, hallScenes);
        ApiParams add = new ApiParams("thing.m.room.group.add", "1.0");
        add.putPostData("homeId", home.getHomeId());
        add.putPostData("name", "Downstairs");
        long tag = ((Number) CloudApi.call(add)).longValue();
        JSONObject relations = new JSONObject();
        relations.put(String.valueOf(tag), Arrays.asList(hall, kitchen));
        ApiParams save = new ApiParams("thing.m.room.group.relation.save", "1.0");
        save.putPostData("homeId", home.getHomeId());
        save.putPostData("groupIds", Arrays.asList(String.valueOf(tag)));
        save.putPostData("relations", relations);
        CloudApi.call(save);
        // A home whose member keeps a personal card layout has the plain tab layout (home type 0).
        StandInCards.FOLLOW_DEFAULT.put(home.getHomeId(), false);
        TestSession.announceLogin();

        MixHomeFragment mixHome = openHome(app);
        View page = mixHome.requireView();
        ThingHomeRoomTab tabs = page.findViewById(com.example.smarthome.R.id.mix_home_tabs);
        assertEquals(Arrays.asList("Home", "Downstairs", "Study"), tabTitles(tabs));
        TextView serverTip = page.findViewById(com.example.smarthome.R.id.mix_home_change_server_tip);
        assertTrue(String.valueOf(serverTip.getText()), serverTip.getText().toString().startsWith("Your account is served from EU."));

        // The "Home" tab's page: the home's cards on the two-column grid; a long press opens card editing.
        MixHomeAdvFragment cardsPage = null;
        for (Fragment fragment : mixHome.getChildFragmentManager().getFragments()) {
            if (fragment instanceof MixHomeAdvFragment) {
                cardsPage = (MixHomeAdvFragment) fragment;
            }
        }
        assertNotNull(cardsPage);
        View devices = cardNamed(cardsPage.requireView(), "All devices");
        View rooms = cardNamed(cardsPage.requireView(), "All rooms");
        assertNotNull(devices);
        assertNotNull(rooms);
        // drawn by their card view (SimpleCardController: icon and name)
        assertNotNull(rooms.findViewById(com.calverex.smart.home.adv.R.id.icon));
        // two small cards share a row: the second one sits in the right column
        assertEquals(devices.getTop(), rooms.getTop());
        assertTrue(rooms.getLeft() > devices.getLeft());
        // the third small card (the plug's) opens the next row at the left
        View device = cardNamed(cardsPage.requireView(), plug.getName());
        assertNotNull(device);
        assertTrue(device.getLeft() < rooms.getLeft());
        assertTrue(device.getTop() >= devices.getBottom());
        shadowOf(app).clearNextStartedActivities();
        rooms.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent edit = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeAdvEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(-1, edit.getIntExtra("index", 0));

        // A room card (type 6, the hall's id) added to the home: the room's name over a pager of its
        // devices, then its scenes, four slots a page (a scene takes two, and one that starts on a
        // page's last slot stays there): the plug and two scenes fill page one, the third opens page two.
        HomeCardData roomCard = new HomeCardData();
        roomCard.setCardType(6);
        roomCard.setCardStyle(3);
        roomCard.setCardContentId(String.valueOf(hall));
        HomeModel.INSTANCE.addCard(new ArrayList<>(Arrays.asList(roomCard)), new SimpleCallbackImpl<>());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView cardList = findAll(cardsPage.requireView(), RecyclerView.class, new ArrayList<>()).get(0);
        cardList.scrollToPosition(cardList.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View hallCard = cardNamed(cardsPage.requireView(), "Hall");
        assertNotNull(hallCard);
        ViewPager2 roomPager = hallCard.findViewById(com.calverex.smart.home.adv.R.id.pager);
        assertEquals(2, roomPager.getAdapter().getItemCount());
        List<String> cells = new ArrayList<>();
        for (TextView text : findAll(roomPager, TextView.class, new ArrayList<>())) {
            cells.add(text.getText().toString());
        }
        assertEquals(Arrays.asList(plug.getName(), "Movie night", "Good night"), cells);

        ViewPager2 pager = page.findViewById(com.example.smarthome.R.id.mix_home_pager);
        findAll(tabs.getTabLayout(), TextView.class, new ArrayList<>()).get(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());

        MixHomeRoomTagFragment tagPage = null;
        for (Fragment fragment : mixHome.getChildFragmentManager().getFragments()) {
            if (fragment instanceof MixHomeRoomTagFragment) {
                tagPage = (MixHomeRoomTagFragment) fragment;
            }
        }
        assertNotNull(tagPage);
        ThingHomeRoomTab roomTabs = tagPage.requireView().findViewById(com.example.smarthome.R.id.mix_room_tag_tabs);
        assertEquals(Arrays.asList("Hall", "Kitchen"), tabTitles(roomTabs));

        MixHomeRoomFragment hallPage = null;
        for (Fragment fragment : tagPage.getChildFragmentManager().getFragments()) {
            if (fragment instanceof MixHomeRoomFragment && fragment.isResumed()) {
                hallPage = (MixHomeRoomFragment) fragment;
            }
        }
        assertNotNull(hallPage);
        List<String> shown = new ArrayList<>();
        for (TextView text : findAll(hallPage.requireView(), TextView.class, new ArrayList<>())) {
            shown.add(text.getText().toString());
        }
        assertTrue(shown.toString(), shown.contains(plug.getName()));
    }
}
