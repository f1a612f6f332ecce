/*
 * Checks the recording settings page against a camera schema widened by two data points. Before
 * any page opens, entries 160 (record_mode) and 161 (ipc_sd_loop_rec_duration) are put into the
 * camera's schemaMap in StandInCloud, and 161 is given the reported value "3605", so every page
 * built later sees both. The test goes from the settings page's Recording mode row to
 * CameraRecordSettingActivity and checks its rows and the formatted loop length. It then taps that
 * row and inspects the intent for CameraSettingCommonEnumActivity: the data point code in dpCode
 * and a label for every range value in dp_language.
 */
package com.calverex.smart.ipc.panelmore.activity;

import static com.calverex.smart.ipc.panelmore.activity.CameraMotionMonitorActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.android.device.bean.SchemaBean;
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

import java.util.HashMap;
import java.util.Map;

/** The recording settings page (CameraRecordSettingModel's rows), opened from the settings page's recording mode row. */
@RunWith(RobolectricTestRunner.class)
public class CameraRecordSettingActivityTest {

    /**
     * A camera with a recording mode and a loop recording length lists both beside its recording switch, the
     * length in hours, minutes and seconds; its row opens the enum page with the camera's range so labelled.
     */
    @Test
    public void theRecordingModeRowOpensThePageWhoseLoopLengthRowOpensItsChoices() throws Exception {
        DeviceBean camera = TestSession.signInWithDevice("camrecord@example.com", StandInDevice.Kind.CAMERA);
        Map<String, SchemaBean> schema = StandInCloud.get().device(camera.devId).schemaMap;
        schema.put("160", new SchemaBean("160", "record_mode", "Recording mode", "rw", "enum",
                "{\"type\":\"enum\",\"range\":[\"1\",\"2\"]}"));
        schema.put("161", new SchemaBean("161", "ipc_sd_loop_rec_duration", "Loop recording", "rw", "enum",
                "{\"type\":\"enum\",\"range\":[\"60\",\"3605\"]}"));
        // The schema alone gives no current value, and this report is what lets the loop length
        // row show one. Traced: 3605 s is 3600 s plus 5 s, shown as 1h0min5s.
        StandInCloud.get().deviceReports(camera.devId, java.util.Collections.singletonMap("161", "3605"));

        CameraSettingActivity settings = Robolectric.buildActivity(CameraSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CameraSettingActivity.class)
                        .putExtra("extra_camera_uuid", camera.devId)).setup().get();
        RecyclerView settingList = settings.findViewById(R.id.camera_setting_list);
        // The Recording mode row appears only because of the record_mode entry added above, so
        // waiting for it also shows that the schema change was picked up.
        TestSession.waitFor(() -> row(settingList, "Recording mode") != null);
        row(settingList, "Recording mode").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(CameraRecordSettingActivity.class.getName(), started.getComponent().getClassName());

        CameraRecordSettingActivity page = Robolectric.buildActivity(CameraRecordSettingActivity.class, started).setup().get();
        // An extra idle after setup runs the work the page posted while starting, before its rows
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page.findViewById(R.id.camera_setting_list);
        assertNotNull(row(list, "Local recording"));
        assertNotNull(row(list, "Recording mode"));
        // The value sits in the row's camera_setting_value text, apart from the title text that
        // row matches on.
        assertEquals("1h0min5s", ((TextView) row(list, "Loop recording length").findViewById(R.id.camera_setting_value)).getText().toString());

        row(list, "Loop recording length").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent choices = shadowOf(page).getNextStartedActivity();
        assertEquals(CameraSettingCommonEnumActivity.class.getName(), choices.getComponent().getClassName());
        assertEquals("ipc_sd_loop_rec_duration", choices.getStringExtra("dpCode"));
        // Every range value gets a label in the same format: 60 s becomes 1min and 3605 s becomes
        // 1h0min5s. The whole map must equal the extra, so a missing or surplus key fails.
        Map<String, String> labels = new HashMap<>();
        labels.put("60", "1min");
        labels.put("3605", "1h0min5s");
        assertEquals(labels, choices.getSerializableExtra("dp_language"));
    }
}
