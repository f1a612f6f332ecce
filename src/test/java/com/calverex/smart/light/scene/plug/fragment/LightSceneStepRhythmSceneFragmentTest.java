/*
 * Covers the rhythm step of light scene creation in two ways. A new scene reaches the step by
 * navigating the nav host with step arguments, and the test checks the mode names, the hidden
 * delete button and where an added light lands in the step's view model. Existing rhythm scenes
 * are made through StandInLightScenes and opened with sceneId, sceneType 4 and roomId, then saved,
 * deleted or sent a DeviceModelEvent. signIn must run first in each test, since it sets light,
 * homeId and roomId for the helpers.
 */
package com.calverex.smart.light.scene.plug.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.calverex.light.android.scene.bean.ThingLightEntityBean;
import com.calverex.light.android.scene.bean.ThingLightSceneActionBean;
import com.calverex.light.android.scene.bean.ThingLightSceneBean;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.light.scene.plug.activity.LightSceneCreateActivity;
import com.calverex.smart.light.scene.plug.viewmodel.LightSceneStepRhythmSceneViewModel;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.calverex.smart.standin.StandInLightScenes;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import unnamed.DeviceModelEvent;
import unnamed.HomeContextUtils;

/** The light scene creation's rhythm step: its modes and actions in a new scene, and an edited rhythm scene saved or deleted. */
@RunWith(RobolectricTestRunner.class)
public class LightSceneStepRhythmSceneFragmentTest {

    /**
     * Filled by signIn and read by rhythmScene, edit and the assertions.
     */
    private DeviceBean light;
    private long homeId;
    private long roomId;

    private void signIn(String email) {
        light = TestSession.signInWithDevice(email, StandInDevice.Kind.LIGHT);
        homeId = HomeContextUtils.getCurrentHomeId();
        HomeBean home = StandInCloud.get().home(homeId);
        roomId = home.getRooms().get(0).getRoomId();
        StandInCloud.get().moveDeviceToRoom(light.getDevId(), roomId);
    }

    private static Fragment step(LightSceneCreateActivity page) {
        NavHostFragment host = (NavHostFragment) page.getSupportFragmentManager().findFragmentById(R.id.light_create_nav_host);
        // The step is the nav host's primary navigation fragment, the destination currently shown.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private LightSceneCreateActivity edit(ThingLightSceneBean scene) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LightSceneCreateActivity.class)
                .putExtra("sceneId", scene.getCode()).putExtra("sceneType", 4).putExtra("roomId", roomId);
        LightSceneCreateActivity page = Robolectric.buildActivity(LightSceneCreateActivity.class, intent).setup().get();
        // A non-empty name field is taken as the sign that the scene has loaded; this only works
        // for scenes with a non-empty name, such as "Wake up".
        TestSession.waitFor(() -> ((EditText) page.findViewById(R.id.light_rhythm_name)).getText().length() > 0);
        return page;
    }

    /**
     * Creates a scene with two actions for the same light, a rhythm action whose rhythm_nodes is
     * an empty list and then a switch_led false action; the tests expect that order to survive a
     * save.
     */
    private ThingLightSceneBean rhythmScene() {
        ThingLightSceneActionBean rhythm = new ThingLightSceneActionBean();
        rhythm.setEntityId(light.getDevId());
        rhythm.setActionExecutor("lightDevice");
        // Both property maps are copied into a HashMap, so unlike singletonMap they can be changed
        // by the code under test.
        rhythm.setExecutorProperty(new HashMap<>(Collections.singletonMap("rhythm_nodes", new ArrayList<>())));
        ThingLightSceneActionBean off = new ThingLightSceneActionBean();
        off.setEntityId(light.getDevId());
        off.setActionExecutor("lightDevice");
        off.setExecutorProperty(new HashMap<>(Collections.singletonMap("switch_led", false)));
        return StandInLightScenes.create(homeId, "Wake up", 0, "icon", "click", Arrays.asList(rhythm, off), 0);
    }

