/*
 * Builds the settings rows for the camera's PIR alarm interval: one check row for each enum value
 * in the camera's schema, labelled with a seconds unit. The rows appear only when the camera
 * supports the data point. onOperate does nothing.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.operate.dp.bean.EnumSchemaExBean;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera's PIR alarm interval (pir_alarm_interval): a check row each value of its schema, in
 * seconds (id "FuncSelectAlarmInterval" and the value), the camera's value checked. Choosing a row
 * is its model's (onFuncSelected); a tap does nothing more.
 */
public class RecordingTimeFuncHandler extends BaseCameraFunc {

    private static final String DP_CODE = "pir_alarm_interval";

    public RecordingTimeFuncHandler(IThingMqttCameraDeviceManager manager) {
        super(manager);
    }

    @Override
    public String getId() {
        return "FuncSelectAlarmInterval";
    }

    @Override
    public int getNameResId() {
        return R.string.pir_alarm_interval;
    }

    @Override
    public boolean isSupport() {
        return manager != null && manager.querySupportByDPCode(DP_CODE);
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        EnumSchemaExBean schema = manager.querySchemaByDPCode(DP_CODE, EnumSchemaExBean.class);
        // With no schema or no range, an empty list comes back and no options are shown.
        if (schema == null || schema.getRange() == null) return items;
        // A missing value becomes the text "null", which matches no range entry, so nothing is
        // checked. For example, a value of 30 becomes "30" and checks the row for range entry
        // "30".
        String current = String.valueOf(manager.getDpValue(DP_CODE, Object.class));
        String unit = context.getString(R.string.ipc_time_unit_second);
        for (String value : schema.getRange()) {
            // Each row id joins the fixed id and the value, such as "FuncSelectAlarmInterval30",
            // so every option gets its own id.
            items.add(DelegateUtil.generateCheckItem(getId() + value, value + unit, NormaItem.LOCATE.MIDDLE,
                    value.equals(current)));
        }
        return items;
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE type, boolean status, Handler handler) {
    }
}
