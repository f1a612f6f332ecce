/*
 * Describes one camera setting entry. It offers a single clickable row whose label comes from a
 * string resource. It reports itself supported only when a camera manager exists and that manager
 * supports the "motion_interval" DP code. On any operation it posts the message code given to its
 * constructor to the caller's handler, leaving the real handling to whoever receives that message.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class AlarmIntervalItem extends BaseCameraFunc {
    /**
     * Message code that onOperate posts; it is fixed at construction.
     */
    private int messageWhat;

    public AlarmIntervalItem(int messageWhat, IThingMqttCameraDeviceManager cameraManager) {
        super(cameraManager);

        this.messageWhat = messageWhat;
    }

    @Override
    public String getId() {
        return "FuncAlarmInterVal";
    }

    @Override
    public int getNameResId() {
        return R.string.W6;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        CheckClickItem item = DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()),
                "", NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true);
        items.add(item);
        return items;
    }

    @Override
    public String dynamicTypeName() {
        return "cameraSettingMonitor_alarmIntervalItem";
    }

    @Override
    public boolean isSupport() {
        // A null manager counts as unsupported instead of raising a NullPointerException.
        return cameraManager != null && cameraManager.querySupportByDPCode("motion_interval");
    }

    @Override
    public void onOperate(String resId, ICameraFunc.OPERATE_TYPE operateType, boolean operateStatus, Handler handler) {
        // Every argument except the handler is ignored, so each operation type and status produces
        // the same message.
        handler.sendEmptyMessage(messageWhat);
    }
}
