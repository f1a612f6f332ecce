/*
 * No members; the private constructor keeps this final class from being instantiated.
 */
package com.calverex.smart.plugin.tunipanelagentmanager;

public final class R$interpolator {
    private R$interpolator() {
    }
}
