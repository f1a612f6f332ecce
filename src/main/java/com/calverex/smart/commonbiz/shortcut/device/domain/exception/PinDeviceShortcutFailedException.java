package com.calverex.smart.commonbiz.shortcut.device.domain.exception;

/**
 * The launcher could not be asked to pin a device shortcut.
 */
public class PinDeviceShortcutFailedException extends Exception {
    public PinDeviceShortcutFailedException() {
        super("pin device shortcut failed");
    }
}
