/*
 * Walks LightSceneCreateActivity's four-step flow, opened with a roomId extra, over rooms, devices
 * and groups arranged on StandInCloud. Steps load asynchronously, so each wait goes through
 * TestSession.waitFor. Inside that wait, the test drains the main looper until an expected text
 * appears or the page is finishing. Views are found by their visible text with
 * TestSession.findText, and rows are tapped through the text's parent view. Saved scenes are read
 * back from StandInLightScenes. One test jumps straight to the custom step through the navigation
 * host and drives its view model instead of the UI.
 */
package com.calverex.smart.light.scene.plug.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.calverex.light.android.scene.bean.ThingLightSceneBean;

import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.light.scene.plug.viewmodel.LightSceneStepNormalSceneViewModel;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.calverex.smart.standin.StandInLightScenes;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.HomeContextUtils;

/** The light scene creation page, opened for a room as the room card's light cells open it: its area, scene type, custom and save steps. */
@RunWith(RobolectricTestRunner.class)
public class LightSceneCreateActivityTest {

    @Test
    public void aCustomSceneForTheRoomsLightIsCreatedThroughTheSteps() throws Exception {
        DeviceBean light = TestSession.signInWithDevice("create@example.com", StandInDevice.Kind.LIGHT);
        HomeBean home = StandInCloud.get().home(HomeContextUtils.getCurrentHomeId());
        // The first room of the signed-in home is used. The light is moved into it so the room the
        // page opens for has a device.
        long roomId = home.getRooms().get(0).getRoomId();
        String roomName = home.getRooms().get(0).getName();
        StandInCloud.get().moveDeviceToRoom(light.getDevId(), roomId);

        // The roomId extra makes the first step open with this room as its choice.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LightSceneCreateActivity.class)
                .putExtra("roomId", roomId);
        LightSceneCreateActivity page = Robolectric.buildActivity(LightSceneCreateActivity.class, intent).setup().get();
        // Drains what setup posted. The room list may still arrive later, hence the wait below.
        shadowOf(Looper.getMainLooper()).idle();
        // The condition is polled, with the looper idled on every pass, until the room's name is
        // on screen.
        TestSession.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return TestSession.findText(page.getWindow().getDecorView(), roomName) != null;
        });

        View next = page.findViewById(R.id.light_create_next);
        assertNotNull(TestSession.findText(page.getWindow().getDecorView(), "Step 1 of 4"));
        assertTrue("the room with the light is chosen, so Next is on", next.isEnabled());

        // Next moves to the scene-type step, whose rows also load asynchronously.
        next.performClick();
        TestSession.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return TestSession.findText(page.getWindow().getDecorView(), "Custom scene") != null;
        });
        assertNotNull(TestSession.findText(page.getWindow().getDecorView(), "Step 2 of 4"));
        // a tap chooses the custom scene: its row shows the selection frame
        View custom = (View) TestSession.findText(page.getWindow().getDecorView(), "Custom scene").getParent();
        custom.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The selection frame inside the tapped row must be visible, which shows the custom type
        // is now chosen.
        assertEquals(View.VISIBLE, custom.findViewById(R.id.light_type_selected).getVisibility());

        // Next opens the custom step: the room's light is listed; choosing it offers what the light can take
        page.findViewById(R.id.light_type_next).performClick();
        TestSession.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return TestSession.findText(page.getWindow().getDecorView(), light.getName()) != null;
        });
        assertNotNull(TestSession.findText(page.getWindow().getDecorView(), "Step 3 of 4"));
        View panel = page.findViewById(R.id.light_step_edit_panel);
        // The edit panel stays hidden until a device in the list is checked.
        assertEquals(View.GONE, panel.getVisibility());
        // Checking the light opens the panel with what the light can take, here including Colour
        // and Brightness.
        page.findViewById(R.id.light_device_check).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertNotNull(TestSession.findText(panel, "Colour"));
        // brightness opens the slider for the chosen light
        TestSession.findText(panel, "Brightness").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping Brightness is expected to show the slider panel for the chosen light.
        assertEquals(View.VISIBLE, page.findViewById(R.id.light_step_slide_panel).getVisibility());

        // Next leads to the save step: the named scene is saved on the cloud with the light's action, and the page ends
        page.findViewById(R.id.light_step_next).performClick();
        TestSession.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return TestSession.findText(page.getWindow().getDecorView(), "Step 4 of 4") != null;
        });
        ((EditText) page.findViewById(R.id.light_device_header_name)).setText("Evening");
        // The scene name is typed into the header field first. The test then waits for the page to
        // finish before reading the saved scene.
        page.findViewById(R.id.light_save_next).performClick();
        TestSession.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return page.isFinishing();
        });
        // Finds the saved scene by its name. If several scenes share that name, the loop keeps the
        // last one.
        ThingLightSceneBean saved = null;
        for (ThingLightSceneBean scene : StandInLightScenes.list(home.getHomeId())) {
            if ("Evening".equals(scene.getName())) saved = scene;
        }
        assertNotNull(saved);
        // The first action must target the light and switch it on. For bright_value only its
        // presence is checked, since the slider was never moved to a set value.
        assertEquals(light.getDevId(), saved.getActions().get(0).getEntityId());
        assertEquals(true, saved.getActions().get(0).getExecutorProperty().get("switch_led"));
        assertTrue(saved.getActions().get(0).getExecutorProperty().containsKey("bright_value"));
    }

    @Test
    public void aRoomWithoutDevicesIsNeverChosen() throws Exception {
        DeviceBean light = TestSession.signInWithDevice("empty@example.com", StandInDevice.Kind.LIGHT);
        long homeId = HomeContextUtils.getCurrentHomeId();
        HomeBean home = StandInCloud.get().home(homeId);
        // The first room is the one the later taps call "Kitchen", and the light is placed there.
        long kitchenId = home.getRooms().get(0).getRoomId();
        StandInCloud.get().moveDeviceToRoom(light.getDevId(), kitchenId);
        // The added Hall room holds no device.
        long hallId = StandInCloud.get().addRoom(homeId, "Hall").getRoomId();

        // opened for the empty hall: no room is chosen, so Next is off; a tap on the hall changes nothing
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LightSceneCreateActivity.class)
                .putExtra("roomId", hallId);
        LightSceneCreateActivity page = Robolectric.buildActivity(LightSceneCreateActivity.class, intent).setup().get();
        TestSession.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return TestSession.findText(page.getWindow().getDecorView(), "Hall") != null;
        });
        View next = page.findViewById(R.id.light_create_next);
        // Opened for the empty Hall, the page starts with no room chosen, so Next is off.
        assertFalse(next.isEnabled());
        ((View) TestSession.findText(page.getWindow().getDecorView(), "Hall").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the empty Hall still leaves Next off, because a room without devices cannot be
        // chosen.
        assertFalse(next.isEnabled());

        ((View) TestSession.findText(page.getWindow().getDecorView(), "Kitchen").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the Kitchen, which holds the light, chooses it and turns Next on.
        assertTrue(next.isEnabled());
    }

    @Test
    public void aLightInAGroupOfTheRoomIsListedOnlyInItsGroup() throws Exception {
        DeviceBean light = TestSession.signInWithDevice("group@example.com", StandInDevice.Kind.LIGHT);
        long homeId = HomeContextUtils.getCurrentHomeId();
        HomeBean home = StandInCloud.get().home(homeId);
        long roomId = home.getRooms().get(0).getRoomId();
        String roomName = home.getRooms().get(0).getName();
        // A second light is bound and renamed, so the two lights can be told apart by their text
        // in the list.
        DeviceBean desk = StandInCloud.get().bindDevice(homeId, StandInDevice.Kind.LIGHT);
        StandInCloud.get().renameDevice(light.getDevId(), "Ceiling light");
        StandInCloud.get().renameDevice(desk.getDevId(), "Desk light");
        StandInCloud.get().moveDeviceToRoom(light.getDevId(), roomId);
        StandInCloud.get().moveDeviceToRoom(desk.getDevId(), roomId);
        // The group holds only the ceiling light and is placed in the same room as both lights.
        GroupBean group = StandInCloud.get().createGroup(homeId, light.getProductId(), "Ceiling", java.util.Collections.singletonList(light.getDevId()));
        StandInCloud.get().moveGroupToRoom(group.getId(), roomId);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LightSceneCreateActivity.class).putExtra("roomId", roomId);
        LightSceneCreateActivity page = Robolectric.buildActivity(LightSceneCreateActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        TestSession.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return TestSession.findText(root, roomName) != null;
        });
        page.findViewById(R.id.light_create_next).performClick();
        TestSession.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return TestSession.findText(root, "Custom scene") != null;
        });
        ((View) TestSession.findText(root, "Custom scene").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.light_type_next).performClick();

        // the custom step lists the group, and of the room's lights only the one outside it
        TestSession.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            // Waits until the group's name appears, which shows the custom step's list has loaded.
            return TestSession.findText(root, "Ceiling") != null;
        });
        // The desk light, which is outside the group, is listed on its own. The grouped ceiling
        // light is not listed, because it appears only through its group.
        assertNotNull(TestSession.findText(root, "Desk light"));
        assertNull(TestSession.findText(root, "Ceiling light"));
    }

    @Test
    public void anEditedSceneIsSavedWithItsChosenColourAndBackground() throws Exception {
        DeviceBean light = TestSession.signInWithDevice("colour@example.com", StandInDevice.Kind.LIGHT);
        long homeId = HomeContextUtils.getCurrentHomeId();
        long roomId = StandInCloud.get().home(homeId).getRooms().get(0).getRoomId();
        StandInCloud.get().moveDeviceToRoom(light.getDevId(), roomId);
        // The scene starts with an empty action list; its colour and background are set later
        // through the view model.
        ThingLightSceneBean scene = StandInLightScenes.create(homeId, "Evening", 0, "icon", "click", new java.util.ArrayList<>(), 0);

        // the custom step opened for the scene, as its edit page
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LightSceneCreateActivity.class).putExtra("roomId", roomId);
        LightSceneCreateActivity page = Robolectric.buildActivity(LightSceneCreateActivity.class, intent).setup().get();
        android.os.Bundle args = new android.os.Bundle();
        // sceneId makes the custom step open as the edit page for this scene, and roomId keeps the
        // same room.
        args.putString("sceneId", scene.getCode());
        args.putLong("roomId", roomId);
        androidx.navigation.fragment.NavHostFragment host = (androidx.navigation.fragment.NavHostFragment)
                page.getSupportFragmentManager().findFragmentById(R.id.light_create_nav_host);
        // Navigating on the host's controller skips steps one and two and lands directly on the
        // custom step.
        host.getNavController().navigate(com.calverex.smart.light.scene.plug.R.id.viewIdLowerN, args);
        TestSession.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return TestSession.findText(page.getWindow().getDecorView(), light.getName()) != null;
        });

        // The provider is scoped to the fragment now shown in the host, so it returns the view
        // model that this step is using.
        LightSceneStepNormalSceneViewModel viewModel = new androidx.lifecycle.ViewModelProvider(
                host.getChildFragmentManager().getPrimaryNavigationFragment()).get(LightSceneStepNormalSceneViewModel.class);
        viewModel.setSceneColor("#FF8800");
        viewModel.setBgUrl("background_2");
        // commitEdit saves the edit; the test waits for the page to finish before reading the
        // saved detail back.
        viewModel.commitEdit();
        TestSession.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return page.isFinishing();
        });
        // The saved detail must carry the colour and background that were set through the view
        // model.
        ThingLightSceneBean saved = StandInLightScenes.detail(homeId, scene.getCode());
        assertEquals("#FF8800", saved.getDisplayColor());
        assertEquals("background_2", saved.getBackground());
    }
}
