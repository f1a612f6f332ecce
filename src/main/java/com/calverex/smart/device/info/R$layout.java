package com.calverex.smart.device.info;

/**
 * Layout ids for the device info screen and its dialog.
 */
public final class R$layout {
    private R$layout() {
    }

    public static int activityDevInfo = 2131558526;

    public static int unusedLayoutB = 2131559394;

    public static int dialogLayout = 2131560677;
}
