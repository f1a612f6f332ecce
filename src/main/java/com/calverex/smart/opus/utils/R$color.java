package com.calverex.smart.opus.utils;

public final class R$color {
  /**
   * Holds no resource IDs; the private constructor prevents instances.
   */
  private R$color() {
  }
}
