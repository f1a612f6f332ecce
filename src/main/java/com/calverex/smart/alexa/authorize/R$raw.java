package com.calverex.smart.alexa.authorize;

/**
 * Holds no raw resource IDs.
 */
public final class R$raw {
  private R$raw() {}
}
