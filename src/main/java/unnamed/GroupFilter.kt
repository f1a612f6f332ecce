package unnamed

import com.calverex.smart.device.list.api.data.IDeviceFilter
import com.calverex.smart.sdk.bean.GroupBean

/** The groups the home's device list shows: every group of the home, in its order. */
class GroupFilter : IDeviceFilter<GroupBean> {

    override fun filter(list: List<GroupBean>): List<GroupBean> = ArrayList(list)
}
