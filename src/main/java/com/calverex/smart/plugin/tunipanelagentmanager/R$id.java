/*
 * Empty final class; only a private constructor, so it is never instantiated.
 */
package com.calverex.smart.plugin.tunipanelagentmanager;

public final class R$id {
    private R$id() {
    }
}
