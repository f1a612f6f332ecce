package com.calverex.smart.device.list.dp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calverex.smart.hometab.activity.FamilyHomeActivity;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.TestSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import unnamed.DeviceListCounter;
import unnamed.Router;

/** The home's device cards: a card's switch goes through the list's DP controller to the device. */
@RunWith(RobolectricTestRunner.class)
public class CardSwitchTest {

    private static TextView shownText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shownText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** As HomeDeviceListTest: only the first live list attaches the controller a card tap needs. */
    @Before
    public void noLiveDeviceLists() {
        while (DeviceListCounter.INSTANCE.getTotalCurrent() > 0) DeviceListCounter.INSTANCE.onDeviceListDestroyed();
    }

    private DeviceBean plug;

    /** Signs in with a plug and a group of it (left empty when asked) in the home's first room, opens the home. */
    private View openHome(String email, boolean emptyGroup) {
        Application app = RuntimeEnvironment.getApplication();
        plug = TestSession.signInWithDevice(email, StandInDevice.Kind.PLUG);
        long homeId = StandInCloud.get().homes().get(0).getHomeId();
        long roomId = StandInCloud.get().home(homeId).getRooms().get(0).getRoomId();
        StandInCloud.get().moveDeviceToRoom(plug.getDevId(), roomId);
        GroupBean group = StandInCloud.get().createGroup(homeId, null, "Plugs", Collections.singletonList(plug.getDevId()));
        StandInCloud.get().moveGroupToRoom(group.getId(), roomId);
        if (emptyGroup) StandInCloud.get().updateGroupDevices(group.getId(), Collections.emptyList());
        Router.open(app, "home");
        Intent home = shadowOf(app).getNextStartedActivity();
        View decor = Robolectric.buildActivity(FamilyHomeActivity.class, home).setup().get().getWindow().getDecorView();
        for (int i = 0; i < 50 && (shownText(decor, plug.getName()) == null || shownText(decor, "Plugs") == null); i++) idle();
        return decor;
    }

    /** The list is built on the data thread and drawn on the main one. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The switch showing state on the card named name, null when the card shows none. */
    private static TextView switchOf(View decor, String name, String state) {
        TextView title = shownText(decor, name);
        return title == null ? null : shownText((View) title.getParent(), state);
    }

    /** The group's card switch turns the group's plug on; the plug's card then shows it on, and turns it off. */
    @Test
    public void cardSwitchesReachTheDevice() {
        View decor = openHome("cardswitch@example.com", false);

        switchOf(decor, "Plugs", "Off").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, StandInCloud.get().device(plug.getDevId()).getDps().get("1"));

        // The plug's report redraws its card, which then turns it off.
        for (int i = 0; i < 30 && switchOf(decor, plug.getName(), "On") == null; i++) idle();
        TextView on = switchOf(decor, plug.getName(), "On");
        assertNotNull(on);
        on.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, StandInCloud.get().device(plug.getDevId()).getDps().get("1"));
    }

    /** A group left without devices sends nothing: its owner is told the group has no devices. */
    @Test
    public void emptyGroupSwitchSendsNothing() {
        View decor = openHome("emptygroup@example.com", true);

        switchOf(decor, "Plugs", "Off").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(false, StandInCloud.get().device(plug.getDevId()).getDps().get("1"));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertNotNull(shownText(dialog.getWindow().getDecorView(), "This group has no devices"));
    }
}
