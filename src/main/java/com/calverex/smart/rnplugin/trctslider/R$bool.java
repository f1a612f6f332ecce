package com.calverex.smart.rnplugin.trctslider;

/**
 * Holds no boolean resource IDs; the private constructor blocks instantiation.
 */
public final class R$bool {
  private R$bool() {}
}
