/*
 * Seeds the edited scene with a device condition and edits it from the editor's condition list. A
 * condition on the plug, with the expression ["$dp1", "==", true] and the display text "Switch:
 * On", is added straight to the edit repository. Tapping its row starts
 * DeviceConditionDetailActivity with a plain start, not for a result. Choosing "Off" there
 * finishes the page and updates the repository itself, so the test passes no result back.
 */
package com.calverex.smart.scene.device.datapoint.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.calverex.smart.scene.construct.detail.SceneDetailActivity;
import com.calverex.smart.scene.model.condition.SceneCondition;
import com.calverex.smart.scene.repository.SceneEditModule;
import com.calverex.smart.scene.repository.api.EditSceneRepository;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A device condition of the scene being edited, tapped in the editor's condition list, takes the option chosen on its page. */
@RunWith(RobolectricTestRunner.class)
public class DeviceConditionDetailActivityTest {

    @Test
    public void theSwitchTestedForOffReplacesTheCondition() throws InterruptedException {
        DeviceBean plug = TestSession.signInWithDevice("dpcond@example.com", StandInDevice.Kind.PLUG);
        TestSession.loadHomeDevices();
        EditSceneRepository repository = SceneEditModule.INSTANCE.editSceneRepository();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        unnamed.RouterHub.INSTANCE.constructService().startSceneDetail(host, null, null, null);
        SceneDetailActivity editor = Robolectric.buildActivity(SceneDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        SceneCondition on = new SceneCondition();
        on.entityType = 1;
        on.entityId = plug.getDevId();
        on.entitySubIds = "1";
        on.entityName = plug.getName();
        on.exprDisplay = "Switch: On";
        // expr is added to rather than assigned, so a new SceneCondition must already hold a list;
        // each entry is a list of operand, operator and value.
        on.expr.add(Arrays.asList("$dp1", "==", true));
        repository.addCondition(on);
        TestSession.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return TestSession.findText(editor.getWindow().getDecorView(), "Switch: On") != null;
        });

        TestSession.tapRow(editor, "Switch: On");
        // Unlike the action row, the condition row starts its page with a plain start, so the test
        // reads the ordinary started-activity queue.
        Intent opened = shadowOf(editor).getNextStartedActivity();
        assertEquals(DeviceConditionDetailActivity.class.getName(), opened.getComponent().getClassName());
        DeviceConditionDetailActivity page = Robolectric.buildActivity(DeviceConditionDetailActivity.class, opened).setup().get();
        TestSession.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return TestSession.findText(page.getWindow().getDecorView(), "Off") != null;
        });
        TestSession.tapRow(page, "Off");

        assertTrue(page.isFinishing());
        // The repository is read right after the tap, with no result hand-off, so the page itself
        // must have stored the choice; a size of one shows the condition was replaced, with its
        // value now false.
        List<SceneCondition> conditions = repository.getEditScene().getValue().conditions;
        assertEquals(1, conditions.size());
        assertEquals(Collections.singletonList(Arrays.asList("$dp1", "==", false)), conditions.get(0).expr);
        // Idling on each poll lets the editor redraw its row with the new "Switch: Off" text.
        TestSession.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return TestSession.findText(editor.getWindow().getDecorView(), "Switch: Off") != null;
        });
    }
}
