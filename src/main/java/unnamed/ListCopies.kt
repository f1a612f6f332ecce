package unnamed

import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean

/** A copy of the list (the same items), which later changes of the source list leave alone. */
fun List<HomeItemUIBean>.copyList(): MutableList<HomeItemUIBean> = ArrayList(this)
