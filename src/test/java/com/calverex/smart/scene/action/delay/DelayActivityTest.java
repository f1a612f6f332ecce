/*
 * Robolectric tests for the page that adds or edits a delay action in the scene held by the shared
 * scene-edit repository. open starts the page with an action index, where -1 means a new action
 * and any other value picks an existing action to edit. save taps the toolbar's first right button
 * and waits until the page finishes. The tests then wait for the repository's edited scene to show
 * the change, because saving updates it asynchronously. The delay is stored as minute and second
 * strings, while the page shows hours, minutes and seconds.
 */
package com.calverex.smart.scene.action.delay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.NumberPicker;

import com.calverex.smart.scene.model.action.SceneAction;
import com.calverex.smart.scene.repository.SceneEditModule;
import com.calverex.smart.scene.repository.api.EditSceneRepository;
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/** The delay action page: a delay is put into the scene being edited. */
@RunWith(RobolectricTestRunner.class)
public class DelayActivityTest {

    /**
     * setup() runs the page through onCreate, onStart and onResume, and the idle lets posted work
     * fill the pickers.
     */
    private static DelayActivity open(int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DelayActivity.class)
                .putExtra(DelayActivity.EXTRA_ACTION_INDEX, index);
        DelayActivity page = Robolectric.buildActivity(DelayActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static void save(DelayActivity page) throws InterruptedException {
        ((ThingCommonToolbar) page.findViewById(R.id.scene_delay_toolbar)).getRightView(0).performClick();
        // The page finishes only after it has handled the save, so waiting on isFinishing keeps
        // the result code from being read too early.
        TestSession.waitFor(page::isFinishing);
    }

    /**
     * Builds a delay action as the page stores it: executor "delay", with minutes and seconds kept
     * as strings.
     */
    private static SceneAction delay(String minutes, String seconds) {
        SceneAction action = new SceneAction();
        action.actionExecutor = "delay";
        action.executorProperty = new java.util.HashMap<>();
        action.executorProperty.put("minutes", minutes);
        action.executorProperty.put("seconds", seconds);
        return action;
    }

    @Test
    public void newDelayIsAddedToTheEditedScene() throws InterruptedException {
        TestSession.signIn("delay@example.com");
        EditSceneRepository scenes = SceneEditModule.INSTANCE.editSceneRepository();
        int before = scenes.getEditScene().getValue().actions.size();

        DelayActivity page = open(-1);
        // A new delay starts at 1 minute.
        assertEquals(1, ((NumberPicker) page.findViewById(R.id.scene_delay_minutes)).getValue());
        ((NumberPicker) page.findViewById(R.id.scene_delay_hours)).setValue(1);
        ((NumberPicker) page.findViewById(R.id.scene_delay_seconds)).setValue(30);
        save(page);

        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        TestSession.waitFor(() -> scenes.getEditScene().getValue().actions.size() == before + 1);
        SceneAction added = scenes.getEditScene().getValue().actions.get(before);
        assertEquals("delay", added.actionExecutor);
        // The hours are folded into minutes: 1 hour and 1 minute give "61", and the seconds stay
        // apart as "30".
        assertEquals("61", added.executorProperty.get("minutes"));
        assertEquals("30", added.executorProperty.get("seconds"));
    }

    @Test
    public void editedDelayReplacesItsAction() throws InterruptedException {
        TestSession.signIn("delay2@example.com");
        EditSceneRepository scenes = SceneEditModule.INSTANCE.editSceneRepository();
        // 125 minutes and 5 seconds should show as 2 hours, 5 minutes and 5 seconds.
        scenes.updateActions(Collections.singletonList(delay("125", "5")), null);
        List<SceneAction> actions = scenes.getEditScene().getValue().actions;
        int index = actions.size() - 1;

        DelayActivity page = open(index);
        NumberPicker hours = page.findViewById(R.id.scene_delay_hours);
        // The pickers are filled from the repository asynchronously, so each check idles the main
        // looper until the hours reach 2.
        TestSession.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return hours.getValue() == 2;
        });
        assertEquals(5, ((NumberPicker) page.findViewById(R.id.scene_delay_minutes)).getValue());
        ((NumberPicker) page.findViewById(R.id.scene_delay_seconds)).setValue(0);
        save(page);

        // Only the seconds change, and the minutes stay "125", so the hours shown are folded back
        // into minutes.
        TestSession.waitFor(() -> "0".equals(scenes.getEditScene().getValue().actions.get(index).executorProperty.get("seconds")));
        // The same action count shows the edit replaced the action at its index rather than
        // appending a new one.
        assertEquals(actions.size(), scenes.getEditScene().getValue().actions.size());
        assertEquals("125", scenes.getEditScene().getValue().actions.get(index).executorProperty.get("minutes"));
    }
}
