package com.zenlanex.smart.gzlminiapp.smart_api.wrapper

import com.calverex.smart.commonbiz.api.login.AbsLoginEventService
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.commonbiz.api.family.OnFamilyChangeExObserver2
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.OnLoginEvent
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.OnRelationChangeListener
import unnamed.ServiceLocator

/** One of the mini-app host API's parts (MiniAppSmartApi); members come as their callers come in. */
interface UserWrapper {
    /** The logged-in user's id ("" when no one is logged in). */
    val uid: String
        get() = ThingHomeSdk.getUserInstance().getUser()?.uid.orEmpty()

    /** The region of the logged-in user's cloud domain (null when no one is logged in). */
    fun getRegionCode(): String? = ThingHomeSdk.getUserInstance().getUser()?.domain?.regionCode

    /** The listener is told of each login and logout through the login event service. */
    fun registerLoginEvent(listener: OnLoginEvent) {
        val service = ServiceLocator.getService(AbsLoginEventService::class.java) ?: return
        service.registerLoginCallback(object : AbsLoginEventService.LoginEventCallback {
            override fun onLogin() = listener.onLogin()

            override fun onLogout() = listener.onLogout()
        })
    }

    /** The listener is told when the user's current home (relation) changes or is removed, through the family service. */
    fun addRelationChangeListener(listener: OnRelationChangeListener) {
        val service = ServiceLocator.getService(AbsFamilyService::class.java) ?: return
        service.registerFamilyChangeObserver(object : OnFamilyChangeExObserver2 {
            override fun onFamilyShift(familyId: Long, familyName: String?) = listener.onRelationShift(familyId, familyName)

            override fun onCurrentFamilyNameChanged(familyName: String?) {
            }

            override fun onCurrentFamilyRemoved(familyId: Long, familyName: String?, byCurrentUser: Boolean) =
                listener.onCurrentRelationRemoved(familyId, familyName, byCurrentUser)
        })
    }
}
