package unnamed

import android.os.Handler
import androidx.lifecycle.Observer
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.luncherwidget.bean.WidgetItemBean
import com.calverex.smart.luncherwidget.model.DeviceChangeCallback
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The devices the launcher widget lists: the devices of the home that [HomeDataLoader] loads,
 * each with its name, online state and the state of its switch (data point "1"). The widget's
 * parts reach the process's one loader through the companion.
 */
class WidgetDataManager(
    private val homeBean: ObservableValue<HomeBean>,
    private val deviceChangeCallback: DeviceChangeCallback,
    private val handler: Handler
) {
    private val items = CopyOnWriteArrayList<WidgetItemBean>()

    private val observer = Observer<HomeBean?> { bean -> update(bean) }

    /**
     * Its own handler on the loader's looper: the loader clears its handler's queue of message 0,
     * which would drop posts made through it.
     */
    private val looperHandler = Handler(handler.looper)

    init {
        looperHandler.post { homeBean.observeForever(observer) }
    }

    private fun update(bean: HomeBean?) {
        val devices = bean?.deviceList.orEmpty().map {
            WidgetItemBean(it.devId, it.name, it.isOnline, it.dps?.get(SWITCH_DP) == true)
        }
        items.clear()
        items.addAll(devices)
        WidgetUpdateNotifier.send(WidgetIntentKeys.WIDGET_UI_UPDATE_GRID)
    }

    fun onLoginStateChanged(login: Boolean) {
        if (!login) {
            items.clear()
            WidgetUpdateNotifier.send(WidgetIntentKeys.WIDGET_UI_UPDATE_GRID)
        }
    }

    fun release() {
        looperHandler.post { homeBean.removeObserver(observer) }
        items.clear()
    }

    companion object {
        private const val SWITCH_DP = "1"

        private val loader: HomeDataLoader by lazy { HomeDataLoader() }

        private val manager: WidgetDataManager
            get() = loader.widgetManager

        @JvmStatic
        fun initData(why: String) {
            loader.onAccountChanged()
            loader.requestHomeIfEmpty(why)
        }

        @JvmStatic
        fun refreshData() {
            loader.startRequest("widget refresh")
        }

        @JvmStatic
        fun getItemCount(): Int = manager.items.size

        @JvmStatic
        fun getItem(position: Int): WidgetItemBean? = manager.items.getOrNull(position)

        /** A stable id for the row; -1 for a position with no device. */
        @JvmStatic
        fun getItemId(position: Int): Long = getItem(position)?.id?.hashCode()?.toLong() ?: -1L

        @JvmStatic
        fun isDeviceListEmpty(): Boolean = manager.items.isEmpty()
    }
}
