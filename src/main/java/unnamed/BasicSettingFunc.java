/*
 * Gives the camera settings list one switch row for the "basic_flip" data point. The row is
 * offered only while the camera reports that point, and it is built from the point's current
 * value. Turning the switch publishes the new state to the camera.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.example.smarthome.R;

import java.util.List;

/** The flip switch (basic_flip) of the basic settings. */
public class BasicSettingFunc extends DevFunc {
    private final IThingMqttCameraDeviceManager camera;

    public BasicSettingFunc(IThingMqttCameraDeviceManager camera, int msgClick) {
        super(msgClick);
        this.camera = camera;
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.BASIC_SETTING.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_flip;
    }

    @Override
    public boolean isSupport() {
        return supports(camera, "basic_flip");
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        return switchRow(context, camera, "basic_flip");
    }

    /**
     * Only switch operations are handled here; every other operation type goes to DevFunc's
     * default handling with the same arguments.
     */
    @Override
    public void onOperate(String id, OPERATE_TYPE type, boolean status, Handler handler) {
        if (type == OPERATE_TYPE.SWITCH) publishSwitch(camera, "basic_flip", status, handler);
        else super.onOperate(id, type, status, handler);
    }
}
