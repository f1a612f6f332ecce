package com.calverex.smart.rnplugin.trctslider;

/**
 * Holds no style resource IDs; the private constructor blocks instantiation.
 */
public final class R$style {
  private R$style() {}
}
