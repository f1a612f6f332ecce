/*
 * A settings row for a camera's image flip, read from and written to the data point basic_flip
 * through the manager inherited from BaseCameraFunc. isSupport decides whether the row is offered
 * at all. getDisplayableItemClassType renders the current value as a single switch, and onOperate
 * sends the user's new switch state back to the camera with a callback built from the page's
 * handler.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.example.smarthome.R;

import java.util.ArrayList;
import java.util.List;

/** The flip switch of a sleeping camera's settings (basic_flip): the page hears the first message when taken, the second when refused. */
public class MirrorFlipFunc extends BaseCameraFunc {
    public MirrorFlipFunc(int msgSuccess, int msgError, IThingMqttCameraDeviceManager camera) {
        super(msgSuccess, msgError, camera);
    }

    @Override
    public String getId() {
        return CameraDataType.MIRROR_FLIP.getName();
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.MIRROR_FLIP.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_flip;
    }

    @Override
    public boolean isSupport() {
        return manager != null && manager.querySupportByDPCode("basic_flip");
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // Boolean.TRUE.equals shows the switch as off when the value is null or not true, instead
        // of failing on unboxing.
        list.add(DelegateUtil.generateSwitchItem(getId(), getDisplayName(context), NormaItem.LOCATE.MIDDLE,
                Boolean.TRUE.equals(manager.getDpValue("basic_flip", Boolean.class))));
        return list;
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE type, boolean status, Handler handler) {
        // Only switch toggles publish a value; check or click operations on this row do nothing.
        if (type == OPERATE_TYPE.SWITCH) manager.publishDps("basic_flip", status, createOperateCallback(handler));
    }
}
