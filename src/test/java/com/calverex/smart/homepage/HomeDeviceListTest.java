package com.calverex.smart.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.calverex.smart.camera.whitepanel.activity.ThingCameraPanelActivity;
import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.device.list.manager.ExposureLifecycleObserver;
import com.calverex.smart.family.main.view.activity.NoFamilyActivity;
import com.calverex.smart.homepage.trigger.api.listener.ITabChangedListener;
import com.calverex.smart.homepage.trigger.manager.TabChangedListenerManager;
import com.calverex.smart.hometab.activity.FamilyHomeActivity;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.calverex.smart.standin.StandInPanelActivity;
import com.example.smarthome.TestSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceListCounter;
import unnamed.Router;
import unnamed.ServiceLocator;

/** The device tab's list (DeviceListProvider): the home's rooms as pages, a card per device. */
@RunWith(RobolectricTestRunner.class)
public class HomeDeviceListTest {

    private static void texts(View view, List<TextView> out) {
        if (view instanceof TextView && view.isShown()) out.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static TextView card(Activity home, String text) {
        List<TextView> shown = new ArrayList<>();
        texts(home.getWindow().getDecorView(), shown);
        for (TextView view : shown) {
            if (text.contentEquals(view.getText())) return view;
        }
        return null;
    }

    private Activity openHome(String email, boolean online, boolean inRoom) {
        return openHome(email, online, inRoom, StandInDevice.Kind.PLUG);
    }

    private Activity openHome(String email, boolean online, boolean inRoom, StandInDevice.Kind kind) {
        Application app = RuntimeEnvironment.getApplication();
        DeviceBean plug = TestSession.signInWithDevice(email, kind);
        StandInCloud.get().device(plug.getDevId()).setIsOnline(online);
        long homeId = StandInCloud.get().homes().get(0).getHomeId();
        if (inRoom) {
            StandInCloud.get().moveDeviceToRoom(plug.getDevId(), StandInCloud.get().home(homeId).getRooms().get(0).getRoomId());
        }
        Router.open(app, "home");
        Intent home = shadowOf(app).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(FamilyHomeActivity.class, home).setup().get();
        name = plug.getName();
        devId = plug.getDevId();
        return waitForCard(activity);
    }

    /** The list is built on the data thread and drawn on the main one. */
    private Activity waitForCard(Activity activity) {
        for (int i = 0; i < 50 && card(activity, name) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return activity;
    }

    private String name;
    private String devId;

    /**
     * DeviceListCounter counts live lists process-wide and the homes of earlier tests in this JVM
     * are never destroyed; only the first list (count 1) attaches the controller a card tap needs.
     */
    @Before
    public void noLiveDeviceLists() {
        while (DeviceListCounter.INSTANCE.getTotalCurrent() > 0) DeviceListCounter.INSTANCE.onDeviceListDestroyed();
    }

    /** The home's devices show as cards on the page of all devices and on the page of their room. */
    @Test
    public void deviceTabListsTheHomesDevicesByRoom() {
        Activity home = openHome("list@example.com", true, true);

        ViewPager2 pager = find(home.getWindow().getDecorView(), ViewPager2.class);
        assertNotNull(pager);
        com.calverex.smart.widget.IPageTitleHolder rooms = (com.calverex.smart.widget.IPageTitleHolder) pager.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getItemCount(); i++) titles.add(rooms.getRoomNameAt(i));
        assertEquals("[All, Kitchen]", titles.toString());
        TextView card = card(home, name);
        assertNotNull(card);
    }

    /**
     * The new user's home opens before any family: the no-family page makes the default one, and a device
     * bound to it afterwards shows on the home.
     */
    @Test
    public void deviceBoundToTheNewUsersDefaultFamilyShows() {
        Application app = RuntimeEnvironment.getApplication();
        AbsFamilyService families = ServiceLocator.getService(AbsFamilyService.class.getName());
        families.onLogout(); // the app-wide family service forgets an earlier test's user, as at a logout
        TestSession.signIn("first@example.com");
        Router.open(app, "home");
        Activity home = Robolectric.buildActivity(FamilyHomeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TestSession.announceLogin();
        TestSession.nextPage(NoFamilyActivity.class).onBackPressed();

        name = StandInCloud.get().bindDevice(families.getCurrentHomeId(), StandInDevice.Kind.PLUG).getName();
        assertNotNull(card(waitForCard(home), name));
    }

    /** An offline device's card says so in place of its room. */
    @Test
    public void offlineDeviceCardSaysOffline() {
        Activity home = openHome("offline@example.com", false, true);

        assertNotNull(card(home, name));
        assertNotNull(card(home, "Offline"));
    }

    /** A device just paired, in no room, shows on the page of all devices; tapping its card opens its panel. */
    @Test
    public void tappingACardOpensItsPanel() {
        Activity home = openHome("tap@example.com", true, false);
        View card = card(home, name);
        while (!card.isClickable()) card = (View) card.getParent();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        card.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent panel = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(panel);
        assertEquals(StandInPanelActivity.class.getName(), panel.getComponent().getClassName());
    }

    /** A camera's card opens its camera panel (route camera_panel), not the panel host. */
    @Test
    public void tappingACameraCardOpensTheCameraPanel() {
        Activity home = openHome("tapcam@example.com", true, false, StandInDevice.Kind.CAMERA);
        View card = card(home, name);
        while (!card.isClickable()) card = (View) card.getParent();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        card.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent panel = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ThingCameraPanelActivity.class.getName(), panel.getComponent().getClassName());
        assertEquals(devId, panel.getStringExtra("extra_camera_uuid"));
    }

    /** The list's exposure observer (added in onViewCreated) unregisters its tab listener when its page is destroyed. */
    @Test
    public void destroyedListUnregistersItsTabListener() {
        List<ITabChangedListener> tabs = TabChangedListenerManager.Initializer.getINSTANCE().getTabChangedListenerList();
        int before = tabs.size();
        ActivityController<ComponentActivity> page = Robolectric.buildActivity(ComponentActivity.class).setup();
        page.get().getLifecycle().addObserver(new ExposureLifecycleObserver(new ViewPager2(page.get())));

        page.pause().stop().destroy();
        assertEquals(before, tabs.size());
    }
}
