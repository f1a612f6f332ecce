package unnamed

import androidx.lifecycle.ViewModel

/** The home a view model works on: the current home. */
object HomeIdHelper {
    fun getHomeId(owner: ViewModel): Long = HomeContextUtils.getCurrentHomeId()
}

/** The home a view model works on (HomeIdHelper's), as a property. */
val ViewModel.homeId: Long
    get() = HomeIdHelper.getHomeId(this)
