package com.calverex.smart.device.info.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.Router;
import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class DevInfoActivityTest {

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

    /** The device_info route opens the details page of a bound stand-in plug, which lists its id. */
    @Test
    public void deviceInfoRouteListsTheDevicesId() {
        ThingHomeSdk.getUserInstance().registerAccountWithPassword("1", "info@example.com", "secret12", DevInfoActivityTest.<User>ignore());
        ThingHomeSdk.getUserInstance().loginWithPassword("1", "info@example.com", "secret12", DevInfoActivityTest.<User>ignore());
        shadowOf(Looper.getMainLooper()).idle();
        HomeBean home = StandInCloud.get().createHome("Lakeside", 0, 0, "", Collections.singletonList("Kitchen"));
        DeviceBean plug = StandInCloud.get().bindDevice(home.getHomeId(), StandInDevice.Kind.PLUG);
        ((AbsLoginEventService) ServiceLocator.findService(AbsLoginEventService.class.getName())).onLogin();
        shadowOf(Looper.getMainLooper()).idle();

        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("intent_devid", plug.getDevId());
        Router.open(screen, "device_info", extras);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DevInfoActivity.class.getName(), next.getComponent().getClassName());

        DevInfoActivity page = Robolectric.buildActivity(DevInfoActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page.findViewById(com.calverex.smart.device.info.R$id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(com.example.smarthome.R.id.dev_info_item_title);
            TextView sub = list.getChildAt(i).findViewById(com.example.smarthome.R.id.dev_info_item_subtitle);
            rows.add(title.getText() + "=" + sub.getText());
        }
        assertTrue(rows.toString(), rows.contains("Virtual ID=" + plug.getDevId()));
    }
}
