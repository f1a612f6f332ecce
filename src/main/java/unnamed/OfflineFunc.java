/*
 * Offers the offline notification switch as one row whose on state is the current online flag. The
 * row is offered only when the constructor's supported flag is true. A switch from the page is
 * passed to the handler as a message carrying the new state. The function never stores that state
 * itself: setOnline changes the flag that the next list build reads.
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

/** The offline notification switch, offered when the cloud supports it for the camera; switched, the page changes it. */
public class OfflineFunc extends DevFunc {
    /**
     * Fixed at construction; isSupport returns it unchanged.
     */
    private final boolean supported;
    /**
     * Read each time the list is built; only the constructor and setOnline change it, so a switch
     * shows its new state only after the owner calls setOnline.
     */
    private boolean online;

    public OfflineFunc(int msgSwitch, boolean supported, boolean status) {
        super(msgSwitch);
        this.supported = supported;
        this.online = status;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.OFFLINE.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_offline_notify;
    }

    @Override
    public boolean isSupport() {
        return supported;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // LOCATE.SINGLE because the list holds just this one row.
        list.add(DelegateUtil.generateSwitchItem(getId(), name(context), NormaItem.LOCATE.SINGLE, online));
        return list;
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE type, boolean status, Handler handler) {
        // Only SWITCH operations with a non-null handler are forwarded, others are dropped; status
        // is boxed as the message obj, so the receiver reads a Boolean alongside clickMsg from
        // DevFunc.
        if (type == OPERATE_TYPE.SWITCH && handler != null) handler.sendMessage(handler.obtainMessage(clickMsg, status));
    }
}
