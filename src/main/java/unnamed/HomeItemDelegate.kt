/*
 * Base adapter delegate for home list items. A subclass names the item class it handles, and this
 * base class matches items by class name. It also gives subclasses the context, a shared inflater
 * and an optional device list controller, which is set from outside.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import com.calverex.smart.device.list.api.bean.ui.IHomeUIItem
import com.calverex.smart.device.list.api.ui.IDeviceListController

abstract class HomeItemDelegate(private val context: Context) :
    AdapterDelegate<List<IHomeUIItem>>() {

    private var deviceListController: IDeviceListController? = null

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    abstract val itemClass: Class<out IHomeUIItem>

    open val isAvailable: Boolean
        get() = true

    fun getContext(): Context {
        return context
    }

    fun getInflater(): LayoutInflater {
        return inflater
    }

    fun setDeviceListController(deviceListController: IDeviceListController?) {
        this.deviceListController = deviceListController
    }

    fun getDeviceListController(): IDeviceListController? {
        return deviceListController
    }

    // Matches items whose exact class name equals the delegate's item class
    final override fun isForViewType(items: List<IHomeUIItem>, position: Int): Boolean {
        if (!isAvailable) {
            return false
        }
        // The check compares exact runtime class names, so a subclass of itemClass does not match.
        // When isAvailable is false, no position matches.
        return items[position].javaClass.name == itemClass.name
    }
}
