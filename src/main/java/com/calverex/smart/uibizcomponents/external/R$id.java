package com.calverex.smart.uibizcomponents.external;

/**
 * Holds a single view ID constant. The private constructor prevents instantiation.
 */
public final class R$id {
  public static int resIdExternal = 2131363323;

  private R$id() {
  }
}
