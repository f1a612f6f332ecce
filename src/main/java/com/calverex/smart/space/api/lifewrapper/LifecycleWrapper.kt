/*
 * Lifecycle observer base that forwards each of the six DefaultLifecycleObserver callbacks to the
 * matching LifecycleDispatcher method, passing itself and the owner. A subclass must be added to a
 * Lifecycle to receive them, and overriding a callback without calling super skips the dispatcher
 * for that event.
 */
package com.calverex.smart.space.api.lifewrapper

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import unnamed.LifecycleDispatcher

/**
 * LifecycleWrapper
 */
abstract class LifecycleWrapper : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        LifecycleDispatcher.onCreate(this, owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        LifecycleDispatcher.onDestroy(this, owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        LifecycleDispatcher.onPause(this, owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        LifecycleDispatcher.onResume(this, owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        LifecycleDispatcher.onStart(this, owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        LifecycleDispatcher.onStop(this, owner)
    }
}
