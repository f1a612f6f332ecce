package com.calverex.smart.uibizcomponents.api;

/**
 * Holds view ID constants for this module. The private constructor prevents instantiation.
 */
public final class R$id {
  public static int resIdBizA = 2131364090;

  public static int resIdBizB = 2131367248;

  public static int resIdBizC = 2131367475;

  private R$id() {
  }
}
