package com.calverex.smart.device.remove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.commonbiz.api.login.AbsLoginEventService;
import com.calverex.smart.device.remove.api.AbsDeviceRemoveService;
import com.calverex.smart.device.remove.api.callback.RemoveLoadingStatusCallback;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class DeviceRemoveServiceTest {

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

    private final List<Integer> results = new ArrayList<>();

    /** Starts the removal of a bound plug and picks the given way out of the list the service offers. */
    private DeviceBean removeThroughChoice(int choice) {
        ThingHomeSdk.getUserInstance().registerAccountWithPassword("1", "rm@example.com", "secret12", DeviceRemoveServiceTest.<User>ignore());
        ThingHomeSdk.getUserInstance().loginWithPassword("1", "rm@example.com", "secret12", DeviceRemoveServiceTest.<User>ignore());
        idle();
        HomeBean home = StandInCloud.get().createHome("Lakeside", 0, 0, "", Collections.singletonList("Kitchen"));
        DeviceBean plug = StandInCloud.get().bindDevice(home.getHomeId(), StandInDevice.Kind.PLUG);
        ((AbsLoginEventService) ServiceLocator.findService(AbsLoginEventService.class.getName())).onLogin();
        idle();

        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        AbsDeviceRemoveService service = (AbsDeviceRemoveService) ServiceLocator.findService(AbsDeviceRemoveService.class.getName());
        service.removeDevice(screen, plug.getDevId(), new RemoveLoadingStatusCallback() {
            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }
        }, results::add);
        idle();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(choice);
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return plug;
    }

    /** "Remove device", confirmed: the cloud no longer holds the plug and the caller hears 1013. */
    @Test
    public void removeDeletesTheDevice() {
        DeviceBean plug = removeThroughChoice(0);
        assertNull(StandInCloud.get().deviceOrNull(plug.getDevId()));
        assertEquals(Collections.singletonList(1013), results);
    }

    /** "Remove and restore factory settings", confirmed: the plug is reset and gone from the cloud. */
    @Test
    public void factoryResetRemovesTheDevice() {
        DeviceBean plug = removeThroughChoice(1);
        assertNull(StandInCloud.get().deviceOrNull(plug.getDevId()));
        assertEquals(Collections.singletonList(1013), results);
    }
}
