/*
 * Supplies the camera settings' name row as a DevFunc: it reports the DEVICE_NAME type name and
 * builds one check-click item from the current name and room.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;

import java.util.ArrayList;
import java.util.List;

/** The camera's name row: its name and room; a tap opens the rename page. */
public class DeviceNameFunc extends DevFunc {
    private String deviceName;
    private final String iconUrl;
    private String roomName;

    public DeviceNameFunc(String deviceName, String iconUrl, String roomName, int msgClick) {
        super(msgClick);
        this.deviceName = deviceName;
        this.iconUrl = iconUrl;
        this.roomName = roomName;
    }

    /**
     * The setters only change the fields; the row shows the new name or room the next time
     * getDisplayableItemClassType builds its items.
     */
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.DEVICE_NAME.getName();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // The name and room become the item's two texts, with null turned into an empty string.
        // The item is aligned to the start, shows no check state and carries this func's id.
        list.add(DelegateUtil.generateCheckClickItem(getId(), deviceName == null ? "" : deviceName,
                roomName == null ? "" : roomName, NormaItem.LOCATE.START, CheckClickItem.CHECK_STATUS.NONE, true));
        return list;
    }
}
