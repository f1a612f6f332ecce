package com.calverex.smart.avs.api;

/**
 * Empty, and other classes cannot instantiate it because the constructor is private.
 */
public final class R$dimen {


    private R$dimen() {
    }

}
