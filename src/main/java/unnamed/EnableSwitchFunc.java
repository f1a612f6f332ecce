package unnamed;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.Collections;
import java.util.List;

/** The switch that heads CameraFuncItemProvider's list (its other settings show while it is on). No line names its data point, id or title: no camera has it, so it shows no row and reads off. */
public class EnableSwitchFunc extends BaseCameraFunc {

    public EnableSwitchFunc(IThingMqttCameraDeviceManager manager) {
        super(manager);
    }

    /** Whether the switch is on: never, as no camera has it. */
    public Boolean getSwitchState() {
        return false;
    }

    @Override
    public String getId() {
        return "EnableSwitchFunc";
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    public boolean isSupport() {
        return false;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        return Collections.emptyList();
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE type, boolean status, Handler handler) {
    }
}
