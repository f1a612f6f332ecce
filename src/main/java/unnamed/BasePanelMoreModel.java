package unnamed;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.base.model.BaseMqttModel;
import com.calverex.smart.camera.utils.event.CameraNotifyEvent;
import com.calverex.smart.ipc.panelmore.model.IPanelMoreModel;

/**
 * Base for camera panel-more models. It owns a CameraDevice that is released in onDestroy.
 */
public abstract class BasePanelMoreModel extends BaseMqttModel implements IPanelMoreModel, CameraNotifyEvent {

    protected CameraDevice cameraDevice;

    public BasePanelMoreModel(Context context, String devId, SafeHandler uiHandler) {
        super(context, devId, uiHandler);
        // If create throws, cameraDevice stays null and construction still succeeds. onDestroy
        // allows for that case.
        try {
            cameraDevice = CameraDevice.create(devId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        if (null != cameraDevice) {
            cameraDevice.release();
        }
        super.onDestroy();
    }

    /**
     * Both default to false here.
     */
    @Override
    public boolean isConnect() {
        return false;
    }

    @Override
    public boolean isInitCamera() {
        return false;
    }
}
