package unnamed;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.example.smarthome.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The motion detection page's AI package detection row (the cloud service's "ai_package" item): offered
 * while the camera has the service, showing whether it is on; a switch tells the page its message with
 * the asked state (arg1 1 for on), and the page asks the cloud.
 */
public class MotionAreaFunc extends DevFunc {

    private boolean hadService;
    private boolean switchOn;

    public MotionAreaFunc(int msgClick, IThingMqttCameraDeviceManager manager) {
        super(msgClick);
    }

    public void setHadService(boolean hadService) {
        this.hadService = hadService;
    }

    public void setSwitchOn(boolean switchOn) {
        this.switchOn = switchOn;
    }

    @Override
    public String getId() {
        return "cameraSettingMonitor_ai_package";
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_motion_package_detection;
    }

    @Override
    public boolean isSupport() {
        return hadService;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        list.add(DelegateUtil.generateSwitchItem(getId(), name(context), NormaItem.LOCATE.MIDDLE, switchOn));
        return list;
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE type, boolean status, Handler handler) {
        if (type == OPERATE_TYPE.SWITCH && handler != null) handler.obtainMessage(clickMsg, status ? 1 : 0, 0).sendToTarget();
    }
}
