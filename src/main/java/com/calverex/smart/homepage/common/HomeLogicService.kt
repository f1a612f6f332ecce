/*
 * Connects the home activity and home fragment to the home-page services. When the activity is
 * created, it injects the activity and notifies the registered container listeners. It then builds
 * a HomeCommonLogicContainer with the common logic manager, starts the family data observer and
 * ties the hub service's clear() to the activity's onDestroy. When the fragment is created, an
 * AtomicBoolean lets only one fragment through until that fragment is destroyed. That fragment
 * notifies the listeners, gets a new HomeViewModel and is passed to the menu and data services. A
 * listener only hears these callbacks if it registered before they ran.
 */
package com.calverex.smart.homepage.common

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.homepage.AbsHomeHubService
import com.calverex.smart.homepage.injectMainActivity
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.homepage.api.AbsHomeDataService
import com.calverex.smart.homepage.api.AbsHomeLogicService
import com.calverex.smart.homepage.api.IContainerListener
import com.calverex.smart.homepage.api.VisibleContainer
import com.calverex.smart.homepage.menu.api.AbsHomeMenuService
import com.calverex.smart.homepage.presenter.HomeViewModel
import com.calverex.smart.homepage.simple.SimpleLifecycleWrapper
import com.calverex.smart.thingmodule_annotation.ThingService
import java.util.concurrent.atomic.AtomicBoolean

@ThingService
@SuppressLint("NewApi")
public class HomeLogicService : AbsHomeLogicService() {

    /**
     * Replaced on each accepted onFragmentCreated and never cleared here, so it keeps the view
     * model of the last fragment that got through the guard.
     */
    private var viewModel: HomeViewModel? = null

    private val atomic: AtomicBoolean by lazy {
        AtomicBoolean(false)
    }

    /**
     * Plain ArrayList with no lock, walked with forEach on every callback. A listener must not
     * register or unregister from inside its callback, or the iteration throws
     * ConcurrentModificationException.
     */
    private val listeners: ArrayList<IContainerListener> by lazy {
        arrayListOf()
    }

    override fun onHomeActivityCreated(activity: FragmentActivity) {
        injectMainActivity(activity)
        listeners.forEach {
            it.onActivityCreated(activity)
        }

        // The container is built only when the common logic service and its logicManager are both
        // non-null, and the instance is not kept by this class.
        serviceOf<AbsHomeCommonLogicService>()?.logicManager?.apply {
            HomeCommonLogicContainer(activity, this)
        }

        //获得首页数据服务初始化观察者
        serviceOf<AbsHomeDataService>()?.initFamilyDataObserver()

        // Each call to onHomeActivityCreated adds its own observer, so every created activity
        // clears the hub service when it is destroyed.
        activity.lifecycle.addObserver(object : SimpleLifecycleWrapper() {
            override fun onDestroy(owner: LifecycleOwner) {
                serviceOf<AbsHomeHubService>()?.clear()
            }
        })
    }

    override fun registerContainerListener(listener: IContainerListener) {
        // A duplicate registration leaves one entry, so the listener is still notified only once
        // per callback.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    override fun unregisterContainerListener(listener: IContainerListener) {
        listeners.remove(listener)
    }

    /**
     * Runs only once until the fragment that started it is destroyed.
     */
    override fun onFragmentCreated(fragment: Fragment, diyHome: Boolean) {

        // getAndSet returns the previous value. The first call flips false to true and continues;
        // any later call returns at once while the flag is true, even for a different fragment.
        if (atomic.getAndSet(true)) return

        // The observer is attached only to the fragment that won the guard, so only its onDestroy
        // re-opens onFragmentCreated.
        fragment.lifecycle.addObserver(object : SimpleLifecycleWrapper() {
            override fun onDestroy(owner: LifecycleOwner) {
                atomic.set(false)
            }
        })

        val homeContainer = fragment
        listeners.forEach {
            it.onFragmentCreated(fragment)
        }
        val activity = homeContainer.requireActivity()
        // The safe cast gives null when the fragment does not implement VisibleContainer.
        viewModel = HomeViewModel(
            activity,
            homeContainer,
            fragment as? VisibleContainer,
            diyHome
        )

        serviceOf<AbsHomeMenuService>()?.onContainerCreated(fragment.requireContext(), fragment)

        serviceOf<AbsHomeDataService>()?.onHomeCreated(fragment)
    }

    /**
     * The one-argument overload always passes diyHome = true.
     */
    override fun onFragmentCreated(fragment: Fragment) {
        onFragmentCreated(fragment, true)
    }
}
