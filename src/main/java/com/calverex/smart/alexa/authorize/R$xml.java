package com.calverex.smart.alexa.authorize;

/**
 * Holds no XML resource IDs.
 */
public final class R$xml {
  private R$xml() {}
}
