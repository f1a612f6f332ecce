package com.calverex.smart.personal.center.plug;

/**
 * Boolean resource ids. They are non-final static fields, so they are not inlined into callers.
 */
public final class R$bool {

  public static int centerBoolRes01 = 2131034300;

  public static int centerBoolRes02 = 2131034343;

  public static int centerBoolRes03 = 2131034446;

  private R$bool() {
  }
}
