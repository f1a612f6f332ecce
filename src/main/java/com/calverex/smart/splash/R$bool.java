package com.calverex.smart.splash;

/**
 * Generated boolean resource ids, one static int each. Not instantiable.
 */
public final class R$bool {
  public static int bool_2131034211 = 2131034211;
  public static int bool_2131034271 = 2131034271;
  public static int bool_2131034292 = 2131034292;
  public static int bool_2131034293 = 2131034293;
  public static int bool_2131034406 = 2131034406;

  private R$bool() {
  }
}
