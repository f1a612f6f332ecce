package com.calverex.smart.opus.utils;

public final class R$anim {
  /**
   * Holds no resource IDs; the private constructor prevents instances.
   */
  private R$anim() {
  }
}
