package com.calverex.smart.homearmed.setting.viewmodel

import com.calverex.sdk.armlib.security.ThingSecuritySdk
import com.calverex.sdk.security.bean.emergency.EmergencyContactBean
import com.calverex.sdk.security.callback.IThingSecurityResultCallback
import com.calverex.smart.homearmed.base.BaseViewModel
import androidx.lifecycle.MutableLiveData

class EmergencyViewModel : BaseViewModel() {

    val contactsLiveData = MutableLiveData<ArrayList<EmergencyContactBean>>()
    val messageLiveData = MutableLiveData<String>()

    //获取紧急联系人列表
    fun loadEmergencyContacts(gid: Long) {
        // Each call starts a new request, and a later result replaces the earlier list.
        ThingSecuritySdk.getInstance()
            .getEmergencyContacts(gid, object : IThingSecurityResultCallback<ArrayList<EmergencyContactBean>> {
                override fun onSuccess(result: ArrayList<EmergencyContactBean>) {
                    contactsLiveData.postValue(result)
                }
                override fun onFailure(code: String?, detail: String?) {
                    // The failure detail goes to messageEvent, which the page shows as an error;
                    // observers of contactsLiveData get no update when loading fails.
                    messageEvent.postValue(detail)
                }
            })
    }
}
