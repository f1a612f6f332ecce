package com.calverex.smart.native_uibizcomponents;

/**
 * Integer resource ids: four consecutive values, 2131427431 through 2131427434.
 */
public final class R$integer {
  public static int integer_2131427431;

  public static int integer_2131427432;

  public static int integer_2131427433;

  public static int integer_2131427434;

  static {
    integer_2131427431 = 2131427431;
    integer_2131427432 = 2131427432;
    integer_2131427433 = 2131427433;
    integer_2131427434 = 2131427434;
  }

  private R$integer() {}
}
