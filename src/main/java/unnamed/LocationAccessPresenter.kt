package unnamed

import android.content.Context
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.location.ui.ILocationAccessView
import com.calverex.smart.location.ui.R
import com.calverex.stencil.bean.MenuBean

/**
 * The location access choice of one device: mode 1 (allowed) when the device's key
 * "location-dimensionKey-<devId>" holds "true", mode 0 (not allowed) otherwise. The page writes
 * the key; the presenter reads it and offers the two modes.
 */
class LocationAccessPresenter(private val context: Context, private var view: ILocationAccessView?) {

    fun getMode(devId: String?): Int =
        if (PreferencesUtil.getString("location-dimensionKey-$devId") == "true") 1 else 0

    /** Hands the page the two options: allowed (mode 1), then not allowed (mode 0). */
    fun refresh() {
        val menus = arrayListOf<MenuBean?>(
            option("allowed", R.string.allowed, 1),
            option("not_allowed", R.string.not_allowed, 0)
        )
        view?.onMenuLoaded(menus)
    }

    private fun option(tag: String, title: Int, mode: Int) = MenuBean().apply {
        this.tag = tag
        this.title = context.getString(title)
        switchMode = mode
    }

    fun onDestroy() {
        view = null
    }
}
