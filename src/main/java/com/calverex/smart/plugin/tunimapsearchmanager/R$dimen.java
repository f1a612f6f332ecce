package com.calverex.smart.plugin.tunimapsearchmanager;

/**
 * Private constructor so this resource holder is never instantiated.
 */
public final class R$dimen {

    private R$dimen() {
    }
}
