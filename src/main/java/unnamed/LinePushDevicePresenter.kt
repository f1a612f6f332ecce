package unnamed

import android.content.Context
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingApiParams
import com.calverex.smart.message.base.view.ILinePushedDeviceListView
import com.calverex.smart.personal.message.core.bean.LinePushDeviceBean

/** The devices whose messages LINE pushes: listed, one dropped, the list saved (API names are this app's own). */
class LinePushDevicePresenter(context: Context, private val view: ILinePushedDeviceListView) : BasePresenter(context) {
    private val business = Business()

    private fun <T> listener(onSuccess: (T?) -> Unit) = showingErrors(mContext, onSuccess)

    fun requestDevices() {
        business.asyncArrayList(ThingApiParams(API_LIST, "1.0"), LinePushDeviceBean::class.java,
            listener<ArrayList<LinePushDeviceBean>> { view.showDevices(it ?: emptyList()) })
    }

    /** A tap on a device's remove icon drops it from the list until the list is saved. */
    fun handleItemClick(item: LinePushDeviceBean) = view.onDeviceRemoved(item)

    fun saveDevices(devIds: List<String>) {
        val params = ThingApiParams(API_SAVE, "1.0")
        params.putPostData("devIds", devIds.joinToString(","))
        business.asyncRequestBoolean(params, listener<Boolean> { view.onEditModeToggled() })
    }

    override fun onDestroy() {
        super.onDestroy()
        business.onDestroy()
    }

    companion object {
        private const val API_LIST = "thing.m.line.notify.device.list"
        private const val API_SAVE = "thing.m.line.notify.device.save"
    }
}
