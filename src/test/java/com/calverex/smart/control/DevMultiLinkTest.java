/*
 * One Robolectric walk through the multi-control screens. DevMultiLink2Activity, opened through
 * the devMultiLink route, shows one PanelMultiFragment2 page. Its add row starts
 * DevMultiSmartDevicesActivity, whose device row starts PanelSmartDeviceSwitchActivity2. Each
 * finished screen's result is passed back by hand, ending in a direct onActivityResult call on the
 * fragment. After the group is switched on and confirmed, a publish on the first plug must reach
 * the other plug. Claiming that switch again must be confirmed in a dialog, and a sensor's page
 * must have no pages.
 */
package com.calverex.smart.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calverex.smart.control.activity.DevMultiLink2Activity;
import com.calverex.smart.control.activity.DevMultiSmartDevicesActivity;
import com.calverex.smart.control.activity.PanelSmartDeviceSwitchActivity2;
import com.calverex.smart.control.fragment.PanelMultiFragment2;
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

import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class DevMultiLinkTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Measures unconstrained and lays out on a 1000 by 2000 area so the RecyclerView binds its
     * rows as child views. It is called again after data changes, so rows for the new count exist.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /**
     * Publishes a dps JSON and idles, so posted work runs before the caller reads the data cache;
     * an error callback throws an AssertionError.
     */
    private static void publish(String devId, String dps) {
        ThingHomeSdk.newDeviceInstance(devId).publishDps(dps, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                throw new AssertionError(error);
            }

            @Override
            public void onSuccess() {
            }
        });
        idle();
    }

    /**
     * Route devMultiLink: the plug's switch page shows only its own switch; "add" offers the other
     * plug of the home and its switch, which joins the group; once saved with the group on, switching
     * the first plug switches the other one too. A device without a switch gets no page.
     */
    @Test
    public void chosenSwitchFollowsTheGroup() {
        DeviceBean main = TestSession.signInWithDevice("multi@example.com", StandInDevice.Kind.PLUG);
        DeviceBean other = StandInCloud.get().bindDevice(main.getHomeId(), StandInDevice.Kind.PLUG);
        idle();
        Application app = RuntimeEnvironment.getApplication();
        Bundle extras = new Bundle();
        extras.putString("devId", main.getDevId());
        Router.open(app, "devMultiLink", extras);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DevMultiLink2Activity.class.getName(), intent.getComponent().getClassName());
        DevMultiLink2Activity page = Robolectric.buildActivity(DevMultiLink2Activity.class, intent).setup().get();
        idle();

        ViewPager pager = page.findViewById(com.example.smarthome.R.id.multi_link_pager);
        // A single pager page, since the plug has only its own switch.
        assertEquals(1, pager.getAdapter().getCount());
        // The page's only fragment; idling again lets work posted while its view is filled run.
        PanelMultiFragment2 fragment = (PanelMultiFragment2) page.getSupportFragmentManager().getFragments().get(0);
        idle();
        RecyclerView members = laidOut(fragment.requireView().findViewById(com.example.smarthome.R.id.multi_link_list));
        assertEquals(2, members.getAdapter().getItemCount()); // its own switch and "add"

        // Child 1 is the add row that follows the plug's own switch.
        members.getChildAt(1).performClick();
        Intent chooser = shadowOf(page).getNextStartedActivity();
        DevMultiSmartDevicesActivity devices = Robolectric.buildActivity(DevMultiSmartDevicesActivity.class, chooser).setup().get();
        idle();
        // The first child of view p is cast to the rooms ViewPager, whose first page is the list
        // of offered devices.
        ViewPager rooms = (ViewPager) ((android.view.ViewGroup) devices.findViewById(R.id.p)).getChildAt(0);
        RecyclerView offered = laidOut((RecyclerView) rooms.getChildAt(0));
        // Only the other plug is offered, not the main plug.
        assertEquals(1, offered.getAdapter().getItemCount());
        assertEquals(other.getName(), ((TextView) offered.getChildAt(0).findViewById(R.id.X)).getText().toString());
        offered.getChildAt(0).performClick();

        // Clicking the device starts the switch chooser. Its intent is kept to match the result
        // and is reused for the second claim below.
        Intent switchIntent = shadowOf(devices).getNextStartedActivity();
        PanelSmartDeviceSwitchActivity2 switches = Robolectric.buildActivity(PanelSmartDeviceSwitchActivity2.class, switchIntent).setup().get();
        idle();
        RecyclerView switchList = laidOut(switches.findViewById(R.id.rvList));
        // The other plug has one switch row; clicking it finishes the chooser at once.
        assertEquals(1, switchList.getAdapter().getItemCount());
        switchList.getChildAt(0).performClick();
        assertTrue(switches.isFinishing());
        // Passing the switch result to the device screen makes that screen finish too, carrying
        // the choice forward.
        shadowOf(devices).receiveResult(switchIntent, Activity.RESULT_OK, shadowOf(switches).getResultIntent());
        assertTrue(devices.isFinishing());
        // No activity forwards the result to the fragment, so it is given the device screen's
        // result directly, with request code 1002.
        fragment.onActivityResult(1002, Activity.RESULT_OK, shadowOf(devices).getResultIntent());
        // Three rows now: the plug's own switch, the added switch and add.
        assertEquals(3, laidOut(members).getAdapter().getItemCount());

        ((CompoundButton) fragment.requireView().findViewById(com.example.smarthome.R.id.multi_link_switch)).setChecked(true);
        // The group is switched on before confirming; the publish below checks the saved group.
        fragment.requireView().findViewById(com.example.smarthome.R.id.multi_link_confirm).performClick();
        idle();
        publish(main.getDevId(), "{\"1\":true}");
        assertEquals(Boolean.TRUE, ThingHomeSdk.getDataInstance().getDeviceBean(other.getDevId()).getDps().get("1"));

        // The other plug's switch is in a multi-control now: taking it for another one is asked first.
        PanelSmartDeviceSwitchActivity2 again = Robolectric.buildActivity(PanelSmartDeviceSwitchActivity2.class, switchIntent).setup().get();
        idle();
        laidOut(again.findViewById(R.id.rvList)).getChildAt(0).performClick();
        idle();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(again.isFinishing());

        // A sensor has no switch: its multi-control page has no page.
        DeviceBean sensor = StandInCloud.get().bindDevice(main.getHomeId(), StandInDevice.Kind.SENSOR);
        idle();
        // The sensor's page is built directly with a devId extra rather than through the route.
        Intent sensorPage = new Intent(app, DevMultiLink2Activity.class).putExtra("devId", sensor.getDevId());
        DevMultiLink2Activity none = Robolectric.buildActivity(DevMultiLink2Activity.class, sensorPage).setup().get();
        idle();
        assertEquals(0, ((ViewPager) none.findViewById(com.example.smarthome.R.id.multi_link_pager)).getAdapter().getCount());
    }
}
