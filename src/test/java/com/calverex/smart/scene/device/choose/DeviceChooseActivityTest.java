package com.calverex.smart.scene.device.choose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.calverex.smart.scene.construct.detail.ActionDialogFragment;
import com.calverex.smart.scene.construct.detail.SceneDetailActionFragment;
import com.calverex.smart.scene.construct.detail.SceneDetailActivity;
import com.calverex.smart.scene.device.datapoint.ActionDatapointListActivity;
import com.calverex.smart.scene.model.action.SceneAction;
import com.calverex.smart.scene.repository.SceneEditModule;
import com.calverex.smart.scene.repository.api.EditSceneRepository;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInDevice;
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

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
        SceneDetailActivity editor = Robolectric.buildActivity(SceneDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TestSession.waitFor(() -> editor.findViewById(R.id.scene_detail_action_empty) != null);
        editor.findViewById(R.id.scene_detail_action_empty).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment menu = null;
        for (Fragment f : editor.getSupportFragmentManager().getFragments()) {
            if (f instanceof SceneDetailActionFragment) {
                menu = (DialogFragment) f.getChildFragmentManager().findFragmentByTag(ActionDialogFragment.class.getName());
            }
        }
        View device = TestSession.findText(menu.requireView(), "Control a device");
        while (!device.isClickable()) device = (View) device.getParent();
        device.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(editor).getNextStartedActivity();
        assertEquals(DeviceChooseActivity.class.getName(), opened.getComponent().getClassName());
        DeviceChooseActivity chooser = Robolectric.buildActivity(DeviceChooseActivity.class, opened).setup().get();
        TestSession.tapRow(chooser, plug.getName());
        ShadowActivity.IntentForResult request = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(ActionDatapointListActivity.class.getName(), request.intent.getComponent().getClassName());

        ActionDatapointListActivity page = Robolectric.buildActivity(ActionDatapointListActivity.class, request.intent).setup().get();
        TestSession.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return TestSession.findText(page.getWindow().getDecorView(), "Switch") != null;
        });
        TestSession.tapRow(page, "Switch");
        AlertDialog chooseValue = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ListView options = chooseValue.getListView();
        options.performItemClick(options.getAdapter().getView(0, null, options), 0, 0);
        chooseValue.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((ThingCommonToolbar) page.findViewById(R.id.scene_datapoint_toolbar)).getRightView(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        shadowOf(chooser).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(page).getResultIntent());
        TestSession.waitFor(() -> !repository.getEditScene().getValue().actions.isEmpty());
        assertTrue(chooser.isFinishing());
        List<SceneAction> actions = repository.getEditScene().getValue().actions;
        SceneAction added = actions.get(actions.size() - 1);
        assertEquals(plug.getDevId(), added.entityId);
        assertEquals("dpIssue", added.actionExecutor);
        assertEquals(Boolean.TRUE, added.executorProperty.get("1"));
        TestSession.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return TestSession.findText(editor.getWindow().getDecorView(), "Switch: On") != null;
        });
    }
}
