package com.calverex.smart.device.restart;

/**
 * Resource ID table for the restart module's drawables.
 */
public final class R$drawable {
    public static int alarm_selected = 2131230867;
    public static int alarm_un_selected = 2131230868;

    private R$drawable() {
    }
}
