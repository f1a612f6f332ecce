package com.calverex.smart.alexa.authorize;

/**
 * Holds no boolean resource IDs.
 */
public final class R$bool {
  private R$bool() {}
}
