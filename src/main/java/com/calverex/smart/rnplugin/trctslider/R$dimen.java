package com.calverex.smart.rnplugin.trctslider;

/**
 * Holds no dimension resource IDs; the private constructor blocks instantiation.
 */
public final class R$dimen {
  private R$dimen() {}
}
