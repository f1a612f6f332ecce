/*
 * Terminal link that RealDispatcher appends after the listener filtrators. It accepts the event,
 * takes no action for any lifecycle constant, and never calls proceed, so the chain stops here.
 */
package com.calverex.smart.homepage.trigger.chain

import com.calverex.smart.homepage.trigger.api.enums.FragmentLifecycleEnum

class EndChainLogFiltrator(private val trigger: FragmentLifecycleEnum) : Filtrator {
    companion object {
        private const val TAG = "LogFiltrator"
    }

    /**
     * filter impl
     *
     * @param chain
     */
    override fun filter(chain: Filtrator.Chain?) {
        // The chain argument is ignored, so even a non-null next link would not run. Every branch,
        // including else, is empty.
        when(trigger) {

            FragmentLifecycleEnum.ON_ATTACH -> {

            }

            FragmentLifecycleEnum.ON_CREATE -> {

            }

            FragmentLifecycleEnum.ON_CREATE_VIEW -> {

            }

            FragmentLifecycleEnum.ON_VIEW_CREATED -> {

            }

            FragmentLifecycleEnum.ON_ACTIVITY_CREATED -> {

            }

            FragmentLifecycleEnum.ON_START -> {

            }

            FragmentLifecycleEnum.ON_RESUME -> {

            }

            FragmentLifecycleEnum.ON_PAUSE -> {

            }

            FragmentLifecycleEnum.ON_STOP -> {

            }

            FragmentLifecycleEnum.ON_DESTROY_VIEW -> {

            }

            FragmentLifecycleEnum.ON_DESTROY -> {

            }

            FragmentLifecycleEnum.ON_DETACH -> {

            }

            else -> {

            }
        }
    }

}
