package com.calverex.smart.rnplugin.trctslider;

/**
 * Holds no animation resource IDs; the private constructor blocks instantiation.
 */
public final class R$anim {
  private R$anim() {}
}
