/*
 * Tab-bar widget for the smart tab that passes each call on to AbsSmartViewService, looked up anew
 * each time. When that service is missing, the view and fragment getters return null and the
 * enter, leave and update calls do nothing.
 */
package com.calverex.smart.intelligence_bridge

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.calverex.smart.api.tab.BaseTabWidget
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.intelligence.api.AbsSmartViewService
import unnamed.DeviceUtils
import unnamed.ExcludeConditionChecker

class SmartTabGetter : BaseTabWidget() {

    override fun getIndicatorView(context: Context?): View? {
        // Asserts that context is not null before handing it to the service, which builds the
        // indicator.
        return serviceOf<AbsSmartViewService>()?.getIndicatorView(context!!)
    }

    override fun getFragment(): Fragment? {
        // No fragment is offered when the device is restricted or the exclusion check fails;
        // otherwise the service creates one.
        return if (DeviceUtils.isRestricted() || !ExcludeConditionChecker.check()) null
        else serviceOf<AbsSmartViewService>()?.getFragment()
    }

    override fun immersive(): Boolean {
        return true
    }

    override fun onEnter() {
        serviceOf<AbsSmartViewService>()?.onEnter(currentFragment)
    }

    override fun onLeave() {
        serviceOf<AbsSmartViewService>()?.onLeave(currentFragment)
    }

    override fun updateCurrentFragment(fragment: Fragment?) {
        // The base class stores the fragment first, so the service is handed the updated
        // currentFragment.
        super.updateCurrentFragment(fragment)
        serviceOf<AbsSmartViewService>()?.updateCurrentFragment(currentFragment)
    }
}
