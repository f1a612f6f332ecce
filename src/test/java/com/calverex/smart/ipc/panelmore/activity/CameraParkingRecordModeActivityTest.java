/*
 * Opens the parking recording method page the way a user reaches it. The parking mode page is
 * built from its own createIntent, its Parking monitoring row is tapped, and the recorded intent
 * builds the next page. The value rows are titled by the raw values of the camera's data point, so
 * "0" and "1" are matched as text. Tapping "1" must both reach data point 222 in StandInCloud and
 * move the check mark.
 */
package com.calverex.smart.ipc.panelmore.activity;

import static com.calverex.smart.ipc.panelmore.activity.CameraMotionMonitorActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The parking recording method page, opened from the parking mode page's parking row. */
@RunWith(RobolectricTestRunner.class)
public class CameraParkingRecordModeActivityTest {

    /** The row opens the page with the values of the camera's ipc_parking_select; choosing "1" sends it. */
    @Test
    public void theParkingRowOpensThePageAndAValueReachesTheCamera() {
        DeviceBean camera = TestSession.signInWithDevice("camparking@example.com", StandInDevice.Kind.CAMERA);
        CameraParkingModeActivity parking = Robolectric.buildActivity(CameraParkingModeActivity.class,
                CameraParkingModeActivity.createIntent(camera.devId, RuntimeEnvironment.getApplication())).setup().get();
        // Unlike the settings page tests, this row is looked up straight after setup with no
        // polling wait first.
        row(parking.findViewById(R.id.camera_setting_list), "Parking monitoring").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(parking).getNextStartedActivity();
        assertEquals(CameraParkingRecordModeActivity.class.getName(), started.getComponent().getClassName());

        CameraParkingRecordModeActivity page = Robolectric.buildActivity(CameraParkingRecordModeActivity.class, started).setup().get();
        RecyclerView list = page.findViewById(R.id.camera_setting_list);
        // Before any tap, the row for the camera's current value "0" is the checked one.
        assertTrue(((CheckBox) row(list, "0").findViewById(R.id.camera_setting_check)).isChecked());

        row(list, "1").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Idling before this read lets the posted send finish; the value arrives as the String
        // "1".
        assertEquals("1", StandInCloud.get().device(camera.devId).getDps().get("222"));
        assertTrue(((CheckBox) row(list, "1").findViewById(R.id.camera_setting_check)).isChecked());
    }
}
