package com.calverex.smart.rnplugin.trctslider;

/**
 * Holds no string resource IDs; the private constructor blocks instantiation.
 */
public final class R$string {
  private R$string() {}
}
