package unnamed;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the motion detection page for one of the camera's enum data points: a title, then a check row
 * for each value of its schema's range (labelled by label()), the camera's value checked; a checked row
 * sends its value (msgSuccess / msgError to the page when answered).
 */
public abstract class DpCheckFunc extends BaseCameraFunc {

    private final String dpCode;

    protected DpCheckFunc(int msgSuccess, int msgError, IThingMqttCameraDeviceManager manager, String dpCode) {
        super(msgSuccess, msgError, manager);
        this.dpCode = dpCode;
    }

    /** A value's label (the value itself unless a page names it). */
    protected String label(Context context, String value) {
        return value;
    }

    @Override
    public String getId() {
        return "cameraSettingMonitor_" + dpCode + "_";
    }

    @Override
    public boolean isSupport() {
        return manager != null && manager.querySupportByDPCode(dpCode);
    }

    private List<String> range() {
        List<String> values = new ArrayList<>();
        JSONObject schema = manager.w2(dpCode, JSONObject.class);
        JSONArray range = schema == null ? null : schema.getJSONArray("range");
        if (range != null) for (int i = 0; i < range.size(); i++) values.add(range.getString(i));
        return values;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        list.add(DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()), "",
                NormaItem.LOCATE.START, com.calverex.smart.camera.uiview.adapter.item.CheckClickItem.CHECK_STATUS.NONE, false));
        String current = String.valueOf(manager.n3(dpCode, Object.class));
        List<String> values = range();
        for (int i = 0; i < values.size(); i++) {
            String v = values.get(i);
            list.add(DelegateUtil.generateCheckItem(getId() + v, label(context, v),
                    i == values.size() - 1 ? NormaItem.LOCATE.END : NormaItem.LOCATE.MIDDLE, v.equals(current)));
        }
        return list;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean status, Handler handler) {
        String value = id.substring(getId().length());
        if (type == ICameraFunc.OPERATE_TYPE.CHECK && status && range().contains(value)) {
            manager.B3(dpCode, value, createOperateCallback(handler));
        }
    }
}
