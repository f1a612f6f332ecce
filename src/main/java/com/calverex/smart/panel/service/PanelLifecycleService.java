/*
 * Keeps a registry of panel lifecycle listeners that other code adds and removes, and hands the
 * list out through getListeners so callers can notify each listener.
 */
package com.calverex.smart.panel.service;

import com.calverex.smart.panelapi.AbsPanelLifecycleService;
import com.calverex.smart.panelapi.PanelLifecycleListener;
import com.calverex.smart.thingmodule_annotation.ThingService;

import java.util.ArrayList;
import java.util.List;

@ThingService
public class PanelLifecycleService extends AbsPanelLifecycleService {

    /**
     * Holds listeners in registration order; registerListener keeps the entries non-null and
     * unique.
     */
    List<PanelLifecycleListener> listeners = new ArrayList<>();

    @Override
    public void registerListener(PanelLifecycleListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public List<PanelLifecycleListener> getListeners() {
        // Returns the backing list itself, not a copy, so changes made through it alter the
        // registry.
        return listeners;
    }

    @Override
    public void unregisterListener(PanelLifecycleListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }
}
