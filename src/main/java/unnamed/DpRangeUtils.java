package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.camera.devicecontrol.operate.dp.bean.CameraDeviceBean;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

/** Ranges of a camera's data points, read from its product schema. */
public final class DpRangeUtils {
    private DpRangeUtils() {
    }

    /** The values of an enum data point's range, in the schema's order; null when the camera lacks the point. */
    public static List<String> getEnumRange(CameraDeviceBean camera, String dpCode) {
        DeviceBean bean = camera == null ? null : camera.getDeviceBean();
        if (bean == null || bean.getSchemaMap() == null) return null;
        for (SchemaBean schema : bean.getSchemaMap().values()) {
            if (dpCode.equals(schema.code)) {
                JSONObject property = schema.property == null ? null : JSON.parseObject(schema.property);
                JSONArray range = property == null ? null : property.getJSONArray("range");
                if (range == null) return null;
                List<String> values = new ArrayList<>();
                for (int i = 0; i < range.size(); i++) values.add(range.getString(i));
                return values;
            }
        }
        return null;
    }
}
