package com.calverex.smart.rnplugin.trctslider;

/**
 * Holds no integer resource IDs; the private constructor blocks instantiation.
 */
public final class R$integer {
  private R$integer() {}
}
