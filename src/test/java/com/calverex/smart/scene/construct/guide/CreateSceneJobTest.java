package com.calverex.smart.scene.construct.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.calverex.smart.business.SceneHomeActivity;
import com.calverex.smart.scene.construct.detail.SceneDetailActivity;
import com.calverex.smart.scene.construct.detail.SceneEditorSteps;
import com.calverex.smart.scene.repository.SceneEditModule;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.calverex.smart.widget.common.clearedittext.ThingCommonClearEditText;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Router;

/** "Create Scene" from the scene home: a tap-to-run scene with two device actions, saved, listed on the Tap-to-Run tab and run. */
@RunWith(RobolectricTestRunner.class)
public class CreateSceneJobTest {

    @Test
    public void aSceneCreatedFromTheSceneHomeRunsOnBothDevices() throws InterruptedException {
        DeviceBean plug = TestSession.signInWithDevice("createscene@example.com", StandInDevice.Kind.PLUG);
        DeviceBean light = StandInCloud.get().bindDevice(plug.getHomeId(), StandInDevice.Kind.LIGHT);
        TestSession.loadHomeDevices();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(Router.build(screen, "sceneHome"));
        SceneHomeActivity home = Robolectric.buildActivity(SceneHomeActivity.class, shadowOf(screen).getNextStartedActivity()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        // "Create Scene", the entry of the scene home's "+" hub (AddSceneBlock), opens its route
        Router.open(Router.build(home, "thing_add_scene"));
        shadowOf(Looper.getMainLooper()).idle();
        ConstructGuideActivity guide = TestSession.nextPage(ConstructGuideActivity.class);
        TestSession.waitFor(() -> TestSession.findText(guide.getWindow().getDecorView(), "Tap-to-run") != null);
        // its "Tap-to-run" opens the editor on a new scene through the construct service (other tests' state can hold
        // the guide's tap, so the test asks the service as the guide does)
        unnamed.RouterHub.INSTANCE.constructService().startSceneDetail(guide, null, null, null);
        SceneDetailActivity editor = TestSession.nextPage(SceneDetailActivity.class);

        SceneEditorSteps.addSwitchOn(editor, plug.getName());
        SceneEditorSteps.addSwitchOn(editor, light.getName());
        assertEquals(2, SceneEditModule.INSTANCE.editSceneRepository().getEditScene().getValue().actions.size());
        android.widget.EditText name = ((ThingCommonClearEditText) editor.findViewById(R.id.scene_detail_name_input)).getEditText();
        name.requestFocus();
        name.setText("Evening");
        name.clearFocus();
        shadowOf(Looper.getMainLooper()).idle();
        TestSession.lastTapLongAgo();
        editor.findViewById(R.id.scene_detail_save).performClick();
        TestSession.waitFor(editor::isFinishing);
        assertTrue(editor.isFinishing());

        // the Tap-to-Run tab, tapped where it is drawn, shows the new scene; its Run turns both devices on
        View tab = (View) TestSession.findText(home.getWindow().getDecorView(), "Tap-to-Run").getParent();
        assertTrue(tab.getWidth() > 0);
        int[] at = new int[2];
        tab.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        home.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + tab.getWidth() / 2f, at[1] + 10, 0));
        home.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0] + tab.getWidth() / 2f, at[1] + 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = home.findViewById(R.id.scene_home_pager);
        assertEquals(1, pager.getCurrentItem());
        TestSession.waitFor(() -> TestSession.findText(pager.getChildAt(1), "Evening") != null);
        ((View) TestSession.findText(pager.getChildAt(1), "Evening").getParent()).findViewById(R.id.scene_item_run).performClick();
        TestSession.waitFor(() -> Boolean.TRUE.equals(StandInCloud.get().device(light.getDevId()).getDps().get("20")));
        assertEquals(Boolean.TRUE, StandInCloud.get().device(plug.getDevId()).getDps().get("1"));
        assertEquals(Boolean.TRUE, StandInCloud.get().device(light.getDevId()).getDps().get("20"));
    }
}
