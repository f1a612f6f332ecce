package unnamed;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.device.bean.ValueSchemaBean;
import com.calverex.smart.camera.base.model.BaseMqttModel;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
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

    /** A value data point's range, step and unit (the slider pages' models), null when the camera lacks the point. */
    protected ValueSchemaBean valueSchema(String dpCode) {
        return mMQTTCamera.querySupportByDPCode(dpCode) ? mMQTTCamera.w2(dpCode, ValueSchemaBean.class) : null;
    }

    /** A value data point's value: its schema's minimum until the camera reports one. */
    protected int intValue(String dpCode) {
        Integer value = mMQTTCamera.n3(dpCode, Integer.class);
        ValueSchemaBean schema = valueSchema(dpCode);
        return value != null ? value : schema == null ? 0 : schema.min;
    }

    /** Sends a value to the camera; the handler hears savedWhat, or failedWhat on a refusal. */
    protected void publishValue(String dpCode, Object value, int savedWhat, int failedWhat) {
        mMQTTCamera.publishDps(dpCode, value, new IPublishDpsCallback() {
            @Override
            public void onSuccess() {
                mHandler.sendEmptyMessage(savedWhat);
            }

            @Override
            public void onError(String dpId, String errorMsg) {
                mHandler.sendEmptyMessage(failedWhat);
            }
        });
    }
}
