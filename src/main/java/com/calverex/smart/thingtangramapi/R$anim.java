package com.calverex.smart.thingtangramapi;

/**
 * No anim ids are declared here; only the private constructor remains.
 */
public final class R$anim {
  private R$anim() {}
}
