package com.calverex.smart.device.sharedevice.matter;

/**
 * String resource IDs for the Matter share screen and warning dialog.
 */
public final class R$string {
    private R$string() {
    }

    public static int countdownPrefix = 2132021895;
    public static int noticeFormat = 2132024802;

    public static int warnTitle = 2132024794;
    public static int warnContent = 2132024795;
    public static int warnContinue = 2132024796;
    public static int warnCancel = 2132024797;
}
