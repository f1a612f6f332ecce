package com.calverex.smart.panel.react_native.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.UiInfo;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The panel container: it loads a device's panel into the panel host and shows a failed load with its code. */
@RunWith(RobolectricTestRunner.class)
public class ThingPanelContainerFragmentTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ThingPanelContainerFragment open(FragmentActivity activity, Bundle args) {
        ThingPanelContainerFragment fragment = ThingPanelContainerFragment.newInstance(args, null);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    @Test
    public void panelLoadsAndItsSwitchReachesTheDevice() {
        DeviceBean plug = TestSession.signInWithDevice("rn-panel@example.com", StandInDevice.Kind.PLUG);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("devId", plug.getDevId());
        args.putString("extra_panel_pid", plug.getProductId());
        UiInfo uiInfo = new UiInfo();
        uiInfo.ui = "plugpanel_1.0.0";
        args.putSerializable("extra_panel_uiinfo", uiInfo);
        ThingPanelContainerFragment container = open(activity, args);

        View status = container.requireView().findViewById(R.id.rn_status_layout);
        assertEquals(View.GONE, status.getVisibility());
        ViewGroup panel = (ViewGroup) container.getChildFragmentManager().findFragmentByTag("ThingReactFragment").requireView();
        Switch power = (Switch) panel.getChildAt(1);
        power.performClick();
        idle();
        assertEquals(Boolean.TRUE, ThingHomeSdk.getDataInstance().getDeviceBean(plug.getDevId()).getDps().get("1"));

        // Without the panel's UI info the load stops and says why, with code 10006.
        ThingPanelContainerFragment failed = open(activity, new Bundle());
        TextView message = failed.requireView().findViewById(R.id.rn_error_text);
        assertTrue(message.getText().toString().endsWith("(10006)"));
    }
}
