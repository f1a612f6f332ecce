package com.calverex.smart.alexa.authorize;

/**
 * Holds no integer resource IDs.
 */
public final class R$integer {
  private R$integer() {}
}
