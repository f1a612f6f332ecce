package com.calverex.smart.device.list.management;

/**
 * Boolean resource id holder, read as a static field.
 */
public final class R$bool {

    private R$bool() {}

    public static int bool_2131034145 = 2131034145;
}
