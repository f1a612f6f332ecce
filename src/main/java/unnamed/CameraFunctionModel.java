/*
 * Panel model that keeps a list of camera functions and turns the supported ones into display
 * rows. It forwards each operation to the function whose id prefixes the resource id, and it
 * publishes the ONVIF authentication method DP. The list holds one OnvifAuthFunc built on the base
 * class's MQTT camera, so the superclass constructor must set that camera before initFunctions
 * runs.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem;
import com.calverex.smart.ipc.panelmore.model.ICameraOnvifAuthenticationModel;

import java.util.ArrayList;
import java.util.List;

public class CameraFunctionModel extends BasePanelMoreModel implements ICameraOnvifAuthenticationModel {
    private List<ICameraFunc> cameraFunctions = new ArrayList<>();
    private List<IDisplayableItem> displayItems = new ArrayList<>();

    public CameraFunctionModel(Context context, SafeHandler safeHandler, String devId) {
        super(context, devId, safeHandler);
        initFunctions();
    }

    private void initFunctions() {
        cameraFunctions.add(new OnvifAuthFunc(mMQTTCamera));
    }

    /**
     * Rebuilt on every call: the list is cleared, a leading SpaceItem is added, then rows from
     * each supported function follow in list order.
     */
    private void buildDisplayItems() {
        displayItems.clear();
        displayItems.add(new SpaceItem());
        for (ICameraFunc func : cameraFunctions) {
            if (func.isSupport()) {
                displayItems.addAll(func.getDisplayableItemClassType(mContext));
            }
        }
    }

    @Override
    public List<IDisplayableItem> getDisplayItems() {
        // Returns the same list instance each time, so a list obtained earlier changes when this
        // is called again.
        buildDisplayItems();
        return displayItems;
    }

    @Override
    public void operate(String resId, ICameraFunc.OPERATE_TYPE operateType, boolean operateStatus) {
        for (ICameraFunc func : cameraFunctions) {
            // The startsWith test also covers exact equality. The first function in list order
            // that matches handles the call, and later ones are skipped.
            if (func.getId().equals(resId) || resId.startsWith(func.getId())) {
                func.onOperate(resId, operateType, operateStatus, mHandler);
                break;
            }
        }
    }

    @Override
    public void setAuthenticationData(DpProtocol protocol, Handler handler) {
        IThingMqttCameraDeviceManager mqttCamera = mMQTTCamera;
        // With no camera nothing is published, and the handler gets no message.
        if (mqttCamera != null) {
            mqttCamera.publishDps("onvif_auth_method", protocol.getDpValue(), new IPublishDpsCallback() {
                @Override
                public void onSuccess() {
                    // Replies go to the handler passed in, not mHandler: 1101 on success and 1102
                    // on error.
                    handler.sendEmptyMessage(1101);
                }

                @Override
                public void onError(String code, String error) {
                    handler.sendEmptyMessage(1102);
                }
            });
        }
    }
}
