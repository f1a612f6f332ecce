/*
 * Backs the phone and SMS alarm pages with cloud calls, each answering through a LiveData field
 * the page observes. Package status comes through AlarmTimesManager. The device list is paged by
 * offset, which loadServiceInfo resets before the first page and each answer advances. Device
 * alarm configs are loaded and saved per device and channel. Requests other than the package
 * status share one Business, ended in onCleared, and failures go to errorInfo unless a call gives
 * its own handler. Purchase needs a phone number and a pay URL before the page is asked to open
 * one.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingApiParams
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.personal.message.core.bean.AlarmTimesCount
import com.calverex.smart.personal.message.core.bean.WarnDeviceBean
import com.calverex.smart.personal.message.core.bean.WarnDeviceConfig
import com.calverex.smart.standin.StandInBilling

/**
 * The phone and SMS alarm service: the user's package, the devices whose alarms call or text and
 * each device's alarms, subscribing and buying. The service's API names are this app's own; buying
 * goes to the store's pay page, which the billing stand-in does not have (nothing is bought).
 */
class AlarmViewModel : ViewModel() {
    private val business = Business()
    private val errorInfo = MutableLiveData<Pair<String, String>>()
    private val deviceConfigs = MutableLiveData<ArrayList<WarnDeviceConfig>>()
    private val errorToast = MutableLiveData<String>()
    private val confirmDialog = MutableLiveData<String>()
    private val openUrl = MutableLiveData<String>()
    private val saveSuccess = MutableLiveData<Int>()
    private val serverStatus = MutableLiveData<PackageStatus>()
    private val devices = MutableLiveData<List<WarnDeviceBean.WarnDevice>>()
    private val hasMore = MutableLiveData<Boolean>()
    private val subscribeFailed = MutableLiveData<Boolean>()
    private val bindPhone = MutableLiveData<Boolean>()
    private val openMiniApp = MutableLiveData<String>()
    /**
     * Count of devices loaded so far, sent as the next page's starting point.
     */
    private var offset = 0

    /**
     * errorInfo is exposed by both getErrorInfo and errorData, and openUrl by both getOpenUrl and
     * webUrlData, so either getter sees the same values.
     */
    fun getErrorInfo(): LiveData<Pair<String, String>> = errorInfo
    fun getDeviceList(): LiveData<ArrayList<WarnDeviceConfig>> = deviceConfigs
    fun getErrorToast(): LiveData<String> = errorToast
    fun getShowConfirmDialog(): LiveData<String> = confirmDialog
    fun getOpenUrl(): LiveData<String> = openUrl
    fun getSaveSuccess(): LiveData<Int> = saveSuccess
    fun serverStatusData(): LiveData<PackageStatus> = serverStatus
    fun deviceListData(): LiveData<List<WarnDeviceBean.WarnDevice>> = devices
    fun hasMoreData(): LiveData<Boolean> = hasMore
    fun errorData(): LiveData<Pair<String, String>> = errorInfo
    fun subscribeFailedData(): LiveData<Boolean> = subscribeFailed
    fun bindPhoneData(): LiveData<Boolean> = bindPhone
    fun openMiniAppData(): LiveData<String> = openMiniApp
    fun webUrlData(): LiveData<String> = openUrl

    /**
     * Wraps two lambdas as a Business listener. The failure lambda defaults to fail.
     */
    private fun <T> listener(onSuccess: (T?) -> Unit, onFailure: (BusinessResponse?) -> Unit = ::fail) =
        object : Business.ResultListener<T> {
            override fun onSuccess(response: BusinessResponse?, result: T?, apiName: String?) = onSuccess(result)
            override fun onFailure(response: BusinessResponse?, result: T?, apiName: String?) = onFailure(response)
        }

    private fun fail(response: BusinessResponse?) {
        // A missing response gives empty strings for the code and message.
        errorInfo.value = Pair(response?.errorCode ?: "", response?.errorMsg ?: "")
    }

    /** Whether the user has no phone number to be called or texted on. */
    fun needBindPhone(): Boolean = ThingHomeSdk.getUserInstance().user?.mobile.isNullOrEmpty()

