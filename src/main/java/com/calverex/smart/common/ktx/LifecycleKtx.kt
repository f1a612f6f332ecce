package com.calverex.smart.common.ktx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Ties a registration to this owner's life: add(value) at once, remove(value) when the owner is
 * destroyed. An owner already destroyed registers nothing.
 */
fun <T> LifecycleOwner.simple(add: (T) -> Unit, remove: (T) -> Unit, value: T) {
    if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
    add(value)
    lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                source.lifecycle.removeObserver(this)
                remove(value)
            }
        }
    })
}

/** [LifecycleOwner.simple] with the owner passed first. */
@JvmName("simpleOf")
fun <T> simple(owner: LifecycleOwner, add: (T) -> Unit, remove: (T) -> Unit, value: T) =
    owner.simple(add, remove, value)

/** Runs [block] once when this owner is destroyed. */
fun LifecycleOwner.simpleDestroy(block: () -> Unit) = simple({}, { block() }, Unit)
