/*
 * A lifecycle observer that starts scan listening when its owner is created. It builds the
 * ScanResult and its AdBlock on first use.
 */
package com.calverex.smart.homepage

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.homepage.simple.SimpleLifecycleWrapper
import unnamed.logInfo

class ScanResultManagerObserver(val fragment: Fragment) : SimpleLifecycleWrapper() {

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        logInfo("ScanResultManagerObserver onCreate  startListen")
        scanResult.startListen()
    }

    /**
     * Lazy, so requireContext, which throws if the fragment has no context, runs at onCreate and
     * not at construction.
     */
    private val scanResult by lazy {
        val context = fragment.requireContext()
        val block = AdBlock(context, fragment)
        ScanResult(fragment, block)
    }

}
