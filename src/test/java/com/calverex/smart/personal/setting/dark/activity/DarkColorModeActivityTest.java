/*
 * Robolectric test of the dark mode choice reached from the settings page's row. The test opens
 * the choice page from that row, turns off "Follow System", checks the Dark option and confirms.
 * It then checks that the page finished, that the theme's app mode changed, and that both a new
 * settings page and a new choice page show Dark. followTheSystem runs before and after each test,
 * so that neither a night mode left by an earlier test nor any retained activity leaks into the
 * next one. inRow finds the control that belongs to a label by searching outward from that label.
 */
package com.calverex.smart.personal.setting.dark.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.calverex.smart.personal.setting.plug.activity.SettingActivity;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.component.CheckBoxWithAnim;
import com.example.smarthome.TestSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The settings page's dark mode row: the page that chooses the app's look, and the choice kept. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class DarkColorModeActivityTest {

    /**
     * The night mode is the process's, and AppCompat applies a change of it to every activity it has seen in the
     * process, other tests' too (left undestroyed): forget those, and follow the system, before and after.
     */
    @Before
    @After
    public void followTheSystem() throws Exception {
        // The AppCompat set of tracked activity delegates is private, so reflection is used;
        // get(null) reads the static field.
        java.lang.reflect.Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((java.util.Collection<?>) delegates.get(null)).clear();
        // Resets the process-wide default so each test starts and ends in follow-system mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /**
     * Searches only the direct children at each level, widening by one ancestor at a time, so the
     * matching view nearest to the title wins.
     */
    private static <T extends View> T inRow(View title, Class<T> type) {
        ViewGroup row = (ViewGroup) title.getParent();
        while (true) {
            for (int i = 0; i < row.getChildCount(); i++) {
                if (type.isInstance(row.getChildAt(i))) return type.cast(row.getChildAt(i));
            }
            row = (ViewGroup) row.getParent();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SettingActivity openSettings() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        idle();
        return settings;
    }

    @Test
    public void darkChosenOnItsPageIsAppliedAndKept() {
        TestSession.signIn("me@example.com");
        SettingActivity settings = openSettings();
        View list = settings.findViewById(com.example.smarthome.R.id.recycler_view);
        View row = TestSession.findText(list, "Dark Mode");
        // Before any choice, the row shows "Follow System" in the same parent as its label.
        assertNotNull(TestSession.findText((View) row.getParent(), "Follow System"));
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        // The intent is taken without idling, so the row starts the page directly from its click.
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(DarkColorModeActivity.class.getName(), next.getComponent().getClassName());

        DarkColorModeActivity page = Robolectric.buildActivity(DarkColorModeActivity.class, next).setup().get();
        idle();
        View rows = page.findViewById(com.example.smarthome.R.id.recycler_view);
        CompoundButton followSystem = inRow(TestSession.findText(rows, "Follow System"), CompoundButton.class);
        assertTrue(followSystem.isChecked());
        // The switch is set directly, not clicked; it is turned off before the Dark option is
        // picked in its own row.
        followSystem.setChecked(false);
        idle();
        inRow(TestSession.findText(rows, "Dark"), CheckBoxWithAnim.class).performClick();
        idle();
        // Confirm is searched in the whole window because it lies outside the list of options.
        TestSession.findText(page.getWindow().getDecorView(), "Confirm").performClick();
        idle();

        assertTrue(page.isFinishing());
        // After Confirm, the theme's app mode reads back as 1, the value the test expects from
        // choosing Dark.
        assertEquals(1, ThingTheme.getAppUiMode());
        // A new settings page has to read the kept choice, so its row now shows "Dark" instead of
        // "Follow System".
        View again = openSettings().findViewById(com.example.smarthome.R.id.recycler_view);
        assertNotNull(TestSession.findText((View) TestSession.findText(again, "Dark Mode").getParent(), "Dark"));
        // Built without an intent, so the checked option can only come from the stored choice.
        DarkColorModeActivity reopened = Robolectric.buildActivity(DarkColorModeActivity.class).setup().get();
        idle();
        View reopenedRows = reopened.findViewById(com.example.smarthome.R.id.recycler_view);
        assertTrue(inRow(TestSession.findText(reopenedRows, "Dark"), CheckBoxWithAnim.class).isChecked());
    }
}
