package com.calverex.smart.ipc.panelmore.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.CameraDpCodes;

/** The camera's device info page (the settings page's "device info" row). */
@RunWith(RobolectricTestRunner.class)
public class CameraInfoActivityTest {

    /** Each row's title and value, as the page's list shows them. */
    static Map<String, String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        Map<String, String> rows = new LinkedHashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.camera_setting_title);
            TextView value = list.getChildAt(i).findViewById(R.id.camera_setting_value);
            if (title != null) rows.put(title.getText().toString(), value.getText().toString());
        }
        return rows;
    }

    private static CameraInfoActivity open(DeviceBean camera) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraInfoActivity.class)
                .putExtra("extra_camera_uuid", camera.devId);
        CameraInfoActivity page = Robolectric.buildActivity(CameraInfoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** The page shows the camera's id and time zone from the cloud and the Wi-Fi signal the camera reports. */
    @Test
    public void showsTheCamerasInfo() {
        DeviceBean camera = TestSession.signInWithDevice("caminfo@example.com", StandInDevice.Kind.CAMERA);
        CameraInfoActivity page = open(camera);

        assertEquals("Device info", page.getTitle().toString());
        Map<String, String> rows = rows(page.findViewById(R.id.camera_setting_list));
        assertEquals(camera.devId, rows.get("Device ID"));
        assertEquals(camera.timezoneId, rows.get("Device time zone"));
        assertEquals("-45dBm", rows.get("Signal strength"));
    }

    /** A signal the camera reports is shown as a percentage when positive, in dBm otherwise, and as a percentage when not a whole number. */
    @Test
    public void signalIsShownAsPercentOrDbm() {
        DeviceBean camera = TestSession.signInWithDevice("caminfo2@example.com", StandInDevice.Kind.CAMERA);
        CameraInfoActivity page = open(camera);
        RecyclerView list = page.findViewById(R.id.camera_setting_list);
        String[][] cases = {{"72", "72%"}, {"0", "0dBm"}, {"72.5", "72.5%"}};
        for (String[] c : cases) {
            ThingSmartSdk.getEventBus().post(new CameraDpCodes(CameraDpCodes.ActionType.WIFI_SIGNAL, c[0]));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(c[1], rows(list).get("Signal strength"));
        }
    }
}
