/*
 * Base fragment that forwards its lifecycle callbacks and activity results to an optional
 * container and logs each at error level. Every callback runs the Fragment super method first,
 * then the container's matching method, then the log line, so the container sees each event after
 * the fragment has handled it. Nothing here assigns the container; while it is null only super and
 * the log run. Subclasses that override the @CallSuper methods must call super, or the container
 * stops getting those events.
 */
package com.calverex.smart.dpcore.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import unnamed.DpcContainer
import unnamed.LogUtils

open class BaseFragment : Fragment() {

    /**
     * Receives every forwarded callback; null means forwarding is skipped.
     */
    protected var mTYDPCContainer: DpcContainer? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mTYDPCContainer?.onActivityResult(requestCode, resultCode, data)
        LogUtils.error("ThingDPCFragment", "onActivityResult=$requestCode $resultCode")
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTYDPCContainer?.onCreate(this)
        LogUtils.error("ThingDPCFragment", "onCreate")
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        mTYDPCContainer?.onDestroy()
        LogUtils.error("ThingDPCFragment", "onDestroy")
    }

    @CallSuper
    override fun onPause() {
        super.onPause()
        mTYDPCContainer?.onPause()
        LogUtils.error("ThingDPCFragment", "onPause")
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        mTYDPCContainer?.onResume()
        LogUtils.error("ThingDPCFragment", "onResume")
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        mTYDPCContainer?.onStart()
        LogUtils.error("ThingDPCFragment", "onStart")
    }

    @CallSuper
    override fun onStop() {
        super.onStop()
        mTYDPCContainer?.onStop()
        LogUtils.error("ThingDPCFragment", "onStop")
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mTYDPCContainer?.onViewCreated()
        LogUtils.error("ThingDPCFragment", "onViewCreated")
    }
}
