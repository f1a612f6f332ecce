package com.calverex.smart.alexa.authorize;

/**
 * Holds no font resource IDs.
 */
public final class R$font {
  private R$font() {}
}
