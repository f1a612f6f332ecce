package com.calverex.smart.iot.preview;

/**
 * Layout resource ids for this module; not instantiable.
 */
public final class R$layout {
    public static int layout_7f0d053d = 2131559741;

    public static int layout_7f0d055f = 2131559775;

    private R$layout() {
    }
}
