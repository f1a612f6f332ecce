package com.calverex.smart.home.adv.data

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calverex.smart.home.adv.R
import com.calverex.smart.home.adv.api.bean.HomeAdvDisturbBean
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.homepage.getAppString
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.bean.message.DeviceAlarmNotDisturbVO

/**
 * The do-not-disturb card's data: the user's enabled do-not-disturb periods from the message SDK.
 * [messageList] carries the message pages' updates (none in the build posts one yet).
 */
class DoNotDisturbViewModel : ViewModel() {
    var noDisturbBean: HomeAdvDisturbBean? = null

    val messageList: LiveData<HomeAdvDisturbBean> = MutableLiveData()

    /** Fetches the periods and hands on the card's bean; an error hands on nothing. */
    fun getNodisturbList(callback: (HomeAdvDisturbBean) -> Unit) {
        ThingHomeSdk.getMessageInstance().getAllDNDList(object : IThingDataCallback<ArrayList<DeviceAlarmNotDisturbVO>> {
            override fun onSuccess(result: ArrayList<DeviceAlarmNotDisturbVO>?) {
                callback(toBean(result.orEmpty()))
            }

            override fun onError(errorCode: String?, errorMessage: String?) {}
        })
    }

    companion object {
        /**
         * The card shows its title and the enabled periods ("22:00-07:00, ..."), or "Off" with none
         * (this format is the build's own: no first-commit line tells the card's content).
         */
        fun toBean(periods: List<DeviceAlarmNotDisturbVO>): HomeAdvDisturbBean {
            val enabled = periods.filter { it.isEnable }
            return HomeAdvDisturbBean(
                getAppString(R.string.message_dnd_title),
                if (enabled.isEmpty()) getAppString(R.string.message_dnd_off)
                else enabled.joinToString(", ") { "${it.startTime}-${it.endTime}" },
                R.drawable.ic_home_adv_message_disturb
            )
        }
    }
}

/** Makes the do-not-disturb card's view model. */
class DoNotDisturbViewModelFactory(@Suppress("UNUSED_PARAMETER") lifecycleOwner: LifecycleOwner) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = DoNotDisturbViewModel() as T
}
