package com.calverex.smart.familylist.ui;

import androidx.lifecycle.DefaultLifecycleObserver;

/**
 * A lifecycle observer whose callbacks all do nothing; subclasses override those they need.
 */
public abstract class SimpleLifecycleObserver implements DefaultLifecycleObserver {
}
