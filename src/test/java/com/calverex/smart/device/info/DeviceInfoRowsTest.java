package com.calverex.smart.device.info;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.commonbiz.api.login.AbsLoginEventService;
import com.calverex.smart.device.info.api.bean.IThingItem;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.DevInfoPresenter;
import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoRowsTest {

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

    /** The info rows of a stand-in plug: its id, MAC, time zone and the signal it reports. */
    @Test
    public void infoRowsShowTheDevicesDetails() {
        ThingHomeSdk.getUserInstance().registerAccountWithPassword("1", "info@example.com", "secret12", DeviceInfoRowsTest.<User>ignore());
        ThingHomeSdk.getUserInstance().loginWithPassword("1", "info@example.com", "secret12", DeviceInfoRowsTest.<User>ignore());
        shadowOf(Looper.getMainLooper()).idle();
        HomeBean home = StandInCloud.get().createHome("Lakeside", 0, 0, "", Collections.singletonList("Kitchen"));
        DeviceBean plug = StandInCloud.get().bindDevice(home.getHomeId(), StandInDevice.Kind.PLUG);
        ((AbsLoginEventService) ServiceLocator.findService(AbsLoginEventService.class.getName())).onLogin();
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = new Intent().putExtra("intent_devid", plug.getDevId());
        Activity page = Robolectric.buildActivity(Activity.class, intent).setup().get();
        List<String> rows = new ArrayList<>();
        DevInfoPresenter presenter = new DevInfoPresenter(page, items -> {
            rows.clear();
            for (IThingItem item : items) {
                rows.add(item.target + "=" + item.getSubTitle());
            }
        });
        presenter.loadData();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(rows.toString(), rows.contains("virtual_dev_id=" + plug.getDevId()));
        assertTrue(rows.toString(), rows.contains("mac_address=" + plug.getMac()));
        assertTrue(rows.toString(), rows.contains("timezone_id=" + plug.getTimezoneId()));
        assertTrue(rows.toString(), rows.contains("signal_strength=-45dBm"));
    }
}
