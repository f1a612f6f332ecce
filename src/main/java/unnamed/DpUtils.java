package unnamed;

import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.DeviceBean;

/**
 * Data point helpers.
 */
public final class DpUtils {
    private DpUtils() {
    }

    /** Turns a data point code into its id. */
    public static final class DpCodeMapper {
        private DpCodeMapper() {
        }

        /**
         * A code that is a number is the id itself; any other is looked up in the schemas of the
         * current home's devices. -1 when no device has it.
         */
        public static int toDpId(String dpCode) {
            if (dpCode == null) return -1;
            if (dpCode.matches("\\d+")) return Integer.parseInt(dpCode);
            for (DeviceBean device : ThingHomeSdk.getDataInstance().getHomeDeviceList(SpaceUtils.getCurrentSpaceId())) {
                if (device.getSchemaMap() == null) continue;
                for (SchemaBean schema : device.getSchemaMap().values()) {
                    if (dpCode.equals(schema.code)) return Integer.parseInt(schema.id);
                }
            }
            return -1;
        }
    }
}
