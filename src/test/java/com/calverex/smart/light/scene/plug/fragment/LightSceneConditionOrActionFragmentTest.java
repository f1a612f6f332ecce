/*
 * Exercises the light scene editor's action and condition page inside LightSceneCreateActivity.
 * The first test walks the creation steps with the real buttons, from the room step through
 * "Custom scene" and the device step to the action page, then checks the action menu and the Done
 * rules. The other tests get view models from the activity's ViewModelStore through
 * createLightSceneActionModel or ConditionViewModelProvider and set actions or conditions on them
 * directly, in some cases after navigating the nav host straight to the page. They rely on the
 * page and the test reading the same model instances.
 */
package com.calverex.smart.light.scene.plug.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static unnamed.LightSceneViewModelKtKt.createLightSceneActionModel;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.DialogFragment;

import com.calverex.light.android.scene.bean.ThingLightSceneActionBean;
import com.calverex.smart.light.scene.plug.viewmodel.LightSceneActionModel;
import com.calverex.smart.scene.model.action.SceneAction;
import com.calverex.smart.scene.model.condition.SceneCondition;
import com.calverex.smart.scene.model.constant.ConditionMatch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.light.scene.plug.activity.LightSceneCreateActivity;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ConditionViewModel;
import unnamed.ConditionViewModelProvider;
import unnamed.HomeContextUtils;
import unnamed.NavControllerFinder;

/** The light scene editor's action page, opened from the save step's "add" row: it lists the scene's actions and its add button opens the action menu; Done keeps the delay rules. */
@RunWith(RobolectricTestRunner.class)
public class LightSceneConditionOrActionFragmentTest {

