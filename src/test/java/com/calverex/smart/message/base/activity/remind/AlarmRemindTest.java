/*
 * Tests the deviceNoticeSetting route, which chooses a reminder page from its type query
 * parameter. The system type opens AlarmSystemActivity and phone opens AlarmPhoneSMSActivity. For
 * sms, only the extras the route puts on the intent are checked. Each test signs in fresh, and
 * open() returns the intent the router started; a test builds it into an activity only when it
 * needs the page's views.
 */
package com.calverex.smart.message.base.activity.remind;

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
public class AlarmRemindTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clears the starts recorded by the new launcher, so the returned intent is the router's. It
     * returns null if the router starts nothing, and a later getComponent would then throw.
     */
    private static Intent open(String url) {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Router.open(launcher, url);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Route deviceNoticeSetting (type system): the system alarm reminder's switch, turned off in the cloud. */
    @Test
    public void systemReminderTurnsOff() {
        TestSession.signIn("remindsys@example.com");
        Intent next = open("deviceNoticeSetting?type=system");
        assertEquals(AlarmSystemActivity.class.getName(), next.getComponent().getClassName());
        AlarmSystemActivity page = Robolectric.buildActivity(AlarmSystemActivity.class, next).setup().visible().get();
        idle();
        // The page is laid out so that child 0 of the reminder list exists to be clicked.
        View root = page.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2400);
        RecyclerView rows = page.findViewById(R.id.remind_recycler_view);
        // the switch, and while it is on, the repeat interval
        assertEquals(2, rows.getAdapter().getItemCount());

        // Clicks the switch in row 0, which sends the system alarm reminder's new state to the
        // cloud.
        rows.getChildAt(0).findViewById(com.example.smarthome.R.id.message_menu_switch).performClick();
        idle();
        // The flag starts true, so if the callback never runs, the assertFalse below fails instead
        // of passing by default.
        boolean[] on = {true};
        StandInMessages.PUSH.getPushStatusByType(PushType.PUSH_ALARM_SYSTEM, new IThingDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                on[0] = result;
            }

            @Override
            public void onError(String code, String error) {
            }
        });
        idle();
        assertFalse(on[0]);
        // With the switch off, the repeat interval row is dropped, leaving one row.
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    /** Route deviceNoticeSetting (type phone): with no package bought, the page offers to buy one. */
    @Test
    public void phoneReminderOffersThePackage() {
        TestSession.signIn("remindphone@example.com");
        Intent next = open("deviceNoticeSetting?type=phone");
        assertEquals(AlarmPhoneSMSActivity.class.getName(), next.getComponent().getClassName());
        AlarmPhoneSMSActivity page = Robolectric.buildActivity(AlarmPhoneSMSActivity.class, next).setup().get();
        idle();
        // No package has been bought for this account, so the ll_buy block shows and tv_buy reads
        // "Buy service".
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_buy).getVisibility());
        assertEquals("Buy service", ((TextView) page.findViewById(R.id.tv_buy)).getText().toString());
    }

    /** deviceNoticeSetting's hideEntry hides the service tip only when it is the number 1. */
    @Test
    public void hideEntryOnlyForOne() {
        TestSession.signIn("remindhide@example.com");
        Intent hidden = open("deviceNoticeSetting?type=sms&hideEntry=1");
        // With hideEntry=1, the route sets the tag extra and hide_service_tip to true.
        assertEquals("TAG_ALARM_MESSAGE", hidden.getStringExtra("tag"));
        assertTrue(hidden.getBooleanExtra("hide_service_tip", false));
        // The default is true here, so the check passes only if the route explicitly puts false
        // for a hideEntry value other than 1.
        assertFalse(open("deviceNoticeSetting?type=sms&hideEntry=yes").getBooleanExtra("hide_service_tip", true));
    }
}
