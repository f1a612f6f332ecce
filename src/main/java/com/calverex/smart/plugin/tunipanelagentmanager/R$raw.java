/*
 * Empty final class; instances cannot be made outside it.
 */
package com.calverex.smart.plugin.tunipanelagentmanager;

public final class R$raw {
    private R$raw() {
    }
}
