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

import java.util.ArrayList;
import java.util.List;

/** A switch named by its caller on the camera's boolean data point of that code, sent when switched. */
public class AutoSirenFunc extends DevFunc {
    private final IThingMqttCameraDeviceManager camera;
    private final int nameResId;
    private final String dpCode;
    private final String typeName;

    public AutoSirenFunc(IThingMqttCameraDeviceManager camera, int nameResId, String dpCode, String typeName) {
        super(0);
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

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        return switchRow(context, camera, dpCode);
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE type, boolean status, Handler handler) {
        if (type == OPERATE_TYPE.SWITCH) publishSwitch(camera, dpCode, status, handler);
    }
}
