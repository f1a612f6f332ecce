// Stand-in for the camera SDK's WeakRefHolder: keeps the callbacks that the SDK itself holds only weakly
// (unnamed/WeakProgressiveCallback) alive as long as their owner keeps this holder.
package com.calverex.smart.camera.middleware.weakref;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WeakRefHolder {
    private final List<Object> refs = new CopyOnWriteArrayList<>();

    public void hold(Object ref) {
        refs.add(ref);
    }
}
