/*
 * A network Business that calls cancelAll when the given lifecycle owner is destroyed.
 */
package com.calverex.smart

import android.os.Handler
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.android.network.Business
import com.calverex.smart.homepage.simple.SimpleLifecycleWrapper
import unnamed.runOnUi

open class LifecycleAwareBusiness constructor(
    lifecycleOwner: LifecycleOwner?,
    handler: Handler?
) : Business(handler) {
    init {
        // Lifecycle observers must be added on the main thread. A null owner means cancelAll is
        // never called automatically.
        runOnUi {
            lifecycleOwner?.lifecycle?.addObserver(object : SimpleLifecycleWrapper() {
                override fun onDestroy(owner: LifecycleOwner) {
                    cancelAll()
                }
            })
        }
    }
}
