package com.calverex.smart.hometab.theme

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.commonbiz.api.family.OnFamilyChangeObserver
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService
import unnamed.ServiceLocator

/**
 * Follows the current family for the home activity: the home id it shows and that home's type
 * (0 a plain home, 2 a whole-house home), and tells the listener when the family changes. The
 * current home type is -1 until one is set.
 */
class ThemeChange(
    private val activity: FragmentActivity,
    private val listener: OnFamilyChangeListener
) : DefaultLifecycleObserver {

    private var currentHomeId = 0L
    private var currentHomeType = -1

    private val familyService: AbsFamilyService?
        get() = ServiceLocator.getService(AbsFamilyService::class.java.name) as AbsFamilyService?

    private val observer = object : OnFamilyChangeObserver {
        override fun onFamilyShift(familyId: Long, familyName: String?) {
            currentHomeId = familyId
            listener.onFamilyShift(familyId, getHomeType(familyId) ?: 0)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        currentHomeId = familyService?.currentHomeId ?: 0L
        familyService?.registerFamilyChangeObserver(observer)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        familyService?.unregisterFamilyChangeObserver(observer)
    }

    fun getCurrentHomeId(): Long = currentHomeId

    fun getCurrentHomeType(): Int = currentHomeType

    fun setHomeType(homeType: Int) {
        currentHomeType = homeType
    }

    /**
     * Null when there is no home; 2 when the whole-house home applies to it, else 0.
     */
    fun getHomeType(homeId: Long): Int? {
        if (homeId == 0L) {
            return null
        }
        val wholeHouse = ServiceLocator.getService(AbsWholeHouseService::class.java.name) as AbsWholeHouseService?
        return if (wholeHouse != null && wholeHouse.isSupportWholeHouse() && wholeHouse.isFollowDiyHomeDefault(homeId)) 2 else 0
    }

    /** Takes the current family again, as the tabs are rebuilt for it. */
    fun reset() {
        currentHomeId = familyService?.currentHomeId ?: currentHomeId
    }
}
