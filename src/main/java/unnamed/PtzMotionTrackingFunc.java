/*
 * Settings switch for the motion_tracking data point. Its state comes from y3().getCurrentValue,
 * and its availability comes from querySupportByDPCode. Toggling publishes the new value and
 * reports the outcome to the handler with the msgSuccess or msgError codes given to the base
 * constructor.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.List;

public class PtzMotionTrackingFunc extends BaseCameraFunc {

    public PtzMotionTrackingFunc(int msgSuccess, int msgError, IThingMqttCameraDeviceManager iThingMqttCameraDeviceManager) {
        super(msgSuccess, msgError, iThingMqttCameraDeviceManager);
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        // Boolean.TRUE.equals treats a missing or null value as off.
        boolean isOpen = Boolean.TRUE.equals(manager.y3().getCurrentValue("motion_tracking", Boolean.class));
        List<IDisplayableItem> list = new ArrayList<>();
        list.add(DelegateUtil.generateSwitchItem(getId(), context.getString(getNameResId()), NormaItem.LOCATE.MIDDLE, isOpen));
        return list;
    }

    @Override
    public String getId() {
        // This fixed string is the row key passed to generateSwitchItem.
        return "FuncMotionTracking";
    }

    @Override
    public int getNameResId() {
        return R.string.L4;
    }

    @Override
    public boolean isSupport() {
        // A null manager makes the function unsupported, and onOperate also checks for null before
        // publishing.
        return null != manager && manager.y3().querySupportByDPCode("motion_tracking");
    }

    @Override
    public void onOperate(String str, ICameraFunc.OPERATE_TYPE operate_type, boolean isChecked, Handler handler) {
        if (null != manager) {
            // The publish is asynchronous, so the handler receives msgError or msgSuccess later;
            // the switch state is not changed here.
            manager.y3().publishDps("motion_tracking", isChecked, new IResultCallback() {
                @Override
                public void onError(String s, String s1) {
                    handler.sendEmptyMessage(msgError);
                }

                @Override
                public void onSuccess() {
                    handler.sendEmptyMessage(msgSuccess);
                }
            });
        }
    }
}
