package com.calverex.smart.speechpush.alexa.service

import com.calverex.smart.alexa.speech.api.bean.AlexaDisplayCategoriesEnum

/** The Alexa device registry the speech push reports its devices and their changes to. */
interface IService {
    fun init()

    fun addDevice(devId: String?, category: AlexaDisplayCategoriesEnum, productId: String?, extra: String?)

    fun removeDevice(devId: String?)

    fun updateDeviceInfo(devId: String?)

    fun updateDps(devId: String?, dpStr: String?)

    fun updateNetworkStatus(devId: String?)

    fun deviceOnline(devId: String?)

    fun deviceOffline(devId: String?)
}
