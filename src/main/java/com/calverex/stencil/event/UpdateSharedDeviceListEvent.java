package com.calverex.stencil.event;

import unnamed.SharedDeviceListUpdate;

/** A page that shows shared devices and reloads them when the shares change. */
public interface UpdateSharedDeviceListEvent {
    void onEvent(SharedDeviceListUpdate event);
}
