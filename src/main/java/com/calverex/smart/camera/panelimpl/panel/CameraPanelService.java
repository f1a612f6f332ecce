/*
 * Fans panel enter and leave events out to each registered listener, in registration order. The
 * copy-on-write list iterates over a snapshot, so a listener may register or unregister during
 * dispatch without a ConcurrentModificationException. A listener registered twice is called twice.
 */
package com.calverex.smart.camera.panelimpl.panel;

import android.os.Bundle;

import com.calverex.smart.ipc.panel.api.AbsCameraPanelService;
import com.calverex.smart.ipc.panel.api.OnCameraPanelOpenListener;
import com.calverex.smart.thingmodule_annotation.ThingService;

import java.util.concurrent.CopyOnWriteArrayList;

@ThingService
public class CameraPanelService extends AbsCameraPanelService {

    private CopyOnWriteArrayList<OnCameraPanelOpenListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void enterPanel(String devId, Bundle extras) {
        for (OnCameraPanelOpenListener l : listeners) {
            l.onEnterPanel(devId, extras);
        }
    }

    @Override
    public void leavePanel(String devId, boolean isBack) {
        for (OnCameraPanelOpenListener l : listeners) {
            l.onLeavePanel(devId, isBack);
        }
    }

    @Override
    public void registerPanelOpenListener(OnCameraPanelOpenListener listener) {
        listeners.add(listener);
    }

    @Override
    public void unregisterPanelOpenListener(OnCameraPanelOpenListener listener) {
        // Removes only the first matching registration.
        listeners.remove(listener);
    }
}
