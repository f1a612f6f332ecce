package com.calverex.smart.rnplugin.trctslider;

/**
 * Holds no color resource IDs; the private constructor blocks instantiation.
 */
public final class R$color {
  private R$color() {}
}
