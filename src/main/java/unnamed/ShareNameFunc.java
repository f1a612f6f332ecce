/*
 * Shows who shared the camera as a single non-clickable row at the start of its group.
 * setShareName stores the name, and the next call to getDisplayableItemClassType builds the row
 * from it, so a name set later appears once the list is built again.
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
import com.example.smarthome.R;

import java.util.ArrayList;
import java.util.List;

/** A shared camera's row of who shared it (the name arrives from the cloud later). */
public class ShareNameFunc extends DevFunc {
    private String shareName;

    public ShareNameFunc() {
        // Passes 0 as the click message; the row built below is created with clickable false.
        super(0);
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.SHARE_NAME.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_shared_by;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // A name not yet set shows as an empty value rather than the text "null".
        list.add(DelegateUtil.generateCheckClickItem(getId(), name(context), shareName == null ? "" : shareName,
                NormaItem.LOCATE.START, CheckClickItem.CHECK_STATUS.NONE, false));
        return list;
    }
}
