package com.calverex.smart.rnplugin.trctslider;

/**
 * Holds no attribute resource IDs; the private constructor blocks instantiation.
 */
public final class R$attr {
  private R$attr() {}
}
