/*
 * A DevFunc for the time watermark, shown as one switch row for the basic_osd code when the camera
 * supports that code. The base class helpers supports, switchRow and publishSwitch do the camera
 * work. onOperate publishes the new switch state for SWITCH operations and hands every other type
 * to DevFunc's own handling.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.example.smarthome.R;

import java.util.List;

/** The time watermark switch (basic_osd, the OSD code the AOV storage settings give). */
public class WatermarkFunc extends DevFunc {
    private final IThingMqttCameraDeviceManager camera;

    public WatermarkFunc(int msgClick, IThingMqttCameraDeviceManager camera) {
        super(msgClick);
        this.camera = camera;
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.WATERMARK.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.camera_old_setting_watermark;
    }

    @Override
    public boolean isSupport() {
        return supports(camera, "basic_osd");
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        return switchRow(context, camera, "basic_osd");
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE type, boolean status, Handler handler) {
        // The row id is not checked here, so any SWITCH operation that reaches this func publishes
        // basic_osd.
        if (type == OPERATE_TYPE.SWITCH) publishSwitch(camera, "basic_osd", status, handler);
        else super.onOperate(id, type, status, handler);
    }
}
