package com.calverex.smart.alexa.authorize;

/**
 * Holds no array resource IDs.
 */
public final class R$array {
  private R$array() {}
}
