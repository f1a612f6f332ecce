package com.calverex.smart.netdiagnosis;

/**
 * Boolean resource id; the value equals the number in the field name.
 */
public final class R$bool {
  public static int bool_2131034275;

  static {
    bool_2131034275 = 2131034275;
  }

  private R$bool() {}
}
