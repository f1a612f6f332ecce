/*
 * Identity mapper that returns the fetched DeviceDpInfoBean list unchanged.
 */
package unnamed

import com.calverex.smart.device.multicontrol.bean.DeviceDpInfoBean

internal object DpInfoListMapper : (ArrayList<DeviceDpInfoBean>) -> List<DeviceDpInfoBean> {
    override fun invoke(result: ArrayList<DeviceDpInfoBean>): List<DeviceDpInfoBean> {
        return result
    }
}
