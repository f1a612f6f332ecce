/*
 * Declares the home logic service that receives home activity and fragment creation events and
 * keeps IContainerListener registrations; the two-argument fragment overload also carries a
 * diyHome flag.
 */
package com.calverex.smart.homepage.api

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import unnamed.BaseService

abstract class AbsHomeLogicService : BaseService(){
    abstract fun onHomeActivityCreated(activity: FragmentActivity)
    abstract fun registerContainerListener(listener: IContainerListener)
    abstract fun unregisterContainerListener(listener: IContainerListener)
    abstract fun onFragmentCreated(fragment: Fragment)
    abstract fun onFragmentCreated(fragment: Fragment,diyHome: Boolean)
}
