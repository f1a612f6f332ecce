/*
 * Checks the push settings page opened by the push_setting route. The test routes from the
 * launcher and builds NodisturbSwitchActivity from the started intent. It then lays out the decor
 * view so both switch lists bind their rows, and flips the notices switch. cloudSwitch reads a
 * push type's on/off state from StandInMessages.PUSH, before and after the click, to prove the
 * change reached the cloud.
 */
package com.calverex.smart.message.base.activity.nodisturb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.message.R;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.push.PushType;
import com.calverex.smart.standin.StandInMessages;
import com.example.smarthome.LauncherActivity;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class NodisturbSwitchActivityTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The one-element array lets the anonymous callback hand its result back. It is filled only
     * once the looper idles, and an error leaves it false.
     */
    private static boolean cloudSwitch(PushType type) {
        boolean[] on = new boolean[1];
        StandInMessages.PUSH.getPushStatusByType(type, new IThingDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                on[0] = result;
            }

            @Override
            public void onError(String code, String error) {
            }
        });
        idle();
        return on[0];
    }

    /** Route push_setting (the message pages' settings icon): the push switches; turning notices off reaches the cloud. */
    @Test
    public void pushSettingsTurnNoticesOff() {
        TestSession.signIn("pushset@example.com");
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Router.open(launcher, "push_setting");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NodisturbSwitchActivity.class.getName(), next.getComponent().getClassName());

        // visible() attaches the window so the decor view below can be measured and laid out.
        NodisturbSwitchActivity page = Robolectric.buildActivity(NodisturbSwitchActivity.class, next).setup().visible().get();
        idle();
        View root = page.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2400);

        // B0 holds the upper switches and C0 the lower ones; each must show two rows.
        RecyclerView top = page.findViewById(R.id.B0);
        // the alarm switch, and while alarms are on, the do-not-disturb row
        assertEquals(2, top.getAdapter().getItemCount());
        RecyclerView bottom = page.findViewById(R.id.C0);
        assertEquals(2, bottom.getAdapter().getItemCount());
        // Child 1 of the lower list is the notices row, and its title check guards against the row
        // order changing.
        View notices = bottom.getChildAt(1);
        assertEquals("Notices", ((TextView) notices.findViewById(com.example.smarthome.R.id.message_menu_title)).getText().toString());
        // Notices start on in the cloud for a new account, so turning them off below is a real
        // change.
        assertTrue(cloudSwitch(PushType.PUSH_NOTIFY));

        // The switch click sends the new state to the cloud; idling lets the callback finish
        // before reading it back.
        notices.findViewById(com.example.smarthome.R.id.message_menu_switch).performClick();
        idle();
        assertFalse(cloudSwitch(PushType.PUSH_NOTIFY));
    }
}
