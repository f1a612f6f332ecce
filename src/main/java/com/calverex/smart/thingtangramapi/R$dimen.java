package com.calverex.smart.thingtangramapi;

/**
 * Declares no dimen ids; nothing here can be read or reassigned.
 */
public final class R$dimen {
  private R$dimen() {}
}
