/*
 * Final class with no fields and a private constructor, never instantiated.
 */
package com.calverex.smart.plugin.tunipanelagentmanager;

public final class R$menu {
    private R$menu() {
    }
}
