/*
 * Empty final holder whose private constructor keeps it from being instantiated.
 */
package com.calverex.smart.plugin.tunipanelagentmanager;

public final class R$xml {
    private R$xml() {
    }
}
