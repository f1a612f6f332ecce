package com.calverex.smart.plugin.tuniblepairingmanager.help.activator;

/**
 * The BLE pairing plug-in's activation helper. The plug-in's pairing calls that start an
 * activation are in no file, so none runs and stop has nothing to stop.
 */
public final class ActivatorHelper {
    private static final ActivatorHelper INSTANCE = new ActivatorHelper();

    private ActivatorHelper() {
    }

    public static ActivatorHelper getInstance() {
        return INSTANCE;
    }

    public void stop() {
    }
}
