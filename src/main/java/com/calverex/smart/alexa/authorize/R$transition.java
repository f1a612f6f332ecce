package com.calverex.smart.alexa.authorize;

/**
 * Holds no transition resource IDs.
 */
public final class R$transition {
  private R$transition() {}
}
