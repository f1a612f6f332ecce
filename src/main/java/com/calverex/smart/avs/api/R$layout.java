package com.calverex.smart.avs.api;

/**
 * Declares nothing, and the private constructor prevents outside construction.
 */
public final class R$layout {

    private R$layout() {
    }

}
