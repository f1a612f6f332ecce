package com.calverex.smart.device.restart;

/**
 * Layout resource IDs for the restart module.
 */
public final class R$layout {
    public static int activityDeviceRestart = 2131558534;
    public static int activityDeviceRestartTime = 2131558535;
    public static int activityRepeatSelect = 2131558608;
    public static int itemRestartTask = 2131560304;

    private R$layout() {
    }
}
