package com.calverex.smart.device.restart;

/**
 * String resource IDs for the restart screens. The values must match the packaged resources.
 */
public final class R$string {
    private R$string() {
    }

    public static int restartAdd = 2132022708;
    public static int restartDelete = 2132022709;
    public static int restartEmpty = 2132022710;
    public static int restartEnable = 2132022711;
    public static int restartOnce = 2132022713;
    public static int restartRepeat = 2132022714;
    public static int restartSave = 2132022716;
    public static int restartTime = 2132022717;
    public static int restartTip = 2132022718;
    public static int restartTitle = 2132022719;
    public static int restartWeekday = 2132022722;
}
