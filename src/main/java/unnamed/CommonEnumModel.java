package unnamed;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The enum setting page's model: a row for each value in the range of the camera's enum data point
 * (its schema), checked by the camera's value; a checked value is sent to the camera.
 */
public class CommonEnumModel extends DpChoiceModel {

    private final String devId;
    private final String dpCode;
    private final Map<String, String> language;
    private final String prefix;
    private final String unit;

    public CommonEnumModel(Context context, Handler handler, String devId, String dpCode,
                           Map<String, String> language, String prefix, String unit) {
        super(context, handler, devId, dpCode);
        this.devId = devId;
        this.dpCode = dpCode;
        this.language = language;
        this.prefix = prefix == null ? "" : prefix;
        this.unit = unit == null ? "" : unit;
    }

    /** The values of the data point's enum range, none when the camera lacks it. */
    private List<String> range() {
        List<String> values = new ArrayList<>();
        DeviceBean bean = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        if (bean == null || bean.getSchemaMap() == null) return values;
        for (SchemaBean schema : bean.getSchemaMap().values()) {
            if (dpCode.equals(schema.code) && schema.property != null) {
                JSONArray range = JSON.parseObject(schema.property).getJSONArray("range");
                if (range != null) for (int i = 0; i < range.size(); i++) values.add(range.getString(i));
            }
        }
        return values;
    }

    @Override
    public List<IDisplayableItem> getDisplayItems() {
        List<String> values = range();
        String[] ids = values.toArray(new String[0]);
        String[] titles = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            String text = language == null ? null : language.get(ids[i]);
            titles[i] = text != null ? text : prefix + ids[i] + unit;
        }
        return choices(ids, titles, currentValue());
    }

    /** A check on a value's row (its id is the value) sends that value. */
    @Override
    public void operate(String id, ICameraFunc.OPERATE_TYPE type, boolean status) {
        if (type == ICameraFunc.OPERATE_TYPE.CHECK && status && range().contains(id)) {
            send(id, mHandler);
        } else {
            mHandler.sendEmptyMessage(MSG_REFRESH);
        }
    }
}
