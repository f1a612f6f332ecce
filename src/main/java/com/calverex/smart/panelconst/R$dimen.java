package com.calverex.smart.panelconst;

/**
 * Resource holder with no entries; the private constructor blocks instantiation.
 */
public final class R$dimen {
  private R$dimen() {}
}
