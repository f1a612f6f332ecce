/*
 * Adapts a DevicesListener to an Observer of HomeDataWrapper, passing the wrapper's activity to
 * onDevicesReady. Equality and hash come from the listener, so two bridges around one listener are
 * interchangeable.
 */
package com.calverex.smart.homepage.trigger

import androidx.lifecycle.Observer
import com.calverex.smart.homepage.bean.HomeDataWrapper
import com.calverex.smart.homepage.trigger.api.listener.DevicesListener

/**
 * Device data ready listener
 */
internal class ObserverBridge(private val listener: DevicesListener)
       : Observer<HomeDataWrapper> {

       override fun onChanged(data: HomeDataWrapper) {
              // Unsuccessful updates are dropped without notifying the listener.
              if (!data.success) {
                     return
              }
              listener.onDevicesReady(data.activity)
       }

       override fun equals(other: Any?): Boolean {
              return if (other is ObserverBridge) {
                     other.listener == listener
              } else {
                     false
              }
       }

       override fun hashCode(): Int {
              return listener.hashCode()
       }
}
