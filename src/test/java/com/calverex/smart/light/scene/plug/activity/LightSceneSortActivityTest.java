/*
 * Drives the sort page for one room against the scene list kept by StandInLightScenes.
 * openSortPage signs in with a light and puts it in the home's first room. It creates the scenes
 * Morning and Evening there and has LightSceneDataManager fetch the rooms before it opens the page
 * on that room. kitchenScenes reaches the first room row's inner scene list, and cloudScenes reads
 * the scene names back in their stored order, which each test compares after the page acts.
 */
package com.calverex.smart.light.scene.plug.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.light.android.scene.bean.ThingLightSceneActionBean;
import com.calverex.light.android.scene.bean.ThingLightSceneBean;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.light.scene.core.data.LightSceneDataManager;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.calverex.smart.standin.StandInLightScenes;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;
import com.calverex.smart.uispecs.component.recyclerView.swipe.touch.OnItemMoveListener;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.HomeContextUtils;

/** The light scene sort page: a room's scenes dragged into a new order are saved on the cloud; a tapped scene is deleted once confirmed. */
@RunWith(RobolectricTestRunner.class)
public class LightSceneSortActivityTest {

    /**
     * Builds the single action a test scene needs, the given device with switch_led true; the list
     * and the property map come from Collections singleton factories and cannot be changed.
     */
    private static List<ThingLightSceneActionBean> on(String devId) {
        ThingLightSceneActionBean action = new ThingLightSceneActionBean();
        action.setActionExecutor("lightDevice");
        action.setEntityId(devId);
        action.setExecutorProperty(Collections.singletonMap("switch_led", true));
        return Collections.singletonList(action);
    }

    /**
     * Set by openSortPage and read by cloudScenes, so openSortPage must run first in each test.
     */
    private long homeId;
    private long kitchenId;

    /** A home whose kitchen holds the light and its scenes Morning and Evening; the sort page opened on the kitchen. */
    private LightSceneSortActivity openSortPage() {
        DeviceBean light = TestSession.signInWithDevice("sort@example.com", StandInDevice.Kind.LIGHT);
        homeId = HomeContextUtils.getCurrentHomeId();
        HomeBean home = StandInCloud.get().home(homeId);
        kitchenId = home.getRooms().get(0).getRoomId();
        StandInCloud.get().moveDeviceToRoom(light.getDevId(), kitchenId);
        StandInLightScenes.create(homeId, "Morning", 0, "", "", on(light.getDevId()), 0);
        StandInLightScenes.create(homeId, "Evening", 0, "", "", on(light.getDevId()), 1);
        // the light scene home loads the rooms' scenes before it opens the sort page
        LightSceneDataManager.getInstance().fetchRooms(homeId, null);
        // Runs the fetch's queued main-thread work, so the rooms' scenes are loaded before the
        // page is built.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LightSceneSortActivity.class)
                .putExtra("roomId", kitchenId);
        return Robolectric.buildActivity(LightSceneSortActivity.class, intent).setup().get();
    }

    private static SwipeMenuRecyclerView kitchenScenes(LightSceneSortActivity page) {
        RecyclerView rooms = page.findViewById(R.id.light_sort_list);
        // Child 0 is the first room row attached to the list, taken here as the kitchen's row; its
        // scene list is the one the tests drag and tap.
        return rooms.getChildAt(0).findViewById(R.id.light_sort_room_scenes);
    }

    private List<String> cloudScenes() {
        List<String> names = new ArrayList<>();
        for (ThingLightSceneBean s : StandInLightScenes.list(homeId)) names.add(s.getName());
        return names;
    }

    @Test
    public void aRoomsScenesDraggedIntoANewOrderAreSaved() throws Exception {
        LightSceneSortActivity page = openSortPage();
        SwipeMenuRecyclerView scenes = kitchenScenes(page);
        assertEquals(2, scenes.getAdapter().getItemCount());

        // the drag of the first scene over the second
        Field moveListener = SwipeMenuRecyclerView.class.getDeclaredField("itemMoveListener");
        // getDeclaredField throws NoSuchFieldException if the itemMoveListener field is renamed;
        // calling onItemMove directly with the holders at positions 0 and 1 takes the place of a
        // touch drag.
        moveListener.setAccessible(true);
        ((OnItemMoveListener) moveListener.get(scenes)).onItemMove(
                scenes.findViewHolderForAdapterPosition(0), scenes.findViewHolderForAdapterPosition(1));
        // Done sends the new order; the idle after it lets the cloud call and its callbacks finish
        // before the names are read.
        page.findViewById(R.id.light_sort_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Morning was created first and Evening second; after moving position 0 onto position 1,
        // the stored order reads Evening, Morning.
        assertEquals(List.of("Evening", "Morning"), cloudScenes());
    }

    @Test
    public void aTappedSceneIsDeletedOnceConfirmed() {
        LightSceneSortActivity page = openSortPage();
        SwipeMenuRecyclerView scenes = kitchenScenes(page);

        // Position 0 is Morning, so tapping its content row asks to delete Morning, and nothing is
        // removed until the dialog is confirmed.
        scenes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.light_sort_scene_content).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the positive button and an idle, the cloud list holds only Evening and the re-read
        // scene list shows one item.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("Evening"), cloudScenes());
        assertEquals(1, kitchenScenes(page).getAdapter().getItemCount());
    }
}
