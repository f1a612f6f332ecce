/*
 * Drives a device panel from routing to device state. The home route's FamilyHomeActivity is built
 * first, and the open_device_panel intent is then read from that home page's shadow rather than
 * the application's. The panel host's "panel" fragment holds a child "ThingReactFragment", whose
 * view's controls are pressed. Results are checked on ThingHomeSdk's device data and on
 * StandInTimers. The last test checks that switchFamily with an unknown group starts nothing and
 * shows a dialog.
 */
package com.calverex.smart.panel.custom.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.hometab.activity.FamilyHomeActivity;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInDevice;
import com.calverex.smart.standin.StandInPanelActivity;
import com.calverex.smart.standin.StandInTimers;
import com.calverex.smart.timer.ui.activity.TimerActivity;
import com.calverex.smart.timer.ui.activity.TimerSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class OpenDevicePanelTest {

    /**
     * Route open_device_panel, with the home open, opens the plug's panel through the panel
     * caller; switching the plug on there switches the stand-in plug on.
     */
    @Test
    public void switchFromThePanelReachesTheDevice() {
        Application app = RuntimeEnvironment.getApplication();
        DeviceBean plug = TestSession.signInWithDevice("panel@example.com", StandInDevice.Kind.PLUG);

        // Router.open is given the application here, so the home intent is read from the
        // application's shadow.
        Router.open(app, "home");
        FamilyHomeActivity homePage = Robolectric.buildActivity(FamilyHomeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Bundle extras = new Bundle();
        extras.putString("deviceId", plug.getDevId());
        Router.open(app, "open_device_panel", extras);
        // Although the route was opened with the application, the panel intent is expected on the
        // home page's shadow, so the home page must be set up before this call.
        Intent panel = shadowOf(homePage).getNextStartedActivity();
        assertEquals(StandInPanelActivity.class.getName(), panel.getComponent().getClassName());
        // The device id reaches the panel under extra_panel_dev_id, not under the deviceId key the
        // route was given.
        assertEquals(plug.getDevId(), panel.getStringExtra("extra_panel_dev_id"));

        // The panel host loads the device's panel in the RN container (ThingPanelContainerFragment).
        StandInPanelActivity panelPage = Robolectric.buildActivity(StandInPanelActivity.class, panel).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment container = panelPage.getSupportFragmentManager().findFragmentByTag("panel");
        assertEquals(View.GONE, container.requireView().findViewById(R.id.rn_status_layout).getVisibility());
        LinearLayout panelView = (LinearLayout) container.getChildFragmentManager().findFragmentByTag("ThingReactFragment").requireView();
        // Child 1 of the panel view must be a Switch; the cast fails if the children's order
        // changes.
        Switch power = (Switch) panelView.getChildAt(1);
        power.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();

        // After the switch is turned on and the looper has idled, DP "1" in the SDK's device bean
        // must be Boolean.TRUE.
        assertEquals(Boolean.TRUE, ThingHomeSdk.getDataInstance().getDeviceBean(plug.getDevId()).getDps().get("1"));
    }

    /**
     * The panel's timer entry opens the plug's timers with the panel's switch for a timer to set: two timers are
     * added there, each switching the plug on, and one is deleted.
     */
    @Test
    public void timerEntryOpensTheDevicesTimers() {
        Application app = RuntimeEnvironment.getApplication();
        DeviceBean plug = TestSession.signInWithDevice("paneltimer@example.com", StandInDevice.Kind.PLUG);
        Router.open(app, "home");
        FamilyHomeActivity homePage = Robolectric.buildActivity(FamilyHomeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Bundle extras = new Bundle();
        extras.putString("deviceId", plug.getDevId());
        Router.open(app, "open_device_panel", extras);
        StandInPanelActivity panelPage = Robolectric.buildActivity(StandInPanelActivity.class, shadowOf(homePage).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View panelView = panelPage.getSupportFragmentManager().findFragmentByTag("panel").getChildFragmentManager()
                .findFragmentByTag("ThingReactFragment").requireView();
        // Finds the panel view showing the timer title string and clicks it to open TimerActivity.
        TestSession.findText(panelView, panelPage.getString(R.string.base_timer_title)).performClick();
        TimerActivity timers = Robolectric.buildActivity(TimerActivity.class, shadowOf(panelPage).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The first pass uses timer_empty_add and the second uses timer_add, matching a list with
        // no timers and then one with a single timer.
        for (int add : new int[] {R.id.timer_empty_add, R.id.timer_add}) {
            timers.findViewById(add).performClick();
            Intent editor = shadowOf(timers).getNextStartedActivityForResult().intent;
            TimerSettingActivity editorPage = Robolectric.buildActivity(TimerSettingActivity.class, editor).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // Fires the save menu item directly by its id instead of tapping the toolbar.
            editorPage.getToolBar().getMenu().performIdentifierAction(R.id.timer_save, 0);
            shadowOf(Looper.getMainLooper()).idle();
            // Activities built separately do not pass results to each other, so the editor's
            // result code is handed to the timer page with receiveResult.
            shadowOf(timers).receiveResult(editor, shadowOf(editorPage).getResultCode(), null);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, StandInTimers.list(plug.getDevId()).size());
        // Index 1 is the second timer, and its value sets DP 1 to true.
        assertEquals("{\"1\":true}", StandInTimers.list(plug.getDevId()).get(1).value);

        RecyclerView list = timers.findViewById(R.id.timer_list);
        assertEquals(2, list.getChildCount());
        // Long-pressing the first row shows an AlertDialog, and its positive button must remove
        // one of the two timers.
        list.getChildAt(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, StandInTimers.list(plug.getDevId()).size());
    }

    /** A group panel asked for a group the home doesn't have opens nothing and tells so. */
    @Test
    public void unknownGroupShowsNotFound() {
        android.app.Activity screen = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        Bundle extras = new Bundle();
        // Both extras are passed as strings, including the "true" flag.
        extras.putString("skipFinishActivity", "true");
        extras.putString("groupId", "404");
        Router.open(screen, "switchFamily", extras);
        shadowOf(Looper.getMainLooper()).idle();

        // The route must start no activity and leave a dialog showing.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
