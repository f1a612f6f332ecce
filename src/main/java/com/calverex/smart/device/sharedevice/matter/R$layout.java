package com.calverex.smart.device.sharedevice.matter;

/**
 * Layout resource IDs for the Matter share activity and its warning dialogs.
 */
public final class R$layout {
    private R$layout() {
    }

    public static int activityDeviceShare = 2131558565;
    public static int dialogTripartiteWarn = 2131559452;
    public static int dialogMatterWarn = 2131559453;
}