    @Test
    public void theSaveStepsAddRowOpensTheActionPageAndItsMenu() throws Exception {
        DeviceBean light = TestSession.signInWithDevice("detail@example.com", StandInDevice.Kind.LIGHT);
        HomeBean home = StandInCloud.get().home(HomeContextUtils.getCurrentHomeId());
        long roomId = home.getRooms().get(0).getRoomId();
        StandInCloud.get().moveDeviceToRoom(light.getDevId(), roomId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LightSceneCreateActivity.class).putExtra("roomId", roomId);
        LightSceneCreateActivity page = Robolectric.buildActivity(LightSceneCreateActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        // Each wait idles the main looper inside its condition, so queued work keeps running until
        // the next control exists or is enabled.
        TestSession.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return page.findViewById(R.id.light_create_next).isEnabled();
        });
        page.findViewById(R.id.light_create_next).performClick();
        TestSession.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return TestSession.findText(root, "Custom scene") != null;
        });
        ((View) TestSession.findText(root, "Custom scene").getParent()).performClick();
        page.findViewById(R.id.light_type_next).performClick();
        TestSession.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return page.findViewById(R.id.light_device_check) != null;
        });
        page.findViewById(R.id.light_device_check).performClick();
        page.findViewById(R.id.light_step_next).performClick();
        TestSession.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return page.findViewById(R.id.light_device_header_brightness_row) != null;
        });

        // The brightness row of the device header opens the action page, which is taken as shown
        // once its action list exists.
        page.findViewById(R.id.light_device_header_brightness_row).performClick();
        TestSession.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return page.findViewById(R.id.light_detail_action_recycler) != null;
        });
        assertNotNull(TestSession.findText(root, "Actions"));

        page.findViewById(R.id.light_detail_add_action_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment menu = null;
        // The menu is looked up three levels down: the activity's fragments, each host's children,
        // then the child manager of LightSceneConditionOrActionFragment, where the dialog is
        // tagged with LightActionDialogFragment's class name.
        for (Fragment host : page.getSupportFragmentManager().getFragments()) {
            for (Fragment step : host.getChildFragmentManager().getFragments()) {
                if (step instanceof LightSceneConditionOrActionFragment) {
                    menu = step.getChildFragmentManager().findFragmentByTag(LightActionDialogFragment.class.getName());
                }
            }
        }
        assertNotNull("the action menu is shown", menu);
        assertNotNull(TestSession.findText(menu.requireView(), "Control a device"));
        ((DialogFragment) menu).dismiss();

        // a delay alone is refused: the page stays; once a device action follows it, Done commits and goes back
        LightSceneActionModel actions = createLightSceneActionModel(page.getViewModelStore(),
                page.getDefaultViewModelProviderFactory(), page.getDefaultViewModelCreationExtras());
        SceneAction delay = new SceneAction();
        delay.actionExecutor = "delay";
        // The model is bound to the activity's store, so it is the one the page reads; a list
        // holding only a delay is set to test the Done rule.
        actions.setSceneActions(new ArrayList<>(Collections.singletonList(delay)));
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.light_detail_bottom_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("A delay cannot be the only action", ShadowToast.getTextOfLatestToast());
        assertNotNull(page.findViewById(R.id.light_detail_action_recycler));
        SceneAction device = new SceneAction();
        device.actionExecutor = "dpIssue";
        device.entityId = light.getDevId();
        // The list is replaced, not appended: the delay comes first and the dpIssue action for the
        // light follows it, which Done accepts.
        actions.setSceneActions(new ArrayList<>(Arrays.asList(delay, device)));
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.light_detail_bottom_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // findViewById returns null once the action page has left, which shows Done navigated
        // back.
        assertNull(page.findViewById(R.id.light_detail_action_recycler));
        assertEquals("the light's action, then the delay and the device action", 3, actions.getActionBeans().getValue().size());
    }

    /**
     * Builds one lamp action and one delay and commits them. The committed list is then fed back
     * through replaceActions and committed again without a change, which must still leave 2
     * entries rather than 3 or 4.
     */
    @Test
    public void aSecondCommitKeepsEachActionOnce() {
        DeviceBean light = TestSession.signInWithDevice("commit@example.com", StandInDevice.Kind.LIGHT);
        // No roomId extra is given here; the test only needs the activity's ViewModelStore.
        LightSceneCreateActivity page = Robolectric.buildActivity(LightSceneCreateActivity.class).setup().get();
        LightSceneActionModel actions = createLightSceneActionModel(page.getViewModelStore(),
                page.getDefaultViewModelProviderFactory(), page.getDefaultViewModelCreationExtras());
        ThingLightSceneActionBean lamp = new ThingLightSceneActionBean();
        lamp.setEntityId(light.getDevId());
        lamp.setActionExecutor("lightDevice");
        SceneAction delay = new SceneAction();
        delay.actionExecutor = "delay";

        actions.replaceActions(Collections.singletonList(lamp));
        actions.setSceneActions(new ArrayList<>(Collections.singletonList(delay)));
        actions.commitActions();
        // the action page opens again on the committed actions and is done without a change
        actions.replaceActions(actions.getActionBeans().getValue());
        actions.commitActions();

        assertEquals("the light and the delay, once each", 2, actions.getActionBeans().getValue().size());
    }

    /**
     * Checks the match choice for two conditions of entity type 6: starting from MATCH_TYPE_AND,
     * picking the second item of the match dialog must set MATCH_TYPE_OR in the model's flow.
     */
    @Test
    public void matchAnyLeavesMatchAllWithTwoSchedules() {
        TestSession.signInWithDevice("match@example.com", StandInDevice.Kind.LIGHT);
        LightSceneCreateActivity page = Robolectric.buildActivity(LightSceneCreateActivity.class).setup().get();
        ConditionViewModel conditions = ConditionViewModelProvider.INSTANCE.create(page.getViewModelStore(),
                page.getDefaultViewModelProviderFactory(), page.getDefaultViewModelCreationExtras());
        SceneCondition morning = new SceneCondition();
        morning.entityType = 6;
        SceneCondition evening = new SceneCondition();
        evening.entityType = 6;
        // The conditions are set on the activity-scoped model before navigation, so the page opens
        // with them already in place.
        conditions.setConditions(Arrays.asList(morning, evening));
        conditions.setMatchType(ConditionMatch.MATCH_TYPE_AND);
        Bundle args = new Bundle();
        args.putInt("other_type", 1);
        // The nav host goes straight to the action and condition page with other_type 1 in its
        // arguments, skipping the earlier steps.
        NavControllerFinder.findNavController(page, R.id.light_create_nav_host).navigate(R.id.light_scene_condition_or_action_fragment, args);
        shadowOf(Looper.getMainLooper()).idle();

        // two schedules can't both hold, so only "match any" (the second option) is taken
        page.findViewById(R.id.light_detail_condition_match).performClick();
        // clickOnItem takes a zero-based index, so 1 is the second option; the flow's value is
        // read right after, with no idle.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(ConditionMatch.MATCH_TYPE_OR, conditions.getMatchTypeFlow().getValue());
    }

    /**
     * Checks that actions set on the model after the page is shown still reach its list, whose
     * adapter must then hold exactly 1 item.
     */
    @Test
    public void theActionPageListsActionsAddedAfterItOpens() throws Exception {
        TestSession.signInWithDevice("listed@example.com", StandInDevice.Kind.LIGHT);
        LightSceneCreateActivity page = Robolectric.buildActivity(LightSceneCreateActivity.class).setup().get();
        NavControllerFinder.findNavController(page, R.id.light_create_nav_host).navigate(R.id.light_scene_condition_or_action_fragment, new Bundle());
        shadowOf(Looper.getMainLooper()).idle();
        LightSceneActionModel actions = createLightSceneActionModel(page.getViewModelStore(),
                page.getDefaultViewModelProviderFactory(), page.getDefaultViewModelCreationExtras());
        SceneAction delay = new SceneAction();
        delay.actionExecutor = "delay";
        actions.setSceneActions(new ArrayList<>(Collections.singletonList(delay)));
        androidx.recyclerview.widget.RecyclerView list = page.findViewById(R.id.light_detail_action_recycler);
        // The adapter count is polled through waitFor, since the list may update only after
        // setSceneActions returns.
        TestSession.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
