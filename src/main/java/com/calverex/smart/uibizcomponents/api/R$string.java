package com.calverex.smart.uibizcomponents.api;

/**
 * Holds string resource IDs for this module. The private constructor prevents instantiation.
 */
public final class R$string {
  public static int stringBizA = 2132018780;

  public static int stringBizB = 2132022895;

  public static int stringBizC = 2132026101;

  private R$string() {
  }
}
