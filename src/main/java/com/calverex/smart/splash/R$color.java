package com.calverex.smart.splash;

/**
 * Generated color resource ids, one static int each. Not instantiable.
 */
public final class R$color {
  public static int color_2131099798 = 2131099798;
  public static int color_2131099799 = 2131099799;

  private R$color() {
  }
}
