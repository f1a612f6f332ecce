package com.calverex.smart.uibizcomponents.api;

/**
 * The resource ids of this package that Kotlin code names as R.type (moved here from R$type).
 */
public final class R {
  /**
   * Holds string resource IDs for this module. The private constructor prevents instantiation.
   */
  public static final class string {
    public static int stringBizA = 2132018780;

    public static int stringBizB = 2132022895;

    public static int stringBizC = 2132026101;

    private string() {
    }
  }

  private R() {
  }
}
