package com.calverex.smart.avs.api;

/**
 * Empty, with a private constructor so outside code makes no instances.
 */
public final class R$style {

    private R$style() {
    }

}