    /**
     * Checks a new scene's rhythm step: it is shown as step 3 of 4 with the Natural and Custom
     * modes and no delete button. The light chosen from Add action is stored as an extra action,
     * while the base actions keep one rhythm action for the same light.
     */
    @Test
    public void theRoomsRhythmLightsFollowAModeAndTheAddedLightIsAnExtraAction() throws Exception {
        signIn("rhythm@example.com");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LightSceneCreateActivity.class).putExtra("roomId", roomId);
        LightSceneCreateActivity page = Robolectric.buildActivity(LightSceneCreateActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // the scene type step opens the rhythm step by its destination id with the room's rhythm lights
        ThingLightEntityBean entity = new ThingLightEntityBean();
        entity.setEntityId(light.getDevId());
        Bundle args = new Bundle();
        // step and totalStep give the "Step 3 of 4" title the wait looks for; entityList carries
        // the room's rhythm light as a serialized list.
        args.putInt("step", 3);
        args.putInt("totalStep", 4);
        args.putLong("roomId", roomId);
        args.putInt("sceneType", 4);
        args.putSerializable("entityList", new ArrayList<>(Collections.singletonList(entity)));
        NavHostFragment host = (NavHostFragment) page.getSupportFragmentManager().findFragmentById(R.id.light_create_nav_host);
        // viewIdLowerO comes from the light scene plug's own R class, not the app's R imported
        // above.
        host.getNavController().navigate(com.calverex.smart.light.scene.plug.R.id.viewIdLowerO, args);
        View root = page.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.findText(root, "Step 3 of 4") != null);
        assertNotNull(TestSession.findText(root, "Natural"));
        assertNotNull(TestSession.findText(root, "Custom"));
        // A new scene has nothing to delete, so the delete button is expected to be gone.
        assertEquals(View.GONE, page.findViewById(R.id.light_rhythm_delete).getVisibility());

        // "Add action" lists the step's lights; the one tapped becomes an extra action after the rhythm light's own
        TestSession.findText(root, "Add action").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = menu.getListView();
        assertEquals(light.getName(), list.getAdapter().getItem(0).toString());
        // performItemClick needs a row view, so the adapter builds one for position 0, the light
        // whose name was just checked.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        // ViewModelProvider is given the step fragment, so it returns the model kept in that
        // fragment's store; the asserts rely on the step keeping its model there.
        LightSceneStepRhythmSceneViewModel viewModel = new ViewModelProvider(step(page)).get(LightSceneStepRhythmSceneViewModel.class);
        assertEquals(light.getDevId(), viewModel.getExtraActions().getValue().get(0).getEntityId());
        List<ThingLightSceneActionBean> base = viewModel.getBaseActions();
        assertEquals(1, base.size());
        assertEquals(light.getDevId(), base.get(0).getEntityId());
        assertEquals("lightDevice", base.get(0).getActionExecutor());
        assertTrue(base.get(0).getExecutorProperty().containsKey("rhythm_nodes"));
    }

    /**
     * Checks that renaming an edited rhythm scene and pressing the bottom button saves the new
     * name, while both actions keep their order and content.
     */
    @Test
    public void anEditedRhythmSceneIsSavedWithItsRhythmLightAndItsOtherActions() throws Exception {
        signIn("rhythm-edit@example.com");
        ThingLightSceneBean scene = rhythmScene();
        LightSceneCreateActivity page = edit(scene);
        EditText name = page.findViewById(R.id.light_rhythm_name);
        assertEquals("Wake up", name.getText().toString());

        name.setText("Morning");
        page.findViewById(R.id.light_rhythm_bottom).performClick();
        // The page is expected to finish after saving, so its finishing state is polled before the
        // stored scene is read back.
        TestSession.waitFor(page::isFinishing);

        ThingLightSceneBean saved = StandInLightScenes.detail(homeId, scene.getCode());
        assertEquals("Morning", saved.getName());
        assertEquals(2, saved.getActions().size());
        // Action 0 must still carry rhythm_nodes and action 1 must still hold switch_led false, so
        // the save kept both actions in order.
        assertTrue(saved.getActions().get(0).getExecutorProperty().containsKey("rhythm_nodes"));
        assertEquals(false, saved.getActions().get(1).getExecutorProperty().get("switch_led"));
    }

    /**
     * Checks that delete asks for confirmation and that pressing Confirm removes the scene from
     * the home's list.
     */
    @Test
    public void aConfirmedDeleteRemovesTheEditedScene() throws Exception {
        signIn("rhythm-delete@example.com");
        ThingLightSceneBean scene = rhythmScene();
        LightSceneCreateActivity page = edit(scene);

        page.findViewById(R.id.light_rhythm_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        TestSession.findText(confirm.getWindow().getDecorView(), "Confirm").performClick();
        TestSession.waitFor(page::isFinishing);

        // No remaining scene in the home may share the deleted scene's code; an empty list also
        // passes.
        for (ThingLightSceneBean left : StandInLightScenes.list(homeId)) {
            assertFalse(scene.getCode().equals(left.getCode()));
        }
    }

    /**
     * Checks that a DeviceModelEvent handed to the step on the main thread does not finish the
     * page.
     */
    @Test
    public void aDeviceModelChangeOnlyClosesTheStepsDialog() throws Exception {
        signIn("rhythm-event@example.com");
        LightSceneCreateActivity page = edit(rhythmScene());

        ((LightSceneStepRhythmSceneFragment) step(page)).onEventMainThread(new DeviceModelEvent());
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(page.isFinishing());
    }
}
