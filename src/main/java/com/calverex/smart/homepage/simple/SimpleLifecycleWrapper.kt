package com.calverex.smart.homepage.simple

import androidx.lifecycle.DefaultLifecycleObserver

/**
 * A lifecycle observer whose callbacks all do nothing, so a subclass overrides only the ones it
 * needs.
 */
open class SimpleLifecycleWrapper : DefaultLifecycleObserver
