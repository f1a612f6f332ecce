package unnamed;

import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.Map;

/** Finds a device's data point by its code in the device's product schema. */
public final class DpCodeResolver {
    private DpCodeResolver() {
    }

    /** The id of the data point with this code, or null when the device's schema has none. */
    public static String getDpCode(String code, DeviceBean deviceBean) {
        if (deviceBean == null || deviceBean.getProductBean() == null || deviceBean.getProductBean().getSchemaInfo() == null) {
            return null;
        }
        Map<String, SchemaBean> schemas = deviceBean.getProductBean().getSchemaInfo().getDpCodeSchemaMap();
        SchemaBean schema = schemas == null ? null : schemas.get(code);
        return schema == null ? null : schema.getId();
    }
}
