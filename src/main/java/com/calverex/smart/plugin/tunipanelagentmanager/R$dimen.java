/*
 * Holds no members; its private constructor keeps callers from instantiating it.
 */
package com.calverex.smart.plugin.tunipanelagentmanager;

public final class R$dimen {
    private R$dimen() {
    }
}
