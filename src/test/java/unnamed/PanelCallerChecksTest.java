/*
 * Calls the panel caller service's goPanelWithCheckAndTip on a group, and checks what the group
 * check leads to: the group's panel activity, a dissolve dialog, or only a toast. groupOfOnePlug
 * sets the shared fields in order. It signs in with a plug, creates a group of that plug in the
 * plug's home, and builds a bare Activity to start from. The third argument is true in the tests
 * whose users may edit and false in the test without rights. Results are read from the Activity's
 * started intents, Robolectric's latest dialog and toast, and the cloud's group record.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.calverex.smart.panelcaller.api.AbsPanelCallerService;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.calverex.smart.standin.StandInPanelActivity;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The panel caller's group check before a group's panel. */
@RunWith(RobolectricTestRunner.class)
public class PanelCallerChecksTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the positive button of the most recently shown dialog, then idles so the click's work
     * runs. The cast assumes that dialog is an android.app.AlertDialog.
     */
    private static void confirmLatestDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private DeviceBean plug;
    private GroupBean group;
    private Activity screen;

    private void groupOfOnePlug(String email) {
        plug = TestSession.signInWithDevice(email, StandInDevice.Kind.PLUG);
        // The group's only member is the plug; the second createGroup argument is null.
        group = StandInCloud.get().createGroup(plug.getHomeId(), null, "Plugs", Collections.singletonList(plug.getDevId()));
        screen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private AbsPanelCallerService panelCaller() {
        return (AbsPanelCallerService) ServiceLocator.findService(AbsPanelCallerService.class.getName());
    }

    /** A group with a member: the panel caller's check hands the member to the device step and the group's panel opens. */
    @Test
    public void groupPanelOpensThroughItsDevice() {
        groupOfOnePlug("group-ok@example.com");
        panelCaller().goPanelWithCheckAndTip(screen, group.getId(), true);

        // The intent is read without idling, so the activity start must already be recorded when
        // goPanelWithCheckAndTip returns.
        Intent panel = shadowOf(screen).getNextStartedActivity();
        assertEquals(StandInPanelActivity.class.getName(), panel.getComponent().getClassName());
        // getLongExtra falls back to 0 when the extra is missing, so only the group's real ID
        // passes.
        assertEquals(group.getId(), panel.getLongExtra("extra_panel_group_id", 0));
    }

    /** A group whose devices are gone stops the open; its owner is offered to dissolve it and confirming dissolves it. */
    @Test
    public void emptyGroupIsOfferedForDissolving() {
        groupOfOnePlug("group-empty@example.com");
        // Removing the plug leaves the group with no devices.
        StandInCloud.get().removeDevice(plug.getDevId());

        panelCaller().goPanelWithCheckAndTip(screen, group.getId(), true);
        idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Two dialogs are confirmed in turn. Only after both is the group gone and toast
        // R.string.e shown.
        confirmLatestDialog();
        confirmLatestDialog();

        assertNull(StandInCloud.get().groupOrNull(group.getId()));
        assertEquals(screen.getString(com.calverex.smart.panelcaller.R.string.e), ShadowToast.getTextOfLatestToast());
    }

    /** Without edit rights an empty group only gets a toast: no dialog, the group stays. */
    @Test
    public void emptyGroupWithoutRightsOnlyTells() {
        groupOfOnePlug("group-guest@example.com");
        StandInCloud.get().removeDevice(plug.getDevId());

        panelCaller().goPanelWithCheckAndTip(screen, group.getId(), false);
        idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
        // No dialog was shown during this test, so the latest dialog is null.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(screen.getString(com.calverex.smart.panelcaller.R.string.f), ShadowToast.getTextOfLatestToast());
        assertNotNull(StandInCloud.get().groupOrNull(group.getId()));
    }
}
