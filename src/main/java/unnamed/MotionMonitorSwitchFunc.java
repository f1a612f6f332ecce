/*
 * Camera settings function for the motion_switch data point, shown as one switch row. isSupport
 * requires a device manager, support for that dp code, and hidden set to false.
 * getDisplayableItemClassType reads the current value to set the switch. onOperate sends the new
 * boolean along with a callback made from the handler.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;

import java.util.ArrayList;
import java.util.List;

public class MotionMonitorSwitchFunc extends BaseCameraFunc {
    /**
     * Only isSupport reads this, so hiding removes the function without changing the device value.
     */
    private boolean hidden=false;
    public MotionMonitorSwitchFunc(int bindMode, int featureFlag, IThingMqttCameraDeviceManager iThingMqttCameraDeviceManager) {
        super(bindMode, featureFlag, iThingMqttCameraDeviceManager);
    }
    /*获取移动检测开关名*/
    public String getSwitchTitle(Context context) {
        return context.getString(com.calverex.smart.ipc.camera.ui.R.string.H4);
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> dataList = new ArrayList<>();
        Boolean isOpen;
        // A null result shows the switch as off.
        if((isOpen=deviceManager.n3("motion_switch", Boolean.class)) == null){
            isOpen = false;
        }
               /*构造开关列表数据*/
        dataList.add(DelegateUtil.generateSwitchItem(getId(), getSwitchTitle(context), NormaItem.LOCATE.SINGLE, isOpen));
        return dataList;
    }

    @Override
    public String getId() {
        return "FuncMotionMonitorSwitch";
    }

    @Override
    public int getNameResId() {
        // Returns 0 instead of a resource; the row's title comes from getSwitchTitle.
        return 0;
    }

    @Override
    public boolean isSupport() {
        if(deviceManager!=null){
            return deviceManager.querySupportByDPCode("motion_switch")
                    &&!hidden;
        }
        return false;
    }

    @Override
    public void onOperate(String dpCode, ICameraFunc.OPERATE_TYPE operateType, boolean isNeedBoolean, Handler handler) {
        if (deviceManager != null) {
            // The dpCode and operateType arguments are not read; the call always targets
            // motion_switch with isNeedBoolean.
            deviceManager.B3("motion_switch", isNeedBoolean,createOperateCallback(handler));
        }
    }
}
