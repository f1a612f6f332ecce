/*
 * Maps the linked device list into a group response.
 */
package unnamed

import com.calverex.smart.device.control.sdk.api.bean.DeviceDoubleControlGroupResp
import com.calverex.smart.device.multicontrol.bean.DevLinkBean

internal object DoubleControlGroupMapper : (ArrayList<DevLinkBean>) -> DeviceDoubleControlGroupResp {
    override fun invoke(result: ArrayList<DevLinkBean>): DeviceDoubleControlGroupResp {
        // An empty list gives a null parent ID and no devices; otherwise the first entry's
        // parentId is used with every entry's devId in order.
        if (result.isEmpty()) {
            return DeviceDoubleControlGroupResp(
                null,
                emptyList(),
            )
        }

        return DeviceDoubleControlGroupResp(
            result.first().parentId,
            result.map { it.devId },
        )
    }
}
