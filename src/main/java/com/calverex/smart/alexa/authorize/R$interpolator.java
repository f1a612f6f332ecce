package com.calverex.smart.alexa.authorize;

/**
 * Holds no interpolator resource IDs.
 */
public final class R$interpolator {
  private R$interpolator() {}
}
