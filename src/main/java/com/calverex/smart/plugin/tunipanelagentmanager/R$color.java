/*
 * Final class with no fields; the private constructor prevents any instance.
 */
package com.calverex.smart.plugin.tunipanelagentmanager;

public final class R$color {
    private R$color() {
    }
}
