/*
 * Checks the personal privacy settings page against Robolectric's permission and intent shadows. A
 * RecyclerView has no child views until it is measured and laid out, so every read goes through a
 * forced layout first, and rows are compared as "Title=State" lines. The first test grants a
 * permission on the shadow application, then pauses and resumes the activity to show the list
 * picks up the change. The second test opens a fresh instance twice, so the switch state seen the
 * second time cannot come from the first instance's views.
 */
package com.calverex.smart.privacy.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.privacy.setting.ui.PersonalPrivacySettingActivity;
import com.example.smarthome.LauncherActivity;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.Router;

/**
 * Route privacy_setting: each permission the app uses with whether it is allowed; a row opens the
 * app's system settings, and the list follows a permission granted there.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalPrivacySettingTest {

    /**
     * Lays the list out at 1080 by 4000 pixels, tall enough for all rows to bind, then returns one
     * "title=state\n" line per child that has both views; rows missing either view, such as a
     * switch row without a state text, are skipped. Example: a row titled Camera with state Not
     * allowed yields "Camera=Not allowed\n".
     */
    private static String rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.privacy_item_title);
            if (title == null || row.findViewById(R.id.privacy_item_state) == null) continue;
            out.append(title.getText()).append('=')
                    .append(((TextView) row.findViewById(R.id.privacy_item_state)).getText()).append('\n');
        }
        return out.toString();
    }

    @Test
    public void permissionsAreListedAndFollowTheSystemSettings() {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        TestSession.signIn("petra@example.com");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens started so far
        }
        Router.open(RuntimeEnvironment.getApplication(), "privacy_setting");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PersonalPrivacySettingActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<PersonalPrivacySettingActivity> controller =
                Robolectric.buildActivity(PersonalPrivacySettingActivity.class, intent).setup();
        // Idle after setup so work the page posts while loading its list finishes before the rows
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = controller.get().findViewById(R.id.privacy_setting_list);

        String shown = rows(list);
        // No permission has been granted on the shadow application yet, so each listed permission
        // must read Not allowed.
        assertTrue(shown, shown.contains("Camera=Not allowed"));
        assertTrue(shown, shown.contains("Location=Not allowed"));
        assertTrue(shown, shown.contains("Microphone=Not allowed"));

        // If no bound row is titled "Camera", camera stays null and the click below throws a
        // NullPointerException.
        View camera = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.privacy_item_title);
            if (title != null && "Camera".contentEquals(title.getText())) camera = list.getChildAt(i);
        }
        camera.performClick();
        // The settings intent is read from the activity's shadow because the page itself starts
        // it.
        Intent settings = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());

        // Only CAMERA is granted, so after the pause and resume Camera must flip to Allowed while
        // Location stays Not allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Laying out again makes the list rebind its rows, so the new states are read rather than
        // the old ones.
        shown = rows(list);
        assertTrue(shown, shown.contains("Camera=Allowed"));
        assertTrue(shown, shown.contains("Location=Not allowed"));
    }

    /**
     * Calls rows() only for its layout side effect, then returns the switch from the first bound
     * row titled "Marketing messages", or throws AssertionError if none is bound.
     */
    private static CompoundButton marketingSwitch(RecyclerView list) {
        rows(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.privacy_item_title);
            if (title != null && "Marketing messages".contentEquals(title.getText())) {
                return row.findViewById(R.id.privacy_item_switch);
            }
        }
        throw new AssertionError("no marketing messages row");
    }

    /**
     * Starts the page by an explicit intent without the router and idles until its load completes;
     * each call creates a new activity instance.
     */
    private static RecyclerView open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalPrivacySettingActivity.class);
        PersonalPrivacySettingActivity page = Robolectric.buildActivity(PersonalPrivacySettingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page.findViewById(R.id.privacy_setting_list);
    }

    /** The marketing messages switch is the cloud's, per user: off at first, kept once turned on. */
    @Test
    public void marketingMessagesSwitchIsKeptByTheCloud() {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        TestSession.signIn("mark@example.com");
        CompoundButton marketing = marketingSwitch(open());
        assertFalse(marketing.isChecked());
        // The click toggles the switch, and idling lets the change reach the cloud before the page
        // is opened again.
        marketing.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // A new instance shows the switch on, so the value was read back from the signed-in user's
        // cloud data.
        assertTrue(marketingSwitch(open()).isChecked());
    }
}
