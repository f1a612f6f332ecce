/*
 * Walks the device-condition flow one screen at a time. The condition menu's dialog opens
 * DeviceChooseActivity, tapping the plug starts ConditionDatapointListActivity for a result, and
 * tapping "Switch" there starts DeviceConditionDetailActivity for a result. Robolectric does not
 * chain activities, so each page is built from the intent its predecessor recorded. Results are
 * then handed back in reverse order with receiveResult. The test ends by checking that the edit
 * repository holds exactly one condition on the plug, whose first expression is ["$dp1", "==",
 * true], and that the editor lists it as "Switch: On".
 */
package com.calverex.smart.scene.device.datapoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calverex.smart.scene.construct.detail.ConditionDeviceDialogFragment;
import com.calverex.smart.scene.construct.detail.SceneDetailActivity;
import com.calverex.smart.scene.construct.detail.SceneEditorSteps;
import com.calverex.smart.scene.device.choose.DeviceChooseActivity;
import com.calverex.smart.scene.device.datapoint.detail.DeviceConditionDetailActivity;
import com.calverex.smart.scene.model.condition.SceneCondition;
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
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

/** A new device condition: the editor's condition menu, the device condition menu, the device, its data point, its state. */
@RunWith(RobolectricTestRunner.class)
public class ConditionDatapointListActivityTest {

    @Test
    public void thePlugSwitchedOnIsAddedAsACondition() throws InterruptedException {
        DeviceBean plug = TestSession.signInWithDevice("dpnewcond@example.com", StandInDevice.Kind.PLUG);
        TestSession.loadHomeDevices();
        EditSceneRepository repository = SceneEditModule.INSTANCE.editSceneRepository();
        SceneDetailActivity editor = SceneEditorSteps.openWithConditionMenu();
        View menu = SceneEditorSteps.conditionMenu(editor);
        View device = TestSession.findText(menu, "Device status changes");
        while (!device.isClickable()) device = (View) device.getParent();
        device.performClick();
        // Idling runs the click's posted work, so ConditionDeviceDialogFragment is shown before it
        // is looked up by its class-name tag.
        shadowOf(Looper.getMainLooper()).idle();
        ((ConditionDeviceDialogFragment) editor.getSupportFragmentManager().findFragmentByTag(ConditionDeviceDialogFragment.class.getName()))
                .requireView().findViewById(R.id.scene_condition_device_status).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // getNextStartedActivity removes the recorded intent from the queue, so it is read once
        // and then reused for both the assertion and the build.
        Intent opened = shadowOf(editor).getNextStartedActivity();
        assertEquals(DeviceChooseActivity.class.getName(), opened.getComponent().getClassName());
        DeviceChooseActivity chooser = Robolectric.buildActivity(DeviceChooseActivity.class, opened).setup().get();
        TestSession.tapRow(chooser, plug.getName());
        // The chooser starts the list for a result, so the request comes from the for-result
        // queue; its intent is later passed back to receiveResult to match that request.
        ShadowActivity.IntentForResult listRequest = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(ConditionDatapointListActivity.class.getName(), listRequest.intent.getComponent().getClassName());
        ConditionDatapointListActivity list = Robolectric.buildActivity(ConditionDatapointListActivity.class, listRequest.intent).setup().get();
        // "Power" is only checked to be present, as a sign that the plug's data points reached the
        // list.
        assertTrue(TestSession.findText(list.getWindow().getDecorView(), "Power") != null);
        TestSession.tapRow(list, "Switch");
        ShadowActivity.IntentForResult detailRequest = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(DeviceConditionDetailActivity.class.getName(), detailRequest.intent.getComponent().getClassName());

        DeviceConditionDetailActivity page = Robolectric.buildActivity(DeviceConditionDetailActivity.class, detailRequest.intent).setup().get();
        TestSession.waitFor(() -> TestSession.findText(page.getWindow().getDecorView(), "On") != null);
        TestSession.tapRow(page, "On");
        assertTrue(page.isFinishing());
        // Results go innermost first: the detail page's result goes to the list, which finishes
        // with its own result for the chooser; each isFinishing check confirms a page closed
        // before its result moves on.
        shadowOf(list).receiveResult(detailRequest.intent, Activity.RESULT_OK, shadowOf(page).getResultIntent());
        assertTrue(list.isFinishing());
        shadowOf(chooser).receiveResult(listRequest.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertTrue(chooser.isFinishing());

        List<SceneCondition> added = repository.getEditScene().getValue().conditions;
        // A size of one shows the flow added a single condition and nothing else.
        assertEquals(1, added.size());
        assertEquals(plug.getDevId(), added.get(0).entityId);
        assertEquals(Arrays.asList("$dp1", "==", true), added.get(0).expr.get(0));
        TestSession.waitFor(() -> TestSession.findText(editor.getWindow().getDecorView(), "Switch: On") != null);
    }
}
