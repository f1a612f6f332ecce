package com.calverex.smart.luncherwidget.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.commonbiz.api.login.AbsLoginEventService;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import unnamed.IntentKeys;
import unnamed.ServiceLocator;
import unnamed.WidgetDataManager;

@RunWith(RobolectricTestRunner.class)
public class LauncherWidgetTest {

    private static <T> IThingResultCallback<T> ignore() {
        return new IThingResultCallback<T>() {
            @Override
            public void onSuccess(T result) {
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                throw new AssertionError(errorCode + " " + errorMessage);
            }
        };
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The widget lists the current home's devices; a row's tap switches its device on. */
    @Test
    public void widgetListsTheHomesDevicesAndSwitchesOne() {
        ThingHomeSdk.getUserInstance().registerAccountWithPassword("1", "widget@example.com", "secret12", LauncherWidgetTest.<User>ignore());
        ThingHomeSdk.getUserInstance().loginWithPassword("1", "widget@example.com", "secret12", LauncherWidgetTest.<User>ignore());
        idle();
        HomeBean home = StandInCloud.get().createHome("Lakeside", 0, 0, "", Collections.singletonList("Kitchen"));
        DeviceBean plug = StandInCloud.get().bindDevice(home.getHomeId(), StandInDevice.Kind.PLUG);
        ((AbsLoginEventService) ServiceLocator.findService(AbsLoginEventService.class.getName())).onLogin();
        idle();

        WidgetDataManager.initData("test");
        idle();
        assertEquals(1, WidgetDataManager.getItemCount());
        assertEquals(plug.getName(), WidgetDataManager.getItem(0).getName());

        Intent tap = new Intent()
                .putExtra(IntentKeys.KEY_DEVICE_ID, plug.getDevId())
                .putExtra(IntentKeys.KEY_ONLINE, true)
                .putExtra(IntentKeys.KEY_SWITCH_STATE, true);
        Robolectric.buildService(DeviceControlJobService.class).create().get().onHandleWork(tap);
        idle();
        assertTrue(Boolean.TRUE.equals(StandInCloud.get().device(plug.getDevId()).getDps().get("1")));
    }
}
