/*
 * Shared steps for the scene tests that open the editor on a new scene, reach its condition menu,
 * and add a device action through the full chooser flow. addSwitchOn runs the action pages by
 * hand: the menu, then DeviceChooseActivity, then ActionDatapointListActivity with its value
 * dialog. It passes each page's result back to the page that asked for it, then waits until
 * SceneEditModule's edit scene holds one more action.
 */
package com.calverex.smart.scene.construct.detail;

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

import com.calverex.smart.scene.device.choose.DeviceChooseActivity;
import com.calverex.smart.scene.device.datapoint.ActionDatapointListActivity;
import com.calverex.smart.scene.repository.SceneEditModule;
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar;

import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The scene tests' shared first steps: the editor on a new scene, as the construct service opens it, and its menus. */
public final class SceneEditorSteps {

    /**
     * Private and empty, so the class holds only static steps and is never instantiated.
     */
    private SceneEditorSteps() {
    }

    /** The editor on a new scene, its "add condition" tapped: the condition menu is shown. */
    public static SceneDetailActivity openWithConditionMenu() throws InterruptedException {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // All three nulls after the host ask startSceneDetail for a fresh scene, with no existing
        // scene to load.
        unnamed.RouterHub.INSTANCE.constructService().startSceneDetail(host, null, null, null);
        SceneDetailActivity editor = Robolectric.buildActivity(SceneDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Polls until the empty-condition view exists, which the add-condition tap that follows
        // depends on.
        TestSession.waitFor(() -> editor.findViewById(R.id.scene_detail_condition_empty) != null);
        editor.findViewById(R.id.scene_detail_condition_empty).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    /** The condition menu that {@link #openWithConditionMenu()} showed. */
    public static View conditionMenu(SceneDetailActivity editor) {
        // The last SceneDetailConditionFragment listed wins; the condition dialog sits in that
        // fragment's child manager, so it is found only after the condition menu has been opened.
        Fragment conditions = null;
        for (Fragment f : editor.getSupportFragmentManager().getFragments()) {
            if (f instanceof SceneDetailConditionFragment) conditions = f;
        }
        return conditions.getChildFragmentManager().findFragmentByTag(ConditionDialogFragment.class.getName()).requireView();
    }

    /** "Add action > Control a device", the device, its Switch set On, Next; the chooser is closed at once, as the phone does. */
    public static void addSwitchOn(SceneDetailActivity editor, String deviceName) throws InterruptedException {
        // The action count is taken before any taps, so the final wait can tell that this call's
        // action arrived, even when the scene already had actions.
        int before = SceneEditModule.INSTANCE.editSceneRepository().getEditScene().getValue().actions.size();
        TestSession.lastTapLongAgo();
        editor.findViewById(R.id.scene_detail_action_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment menu = null;
        for (Fragment f : editor.getSupportFragmentManager().getFragments()) {
            if (f instanceof SceneDetailActionFragment) {
                menu = (DialogFragment) f.getChildFragmentManager().findFragmentByTag(ActionDialogFragment.class.getName());
            }
        }
        View device = TestSession.findText(menu.requireView(), "Control a device");
        while (!device.isClickable()) device = (View) device.getParent();
        // The "Control a device" text is matched, and then the walk up its parents reaches the
        // first clickable ancestor, which is the row that takes the tap.
        device.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(editor).getNextStartedActivity();
        // The chooser is kept as a controller so that it can be paused, stopped and destroyed once
        // the datapoint page has answered.
        ActivityController<DeviceChooseActivity> chooser = Robolectric.buildActivity(DeviceChooseActivity.class, opened).setup();
        TestSession.tapRow(chooser.get(), deviceName);
        // Tapping the device starts the datapoint page for a result; the request's intent builds
        // that page and later pairs the answer with the request.
        ShadowActivity.IntentForResult request = shadowOf(chooser.get()).getNextStartedActivityForResult();
        ActionDatapointListActivity page = Robolectric.buildActivity(ActionDatapointListActivity.class, request.intent).setup().get();
        TestSession.waitFor(() -> TestSession.findText(page.getWindow().getDecorView(), "Switch") != null);
        TestSession.tapRow(page, "Switch");
        AlertDialog chooseValue = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ListView options = chooseValue.getListView();
        // Clicks the first option of the value list, then confirms with the dialog's positive
        // button.
        options.performItemClick(options.getAdapter().getView(0, null, options), 0, 0);
        chooseValue.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((ThingCommonToolbar) page.findViewById(R.id.scene_datapoint_toolbar)).getRightView(0).performClick();
        // The datapoint toolbar's first right view has just been tapped, and idling lets the page
        // set its result intent; that intent is delivered to the chooser as RESULT_OK, as if the
        // page had returned.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(chooser.get()).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(page).getResultIntent());
        chooser.pause().stop().destroy();
        // Returns only when the edit scene has more actions than before.
        TestSession.waitFor(() -> SceneEditModule.INSTANCE.editSceneRepository().getEditScene().getValue().actions.size() > before);
    }
}
