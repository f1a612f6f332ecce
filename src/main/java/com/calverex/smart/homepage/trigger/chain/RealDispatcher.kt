package com.calverex.smart.homepage.trigger.chain

import android.app.Activity
import androidx.fragment.app.Fragment
import com.calverex.smart.homepage.trigger.api.enums.FragmentLifecycleEnum
import com.calverex.smart.homepage.trigger.manager.LifecycleListenerManager

/**
 * dispatch the lifecycle of fragment
 *
 * @property activity
 * @property fragment
 */
class RealDispatcher(private val activity: Activity, private val fragment: Fragment) : IDispatcher {

    /**
     * do impl
     *
     * @param event
     */
    private fun doWithInterceptorChain(event: FragmentLifecycleEnum) {
        // Listener filters run in the order toFiltrators returns them, each one before the next.
        val interceptors = ArrayList<Filtrator>()
        // register all listeners in this chain
        interceptors.addAll(LifecycleListenerManager.Initializer.INSTANCE.toFiltrators(activity, fragment, event))
        // the end of the chain
        interceptors.add(EndChainLogFiltrator(event))
        // Index 0 starts at the first filter. The end filter must stay last, since it does not
        // call proceed.
        val chain = RealFiltratorChain(interceptors, 0)
        chain.proceed()
    }

    /**
     * A new chain is built for each event, so no chain state is shared between dispatches.
     */
    override fun dispatch(trigger: FragmentLifecycleEnum) {
        /**
         * do the notify
         */
        doWithInterceptorChain(trigger)
    }
}
