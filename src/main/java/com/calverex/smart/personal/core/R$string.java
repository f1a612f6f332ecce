package com.calverex.smart.personal.core;

/**
 * Non-final ints, so callers read the current field value at run time.
 */
public final class R$string {
  public static int stringA = 0x7f140236;

  public static int stringB = 0x7f140602;

  public static int stringC = 0x7f140609;

  public static int stringD = 0x7f140697;

  public static int stringE = 0x7f141118;

  public static int stringF = 0x7f141520;

  private R$string() {}
}
