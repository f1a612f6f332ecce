package com.calverex.smart.uibizcomponents.api;

/**
 * Holds layout resource IDs for this module. The private constructor prevents instantiation.
 */
public final class R$layout {
  public static int layoutBizA = 2131560840;

  public static int layoutBizB = 2131560841;

  private R$layout() {
  }
}
