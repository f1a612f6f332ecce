/*
 * Empty final class; the private constructor keeps it from being instantiated.
 */
package com.calverex.smart.plugin.tunipanelagentmanager;

public final class R$bool {
    private R$bool() {
    }
}
