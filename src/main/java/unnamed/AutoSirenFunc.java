package unnamed;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

/** A switch named by its caller on the camera's boolean data point of that code, sent when switched. */
public class AutoSirenFunc extends ParamSwitchFunc {

    public AutoSirenFunc(IThingMqttCameraDeviceManager camera, int nameResId, String dpCode, String typeName) {
        super(0, camera, nameResId, dpCode, typeName);
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        return switchRow(context, camera, dpCode);
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE type, boolean status, Handler handler) {
        if (type == OPERATE_TYPE.SWITCH) publishSwitch(camera, dpCode, status, handler);
    }
}
