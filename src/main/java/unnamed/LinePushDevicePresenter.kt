package unnamed

import android.content.Context
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.message.base.view.ILinePushedDeviceListView
import com.calverex.smart.personal.message.core.bean.LinePushDeviceBean

/** The devices whose messages LINE pushes: listed, one dropped, the list saved (the first commit's PushMessageBusiness requests). */
class LinePushDevicePresenter(context: Context, private val view: ILinePushedDeviceListView) : BasePresenter(context) {
    private val business = PushMessageBusiness()

    private fun <T> listener(onSuccess: (T?) -> Unit) = showingErrors<T>(mContext, onSuccess)

    fun requestDevices() {
        business.queryCheckedPushDevices(listener<ArrayList<LinePushDeviceBean>> { view.showDevices(it ?: emptyList()) })
    }

    /** A tap on a device's remove icon drops it from the list until the list is saved. */
    fun handleItemClick(item: LinePushDeviceBean) = view.onDeviceRemoved(item)

    fun saveDevices(devIds: List<String>) {
        business.saveCheckedPushDevices(devIds, listener<Boolean> { view.onEditModeToggled() })
    }

    override fun onDestroy() {
        super.onDestroy()
        business.onDestroy()
    }
}
