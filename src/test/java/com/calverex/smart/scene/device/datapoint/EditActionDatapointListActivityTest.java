/*
 * Seeds the edited scene with one device action that turns the plug on, edits it through
 * EditActionDatapointListActivity, and checks that the action is replaced rather than joined by a
 * second one. The editor is started through the router from a host activity. updateActions puts
 * the action straight into the repository, and the editor shows a row for it reading "Switch: On".
 * Tapping that row starts the data point page for a result, where the "Switch" row opens a
 * single-choice dialog. Picking the second option and confirming sets the page's result, which the
 * test hands back to the editor.
 */
package com.calverex.smart.scene.device.datapoint;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.calverex.smart.scene.construct.detail.SceneDetailActivity;
import com.calverex.smart.scene.model.action.SceneAction;
import com.calverex.smart.scene.repository.SceneEditModule;
import com.calverex.smart.scene.repository.api.EditSceneRepository;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/** A device action of the scene being edited, tapped in the editor's action list, takes the value chosen on its page. */
@RunWith(RobolectricTestRunner.class)
public class EditActionDatapointListActivityTest {

    @Test
    public void theSwitchTurnedOffReplacesTheAction() throws InterruptedException {
        DeviceBean plug = TestSession.signInWithDevice("dpedit@example.com", StandInDevice.Kind.PLUG);
        TestSession.loadHomeDevices();
        EditSceneRepository repository = SceneEditModule.INSTANCE.editSceneRepository();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        unnamed.RouterHub.INSTANCE.constructService().startSceneDetail(host, null, null, null);
        SceneDetailActivity editor = Robolectric.buildActivity(SceneDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        SceneAction on = new SceneAction();
        on.entityId = plug.getDevId();
        on.entityName = plug.getName();
        on.actionExecutor = "dpIssue";
        // Collections.singletonMap is immutable, so it is copied into a HashMap to give the action
        // a property map that can be changed.
        on.executorProperty = new HashMap<>(Collections.singletonMap("1", true));
        on.actionDisplayNew = "Switch: On";
        repository.updateActions(Collections.singletonList(on), null);
        TestSession.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            // The editor redraws only after posted main-looper work runs, hence the idle inside
            // every poll.
            return TestSession.findText(editor.getWindow().getDecorView(), "Switch: On") != null;
        });

        TestSession.tapRow(editor, "Switch: On");
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(EditActionDatapointListActivity.class.getName(), request.intent.getComponent().getClassName());
        EditActionDatapointListActivity page = Robolectric.buildActivity(EditActionDatapointListActivity.class, request.intent).setup().get();
        TestSession.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return TestSession.findText(page.getWindow().getDecorView(), "Switch") != null;
        });
        TestSession.tapRow(page, "Switch");
        AlertDialog chooseValue = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ListView options = chooseValue.getListView();
        // Position 1 is the second option in the list, and the final check of false on property
        // "1" shows it is the off value; performItemClick needs a view, so the adapter makes one
        // for that position.
        options.performItemClick(options.getAdapter().getView(1, null, options), 1, 1);
        chooseValue.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The page must have set RESULT_OK by itself before the test forwards its result; the
        // receiveResult call below stands in for the editor getting it back.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(page).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        List<SceneAction> actions = repository.getEditScene().getValue().actions;
        // A single action after the edit shows the chosen value replaced the existing action
        // instead of being added beside it.
        assertEquals(1, actions.size());
        assertEquals(Boolean.FALSE, actions.get(0).executorProperty.get("1"));
    }
}
