/*
 * A camera settings row for the recording schedule, named through CameraDataType.RECORD_SCHEDULE
 * and a string resource. The click message code goes to DevFunc unchanged.
 */
package unnamed;

import android.text.TextUtils;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.example.smarthome.R;

import java.util.ArrayList;

/** The recording schedule row (record_timing_set), opening the playback settings page. */
public class RecordSchedule extends DevFunc {
    private final IThingMqttCameraDeviceManager camera;

    public RecordSchedule(IThingMqttCameraDeviceManager camera, int msgClick) {
        super(msgClick);
        this.camera = camera;
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.RECORD_SCHEDULE.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_record_schedule;
    }

    @Override
    public boolean isSupport() {
        // The row is offered only when the camera has the record_timing_set data point; without it
        // the row is left out.
        return supports(camera, "record_timing_set");
    }
}
