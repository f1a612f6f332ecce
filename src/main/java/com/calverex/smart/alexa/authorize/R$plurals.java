package com.calverex.smart.alexa.authorize;

/**
 * Holds no plurals resource IDs.
 */
public final class R$plurals {
  private R$plurals() {}
}
