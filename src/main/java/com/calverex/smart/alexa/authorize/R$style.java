package com.calverex.smart.alexa.authorize;

/**
 * Holds no style resource IDs.
 */
public final class R$style {
  private R$style() {}
}
