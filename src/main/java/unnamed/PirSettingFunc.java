package unnamed;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.Collections;
import java.util.List;

/** The PIR setting CameraFuncItemProvider offers while the PIR switch is on. No line names its data point, id or title: no camera has it, so it shows no row. */
public class PirSettingFunc extends BaseCameraFunc {

    public PirSettingFunc(IThingMqttCameraDeviceManager manager) {
        super(manager);
    }

    @Override
    public String getId() {
        return "PirSettingFunc";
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
