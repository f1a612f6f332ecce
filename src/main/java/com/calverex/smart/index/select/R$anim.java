package com.calverex.smart.index.select;

/**
 * Holder for animation resource ids; none are declared here.
 */
public final class R$anim {
  private R$anim() {}
}
