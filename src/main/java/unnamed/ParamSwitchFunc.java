package unnamed;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;

/** A setting's row named by its caller, offered when the camera has the data point; a tap opens its page. */
public class ParamSwitchFunc extends DevFunc {
    protected final IThingMqttCameraDeviceManager camera;
    private final int nameResId;
    protected final String dpCode;
    private final String typeName;

    public ParamSwitchFunc(int msgClick, IThingMqttCameraDeviceManager camera, int nameResId, String dpCode, String typeName) {
        super(msgClick);
        this.camera = camera;
        this.nameResId = nameResId;
        this.dpCode = dpCode;
        this.typeName = typeName;
    }

    @Override
    public String dynamicTypeName() {
        return typeName;
    }

    @Override
    public int getNameResId() {
        return nameResId;
    }

    @Override
    public boolean isSupport() {
        return supports(camera, dpCode);
    }
}
