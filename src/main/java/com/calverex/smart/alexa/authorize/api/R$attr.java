package com.calverex.smart.alexa.authorize.api;

/**
 * This class declares no attribute fields, only its private constructor.
 */
public final class R$attr {
    private R$attr() {
    }
}
