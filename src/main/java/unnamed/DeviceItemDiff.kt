package unnamed

import com.calverex.smart.home.adv.api.bean.DeviceItemUIBean

/** Whether a device row shows the same as before: its name, icon and online state. */
object DeviceItemDiff {
    @JvmStatic
    fun areContentsSame(oldItem: DeviceItemUIBean, newItem: DeviceItemUIBean): Boolean =
        oldItem.name == newItem.name && oldItem.icon == newItem.icon && oldItem.isOnline == newItem.isOnline
}
