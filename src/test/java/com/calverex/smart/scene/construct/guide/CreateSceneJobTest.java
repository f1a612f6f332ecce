/*
 * Walks scene creation from the scene home as a user would: the sceneHome route opens
 * SceneHomeActivity, the thing_add_scene route opens ConstructGuideActivity, and its "Tap-to-run"
 * entry opens SceneDetailActivity. Actions are added with SceneEditorSteps.addSwitchOn, and save
 * names and saves the scene. The first test then switches tabs with real touch events and runs the
 * scene until both devices' datapoints are true in StandInCloud. The second saves one scene,
 * checks that the next editor's repository scene starts with no actions, and saves an automation
 * with a Schedule condition.
 */
package com.calverex.smart.scene.construct.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;

import com.calverex.smart.business.SceneHomeActivity;
import com.calverex.smart.scene.condition.timer.TimerActivity;
import com.calverex.smart.scene.construct.detail.SceneDetailActivity;
import com.calverex.smart.scene.construct.detail.SceneEditorSteps;
import com.calverex.smart.scene.repository.SceneEditModule;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.calverex.smart.widget.common.clearedittext.ThingCommonClearEditText;
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.Router;

/** "Create Scene" from the scene home: a tap-to-run scene with two device actions, saved, listed on the Tap-to-Run tab and run; a second creation. */
@RunWith(RobolectricTestRunner.class)
public class CreateSceneJobTest {

