package unnamed;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;

/**
 * A camera setting read from and sent to the camera's data points through its device manager
 * (named manager, deviceManager, parameterSetting, cameraManager, cameraDeviceManager, cameraDevice,
 * iThingSmartCamera or mCamera by the settings). A setting made with two message numbers tells its
 * page's handler the first when a sent value is taken, the second when it is refused.
 */
public abstract class BaseCameraFunc implements ICameraFunc {

    protected final IThingMqttCameraDeviceManager manager;
    protected final IThingMqttCameraDeviceManager deviceManager;
    protected final IThingMqttCameraDeviceManager parameterSetting;
    protected final IThingMqttCameraDeviceManager cameraManager;
    protected final IThingMqttCameraDeviceManager cameraDeviceManager;
    protected final IThingMqttCameraDeviceManager cameraDevice;
    protected final IThingMqttCameraDeviceManager iThingSmartCamera;
    protected final IThingMqttCameraDeviceManager mCamera;
    protected int msgSuccess;
    protected int msgError;

    public BaseCameraFunc(IThingMqttCameraDeviceManager manager) {
        this.manager = manager;
        this.deviceManager = manager;
        this.parameterSetting = manager;
        this.cameraManager = manager;
        this.cameraDeviceManager = manager;
        this.cameraDevice = manager;
        this.iThingSmartCamera = manager;
        this.mCamera = manager;
    }

    public BaseCameraFunc(int msgSuccess, int msgError, IThingMqttCameraDeviceManager manager) {
        this(manager);
        this.msgSuccess = msgSuccess;
        this.msgError = msgError;
    }

    /** The callback of a sent value: msgSuccess to the handler when taken, msgError when refused. */
    protected IPublishDpsCallback createOperateCallback(final Handler handler) {
        return new IPublishDpsCallback() {
            @Override
            public void a() {
                if (handler != null) {
                    handler.sendEmptyMessage(msgSuccess);
                }
            }

            @Override
            public void b(String dpId, String errorMsg) {
                if (handler != null) {
                    handler.sendEmptyMessage(msgError);
                }
            }
        };
    }

    /** The setting's name as its row shows it (its name resource; none when it has none). Package-private, as the settings that give their own are. */
    String getDisplayName(Context context) {
        return context == null || getNameResId() == 0 ? "" : context.getString(getNameResId());
    }

    /** The name a page's dynamic settings list gives this setting (none by default). */
    public String dynamicTypeName() {
        return null;
    }
}
