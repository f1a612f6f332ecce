package com.calverex.smart.panel.custom.service;

/**
 * String resource ids for guide titles, message and buttons; the numbers must match the packaged
 * resource table.
 */
public final class R$string {
    public static int keep_alive_guide_message = 2132022458;
    public static int keep_alive_guide_title = 2132022459;
    public static int guide_cancel = 2132022460;
    public static int permission_guide_title = 2132022462;
    public static int guide_confirm = 2132023977;

    private R$string() {
    }
}
