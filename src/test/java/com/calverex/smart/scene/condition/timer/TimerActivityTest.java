/*
 * Drives the timer condition page and its repeat page against the shared edit scene repository. In
 * the first test a new timer is opened through the Launcher from a bare host, its time is set on
 * the picker, and its repeat days are chosen on TimerOptionActivity and returned as a result;
 * confirming then appends a condition. In the second, an existing timer opened at its index is
 * replaced in place. In the third, the repeat page in its NoTip mode keeps its last ticked day.
 * Repeat days travel between the pages as seven-character strings of 0 and 1, under the keys
 * extra_loops_type and extra_loops_result.
 */
package com.calverex.smart.scene.condition.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TimePicker;

import com.calverex.smart.scene.model.NormalScene;
import com.calverex.smart.scene.model.condition.SceneCondition;
import com.calverex.smart.scene.model.constant.EffectiveType;
import com.calverex.smart.scene.repository.SceneEditModule;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** The timer condition page and its repeat page: a timer is put into the scene being edited. */
@RunWith(RobolectricTestRunner.class)
public class TimerActivityTest {

    /**
     * Clicks the parent of the first view showing the text, taken to be the row, then idles the
     * main looper so the click's effects land before the caller checks. If no view shows the text,
     * rows.get(0) throws and the test fails at the tap.
     */
    private static void tapRow(Activity activity, String text) {
        List<View> rows = new java.util.ArrayList<>();
        // findViewsWithText takes an ArrayList, hence the cast. The FIND_VIEWS_WITH_TEXT flag
        // matches displayed text, not content descriptions.
        activity.getWindow().getDecorView().findViewsWithText((java.util.ArrayList<View>) rows, text, View.FIND_VIEWS_WITH_TEXT);
        ((View) rows.get(0).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String loopsOf(Intent result) {
        return result.getStringExtra("extra_loops_result");
    }

    @Test
    public void timerWithRepeatDaysIsAddedToTheEditedScene() throws InterruptedException {
        TestSession.signIn("timer@example.com");
        // The repository is shared for the session, so the count is recorded first and the new
        // condition is expected at that index, not at zero.
        int before = SceneEditModule.INSTANCE.editSceneRepository().getEditScene().getValue().conditions.size();
        // the condition choices open the page for a new timer
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TimerActivity.Launcher.start(host, null, null, false, null, null);
        Intent opened = shadowOf(host).getNextStartedActivity();
        ActivityController<TimerActivity> controller = Robolectric.buildActivity(TimerActivity.class, opened).setup();
        TimerActivity timer = controller.get();

        TimePicker picker = timer.findViewById(R.id.scene_timer_picker);
        picker.setHour(7);
        picker.setMinute(30);

        // the repeat row opens the repeat page on the timer's loops, once
        timer.findViewById(R.id.scene_timer_loops).performClick();
        ShadowActivity.IntentForResult repeat = shadowOf(timer).getNextStartedActivityForResult();
        assertEquals(TimerOptionActivity.class.getName(), repeat.intent.getComponent().getClassName());
        // A new timer starts with no days ticked: seven zeros.
        assertEquals("0000000", repeat.intent.getStringExtra("extra_loops_type"));

        TimerOptionActivity option = Robolectric.buildActivity(TimerOptionActivity.class, repeat.intent).setup().get();
        tapRow(option, "Monday");
        tapRow(option, "Friday");
        // Leaving with back is what sets the page's result intent, read just below.
        option.onBackPressed();
        Intent loops = shadowOf(option).getResultIntent();
        // Ticking Monday and Friday sets the second and sixth of the seven characters, which gives
        // 0100010.
        assertEquals("0100010", loopsOf(loops));
        // The repeat result is delivered to the timer by hand, with the same request intent, and
        // the looper is then run so the timer applies it.
        shadowOf(timer).receiveResult(repeat.intent, Activity.RESULT_OK, loops);
        shadowOf(Looper.getMainLooper()).idle();

        ((com.calverex.smart.widget.common.toolbar.ThingCommonToolbar) timer.findViewById(R.id.scene_timer_toolbar))
                .getRightView(0).performClick();
        TestSession.waitFor(timer::isFinishing);

        assertTrue(timer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(timer).getResultCode());
        NormalScene edited = SceneEditModule.INSTANCE.editSceneRepository().getEditScene().getValue();
        assertEquals(before + 1, edited.conditions.size());
        SceneCondition added = (SceneCondition) edited.conditions.get(before);
        // The picker's 7 and 30 come back from time() zero-padded as 07:30, and the loops match
        // what the repeat page returned.
        assertEquals(6, added.entityType);
        assertEquals("07:30", added.time());
        assertEquals("0100010", added.loops());
    }

    @Test
    public void editedTimerReplacesItsConditionInPlace() throws InterruptedException {
        com.calverex.smart.scene.repository.api.EditSceneRepository repository = SceneEditModule.INSTANCE.editSceneRepository();
        // A weekly 08:00 timer with every day ticked is put straight into the repository, so the
        // page opens on an existing condition.
        SceneCondition weekly = new SceneCondition();
        weekly.entityType = 6;
        java.util.Map<String, Object> expr = new java.util.HashMap<>();
        expr.put("loops", "1111111");
        expr.put("time", "08:00");
        weekly.expr.add(expr);
        repository.addCondition(weekly);
        // The last position serves both to open the page on this condition and to find it again
        // after the edit.
        int index = repository.getEditScene().getValue().conditions.size() - 1;

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TimerActivity.Launcher.start(host, index, weekly, false, null, null);
        TimerActivity timer = Robolectric.buildActivity(TimerActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TimePicker picker = timer.findViewById(R.id.scene_timer_picker);
        // The picker opening on hour 8 shows that the existing condition was loaded into the page.
        assertEquals(8, picker.getHour());
        picker.setHour(21);
        picker.setMinute(15);
        ((com.calverex.smart.widget.common.toolbar.ThingCommonToolbar) timer.findViewById(R.id.scene_timer_toolbar))
                .getRightView(0).performClick();
        TestSession.waitFor(timer::isFinishing);

        NormalScene edited = repository.getEditScene().getValue();
        // The count stays at index + 1, so the condition was replaced rather than appended; its
        // loops stay 1111111 while only the time changes.
        assertEquals(index + 1, edited.conditions.size());
        SceneCondition changed = (SceneCondition) edited.conditions.get(index);
        assertEquals("21:15", changed.time());
        assertEquals("1111111", changed.loops());
    }

    @Test
    public void repeatPageWithoutTipKeepsTheLastDay() {
        // Opened directly with Monday already ticked and the NoTip effective type passed as its
        // ordinal.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimerOptionActivity.class)
                .putExtra("extra_loops_type", "0100000")
                .putExtra("extra_type_effective_period", EffectiveType.NoTip.ordinal());
        TimerOptionActivity option = Robolectric.buildActivity(TimerOptionActivity.class, intent).setup().get();
        tapRow(option, "Monday");
        option.onBackPressed();
        // Unticking Monday, the only day set, is not applied: the result still reads 0100000.
        assertEquals("0100000", loopsOf(shadowOf(option).getResultIntent()));
    }
}