    fun loadServiceInfo(channel: NotifyChannel) {
        // The package and the first device page are requested together, and their answers may come
        // in either order. offset is zeroed before loadMoreDevices reads it.
        refreshAlarmTimesCount(channel)
        offset = 0
        loadMoreDevices(channel)
    }

    fun refreshAlarmTimesCount(channel: NotifyChannel) {
        // This uses AlarmTimesManager's own Business, not this model's. A failure is shown as
        // NOT_PURCHASED, not through errorInfo.
        AlarmTimesManager.getInstance().requestTimesCount(channel.value, listener<AlarmTimesCount>(
            { serverStatus.value = PackageStatus.fromValue(it?.packageStatus) },
            { serverStatus.value = PackageStatus.NOT_PURCHASED }
        ))
    }

    fun loadMoreDevices(channel: NotifyChannel) {
        val params = ThingApiParams(API_DEVICES, "1.0")
        params.putPostData("channel", channel.value)
        params.putPostData("offset", offset)
        business.asyncRequest(params, WarnDeviceBean::class.java, listener<WarnDeviceBean>({
            // Each answer posts only its own page, not the list so far. For example, with offset 0
            // and 20 devices returned, offset becomes 20 and the next call starts from 20. A null
            // answer counts as an empty page with hasMore false.
            val page = it?.list ?: emptyList()
            offset += page.size
            devices.value = page
            hasMore.value = it?.isHasMore == true
        }))
    }

    fun loadDevices(deviceId: String, channel: NotifyChannel) {
        val params = ThingApiParams(API_DEVICE_ALARMS, "1.0")
        params.putPostData("devId", deviceId)
        params.putPostData("channel", channel.value)
        business.asyncArrayList(params, WarnDeviceConfig::class.java, listener<ArrayList<WarnDeviceConfig>>({
            // A null answer shows as an empty list.
            deviceConfigs.value = it ?: ArrayList()
        }))
    }

    fun saveSelection(deviceId: String, channel: NotifyChannel, configs: List<WarnDeviceConfig>) {
        // Only the selected configs are sent, as their codes joined by commas, with a null code
        // sent as empty. For example, A and C selected send "A,C", and saveSuccess then carries 2
        // on any successful response, whatever its boolean.
        val chosen = configs.filter { it.isSelected }
        val params = ThingApiParams(API_DEVICE_ALARMS_SAVE, "1.0")
        params.putPostData("devId", deviceId)
        params.putPostData("channel", channel.value)
        params.putPostData("codes", chosen.joinToString(",") { it.code ?: "" })
        business.asyncRequestBoolean(params, listener<Boolean>({ saveSuccess.value = chosen.size }))
    }

    fun subscribe(channel: NotifyChannel) {
        val params = ThingApiParams(API_SUBSCRIBE, "1.0")
        params.putPostData("channel", channel.value)
        // A true answer reloads the package status. A false answer or a failure sets
        // subscribeFailed instead of errorInfo.
        business.asyncRequestBoolean(params, listener<Boolean>(
            { if (it == true) refreshAlarmTimesCount(channel) else subscribeFailed.value = true },
            { subscribeFailed.value = true }
        ))
    }

    /** Buying opens the store's pay page; with no phone number the user is asked to add one first. */
    fun requestPurchase(channel: NotifyChannel, duration: Long) {
        if (needBindPhone()) {
            bindPhone.value = true
            return
        }
        val url = StandInBilling.payUrl()
        // With no pay URL, errorToast carries the channel's value, not a message text.
        if (url.isEmpty()) {
            errorToast.value = channel.value
        } else {
            openUrl.value = url
        }
    }

    /**
     * The confirm dialog's time span is passed on as the purchase duration.
     */
    fun onDialogConfirm(channel: NotifyChannel, timeSpan: Long) = requestPurchase(channel, timeSpan)

    override fun onCleared() {
        // Ends this model's Business only; package status requests went through
        // AlarmTimesManager's Business, which this does not touch.
        business.onDestroy()
    }

    companion object {
        private const val API_DEVICES = "thing.m.notify.device.list"
        private const val API_DEVICE_ALARMS = "thing.m.notify.device.config.list"
        private const val API_DEVICE_ALARMS_SAVE = "thing.m.notify.device.config.save"
        private const val API_SUBSCRIBE = "thing.m.notify.package.subscribe"

        @JvmStatic
        fun factory(): ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
    }
}
