/*
 * Device linking screens tested on Robolectric, each step built by hand. DevLinkActivity is opened
 * through the devLink route, ChooseLinkActivity is built from the intent it starts, the chooser's
 * result is fed back through receiveResult, and SettingLinkActivity is built from explicit extras.
 * The first test links a second plug and checks that a dps publish on the main plug sets the
 * linked plug's dp 1. The second test checks that a light is not offered, and that with three
 * links no chooser starts and a toast appears. Lists are laid out before rows are clicked.
 */
package com.calverex.smart.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.control.activity.ChooseLinkActivity;
import com.calverex.smart.control.activity.DevLinkActivity;
import com.calverex.smart.control.activity.SettingLinkActivity;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class DevLinkTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the devLink route for a device id and checks that it targets DevLinkActivity. It
     * builds that activity from the route's intent and idles, so work posted during startup runs
     * before the caller looks at the page.
     */
    private static DevLinkActivity openDevLink(String devId) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle extras = new Bundle();
        extras.putString("devId", devId);
        Router.open(app, "devLink", extras);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DevLinkActivity.class.getName(), intent.getComponent().getClassName());
        DevLinkActivity page = Robolectric.buildActivity(DevLinkActivity.class, intent).setup().get();
        idle();
        return page;
    }

    /**
     * Route devLink: the plug has no linked device; "add" offers the other plug of the home, which
     * is linked; its switch is then tied to the first plug's switch, and switching the first plug
     * on switches the linked plug on too.
     */
    @Test
    public void linkedPlugFollowsTheMainPlug() {
        DeviceBean main = TestSession.signInWithDevice("link@example.com", StandInDevice.Kind.PLUG);
        DeviceBean other = StandInCloud.get().bindDevice(main.getHomeId(), StandInDevice.Kind.PLUG);
        // Runs work posted by binding the second plug before the page opens.
        idle();

        DevLinkActivity devLink = openDevLink(main.getDevId());
        assertEquals(View.VISIBLE, devLink.findViewById(R.id.v).getVisibility());

        devLink.findViewById(R.id.G).performClick();
        // The chooser intent is kept because receiveResult must be given the same intent to match
        // the request.
        Intent chooser = shadowOf(devLink).getNextStartedActivity();
        ChooseLinkActivity choose = Robolectric.buildActivity(ChooseLinkActivity.class, chooser).setup().get();
        idle();
        RecyclerView offered = choose.findViewById(R.id.x);
        // Exactly one device is offered: the other plug, not the main plug itself.
        assertEquals(1, offered.getAdapter().getItemCount());
        // Without layout, row 0 would not exist as a child view to click.
        offered.measure(0, 0);
        offered.layout(0, 0, 1000, 1000);
        offered.getChildAt(0).performClick();
        // The chosen row is confirmed through the toolbar menu item with id a. The chooser must
        // then finish with RESULT_OK and a result intent.
        choose.getToolBar().getMenu().performIdentifierAction(R.id.a, 0);
        idle();
        assertTrue(choose.isFinishing());
        Intent result = shadowOf(choose).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());

        // Separately built activities do not pass results to each other, so the chooser's result
        // is delivered to devLink by hand.
        shadowOf(devLink).receiveResult(chooser, Activity.RESULT_OK, result);
        idle();
        RecyclerView linked = devLink.findViewById(R.id.y);
        assertEquals(View.VISIBLE, linked.getVisibility());
        // The list holds the main plug plus each linked device: one link gives 2 here, and three
        // links give 4 in the next test.
        assertEquals(2, linked.getAdapter().getItemCount());

        // The linked plug's own page is headed by the main plug of its link.
        DevLinkActivity fromOther = openDevLink(other.getDevId());
        RecyclerView otherList = fromOther.findViewById(R.id.y);
        otherList.measure(0, 0);
        otherList.layout(0, 0, 1000, 1000);
        assertEquals(main.getName(), ((android.widget.TextView) otherList.getChildAt(0).findViewById(R.id.N)).getText().toString());

        // SettingLinkActivity is built directly with the three extras it reads, not reached
        // through a tap.
        Intent settingIntent = new Intent(devLink, SettingLinkActivity.class)
                .putExtra("main_dev_id", main.getDevId()).putExtra("link_dev_id", other.getDevId()).putExtra("link_dev_name", other.getName());
        SettingLinkActivity setting = Robolectric.buildActivity(SettingLinkActivity.class, settingIntent).setup().get();
        idle();
        RecyclerView rows = setting.findViewById(R.id.x);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        // Clicking the first row opens a choice dialog; entry 0 is picked and confirmed with the
        // positive button.
        rows.getChildAt(0).findViewById(R.id.link_item_view).performClick();
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        choice.getListView().performItemClick(null, 0, 0);
        choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Saves through the base_menu_save item; the finishing check shows the save went through.
        setting.getToolBar().getMenu().performIdentifierAction(com.example.smarthome.R.id.base_menu_save, 0);
        idle();
        assertTrue(setting.isFinishing());

        // Publishes dp 1 as true on the main plug; an error callback throws an AssertionError.
        ThingHomeSdk.newDeviceInstance(main.getDevId()).publishDps("{\"1\":true}", new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                throw new AssertionError(error);
            }

            @Override
            public void onSuccess() {
            }
        });
        idle();
        // The linked plug's dp 1 is read from the SDK data cache; true means the link carried the
        // main plug's switch over.
        assertEquals(Boolean.TRUE, ThingHomeSdk.getDataInstance().getDeviceBean(other.getDevId()).getDps().get("1"));
    }

    /**
     * A light has no numbered switch, so the chooser offers nothing and shows its empty view; with
     * three devices linked, "add" only tells that no more can be linked.
     */
    @Test
    public void chooserOffersOnlySwitchesAndAtMostThreeLinks() {
        DeviceBean main = TestSession.signInWithDevice("limit@example.com", StandInDevice.Kind.PLUG);
        // The only other device is a light, so the chooser has nothing to offer.
        StandInCloud.get().bindDevice(main.getHomeId(), StandInDevice.Kind.LIGHT);
        idle();
        DevLinkActivity devLink = openDevLink(main.getDevId());
        devLink.findViewById(R.id.G).performClick();
        ChooseLinkActivity choose = Robolectric.buildActivity(ChooseLinkActivity.class, shadowOf(devLink).getNextStartedActivity()).setup().get();
        idle();
        // The chooser stays open with base view d visible instead of finishing.
        assertEquals(View.VISIBLE, choose.findViewById(com.calverex.smart.base.R.id.d).getVisibility());
        assertFalse(choose.isFinishing());

        java.util.List<String> plugs = new java.util.ArrayList<>();
        // Three more plugs are bound and then linked directly through DoubleControlManagerImpl,
        // one bean per call, without going through the screens.
        for (int i = 0; i < 3; i++) {
            plugs.add(StandInCloud.get().bindDevice(main.getHomeId(), StandInDevice.Kind.PLUG).getDevId());
        }
        for (String plug : plugs) {
            com.calverex.smart.device.multicontrol.bean.DevLinkBean bean = new com.calverex.smart.device.multicontrol.bean.DevLinkBean();
            bean.setDevId(plug);
            new unnamed.DoubleControlManagerImpl().linkDevice(main.getDevId(), main.getHomeId(), java.util.Collections.singletonList(bean), new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    throw new AssertionError(error);
                }

                @Override
                public void onSuccess() {
                }
            });
        }
        // Runs the posted link work before the page is opened again.
        idle();
        // A fresh page is opened, since the first one was built before these links existed.
        DevLinkActivity full = openDevLink(main.getDevId());
        assertEquals(4, ((RecyclerView) full.findViewById(R.id.y)).getAdapter().getItemCount());
        full.findViewById(R.id.G).performClick();
        // No activity may start; the page only shows the toast with string e.
        assertNull(shadowOf(full).getNextStartedActivity());
        assertEquals(full.getString(R.string.e), ShadowToast.getTextOfLatestToast());
    }
}
