package com.calverex.smart.personal.archer;

/**
 * Resource id constants. They are non-final, so callers read them at run time and cannot use them
 * as switch case labels.
 */
public final class R$id {

  public static int archerResId01 = 2131367126;

  public static int archerResId02 = 2131367127;

  public static int archerResId03 = 2131367128;

  public static int archerResId04 = 2131367129;

  public static int archerResId05 = 2131367399;

  public static int archerResId06 = 2131367400;

  private R$id() {
  }
}
