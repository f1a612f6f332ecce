package com.calverex.smart.alexa.authorize;

/**
 * Holds no attribute resource IDs.
 */
public final class R$attr {
  private R$attr() {}
}
