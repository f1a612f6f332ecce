/*
 * Backs the push-notification settings screens: each request method forwards one call to a lazily
 * built BusinessService or to ThingSecuritySdk and writes the outcome into a StateLiveData field
 * that observers read. Requests return nothing themselves; results arrive only through these
 * fields or, for setPushEnabled and setMediumSwitchState, through the caller's listener. Most
 * failures share errorMsg, while biz-value and message-type updates have their own result and
 * error pairs. fetchPushCategory updates the notify-settings row only if loadNotifySettings or
 * setNotifySettings has filled notifySettings first.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSONObject
import com.calverex.sdk.armlib.security.ThingSecuritySdk
import com.calverex.sdk.security.bean.emergency.EmergencyContactBean
import com.calverex.sdk.security.callback.IThingSecurityResultCallback
import com.calverex.security.base.adapter.entity.MultiItemEntity
import com.calverex.security.protect.business.R
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.homearmed.setting.bean.NotifySettingItemBean
import com.calverex.smart.homearmed.setting.bean.PushCategoryBean
import com.calverex.smart.homearmed.setting.bean.PushConfigBean
import com.calverex.smart.homearmed.setting.bean.PushConfigExtBean
import com.calverex.smart.homearmed.setting.bean.PushSwitchExtBean
import com.calverex.smart.sdk.ThingSdk

class PushNotifyViewModel : ViewModel() {

    /**
     * The service is created on the first call that touches businessService, not when the view
     * model is built.
     */
    private val businessLazy = lazy { BusinessService() }
    private val businessService by businessLazy

    /**
     * Shared error sink: getMediumState, fetchAppletLayout, fetchPushConfigs, fetchPushCategory,
     * updateBizKey and updateTimeRange write the response's errorMsg here, and
     * fetchEmergencyContacts posts its error code.
     */
    val errorMsg = StateLiveData<String>()
    val appletEnabled = StateLiveData<Boolean>()
    val pushConfigs = StateLiveData<ArrayList<PushConfigBean>>()
    val expandableItems = StateLiveData<ArrayList<MultiItemEntity>>()
    val pushCategory = StateLiveData<PushCategoryBean>()
    val pushConfigsByKey = StateLiveData<ArrayList<PushConfigBean>>()
    val notifySettings = StateLiveData<ArrayList<NotifySettingItemBean>>()


    /**
     * Builds a one-item list for the security push row from string resources; fetchPushCategory
     * later sets the status of that first item.
     */
    fun loadNotifySettings() {
        val settings = ArrayList<NotifySettingItemBean>()
        settings.add(
            NotifySettingItemBean(
                ThingSdk.getApplication().resources.getString(R.string.hs_security_push),
                0,
                ThingSdk.getApplication().resources.getString(R.string.hs_security_push_config)
            )
        )
        notifySettings.value = settings
    }

    fun setNotifySettings(list: ArrayList<NotifySettingItemBean>) {
        notifySettings.value = list
    }

    /**
     * The outcome goes only to the listener; no field here is updated.
     */
    fun setPushEnabled(locationId: Long, isCheck: Boolean, listener: Business.ResultListener<Boolean>) {
        businessService.setPushEnabled(locationId, isCheck, listener)
    }

    /** The home's push switch (the security settings page's switch row): the push category's push flag. */
    val mediumSwitch = StateLiveData<Boolean>()

    /**
     * Same request as setPushEnabled; it does not touch mediumSwitch, so the result reaches only
     * the listener.
     */
    fun setMediumSwitchState(locationId: Long, isCheck: Boolean, listener: Business.ResultListener<Boolean>) =
        setPushEnabled(locationId, isCheck, listener)

    fun getMediumState(locationId: Long) {
        businessService.getPushCategory(locationId, object : Business.ResultListener<PushCategoryBean> {
            override fun onFailure(p0: BusinessResponse?, p1: PushCategoryBean?, p2: String?) {
                errorMsg.value = p0?.errorMsg
            }

            override fun onSuccess(p0: BusinessResponse?, p1: PushCategoryBean?, p2: String?) {
                // A null category or any push value other than 1 gives false.
                mediumSwitch.value = p1?.push == 1
            }
        })
    }

    fun fetchAppletLayout(locationId: Long) {
        businessService.getLayoutConfig(locationId, object : Business.ResultListener<JSONObject> {
            override fun onFailure(p0: BusinessResponse?, p1: JSONObject?, p2: String?) {
                errorMsg.value = p0?.errorMsg;
            }

            override fun onSuccess(p0: BusinessResponse?, p1: JSONObject?, p2: String?) {
                // fastjson's getIntValue yields 0 for a missing key, so an absent appletLayOut
                // counts as enabled; a null body compares null to 0 and gives false.
                appletEnabled.value = p1?.getIntValue("appletLayOut") == 0
            }
        })
    }

    fun fetchPushConfigs(locationId: Long, bizId: String, bizKey: String) {
        businessService.getPushConfigs(locationId, bizId, bizKey, object : Business.ResultListener<ArrayList<PushConfigBean>> {
            override fun onFailure(p0: BusinessResponse?, p1: ArrayList<PushConfigBean>?, p2: String?) {
                errorMsg.value = p0?.errorMsg
            }

            override fun onSuccess(p0: BusinessResponse?, p1: ArrayList<PushConfigBean>?, p2: String?) {
                // pushConfigs keeps the raw result, which may be null, while the expandable list
                // is then built from an empty list.
                pushConfigs.value = p1
                buildExpandableItems(p1 ?: arrayListOf())
            }

        })
    }

    /**
     * 获取推送类别
     */

    fun fetchPushCategory(locationId: Long) {
        businessService.getPushCategory(locationId, object : Business.ResultListener<PushCategoryBean> {
            override fun onFailure(p0: BusinessResponse?, p1: PushCategoryBean?, p2: String?) {
                errorMsg.value = p0?.errorMsg
            }

            override fun onSuccess(p0: BusinessResponse?, p1: PushCategoryBean?, p2: String?) {
                pushCategory.value = p1
                // Without a list from loadNotifySettings or setNotifySettings there is no row to
                // update, so only pushCategory changes.
                val currentList = notifySettings.value
                if (currentList.isNullOrEmpty()) {
                    return
                }
                val list = notifySettings.value
                if (list.isNullOrEmpty()) {
                    return
                }
                // The row gets 1 only when the category's push is 1 and
                // NotificationUtils.isEnabled returns true; for example push 1 with isEnabled
                // false gives 0, and a null category counts as push 0.
                val pushValue = p1?.push ?: 0
                if (pushValue == 1 && NotificationUtils.isEnabled(ThingSdk.getApplication())) {
                    list[0].status = 1
                } else {
                    list[0].status = 0
                }
                // The first item was changed in place; assigning the list again republishes it to
                // observers.
                notifySettings.value = list
            }

        })
    }

    fun setExpandableItems(list: ArrayList<MultiItemEntity>) {
        expandableItems.value = list
    }

    /**
     * Maps a channel position 0 to 3 to its channel key; any other position, negative included,
     * gives an empty string.
     */
    fun channelName(position: Int): String = when (position) {
        0 -> "push"
        1 -> "email"
        2 -> "sms"
        3 -> "voicecall"
        else -> ""
    }



    /**
     * Turns each config into a PushConfigExtBean parent with one PushSwitchExtBean child per
     * switch, keeping the received order, and replaces expandableItems with the whole new list.
     */
    private fun buildExpandableItems(pushConfigs: ArrayList<PushConfigBean>) {
        val brands = ArrayList<MultiItemEntity>()
        for (config in pushConfigs) {
            val brand = PushConfigExtBean(config.getBizKey(), config.isIsDefault(), config.getName())
            config.getSwitchList().forEach { switch ->
                brand.addSubItem(
                    PushSwitchExtBean(
                        switch.getName(), switch.getSortOrder(), switch.getType(), switch.getValue()
                    )
                )
            }
            brands.add(brand)
        }
        expandableItems.value = brands
    }

    val bizValueResult = StateLiveData<Boolean>()
    val bizValueError = StateLiveData<String>()

    /**
     * Success goes to updateResult, declared further down, while failure goes to the shared
     * errorMsg rather than bizValueError.
     */
    fun updateBizKey(locationId: Long, bizId: String, bizKey: String) {
        businessService.updateBizKey(locationId, bizId, bizKey, object : Business.ResultListener<Boolean> {
            override fun onFailure(p0: BusinessResponse?, p1: Boolean?, p2: String?) {
                errorMsg.value = p0?.errorMsg
            }

            override fun onSuccess(p0: BusinessResponse?, p1: Boolean?, p2: String?) {
                updateResult.value = p1
            }
        })
    }

    /**
     * Uses its own result and error pair, so observers of bizValueResult and bizValueError see
     * only this request.
     */
    fun updateBizValue(locationId: Long, bizId: String, bizValue: Int) {
        businessService.updateBizValue(locationId, bizId, bizValue, object : Business.ResultListener<Boolean> {
            override fun onFailure(p0: BusinessResponse?, p1: Boolean?, p2: String?) {
                bizValueError.value = p0?.errorMsg
            }

            override fun onSuccess(p0: BusinessResponse?, p1: Boolean?, p2: String?) {
                bizValueResult.value = p1
            }
        })
    }

    val messageTypeResult = StateLiveData<Boolean>()
    val messageTypeError = StateLiveData<String>()

    fun updateMessageType(locationId: Long, bizId: String, messageType: Int, bizValue: Int) {
        businessService.updateMessageType(locationId, bizId, messageType, bizValue, object : Business.ResultListener<Boolean> {
            override fun onFailure(p0: BusinessResponse?, p1: Boolean?, p2: String?) {
                messageTypeError.value = p0?.errorMsg
            }

            override fun onSuccess(p0: BusinessResponse?, p1: Boolean?, p2: String?) {
                messageTypeResult.value = p1
            }
        })
    }

    fun fetchPushConfigsByKey(locationId: Long, bizId: String, bizKey: String) {
        businessService.getPushConfigsByKey(locationId, bizId, bizKey,
            object : Business.ResultListener<ArrayList<PushConfigBean>> {
                override fun onFailure(p0: BusinessResponse?, p1: ArrayList<PushConfigBean>?, p2: String?) {
                    // Failures of this lookup land in messageTypeError, the same field
                    // updateMessageType fails into.
                    messageTypeError.value = p0?.errorMsg
                }

                override fun onSuccess(p0: BusinessResponse?, p1: ArrayList<PushConfigBean>?, p2: String?) {
                    // A null result is published as an empty list, so observers never receive null
                    // from this request.
                    pushConfigsByKey.value = p1 ?: arrayListOf()
                }
            })
    }






    /**
     * Filled only by updateBizKey on success.
     */
    val updateResult = StateLiveData<Boolean>()

    val timeRangeSaved = StateLiveData<Boolean>()

    fun updateTimeRange(locationId: Long, id: Long, startTime: String, endTime: String, bizId: String) {
        businessService.updateTimeRange(locationId, id, startTime, endTime, bizId,
            object : Business.ResultListener<String> {
                override fun onFailure(p0: BusinessResponse?, p1: String?, p2: String?) {
                    errorMsg.value = p0?.errorMsg
                }

                override fun onSuccess(p0: BusinessResponse?, p1: String?, p2: String?) {
                    // The response body is ignored; any success publishes true, and nothing here
                    // sets false.
                    timeRangeSaved.value = true
                }
            })
    }

    /**
     * Kept private and exposed through emergencyContacts2, whose getter returns this same object.
     */
    private val emergencyContacts = StateLiveData<ArrayList<EmergencyContactBean>>()
    val emergencyContacts2: StateLiveData<ArrayList<EmergencyContactBean>> get() = emergencyContacts

    fun fetchEmergencyContacts(gid: Long) {
        ThingSecuritySdk.getInstance().getEmergencyContacts(gid,
            object : IThingSecurityResultCallback<ArrayList<EmergencyContactBean>> {
                override fun onSuccess(beans: ArrayList<EmergencyContactBean>?) {
                    emergencyContacts.postValue(beans)
                }

                override fun onFailure(errorCode: String?, errorMessage: String?) {
                    // The error code, not errorMessage, is what reaches errorMsg.
                    errorMsg.postValue(errorCode)
                }
            })
    }
}
