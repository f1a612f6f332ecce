package com.calverex.smart.alexa.authorize;

/**
 * Holds no animator resource IDs.
 */
public final class R$animator {
  private R$animator() {}
}
