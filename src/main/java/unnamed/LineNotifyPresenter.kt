package unnamed

import android.content.Context
import android.os.Bundle
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.android.network.ThingApiParams
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.message.R
import com.calverex.smart.message.base.view.ILineNotifyView
import com.calverex.stencil.bean.IMenuBean
import com.calverex.stencil.bean.MenuBean

/**
 * The LINE notification page: the switch (on once LINE authorised the user's link), the number of
 * devices whose messages LINE pushes, and their manager. The status, count and switch API names are this app's own;
 * the link state is PushMessageBusiness's.
 */
class LineNotifyPresenter(context: Context, private val view: ILineNotifyView) : BasePresenter(context) {
    private val business = PushMessageBusiness()

    private fun <T> listener(onSuccess: (T?) -> Unit) = showingErrors<T>(mContext, onSuccess)

    fun loadMenus() {
        val switchRow = IMenuBean().apply {
            tag = "LINE_CHECK_STATUS_TAG"
            title = mContext.getString(R.string.line_notify_switch)
            switchMode = 2
        }
        val countRow = IMenuBean().apply {
            tag = "LINE_COUNT_TAG"
            title = mContext.getString(R.string.line_notify_devices)
            setClick("1")
        }
        val menus: List<MenuBean> = com.calverex.smart.message.base.utils.MenuUtils.toMenuBeans(listOf(listOf(switchRow, countRow)))
        view.showMenus(menus)
    }

    fun queryNotifyStatus() {
        business.asyncRequestBoolean(ThingApiParams(API_STATUS, "1.0"), listener<Boolean> { view.setNotifySwitch(it == true) })
    }

    fun queryLineCount() {
        business.asyncRequest(ThingApiParams(API_COUNT, "1.0"), Int::class.javaObjectType, listener<Int> { view.setLineCount(it ?: 0) })
    }

    /** Stores the user's link state with the cloud; its id, which the LINE authorisation address carries back. */
    fun requestAuthorization(nativeUrl: String, appIndex: Int) {
        business.saveIdentityState(ThingHomeSdk.getUserInstance().user?.uid, nativeUrl, appIndex,
            listener<String> { uuid -> if (!uuid.isNullOrEmpty()) view.bindUuid(uuid) })
    }

    /** Turns LINE notification on (opening LINE's authorisation page) or off. */
    fun setLineNotify(open: Boolean, fullUrl: String) {
        val params = ThingApiParams(API_SET, "1.0")
        params.putPostData("open", open)
        business.asyncRequestBoolean(params, listener<Boolean> {
            view.setNotifySwitch(open && it == true)
            if (open && it == true && fullUrl.isNotEmpty()) {
                Router.open(mContext, "thingweb", Bundle().apply { putString("Uri", fullUrl) })
            }
        })
    }

    fun onLineCountClick() = view.openDeviceManager()

    /** The user's region, which LINE's page hands back to this app. */
    fun getRegion(): String? = ThingHomeSdk.getUserInstance().user?.domain?.regionCode

    override fun onDestroy() {
        super.onDestroy()
        business.onDestroy()
    }

    companion object {
        private const val API_STATUS = "thing.m.line.notify.status"
        private const val API_COUNT = "thing.m.line.notify.device.count"
        private const val API_SET = "thing.m.line.notify.set"
    }
}
