package com.calverex.smart.avs.api;

/**
 * Empty holder; other classes cannot instantiate it.
 */
public final class R$interpolator {


    private R$interpolator() {
    }

}