    /** Native graphics: the editor's rows measure as on a phone (the page's height decides how many are drawn). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSceneCreatedFromTheSceneHomeRunsOnBothDevices() throws InterruptedException {
        // signInWithDevice gives a signed-in home with a plug; the light is bound to the same
        // home, and loadHomeDevices follows so the app knows both before the chooser lists them.
        DeviceBean plug = TestSession.signInWithDevice("createscene@example.com", StandInDevice.Kind.PLUG);
        DeviceBean light = StandInCloud.get().bindDevice(plug.getHomeId(), StandInDevice.Kind.LIGHT);
        TestSession.loadHomeDevices();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(Router.build(screen, "sceneHome"));
        // visible() attaches the window, so that views are laid out and the later touch events
        // land on measured views.
        SceneHomeActivity home = Robolectric.buildActivity(SceneHomeActivity.class, shadowOf(screen).getNextStartedActivity()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        SceneDetailActivity editor = createScene(home);
        SceneEditorSteps.addSwitchOn(editor, plug.getName());
        SceneEditorSteps.addSwitchOn(editor, light.getName());
        // The repository must hold one action per addSwitchOn call, here two.
        assertEquals(2, SceneEditModule.INSTANCE.editSceneRepository().getEditScene().getValue().actions.size());
        // both action rows are drawn in the editor's scrolling page
        assertEquals(2, ((RecyclerView) editor.findViewById(R.id.scene_detail_action_list)).getChildCount());
        // The save names the scene "Evening", the text later searched for on the Tap-to-Run tab.
        save(editor, "Evening");

        // the Tap-to-Run tab, tapped where it is drawn, shows the new scene; its Run turns both devices on
        View tab = (View) TestSession.findText(home.getWindow().getDecorView(), "Tap-to-Run").getParent();
        // A width above zero shows the tab was laid out, which the touch coordinates below depend
        // on.
        assertTrue(tab.getWidth() > 0);
        int[] at = new int[2];
        tab.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        // Down and up are dispatched 50 ms apart at the tab's horizontal centre, 10 pixels below
        // its top, so the tap goes through the normal touch path rather than performClick.
        home.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + tab.getWidth() / 2f, at[1] + 10, 0));
        home.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0] + tab.getWidth() / 2f, at[1] + 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = home.findViewById(R.id.scene_home_pager);
        // Item 1, the second page, is the Tap-to-Run tab; its list is then read from
        // pager.getChildAt(1).
        assertEquals(1, pager.getCurrentItem());
        TestSession.waitFor(() -> TestSession.findText(pager.getChildAt(1), "Evening") != null);
        ((View) TestSession.findText(pager.getChildAt(1), "Evening").getParent()).findViewById(R.id.scene_item_run).performClick();
        // Running the scene updates the cloud asynchronously; the light's datapoint is awaited,
        // and then both devices are asserted on the datapoint each one is checked on.
        TestSession.waitFor(() -> Boolean.TRUE.equals(StandInCloud.get().device(light.getDevId()).getDps().get("20")));
        assertEquals(Boolean.TRUE, StandInCloud.get().device(plug.getDevId()).getDps().get("1"));
        assertEquals(Boolean.TRUE, StandInCloud.get().device(light.getDevId()).getDps().get("20"));
    }

    /** After a scene is saved, a second "Create Scene" opens the editor on an empty scene, and an automation is saved. */
    @Test
    public void aSecondCreateSceneOpensTheEditorOnAnEmptyScene() throws InterruptedException {
        DeviceBean plug = TestSession.signInWithDevice("createtwice@example.com", StandInDevice.Kind.PLUG);
        TestSession.loadHomeDevices();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(Router.build(screen, "sceneHome"));
        SceneHomeActivity home = Robolectric.buildActivity(SceneHomeActivity.class, shadowOf(screen).getNextStartedActivity()).setup().visible().get();
        // The first scene is fully saved before the second creation, so the emptiness check after
        // it shows that no actions carried over.
        SceneDetailActivity first = createScene(home);
        SceneEditorSteps.addSwitchOn(first, plug.getName());
        save(first, "Evening");

        SceneDetailActivity editor = createScene(home);
        assertTrue(SceneEditModule.INSTANCE.editSceneRepository().getEditScene().getValue().actions.isEmpty());
        TestSession.lastTapLongAgo();
        // The condition add button's tap opens the condition menu read through
        // SceneEditorSteps.conditionMenu.
        editor.findViewById(R.id.scene_detail_condition_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View schedule = TestSession.findText(SceneEditorSteps.conditionMenu(editor), "Schedule");
        while (!schedule.isClickable()) schedule = (View) schedule.getParent();
        // The tap goes to the first clickable ancestor of the "Schedule" text, which opens
        // TimerActivity; confirming there unchanged finishes it and hands its condition to the
        // editor.
        schedule.performClick();
        TimerActivity timer = TestSession.nextPage(TimerActivity.class);
        ((ThingCommonToolbar) timer.findViewById(R.id.scene_timer_toolbar)).getRightView(0).performClick();
        TestSession.waitFor(timer::isFinishing);
        SceneEditorSteps.addSwitchOn(editor, plug.getName());
        save(editor, "Morning");

        // The automation is found by its name "Morning"; get throws if no scene with that name was
        // saved.
        JSONObject automation = StandInCloud.get().scenes(plug.getHomeId()).stream()
                .filter(scene -> "Morning".equals(scene.getString("name"))).findFirst().get();
        // Checks the entityType of the first condition, the only one added, and that the single
        // switch action was saved.
        assertEquals(6, automation.getJSONArray("conditions").getJSONObject(0).getIntValue("entityType"));
        assertEquals(1, automation.getJSONArray("actions").size());
    }

    /** "Create Scene", the entry of the scene home's "+" hub (AddSceneBlock), opens its route; the guide's "Tap-to-run" opens the editor. */
    private static SceneDetailActivity createScene(Activity home) throws InterruptedException {
        // The route is opened from the scene home, so the guide is started from that activity and
        // TestSession.nextPage picks it up.
        Router.open(Router.build(home, "thing_add_scene"));
        shadowOf(Looper.getMainLooper()).idle();
        ConstructGuideActivity guide = TestSession.nextPage(ConstructGuideActivity.class);
        TestSession.waitFor(() -> TestSession.findText(guide.getWindow().getDecorView(), "Tap-to-run") != null);
        TestSession.lastTapLongAgo();
        TestSession.tapRow(guide, "Tap-to-run");
        // The guide finishes once it hands over to the editor, and only then is the editor taken
        // as the next page.
        TestSession.waitFor(guide::isFinishing);
        assertTrue(guide.isFinishing());
        return TestSession.nextPage(SceneDetailActivity.class);
    }

    /** The scene named in the editor's name field, then Save: the editor closes. */
    private static void save(SceneDetailActivity editor, String sceneName) throws InterruptedException {
        android.widget.EditText name = ((ThingCommonClearEditText) editor.findViewById(R.id.scene_detail_name_input)).getEditText();
        // As in the rename test, the name is set between gaining and losing focus, with the looper
        // idled after, so the field's focus handling has run before Save.
        name.requestFocus();
        name.setText(sceneName);
        name.clearFocus();
        shadowOf(Looper.getMainLooper()).idle();
        TestSession.lastTapLongAgo();
        editor.findViewById(R.id.scene_detail_save).performClick();
        // A successful save finishes the editor; if it never finishes, waitFor decides the
        // outcome.
        TestSession.waitFor(editor::isFinishing);
        assertTrue(editor.isFinishing());
    }
}
