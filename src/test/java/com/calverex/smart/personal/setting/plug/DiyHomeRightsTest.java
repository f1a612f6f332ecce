/*
 * Drives the DIY home page's trial rights row for two of its states, set through StandInCloud's
 * rights map before the page opens. openPage routes from a throwaway activity and builds the page
 * from the captured intent, so the rights load with the page. Each test waits for the row's title
 * to appear, clicks the row two parents above that title, and flushes the main looper so dialogs
 * and started activities show up.
 */
package com.calverex.smart.personal.setting.plug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calverex.smart.personal.setting.plug.activity.DiyHomeModeActivity;
import com.calverex.smart.standin.StandInCloud;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.Router;

/** The DIY home page's trial rights row: a trial offered can't be taken without a bought order; an ended one leads to its address. */
@RunWith(RobolectricTestRunner.class)
public class DiyHomeRightsTest {

    /**
     * Router.open only records the intent on the throwaway screen; the page is built from it by
     * hand and then returned.
     */
    private static DiyHomeModeActivity openPage() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(screen, "setting_diy_home_mode");
        return Robolectric.buildActivity(DiyHomeModeActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
    }

    @Test
    public void anOfferedTrialIsRefusedWhileTheServiceIsNotBought() throws Exception {
        TestSession.signIn("me@example.com");
        // Per the class comment, status "0" is an offered trial and "2" is an ended one; the title
        // string is what the test later searches for.
        StandInCloud.get().diyHomeRights().put("status", "0");
        StandInCloud.get().diyHomeRights().put("title", "Pro mode trial");
        DiyHomeModeActivity page = openPage();
        View content = page.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.findText(content, "Pro mode trial") != null);

        ((View) TestSession.findText(content, "Pro mode trial").getParent().getParent()).performClick();
        // The rights dialog is shown through the main looper, so it exists only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The activate button sends a request; the refusal arrives asynchronously as a toast,
        // hence the wait below.
        dialog.findViewById(com.example.smarthome.R.id.rights_activate).performClick();
        TestSession.waitFor(() -> "the DIY home service is not bought".equals(ShadowToast.getTextOfLatestToast()));
        // A trailing idle lets any dialog queued after the toast appear, so the next assertions
        // would catch a "trial is on" dialog.
        shadowOf(Looper.getMainLooper()).idle();

        // the trial is not taken: the row still offers it, and no "trial is on" dialog came
        assertEquals("0", StandInCloud.get().diyHomeRights().getString("status"));
        assertNotNull(TestSession.findText(page.getWindow().getDecorView(), "Pro mode trial"));
        assertNull(TestSession.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "The pro mode trial is on"));
    }

    @Test
    public void anEndedTrialLeadsToItsAddress() throws Exception {
        TestSession.signIn("me@example.com");
        StandInCloud.get().diyHomeRights().put("status", "2");
        StandInCloud.get().diyHomeRights().put("title", "Trial over");
        // The action URL is this page's own route, so the started intent can be checked against a
        // known class.
        StandInCloud.get().diyHomeRights().put("actionUrl", "setting_diy_home_mode");
        DiyHomeModeActivity page = openPage();
        View content = page.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.findText(content, "Trial over") != null);

        ((View) TestSession.findText(content, "Trial over").getParent().getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click routes through the page itself, so the page's shadow, not the throwaway
        // screen's, holds the next intent.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(DiyHomeModeActivity.class.getName(), next.getComponent().getClassName());
    }
}
