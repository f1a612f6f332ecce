package com.calverex.smart.avs.api;

/**
 * Contains nothing. The private constructor rules out instances from other classes.
 */
public final class R$bool {

    private R$bool() {
    }

}
