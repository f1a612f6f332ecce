package com.calverex.smart.device.list.management;

/**
 * Style resource id holder, not instantiable.
 */
public final class R$style {

    private R$style() {}

    public static int style_2132083003 = 2132083003;
}
