package com.calverex.smart.alexa.authorize;

/**
 * Holds no dimension resource IDs.
 */
public final class R$dimen {
  private R$dimen() {}
}
