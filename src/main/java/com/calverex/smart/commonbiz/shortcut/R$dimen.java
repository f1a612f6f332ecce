package com.calverex.smart.commonbiz.shortcut;

/**
 * Holds no entries; the private constructor prevents instances.
 */
public final class R$dimen {

    private R$dimen() {
    }

}
