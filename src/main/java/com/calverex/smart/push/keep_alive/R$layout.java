/*
 * Holds three int identifiers of layout resources; the class is never instantiated.
 */
package com.calverex.smart.push.keep_alive;

public final class R$layout {
    public static int layoutResA = 2131559831;
    public static int layoutResB = 2131559832;
    public static int layoutResC = 2131559833;

    private R$layout() {
    }
}
