/*
 * Implements IDevListViewChangeListener using a DeviceListConfig, a BeanManager and an IUIUpdater.
 * Its refresh path logs an info line and then asks the IUIUpdater to redraw with updateUI(false),
 * run from a Runnable kept in a field.
 */
package unnamed

import android.os.Handler
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.device.list.api.bean.DeviceListConfig
import com.calverex.smart.device.list.api.ui.IDevListViewChangeListener
import com.calverex.smart.device.list.api.ui.IUIUpdater
import java.util.concurrent.ConcurrentHashMap

class DeviceListItemChangeListener(
    private val config: DeviceListConfig,
    private val dataContainer: BeanManager,
    private val uiUpdater: IUIUpdater
) : IDevListViewChangeListener {

    private val handler by lazy { Handler(ThreadPools.createLooper(THREAD_NAME)) }
    private val deviceIndexMap = ConcurrentHashMap<String, Int>()
    private val updateRunnable = Runnable { onItemViewAttached(this) }

    /**
     * Reads uiUpdater from the listener passed in. updateRunnable passes this, so the effect is
     * the same as calling it on this instance, and the false flag goes through unchanged.
     */
    private fun onItemViewAttached(devListViewChangeListener: DeviceListItemChangeListener) {
        L.i(
            "DevItemViewChangeListener",
            "onItemViewAttached, infoUpdate"
        )
        devListViewChangeListener.uiUpdater.updateUI(false)
    }

    companion object {
        private const val THREAD_NAME = "dev-list-data-update"
    }
}
