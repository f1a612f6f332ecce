package unnamed;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * The model of a camera settings page that shows one setting (the collision alert, auto lock screen,
 * screen, recording time and ONVIF pages): the setting's rows when the camera supports it; an
 * operation on a row whose id starts with the setting's id reaches it, and a slider's value is sent to
 * the data point its row is named after.
 */
public class CameraFuncListModel extends BasePanelMoreModel {

    private final ICameraFunc func;

    /** newFunc null: a page whose setting no line of the tree gives (it lists nothing). */
    public CameraFuncListModel(Context context, SafeHandler handler, String devId,
            Function<IThingMqttCameraDeviceManager, ICameraFunc> newFunc) {
        super(context, devId, handler);
        func = newFunc == null ? null : newFunc.apply(mMQTTCamera);
    }

    public List<IDisplayableItem> getDisplayItems() {
        List<IDisplayableItem> items = new ArrayList<>();
        if (func != null && func.isSupport()) items.addAll(func.getDisplayableItemClassType(mContext));
        return items;
    }

    public void operate(String id, ICameraFunc.OPERATE_TYPE type, boolean status) {
        if (func != null && id.startsWith(func.getId())) func.onOperate(id, type, status, mHandler);
    }

    public void publish(String dpCode, int value, IPublishDpsCallback callback) {
        mMQTTCamera.publishDps(dpCode, value, callback);
    }
}
