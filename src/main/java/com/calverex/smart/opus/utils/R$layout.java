package com.calverex.smart.opus.utils;

public final class R$layout {
  /**
   * Holds no resource IDs; the private constructor prevents instances.
   */
  private R$layout() {
  }
}
