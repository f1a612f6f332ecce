package com.calverex.smart.device.remove.api.callback;

/**
 * Hears the result code of a removal (1013 removed or unshared, 1019 removed with BLE capability,
 * 1020 removed and a Bluetooth bond is being dropped).
 */
public interface RemoveHandlerMessageCallback {
    void onMessage(Integer what);
}
