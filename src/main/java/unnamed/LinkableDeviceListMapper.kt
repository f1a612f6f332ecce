/*
 * Identity mapper that returns the fetched linkable DevLinkBean list unchanged.
 */
package unnamed

import com.calverex.smart.device.multicontrol.bean.DevLinkBean

internal object LinkableDeviceListMapper : (ArrayList<DevLinkBean>) -> List<DevLinkBean> {
    override fun invoke(result: ArrayList<DevLinkBean>): List<DevLinkBean> {
        return result
    }
}
