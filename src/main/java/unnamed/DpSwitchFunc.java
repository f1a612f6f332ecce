package unnamed;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A switch row of the motion detection page on one of the camera's boolean data points: offered when the
 * camera has it, showing its value; a switch sends it (msgSuccess / msgError to the page when answered).
 */
public abstract class DpSwitchFunc extends BaseCameraFunc {

    private final String dpCode;

    protected DpSwitchFunc(int msgSuccess, int msgError, IThingMqttCameraDeviceManager manager, String dpCode) {
        super(msgSuccess, msgError, manager);
        this.dpCode = dpCode;
    }

    @Override
    public String getId() {
        return "cameraSettingMonitor_" + dpCode;
    }

    @Override
    public boolean isSupport() {
        return manager != null && manager.querySupportByDPCode(dpCode);
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        boolean on = Boolean.TRUE.equals(manager.n3(dpCode, Boolean.class));
        list.add(DelegateUtil.generateSwitchItem(getId(), context.getString(getNameResId()), NormaItem.LOCATE.MIDDLE, on));
        return list;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean status, Handler handler) {
        if (type == ICameraFunc.OPERATE_TYPE.SWITCH) manager.B3(dpCode, status, createOperateCallback(handler));
    }
}
