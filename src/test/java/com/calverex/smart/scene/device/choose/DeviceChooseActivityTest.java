/*
 * Drives a whole device action through the scene editor under Robolectric, then checks both the
 * edit repository and the editor's screen. The test signs in with a plug and loads the home's
 * devices. It starts the editor through the router from a plain host activity, and
 * SceneEditorSteps.addSwitchOn walks the add-action steps. The last action in the edited scene
 * must then target the plug, with executor "dpIssue" and property "1" set to true.
 */
package com.calverex.smart.scene.device.choose;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.calverex.smart.scene.construct.detail.SceneDetailActivity;
import com.calverex.smart.scene.construct.detail.SceneEditorSteps;
import com.calverex.smart.scene.model.action.SceneAction;
import com.calverex.smart.scene.repository.SceneEditModule;
import com.calverex.smart.scene.repository.api.EditSceneRepository;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The editor's device action: "add action", "Control a device", the device chooser, then the device's functions. */
@RunWith(RobolectricTestRunner.class)
public class DeviceChooseActivityTest {

    @Test
    public void thePlugsSwitchTurnedOnIsAddedToTheEditedScene() throws InterruptedException {
        DeviceBean plug = TestSession.signInWithDevice("dpaction@example.com", StandInDevice.Kind.PLUG);
        TestSession.loadHomeDevices();
        EditSceneRepository repository = SceneEditModule.INSTANCE.editSceneRepository();

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        unnamed.RouterHub.INSTANCE.constructService().startSceneDetail(host, null, null, null);
        // The router only records the intent on the host's shadow, so the editor has to be built
        // by hand from that next started intent.
        SceneDetailActivity editor = Robolectric.buildActivity(SceneDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TestSession.waitFor(() -> editor.findViewById(R.id.scene_detail_action_add) != null);
        SceneEditorSteps.addSwitchOn(editor, plug.getName());

        List<SceneAction> actions = repository.getEditScene().getValue().actions;
        // The added action is read from the end of the list, where the action that addSwitchOn has
        // just finished is expected to land.
        SceneAction added = actions.get(actions.size() - 1);
        assertEquals(plug.getDevId(), added.entityId);
        assertEquals("dpIssue", added.actionExecutor);
        assertEquals(Boolean.TRUE, added.executorProperty.get("1"));
        // The action's summary row only shows after queued main-looper work runs, so each poll
        // idles the looper before it searches for "Switch: On".
        TestSession.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return TestSession.findText(editor.getWindow().getDecorView(), "Switch: On") != null;
        });
    }
}
