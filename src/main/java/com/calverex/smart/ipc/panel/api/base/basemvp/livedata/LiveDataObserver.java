package com.calverex.smart.ipc.panel.api.base.basemvp.livedata;

/**
 * A keyed observer of a panel model's live data, handed to the presenter's onObserverChanged with the key
 * and value that changed.
 */
public interface LiveDataObserver {
}
