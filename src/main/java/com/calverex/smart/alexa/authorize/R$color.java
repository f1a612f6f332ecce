package com.calverex.smart.alexa.authorize;

/**
 * Holds no color resource IDs.
 */
public final class R$color {
  private R$color() {}
}
