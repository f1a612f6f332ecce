/*
 * Filters no-disturb device groups down to the ones that hold devices.
 */
package unnamed;

import com.calverex.smart.sdk.bean.message.NodisturbDevicesBean;

import java.util.ArrayList;
import java.util.List;

public final class DeviceListUtils {

    private DeviceListUtils() {
    }

    /** The groups that hold at least one device (null when there are none). */
    public static List<NodisturbDevicesBean> filterDevices(List<NodisturbDevicesBean> groups) {
        // A null input gives null. Any other list gives a new list, even when no group qualifies,
        // so [A with 2 devices, null, B with none] yields [A].
        if (groups == null) {
            return null;
        }
        List<NodisturbDevicesBean> out = new ArrayList<>();
        for (NodisturbDevicesBean group : groups) {
            if (group != null && group.getDevices() != null && !group.getDevices().isEmpty()) {
                out.add(group);
            }
        }
        return out;
    }
}
