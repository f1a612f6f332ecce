/*
 * Shows DelayExecutionSettingDialogFragment over a scenes page while a whole-day last delay is
 * stored, then checks that tapping options moves the hour and minute pickers. The stored value
 * adds a fifth option after the presets. Tapping that option sets 24 hours, and tapping the first
 * preset brings the pickers back to 0 hours and 10 minutes.
 */
package com.calverex.smart.scene.home.manual;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.scene.action.push.MessagePushActivity;
import com.calverex.smart.widget.ThingPicker;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A manual scene's delayed run: the dialog's options set its hour and minute pickers. */
@RunWith(RobolectricTestRunner.class)
public class DelayExecutionSettingDialogFragmentTest {

    @Test
    public void anOptionTakenAfterTwentyFourHoursShowsItsMinutes() throws Exception {
        TestSession.signIn("delayexecution@example.com");
        // the last delay was a whole day, so it is offered after the presets
        RuntimeEnvironment.getApplication().getSharedPreferences("scene_execution_delay", 0).edit()
                .putInt("last_delay_seconds", 86400).commit();
        // a Hilt page of the scenes, as the dialog's host
        MessagePushActivity page = Robolectric.buildActivity(MessagePushActivity.class).setup().visible().get();
        DelayExecutionSettingDialogFragment dialog = DelayExecutionSettingDialogFragment.newInstance("scene1");
        dialog.show(page.getSupportFragmentManager(), "delay");
        TestSession.waitFor(() -> dialog.getView() != null);
        RecyclerView options = dialog.requireView().findViewById(R.id.scene_delay_exec_options);
        ThingPicker hours = dialog.requireView().findViewById(R.id.scene_delay_exec_hours);
        ThingPicker minutes = dialog.requireView().findViewById(R.id.scene_delay_exec_minutes);
        // Five rows are expected: four presets plus the remembered delay of 86400 seconds, which
        // is 24 hours.
        TestSession.waitFor(() -> options.getChildCount() == 5);

        options.getChildAt(4).performClick();
        TestSession.waitFor(() -> hours.getValue() == 24);
        // Switching from the whole day to the first preset checks that both pickers are reset;
        // that preset is 10 minutes, so the hours must read 0.
        options.getChildAt(0).performClick();
        TestSession.waitFor(() -> hours.getValue() == 0);
        assertEquals("10 minutes", 10, minutes.getValue());
    }
}
