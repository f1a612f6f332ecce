package com.calverex.smart.activator.panel.search;

/**
 * Boolean resource IDs. The class is non-instantiable and its fields are mutable.
 */
public final class R$bool {
    public static int a = 2131034310;
    public static int b = 2131034392;

    private R$bool() {
    }
}
