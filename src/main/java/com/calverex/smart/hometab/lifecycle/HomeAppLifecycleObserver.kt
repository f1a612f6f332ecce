/*
 * Every lifecycle callback hands its event name to one helper, which logs it with the owner's
 * identity hash in hex, so lines from separate activity instances can be told apart.
 */
package com.calverex.smart.hometab.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.android.common.utils.L

/**
 * Logs the home activity's way through its lifecycle under the home's log tag.
 */
class HomeAppLifecycleObserver : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) = log(owner, "create")

    override fun onStart(owner: LifecycleOwner) = log(owner, "start")

    override fun onResume(owner: LifecycleOwner) = log(owner, "resume")

    override fun onPause(owner: LifecycleOwner) = log(owner, "pause")

    override fun onStop(owner: LifecycleOwner) = log(owner, "stop")

    override fun onDestroy(owner: LifecycleOwner) = log(owner, "destroy")

    private fun log(owner: LifecycleOwner, state: String) {
        // identityHashCode ignores any overridden hashCode, so one owner keeps one tag; a code of
        // 255 prints as ff.
        L.i("MistHomeActivity", "lifecycle $state: ${Integer.toHexString(System.identityHashCode(owner))}")
    }
}
