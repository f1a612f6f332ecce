/*
 * Camera panel function that appears as a single settings row showing its own name, and is offered
 * only when the camera device manager reports the feature as supported.
 */
package unnamed;

import android.content.Context;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.ipc.old.panelmore.func.BaseCameraFunc;

import java.util.ArrayList;
import java.util.List;

public class CameraOptionFunc extends BaseCameraFunc {
    private IThingMqttCameraDeviceManager cameraManager;
    public CameraOptionFunc(int id, IThingMqttCameraDeviceManager cameraManager) {
        super(id);
        this.cameraManager = cameraManager;
    }

    @Override
    public int getNameResId() {
        return com.calverex.smart.ipc.camera.ui.R.string.f6;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> cameraOptionFuncList = new ArrayList<>();
        // Builds one middle-positioned row keyed by this function's id, with an empty subtitle and
        // no extra widget.
        cameraOptionFuncList.add(SettingItemFactory.createItem(this.getId(), context.getString(this.getNameResId()), "",
                DeviceItem.Position.MIDDLE, ItemExtra.ExtraType.NONE, true));
        return cameraOptionFuncList;
    }

    @Override
    public boolean isSupport() {
        // Delegates entirely to the manager passed to the constructor, which therefore must not be
        // null.
        return cameraManager.isFeatureSupported();
    }
}
