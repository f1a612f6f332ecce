package com.calverex.smart.avs.api;

/**
 * Holds no fields; the private constructor blocks outside instances.
 */
public final class R$id {


    private R$id() {
    }

}
